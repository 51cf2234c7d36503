/*
 * Declares typed, non-null references to seven views of the activity_main layout: a bottom
 * navigation view, containers, a Mapbox MapView and a ViewPager2. It also offers static entry
 * points that inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_main, and every bind overload ends in
 * ViewDataBinding.bind. The concrete subclass fills the fields once through the protected
 * constructor, so an instance describes the view tree of a single inflation.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mapbox.maps.MapView;
import se.talrolor.detecht.R;

/**
 * Abstract, so only a subclass that knows the layout's view slots can build it. Callers obtain
 * instances from inflate or bind.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fullScreenFragmentContainer;

  @NonNull
  public final View bottomNavbar;

  /**
   * The field has the same name as its type. In expressions inside this class and its subclasses,
   * a bare MapView therefore resolves to this field, not to the class.
   */
  @NonNull
  public final MapView MapView;

  @NonNull
  public final ViewPager2 viewPager;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bnv, ConstraintLayout container, FrameLayout fragmentContainer, FrameLayout fullScreenFragmentContainer, View bottomNavbar, MapView MapView, ViewPager2 viewPager) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks. The
    // views are stored exactly as passed, so the subclass must supply them in this parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.bnv = bnv;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.fullScreenFragmentContainer = fullScreenFragmentContainer;
    this.bottomNavbar = bottomNavbar;
    this.MapView = MapView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the form that inflates with no parent and no attach. The caller must add the
    // returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must be the root of an activity_main inflation, because the two-argument form casts
   * the result to this type.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
