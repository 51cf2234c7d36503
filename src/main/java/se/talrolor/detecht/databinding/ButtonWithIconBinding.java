/*
 * Holds the typed view references and bindable inputs for the R.layout.button_with_icon layout,
 * along with the static entry points that create a binding for it. Callers get an instance through
 * inflate or bind, then push values through the abstract setters. A concrete subclass stores each
 * value in the matching protected field and applies it to the views. Each getter only returns the
 * field last written by its setter, so a value read back reflects what was stored, whether or not
 * the views have been rebound yet.
 */
package se.talrolor.detecht.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.extensions.SafeClickListener;

public abstract class ButtonWithIconBinding extends ViewDataBinding {
    /**
     * Root layout of the button; the subclass writes its background, alpha, elevation and click
     * handling.
     */
    @NonNull
    public final LinearLayout background;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;
    /**
     * The bindable inputs below are nullable boxed types; the subclass unboxes a null to 0 or
     * false when binding.
     */
    @Bindable
    protected Integer mTextColorResource;
    @Bindable
    protected Drawable mBackgroundDrawable;
    @Bindable
    protected Boolean mDisabled;
    @Bindable
    protected Boolean mWithElevation;
    @Bindable
    protected Integer mBackgroundTintColorResource;
    @Bindable
    protected Drawable mIconDrawable;
    @Bindable
    protected String mButtonText;
    @Bindable
    protected SafeClickListener mOnClick;

    /**
     * Views arrive already resolved from the inflated layout; _localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected ButtonWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout background, ImageView icon, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.icon = icon;
        this.text = text;
    }

    public abstract void setTextColorResource(@Nullable Integer textColorResource);

    @Nullable
    public Integer getTextColorResource() {
        return mTextColorResource;
    }

    public abstract void setBackgroundDrawable(@Nullable Drawable backgroundDrawable);

    @Nullable
    public Drawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }

    public abstract void setDisabled(@Nullable Boolean disabled);

    @Nullable
    public Boolean getDisabled() {
        return mDisabled;
    }

    public abstract void setWithElevation(@Nullable Boolean withElevation);

    @Nullable
    public Boolean getWithElevation() {
        return mWithElevation;
    }

    public abstract void setBackgroundTintColorResource(
            @Nullable Integer backgroundTintColorResource);

    @Nullable
    public Integer getBackgroundTintColorResource() {
        return mBackgroundTintColorResource;
    }

    public abstract void setIconDrawable(@Nullable Drawable iconDrawable);

    @Nullable
    public Drawable getIconDrawable() {
        return mIconDrawable;
    }

    public abstract void setButtonText(@Nullable String buttonText);

    @Nullable
    public String getButtonText() {
        return mButtonText;
    }

    public abstract void setOnClick(@Nullable SafeClickListener onClick);

    @Nullable
    public SafeClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * Uses the default binding component; when attachToRoot is false, root only supplies layout
     * parameters and the returned view is not added to it.
     */
    @NonNull
    public static ButtonWithIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without any parent, so the root view has no parent layout parameters until a caller
     * adds it somewhere.
     */
    @NonNull
    public static ButtonWithIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonWithIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .<ButtonWithIconBinding>inflateInternal(inflater, R.layout.button_with_icon, root,
                        attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ButtonWithIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ButtonWithIconBinding>inflateInternal(inflater,
                R.layout.button_with_icon, null, false, component);
    }

    /**
     * Attaches a binding to a view that was already inflated; the cast assumes that view came from
     * button_with_icon.
     */
    public static ButtonWithIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonWithIconBinding bind(@NonNull View view, @Nullable Object component) {
        return (ButtonWithIconBinding) bind(component, view, R.layout.button_with_icon);
    }
}
