/*
 * Turns the bindable inputs into the state of a button, an alert text and a progress bar. All four
 * views are found by tag, since no view ids are mapped. The setters for loading, disabled, alert,
 * title, onClick and enabled each store the value, raise their own bit (0x1, 0x4, 0x8, 0x10, 0x20,
 * 0x40) and request a rebind. invalidateAll raises 0x80, which every mask built from input bits
 * contains. executeBindings snapshots and clears the flags, then derives and writes each view
 * property only when one of its inputs changed.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class LoadingButtonBindingImpl extends LoadingButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public LoadingButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all filled from tags: 0 is the root layout, 1 the button, 2 the progress bar
        // and 3 the alert text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        // The tags used to find these views are cleared once the views are mapped.
        this.alertText.setTag(null);
        this.button.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through and return false. A value of the wrong type for a known id
        // fails its cast with a ClassCastException.
        if (se.talrolor.detecht.BR.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (se.talrolor.detecht.BR.backgroundColor == variableId) {
            setBackgroundColor((android.graphics.Color) variable);
        }
        else if (se.talrolor.detecht.BR.disabled == variableId) {
            setDisabled((java.lang.Boolean) variable);
        }
        else if (se.talrolor.detecht.BR.alert == variableId) {
            setAlert((java.lang.String) variable);
        }
        else if (se.talrolor.detecht.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (se.talrolor.detecht.BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (se.talrolor.detecht.BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(se.talrolor.detecht.BR.loading);
        // The button and progress bar change only later, in executeBindings.
        super.requestRebind();
    }
    public void setBackgroundColor(@Nullable android.graphics.Color BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
    }
    public void setDisabled(@Nullable Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(se.talrolor.detecht.BR.disabled);
        super.requestRebind();
    }
    public void setAlert(@Nullable String Alert) {
        this.mAlert = Alert;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(se.talrolor.detecht.BR.alert);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(se.talrolor.detecht.BR.title);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(se.talrolor.detecht.BR.onClick);
        super.requestRebind();
    }
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(se.talrolor.detecht.BR.enabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        java.lang.Boolean disabled = mDisabled;
        java.lang.String alert = mAlert;
        android.graphics.drawable.Drawable alertDrawable = null;
        float buttonAlpha = 0.0f;
        int buttonTextColor = 0;
        int alertTextVisibility = 0;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.Boolean enabled = mEnabled;
        boolean safeUnboxLoading = false;
        boolean safeUnboxDisabled = false;
        boolean safeUnboxEnabled = false;
        int progressBarVisibility = 0;
        int alertLength = 0;
        boolean hasAlert = false;
        boolean notLoading = false;
        boolean notDisabled = false;
        boolean showAlert = false;
        boolean buttonEnabled = false;

        // 0xa1 covers loading, onClick and a full invalidate. Every output that depends on loading
        // or on the listener needs loading unboxed, so it is read once here.
        if ((dirtyFlags & 0xa1L) != 0) {

                // read loading
                safeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x81L) != 0) {
                if (safeUnboxLoading) {
                        // Bits from 0x100 upward exist only in this local copy and record which
                        // side of each conditional was taken. Of these, only 0x80000 and 0x400000
                        // are tested later.
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (safeUnboxLoading) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // While loading, the button text becomes transparent and the progress bar VISIBLE.
            // Otherwise the text is white and the bar is GONE, which also removes it from layout.
            if ((dirtyFlags & 0x81L) != 0) {

                // read loading ? colorTransparent : colorWhite
                buttonTextColor = ((safeUnboxLoading) ? (getColorFromResource(button, R.color.colorTransparent)) : (getColorFromResource(button, R.color.colorWhite)));
                // read loading ? View.VISIBLE : View.GONE
                progressBarVisibility = ((safeUnboxLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {

                // A null disabled leaves safeUnboxDisabled false, so the alpha stays 1. disabled
                // true gives 0.5.
                if (disabled != null) {
                    // read disabled
                    safeUnboxDisabled = androidx.databinding.ViewDataBinding.safeUnbox(disabled);
                }
            if ((dirtyFlags & 0x84L) != 0) {
                if (safeUnboxDisabled) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read disabled ? 0.5f : 1f
                buttonAlpha = ((safeUnboxDisabled) ? (0.5f) : (1f));
        }
        // A null alert counts as length 0, so both null and "" give hasAlert false and can never
        // show the alert. Including loading in the mask 0x89 lets a loading change hide or reveal
        // an existing alert.
        if ((dirtyFlags & 0x89L) != 0) {

                // read alert.length()
                alertLength = (alert != null ? alert.length() : 0);

                // read alert.length() > 0
                hasAlert = (alertLength) > 0;
            if ((dirtyFlags & 0x89L) != 0) {
                if (hasAlert) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                // A null enabled counts as false, which routes the button state to the !disabled
                // branch below.
                if (enabled != null) {
                    // read enabled
                    safeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
                }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (safeUnboxEnabled) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }

        // Bit 0x80000 (the alert is non-empty) is the only case where !loading is needed. Loading
        // is unboxed again here because an alert-only change skips the 0xa1 block above.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read !loading
                safeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
                notLoading = !safeUnboxLoading;
        }
        // Bit 0x400000 means enabled is false or null. The result then falls back to !disabled, so
        // disabled must be read here even when only enabled changed.
        if ((dirtyFlags & 0x400000L) != 0) {

                if (disabled != null) {
                    // read disabled
                    safeUnboxDisabled = androidx.databinding.ViewDataBinding.safeUnbox(disabled);
                }
                // read !disabled
                notDisabled = !safeUnboxDisabled;
        }

        // The alert shows only when it is non-empty and loading is false. For example, alert "x"
        // with loading true gives showAlert false: the text becomes INVISIBLE but keeps its space,
        // and the button loses its alert_round end drawable.
        if ((dirtyFlags & 0x89L) != 0) {

                // read alert.length() > 0 ? !loading : false
                showAlert = ((hasAlert) ? (notLoading) : (false));
            if ((dirtyFlags & 0x89L) != 0) {
                if (showAlert) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
            }

                // read showAlert ? @drawable/alert_round : null
                alertDrawable = ((showAlert) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(button.getContext(), R.drawable.alert_round)) : (null));
                // read showAlert ? View.VISIBLE : View.INVISIBLE
                alertTextVisibility = ((showAlert) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // A true enabled forces the button on. Otherwise the button is on exactly when disabled is
        // not true. For example, enabled null with disabled true gives false, and enabled true
        // with disabled true gives true.
        if ((dirtyFlags & 0xc4L) != 0) {

                // read enabled ? enabled : !disabled
                buttonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(((safeUnboxEnabled) ? (enabled) : (java.lang.Boolean.valueOf(notDisabled))));
        }
        // While loading, the button receives null instead of the stored listener, so clicks do not
        // reach mOnClick. The mOnClick field itself is unchanged.
        if ((dirtyFlags & 0xa1L) != 0) {

                // read loading ? null : onClick
                onClick = ((safeUnboxLoading) ? (null) : (onClick));
        }

        // The alert text is written even while it is hidden, so it is already in place when
        // showAlert later turns true.
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertText, alert);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // setAlpha is guarded because the platform added it at API level 11.
            if (getBuildSdkInt() >= 11) {
                this.button.setAlpha(buttonAlpha);
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // Visibility and the end drawable are written together because both come from
            // showAlert.
            this.alertText.setVisibility(alertTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.button, alertDrawable);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                this.button.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Listener changes and loading changes both pass through here, so the
            // null-while-loading rule holds whichever input changed last.
            this.button.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, title);
        }
        // Text colour and progress bar visibility depend only on loading, so they are written only
        // under 0x81.
        if ((dirtyFlags & 0x81L) != 0) {

            this.button.setTextColor(buttonTextColor);
            this.mboundView2.setVisibility(progressBarVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: loading
        0x4L: disabled
        0x8L: alert
        0x10L: title
        0x20L: onClick
        0x40L: enabled
        0x80L: null
    flag mapping end*/
}
