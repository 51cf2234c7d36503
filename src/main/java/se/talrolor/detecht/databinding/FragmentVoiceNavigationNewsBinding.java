/*
 * Typed handle for the voice navigation news layout: a container, a title, two content texts,
 * three images and an OK button, all final and set once by the constructor. It declares no
 * bindable variables, so callers read or change these views directly. The static helpers inflate
 * fragment_voice_navigation_news or bind an existing view of it, using DataBindingUtil's default
 * component when none is given.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

@SuppressWarnings("unchecked")
public abstract class FragmentVoiceNavigationNewsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content3;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  /**
   * The subclass casts the views out of its bindings array before calling this; this constructor
   * only stores them.
   */
  protected FragmentVoiceNavigationNewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container,
      TextView content1, TextView content3, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, Button okButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content1 = content1;
    this.content3 = content3;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.okButton = okButton;
    this.title = title;
  }

  @NonNull
  public static FragmentVoiceNavigationNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; with attachToRoot true,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoiceNavigationNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoiceNavigationNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoiceNavigationNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVoiceNavigationNewsBinding>inflateInternal(inflater, R.layout.fragment_voice_navigation_news, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVoiceNavigationNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached and its layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<FragmentVoiceNavigationNewsBinding>inflateInternal(inflater, R.layout.fragment_voice_navigation_news, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVoiceNavigationNewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout, or the cast to this type can fail.
    return (FragmentVoiceNavigationNewsBinding)bind(component, view, R.layout.fragment_voice_navigation_news);
  }
}
