/*
 * Typed handle on the friends_fragment layout, with final fields set once in the constructor.
 * These are a coordinator root and an included toolbar exposed as its own DefaultToolbarBinding.
 * The rest are a search view with a progress bar, a text label, a tab bar and a ViewPager2 pager.
 * All static bind and inflate overloads resolve to ViewDataBinding calls keyed by
 * R.layout.friends_fragment, using DataBindingUtil's default component when none is given.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import se.talrolor.detecht.R;

public abstract class FriendsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final DefaultToolbarBinding friendsToolbar;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ProgressBar searchSpinner;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TabLayout topTabBar;

    @Deprecated
    public static FriendsFragmentBinding bind(@NonNull View view, @Nullable Object obj) {
        return (FriendsFragmentBinding) bind(obj, view, R.layout.friends_fragment);
    }

    /**
     * Arguments arrive in field order; _localFieldCount tells the base class how many observed
     * local fields the subclass tracks.
     */
    protected FriendsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinator2, DefaultToolbarBinding friendsToolbar2, ViewPager2 pager2, ProgressBar searchSpinner2, SearchView searchView2, TextView textView2, TabLayout topTabBar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator2;
        this.friendsToolbar = friendsToolbar2;
        this.pager = pager2;
        this.searchSpinner = searchSpinner2;
        this.searchView = searchView2;
        this.textView = textView2;
        this.topTabBar = topTabBar2;
    }

    @NonNull
    public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Null root with attachToRoot false inflates a detached hierarchy.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FriendsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friends_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root and attachToRoot false, so the returned hierarchy has no parent and no
        // parent layout params.
        return (FriendsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friends_fragment, null, false, component);
    }

    @NonNull
    public static FriendsFragmentBinding bind(@NonNull View view) {
        // Binds an existing view inflated from friends_fragment, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
