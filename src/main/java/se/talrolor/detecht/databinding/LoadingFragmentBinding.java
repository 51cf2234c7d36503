/*
 * Holds typed references to the two views of loading_fragment: a progress bar and a
 * CoordinatorLayout stored as scrollView. There are no bindable variables, so the binding only
 * gives access to views. The static inflate and bind overloads fill in the default
 * DataBindingComponent when none is given and resolve to ViewDataBinding calls made with
 * R.layout.loading_fragment.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CoordinatorLayout scrollView;

    protected LoadingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar, CoordinatorLayout scrollView) {
        // _localFieldCount tells the base class how many observable fields to track. The views
        // arrive already found by the concrete subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root still supplies layout parameters, but the view
        // is not added to it.
        return ViewDataBinding.<LoadingFragmentBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.loading_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view is returned detached.
        return ViewDataBinding.<LoadingFragmentBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.loading_fragment, null, false, component);
    }

    @Deprecated
    public static LoadingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast holds only if the view came from
        // loading_fragment.
        return (LoadingFragmentBinding)bind(component, view, se.talrolor.detecht.R.layout.loading_fragment);
    }
}
