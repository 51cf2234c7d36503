/*
 * Gives typed access to the phone_placement_fragment layout, exposing three Guidelines, two
 * TextViews, an ImageView, the root ConstraintLayout and the binding of an included two-button
 * layout as final fields. A subclass locates each view and hands it to the constructor, which sets
 * every field once, so the references stay fixed for the binding's life. The inflate overloads
 * create a fresh hierarchy and the bind overloads wrap an existing one; those without a component
 * argument fill in DataBindingUtil's default component and delegate to the deprecated overloads.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class PhonePlacementFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottom;

  /**
   * Not a View but the included layout's own binding; reach the buttons' views through it.
   */
  @NonNull
  public final TwoVerticalButtonsBinding buttons;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final Guideline end;

  /**
   * The implementation fills this from slot 0 of the mapped views, which is the layout's root.
   */
  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline start;

  protected PhonePlacementFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline bottom, TwoVerticalButtonsBinding buttons, TextView content,
      TextView contentTitle, Guideline end, ConstraintLayout frameLayout2, ImageView imageView,
      Guideline start) {
    // The implementation passes 1 here, reserving one observed-field slot for the included buttons
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.buttons = buttons;
    this.content = content;
    this.contentTitle = contentTitle;
    this.end = end;
    this.frameLayout2 = frameLayout2;
    this.imageView = imageView;
    this.start = start;
  }

  @NonNull
  public static PhonePlacementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhonePlacementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PhonePlacementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<PhonePlacementFragmentBinding>inflateInternal(inflater, R.layout.phone_placement_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PhonePlacementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the inflated root view gets no parent layout parameters.
    return ViewDataBinding.<PhonePlacementFragmentBinding>inflateInternal(inflater, R.layout.phone_placement_fragment, null, false, component);
  }

  public static PhonePlacementFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PhonePlacementFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from phone_placement_fragment.
    return (PhonePlacementFragmentBinding)bind(component, view, R.layout.phone_placement_fragment);
  }
}
