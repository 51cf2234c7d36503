/*
 * Declares the views and bindable state of loading_button: an alert text view, a button and seven
 * values (alert, backgroundColor, disabled, enabled, loading, onClick and title). Each value has a
 * getter that reads its protected field and an abstract setter that a subclass implements. The
 * static inflate and bind overloads resolve to three ViewDataBinding calls made with
 * R.layout.loading_button. When no component is passed, they fill in the default
 * DataBindingComponent.
 */
package se.talrolor.detecht.databinding;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextView alertText;
    @NonNull
    public final Button button;
    /**
     * The values are protected so subclass setters can write them. The getters return them exactly
     * as stored, including null.
     */
    @Bindable
    protected String mAlert;
    @Bindable
    protected Color mBackgroundColor;
    /**
     * disabled, enabled and loading are boxed Booleans, so they can hold null. The subclass
     * unboxes them with safeUnbox, which treats null as false.
     */
    @Bindable
    protected Boolean mDisabled;
    @Bindable
    protected Boolean mEnabled;
    @Bindable
    protected Boolean mLoading;
    /**
     * Kept as given. The subclass passes null to the button instead of this listener while loading
     * is true.
     */
    @Bindable
    protected View.OnClickListener mOnClick;
    @Bindable
    protected String mTitle;

    protected LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView alertText, Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertText = alertText;
        this.button = button;
    }

    /**
     * In the subclass, this setter raises its own dirty bit and requests a rebind. The views
     * change only during the next executeBindings.
     */
    public abstract void setAlert(@Nullable String alert);

    @Nullable
    public String getAlert() {
        return mAlert;
    }

    public abstract void setBackgroundColor(@Nullable Color backgroundColor);

    @Nullable
    public Color getBackgroundColor() {
        return mBackgroundColor;
    }

    public abstract void setDisabled(@Nullable Boolean disabled);

    @Nullable
    public Boolean getDisabled() {
        return mDisabled;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }

    public abstract void setLoading(@Nullable Boolean loading);

    @Nullable
    public Boolean getLoading() {
        return mLoading;
    }

    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent when the caller has none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root. attachToRoot decides whether the new view is added to
        // root or only takes its layout parameters.
        return ViewDataBinding.<LoadingButtonBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.loading_button, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view comes back detached.
        return ViewDataBinding.<LoadingButtonBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.loading_button, null, false, component);
    }

    @Deprecated
    public static LoadingButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast holds only when that view was inflated
        // from loading_button.
        return (LoadingButtonBinding)bind(component, view, se.talrolor.detecht.R.layout.loading_button);
    }
}
