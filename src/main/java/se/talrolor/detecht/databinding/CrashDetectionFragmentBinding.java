/*
 * Gives typed access to the views of crash_detection_fragment: three Guidelines, two TextViews, an
 * ImageView, the root ConstraintLayout and a nested TwoVerticalButtonsBinding. It declares no
 * variables, so it only wires up views. Inflate overloads reach ViewDataBinding.inflateInternal
 * with R.layout.crash_detection_fragment, and bind overloads reach ViewDataBinding.bind with the
 * same id. The overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class CrashDetectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottom;

  /**
   * This is a nested binding, so the views it holds are reached through its own fields rather than
   * through this class.
   */
  @NonNull
  public final TwoVerticalButtonsBinding buttons;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final Guideline end;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline start;

  /**
   * Views arrive in the order the subclass lists them, and _localFieldCount tells the base class
   * how many observable values the subclass watches.
   */
  protected CrashDetectionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline bottom, TwoVerticalButtonsBinding buttons, TextView content,
      TextView contentTitle, Guideline end, ConstraintLayout frameLayout2, ImageView imageView,
      Guideline start) {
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
  public static CrashDetectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CrashDetectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the fragment view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrashDetectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CrashDetectionFragmentBinding>inflateInternal(inflater, R.layout.crash_detection_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CrashDetectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach the returned root and give it layout
    // parameters.
    return ViewDataBinding.<CrashDetectionFragmentBinding>inflateInternal(inflater, R.layout.crash_detection_fragment, null, false, component);
  }

  public static CrashDetectionFragmentBinding bind(@NonNull View view) {
    // The view is expected to be the root of a hierarchy inflated from crash_detection_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrashDetectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting a CrashDetectionFragmentBinding subclass.
    return (CrashDetectionFragmentBinding)bind(component, view, R.layout.crash_detection_fragment);
  }
}
