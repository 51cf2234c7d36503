/*
 * Declares the share bottom sheet's title, description, close container and share list views.
 * Static helpers inflate share_bottom_sheet or bind an existing view. Overloads without a
 * component use DataBindingUtil's default, and every inflate path goes through inflateInternal.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class ShareBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout closeButtonContainer;

  @NonNull
  public final android.widget.TextView description;

  /**
   * This binding assigns no adapter to the list.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView shareList;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Fields are assigned once from the views the subclass located and stay fixed for the life of
   * the binding.
   */
  protected ShareBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout closeButtonContainer,
      android.widget.TextView description,
      androidx.recyclerview.widget.RecyclerView shareList,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButtonContainer = closeButtonContainer;
    this.description = description;
    this.shareList = shareList;
    this.title = title;
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component so that any registered binding adapters still take part.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ShareBottomSheetBinding>inflateInternal(inflater, R.layout.share_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view has no parent layout parameters until it is attached.
    return ViewDataBinding.<ShareBottomSheetBinding>inflateInternal(inflater, R.layout.share_bottom_sheet, null, false, component);
  }

  public static ShareBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited lookup is keyed on the share_bottom_sheet layout, so the view must come from
    // that layout for this cast to hold.
    return (ShareBottomSheetBinding)bind(component, view, R.layout.share_bottom_sheet);
  }
}
