/*
 * Declares the binding for the cancel_alarm_reason_item layout: a button inside a container, two
 * nullable inputs, and static factories that either inflate the layout or attach to an existing
 * view of it. Getters only return the fields written by the subclass setters.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class CancelAlarmReasonItemBinding extends ViewDataBinding {
    /**
     * Button that displays the title; the subclass writes mTitle into its text.
     */
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected Boolean mActive;
    @Bindable
    protected String mTitle;

    /**
     * The subclass supplies the views in its own order, and button and container are stored
     * exactly as given.
     */
    protected CancelAlarmReasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
    }

    public abstract void setActive(@Nullable Boolean active);

    @Nullable
    public Boolean getActive() {
        return mActive;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Uses the default binding component; every inflate overload ends in inflateInternal with
     * R.layout.cancel_alarm_reason_item.
     */
    @NonNull
    public static CancelAlarmReasonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CancelAlarmReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CancelAlarmReasonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .<CancelAlarmReasonItemBinding>inflateInternal(inflater,
                        R.layout.cancel_alarm_reason_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CancelAlarmReasonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CancelAlarmReasonItemBinding>inflateInternal(inflater,
                R.layout.cancel_alarm_reason_item, null, false, component);
    }

    /**
     * Attaches to an existing view; the cast assumes that view was inflated from this layout.
     */
    public static CancelAlarmReasonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CancelAlarmReasonItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CancelAlarmReasonItemBinding) bind(component, view, R.layout.cancel_alarm_reason_item);
    }
}
