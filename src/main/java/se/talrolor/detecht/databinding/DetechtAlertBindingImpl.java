/*
 * Binds one DetechtAlert value onto an alert layout: title, description, an optional icon, a
 * don't-show-again checkbox, and up to two buttons with their titles, text colours and the primary
 * button's background. setAlertData sets bit 0x1 and schedules a rebind, and invalidateAll, called
 * from the constructor, sets bit 0x2. executeBindings acts when either bit is set, reads fresh
 * values from the alert's getters, and rewrites all six bound views together.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class DetechtAlertBindingImpl extends DetechtAlertBinding {

    /**
     * Null because the layout has no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The buttons container is found by id in slot 7 of eight and handed to the superclass;
        // nothing here binds it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttons_container, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings collects the eight views into an array, which the private constructor unpacks.
     */
    public DetechtAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order passed to the superclass: 7 container, 3 description, 4 checkbox, 1 icon, 6
     * primary button, 5 secondary button, 2 title; slot 0 is the RelativeLayout root kept here.
     */
    private DetechtAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.description.setTag(null);
        this.dontShowAgain.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 plus the alert's bit 0x1 make up mask 0x3, so this forces a full rewrite on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Accepts only id 9, the id setAlertData notifies; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setAlertData((se.talrolor.detecht.ui.common.DetechtAlert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * There is no equality check, so passing the same alert again still triggers a full rebind.
     */
    public void setAlertData(@Nullable se.talrolor.detecht.ui.common.DetechtAlert AlertData) {
        this.mAlertData = AlertData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * The alert is not observed, so changes inside the same DetechtAlert object appear only after
     * setAlertData or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setAlertData call during this pass
     * schedules another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.talrolor.detecht.ui.common.DetechtAlert alertData = mAlertData;
        java.lang.String alertDataDescription = null;
        java.lang.String alertDataPrimaryButtonTitle = null;
        java.lang.String alertDataSecondaryButtonTitle = null;
        java.lang.String alertDataTitle = null;
        int primaryButtonVisibility = 0;
        int dontShowAgainVisibility = 0;
        int iconVisibility = 0;
        int secondaryButtonVisibility = 0;
        int iconResource = 0;
        int primaryButtonTextColor = 0;
        int secondaryButtonTextColor = 0;
        android.graphics.drawable.Drawable primaryButtonBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer alertDataIconId = null;
            boolean alertDataHasPrimaryButton = false;
            boolean alertDataHasDontShowAgain = false;
            boolean alertDataHasIcon = false;
            boolean alertDataHasSecondaryButton = false;
            int alertDataPrimaryButtonTextColor = 0;
            int alertDataSecondaryButtonTextColor = 0;

            // With a null alert every has-flag stays false, so the icon, the checkbox and both
            // buttons become GONE, and the text views get null text.
            if(alertData != null) {
                alertDataDescription = alertData.getDescription();
                alertDataPrimaryButtonTitle = alertData.getPrimaryButtonTitle();
                alertDataHasPrimaryButton = alertData.getHasPrimaryButton();
                alertDataIconId = alertData.getIconId();
                alertDataHasDontShowAgain = alertData.getHasDontShowAgain();
                alertDataPrimaryButtonTextColor = alertData.getPrimaryButtonTextColor();
                alertDataTitle = alertData.getTitle();
                alertDataSecondaryButtonTextColor = alertData.getSecondaryButtonTextColor();
                alertDataHasIcon = alertData.getHasIcon();
                alertDataHasSecondaryButton = alertData.getHasSecondaryButton();
                alertDataSecondaryButtonTitle = alertData.getSecondaryButtonTitle();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertDataHasPrimaryButton) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertDataHasDontShowAgain) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertDataHasIcon) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertDataHasSecondaryButton) {
                        dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                }
            }
                primaryButtonVisibility = alertDataHasPrimaryButton ? android.view.View.VISIBLE : android.view.View.GONE;
                // A null icon id unboxes to 0.
                iconResource = androidx.databinding.ViewDataBinding.safeUnbox(alertDataIconId);
                dontShowAgainVisibility = alertDataHasDontShowAgain ? android.view.View.VISIBLE : android.view.View.GONE;
                // The alert's colour getters return resource ids, which are resolved through the
                // root view's context.
                primaryButtonTextColor = getRoot().getContext().getColor(alertDataPrimaryButtonTextColor);
                secondaryButtonTextColor = getRoot().getContext().getColor(alertDataSecondaryButtonTextColor);
                iconVisibility = alertDataHasIcon ? android.view.View.VISIBLE : android.view.View.GONE;
                secondaryButtonVisibility = alertDataHasSecondaryButton ? android.view.View.VISIBLE : android.view.View.GONE;
                // a lone primary button rounds both bottom corners
                primaryButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.primaryButton.getContext(),
                        alertDataHasSecondaryButton ? R.drawable.right_bottom_rounded_card_ripple
                        : R.drawable.center_bottom_rounded_card_ripple);
        }
        // One mask guards every write, so any change rewrites all six views. For example, with a
        // primary button and no secondary one, the primary is VISIBLE with the center_bottom
        // drawable and the secondary is GONE; adding a secondary switches the primary to
        // right_bottom.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, alertDataDescription);
            this.dontShowAgain.setVisibility(dontShowAgainVisibility);
            this.icon.setVisibility(iconVisibility);
            // The image resource is set even when the icon is hidden.
            this.icon.setImageResource(iconResource);
            this.primaryButton.setVisibility(primaryButtonVisibility);
            this.primaryButton.setTextColor(primaryButtonTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.primaryButton, primaryButtonBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, alertDataPrimaryButtonTitle);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
            this.secondaryButton.setTextColor(secondaryButtonTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, alertDataSecondaryButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, alertDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
