/*
 * Holds typed references to the ice_settings_fragment layout: a container, a profile text view,
 * four guidelines and two nested bindings for the continue and add-more buttons. The nested button
 * bindings let callers reach each included button's own views and variables directly from this
 * object. No variables are declared here, so the class carries view references only. Its factories
 * end in inflateInternal or bind with R.layout.ice_settings_fragment, and use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class IceSettingsFragmentBinding extends ViewDataBinding {
  /**
   * Binding of an included button layout rather than a plain view, so the button's inner views are
   * reached through this object.
   */
  @NonNull
  public final DefaultButtonTransparentBinding addMoreButton;

  /**
   * The four guidelines bottom, end, start and top are held only as references; nothing here sets
   * their positions.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DefaultButtonBinding continueButton;

  @NonNull
  public final Guideline end;

  @NonNull
  public final TextView profile;

  @NonNull
  public final Guideline start;

  @NonNull
  public final Guideline top;

  /**
   * Arguments are stored in the order given, which a concrete subclass must match when it casts
   * its view slots.
   */
  protected IceSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButtonTransparentBinding addMoreButton, Guideline bottom, ConstraintLayout container,
      DefaultButtonBinding continueButton, Guideline end, TextView profile, Guideline start,
      Guideline top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMoreButton = addMoreButton;
    this.bottom = bottom;
    this.container = container;
    this.continueButton = continueButton;
    this.end = end;
    this.profile = profile;
    this.start = start;
    this.top = top;
  }

  @NonNull
  public static IceSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IceSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IceSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: true with a non-null root adds the views to root,
    // otherwise root only supplies layout params.
    return ViewDataBinding.<IceSettingsFragmentBinding>inflateInternal(inflater, R.layout.ice_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IceSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached tree with no parent layout params.
    return ViewDataBinding.<IceSettingsFragmentBinding>inflateInternal(inflater, R.layout.ice_settings_fragment, null, false, component);
  }

  public static IceSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IceSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for ice_settings_fragment over view and narrows it to this
    // type.
    return (IceSettingsFragmentBinding)bind(component, view, R.layout.ice_settings_fragment);
  }
}
