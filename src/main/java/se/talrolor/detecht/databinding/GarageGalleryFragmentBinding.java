/*
 * Gives typed access to the views of the garage_gallery_fragment layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. The layout's
 * only exposed view is its RecyclerView. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to the longer ones. Those call into
 * ViewDataBinding with the fixed layout id, so every path ends in the same library code. Callers
 * get the concrete subclass back as this abstract type and reach the list through garageList.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import se.talrolor.detecht.R;

public abstract class GarageGalleryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView garageList;

  /**
   * Subclasses pass the RecyclerView they found in the inflated hierarchy. The field is final, so
   * it stays the same for the whole life of the binding.
   */
  protected GarageGalleryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView garageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.garageList = garageList;
  }

  @NonNull
  public static GarageGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GarageGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GarageGalleryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GarageGalleryFragmentBinding>inflateInternal(inflater, R.layout.garage_gallery_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GarageGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attachment, so the returned root is detached and the caller must add
    // it to a container itself.
    return ViewDataBinding.<GarageGalleryFragmentBinding>inflateInternal(inflater, R.layout.garage_gallery_fragment, null, false, component);
  }

  @Deprecated
  public static GarageGalleryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (GarageGalleryFragmentBinding)bind(component, view, R.layout.garage_gallery_fragment);
  }
}
