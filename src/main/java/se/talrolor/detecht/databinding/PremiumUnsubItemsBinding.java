/*
 * Holds typed references to the three views of the premium_unsub_items layout and offers static
 * factories that either inflate that layout or wrap an already inflated view. Every factory ends
 * in ViewDataBinding.inflateInternal or the base bind method, which create the concrete subclass.
 * That subclass finds the views and passes them to the protected constructor, which stores them in
 * final fields.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class PremiumUnsubItemsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkbox;

    /**
     * This is the layout's root view, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView textInfo;

    /**
     * _localFieldCount is the number of observed fields the base class tracks; the subclass passes
     * 0, matching its empty onFieldChange.
     */
    protected PremiumUnsubItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatCheckBox checkbox, LinearLayout container, TextView textInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.container = container;
        this.textInfo = textInfo;
    }

    @NonNull
    public static PremiumUnsubItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was registered, and these factories accept
        // that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PremiumUnsubItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PremiumUnsubItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PremiumUnsubItemsBinding>inflateInternal(inflater, R.layout.premium_unsub_items, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PremiumUnsubItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent the root view gets no layout parameters from a container and is left
        // unattached.
        return ViewDataBinding.<PremiumUnsubItemsBinding>inflateInternal(inflater, R.layout.premium_unsub_items, null, false, component);
    }

    public static PremiumUnsubItemsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PremiumUnsubItemsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a premium_unsub_items inflation.
        return (PremiumUnsubItemsBinding)bind(component, view, R.layout.premium_unsub_items);
    }
}
