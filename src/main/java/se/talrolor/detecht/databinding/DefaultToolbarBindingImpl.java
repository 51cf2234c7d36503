/*
 * Binds eleven nullable values onto the views of a toolbar layout: four hide flags, a modal flag,
 * a disabled flag, a title, the action's text and icon, and two click listeners. Each setter
 * stores its value, sets its own bit (0x1 to 0x400) in mDirtyFlags and schedules a rebind.
 * executeBindings later takes and clears those bits, derives visibilities, the back icon, the
 * action icon's alpha and listener, and writes a view only when a bit that view depends on is set.
 * Bit 0x800 stands for every value at once, so invalidateAll, called from the constructor, makes
 * the first pass write every view.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class DefaultToolbarBindingImpl extends DefaultToolbarBinding {

    /**
     * Null because the layout has no included binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toolbar is found by its id and lands in slot 8 of the nine slots mapBindings fills;
        // the other slots come from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.default_toolbar, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Back-button container: it gets the back click listener and the back-button visibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows the back icon as its background, either a cross or a left arrow depending on isModal.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Action text: its text, visibility and click listener are bound.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Action icon container: its visibility and click listener are bound, and the listener is
     * dropped while the action is disabled.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Action icon image: the action drawable is its background, with alpha 0.5 when disabled.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Bottom separator, whose visibility follows hideBottomSeparator.
     */
    @NonNull
    private final android.view.View mboundView7;

    /**
     * mapBindings walks the inflated tree once and collects the nine views into an array, which
     * the private constructor then unpacks.
     */
    public DefaultToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 8 (toolbar) and slot 3 (the title text view) go to the superclass; slots 0, 1, 2 and 4
     * to 7 are kept here.
     */
    private DefaultToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared once mapping has used it, and the root is then tagged
        // with setRootTag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.onboardingTitle.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x800, so the first executeBindings writes every view even though no
        // setter has been called.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags, because 0x800 alone already matches the mask of every
     * view write in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; invalidateAll runs in the constructor, so this is true until the
     * first executeBindings.
     */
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
     * Routes a variable id to its typed setter; the id checked here is the one that setter passes
     * to notifyPropertyChanged. Unknown ids return false and the value is ignored. A value of the
     * wrong type throws ClassCastException at the cast, while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setHideToolbar((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setHideBottomSeparator((java.lang.Boolean) variable);
        }
        else if (48 == variableId) {
            setOnClickBack((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setActionIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (4 == variableId) {
            setActionText((java.lang.String) variable);
        }
        else if (32 == variableId) {
            setIsModal((java.lang.Boolean) variable);
        }
        else if (70 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setHideAction((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setActionDisabled((java.lang.Boolean) variable);
        }
        else if (24 == variableId) {
            setHideBackButton((java.lang.Boolean) variable);
        }
        else if (47 == variableId) {
            setOnClickAction((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, sets one bit under the lock, notifies property listeners and
     * requests a rebind. For example, hideToolbar sets 0x1, which matches only the 0x801 masks, so
     * the next pass changes only mboundView0's visibility.
     */
    public void setHideToolbar(@Nullable java.lang.Boolean HideToolbar) {
        this.mHideToolbar = HideToolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setHideBottomSeparator(@Nullable java.lang.Boolean HideBottomSeparator) {
        this.mHideBottomSeparator = HideBottomSeparator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setOnClickBack(@Nullable android.view.View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setActionIcon(@Nullable android.graphics.drawable.Drawable ActionIcon) {
        this.mActionIcon = ActionIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setActionText(@Nullable java.lang.String ActionText) {
        this.mActionText = ActionText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setIsModal(@Nullable java.lang.Boolean IsModal) {
        this.mIsModal = IsModal;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is part of mask 0x890, so changing hideAction recomputes the visibilities of both
     * the action text and the action icon.
     */
    public void setHideAction(@Nullable java.lang.Boolean HideAction) {
        this.mHideAction = HideAction;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is part of masks 0xd00 and 0x900, so it updates the icon's click listener and its
     * alpha.
     */
    public void setActionDisabled(@Nullable java.lang.Boolean ActionDisabled) {
        this.mActionDisabled = ActionDisabled;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setHideBackButton(@Nullable java.lang.Boolean HideBackButton) {
        this.mHideBackButton = HideBackButton;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is part of masks 0xc00 and 0xd00, which set the text's listener and the icon
     * container's listener.
     */
    public void setOnClickAction(@Nullable android.view.View.OnClickListener OnClickAction) {
        this.mOnClickAction = OnClickAction;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered (a local field count of 0 was
     * passed to the superclass).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter that runs during this pass marks its
     * change for the next pass instead of losing it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hideToolbar = mHideToolbar;
        java.lang.Boolean hideBottomSeparator = mHideBottomSeparator;
        android.view.View.OnClickListener onClickBack = mOnClickBack;
        android.graphics.drawable.Drawable actionIcon = mActionIcon;
        java.lang.String actionText = mActionText;
        java.lang.Boolean isModal = mIsModal;
        java.lang.String title = mTitle;
        java.lang.Boolean hideAction = mHideAction;
        java.lang.Boolean actionDisabled = mActionDisabled;
        java.lang.Boolean hideBackButton = mHideBackButton;
        android.view.View.OnClickListener onClickAction = mOnClickAction;

        // These defaults never reach a view: each value is computed under the same mask that later
        // guards its write.
        int toolbarVisibility = 0;
        int bottomSeparatorVisibility = 0;
        android.graphics.drawable.Drawable backIcon = null;
        boolean hideActionValue = false;
        boolean actionDisabledValue = false;
        float actionIconAlpha = 0f;
        int backButtonVisibility = 0;
        boolean actionTextEmpty = false;
        boolean actionTextNotEmpty = false;
        android.view.View.OnClickListener actionIconClickListener = null;
        int actionTextVisibility = 0;
        int actionIconVisibility = 0;

        // safeUnbox treats a null Boolean as false, so a null hideToolbar leaves the toolbar
        // VISIBLE.
        if ((dirtyFlags & 0x801L) != 0) {
            boolean hideToolbarValue = androidx.databinding.ViewDataBinding.safeUnbox(hideToolbar);
            if((dirtyFlags & 0x801L) != 0) {
                dirtyFlags |= hideToolbarValue ? 0x80000L : 0x40000L;
            }
            toolbarVisibility = hideToolbarValue ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x802L) != 0) {
            boolean hideBottomSeparatorValue = androidx.databinding.ViewDataBinding.safeUnbox(hideBottomSeparator);
            if((dirtyFlags & 0x802L) != 0) {
                dirtyFlags |= hideBottomSeparatorValue ? 0x200000L : 0x100000L;
            }
            bottomSeparatorVisibility = hideBottomSeparatorValue ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x820L) != 0) {
            boolean isModalValue = androidx.databinding.ViewDataBinding.safeUnbox(isModal);
            if((dirtyFlags & 0x820L) != 0) {
                dirtyFlags |= isModalValue ? 0x20000000L : 0x10000000L;
            }
            // A null isModal also unboxes to false and selects left_arrow; the drawable is loaded
            // with mboundView2's context.
            backIcon = isModalValue
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.cross)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.left_arrow);
        }
        // Only the hideAction == false branch sets 0x10000 and 0x40000000, which are the bits that
        // allow the text-length test below.
        if ((dirtyFlags & 0x890L) != 0) {
            hideActionValue = androidx.databinding.ViewDataBinding.safeUnbox(hideAction);
            if((dirtyFlags & 0x890L) != 0) {
                if(hideActionValue) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000000L;
                } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
        }
        // Also runs when only onClickAction changed (0x400 is in 0xd00), because the icon's
        // listener depends on both values.
        if ((dirtyFlags & 0xd00L) != 0) {
            actionDisabledValue = androidx.databinding.ViewDataBinding.safeUnbox(actionDisabled);
            if((dirtyFlags & 0xd00L) != 0) {
                dirtyFlags |= actionDisabledValue ? 0x8000L : 0x4000L;
            }
            if((dirtyFlags & 0x900L) != 0) {
                dirtyFlags |= actionDisabledValue ? 0x2000000L : 0x1000000L;
            }
            if((dirtyFlags & 0x900L) != 0) {
                // Alpha is 0.5 for a disabled action and 1.0 otherwise.
                actionIconAlpha = actionDisabledValue ? 0.5f : 1.0f;
            }
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            boolean hideBackButtonValue = androidx.databinding.ViewDataBinding.safeUnbox(hideBackButton);
            if((dirtyFlags & 0xa00L) != 0) {
                dirtyFlags |= hideBackButtonValue ? 0x800000L : 0x400000L;
            }
            backButtonVisibility = hideBackButtonValue ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example with hideAction false: actionText "Save" has length 4, so actionTextNotEmpty is
        // true, the text is VISIBLE and the icon GONE. A null or empty text gives length 0, so the
        // text is GONE and the icon VISIBLE. With hideAction true both flags stay false and
        // hideActionValue hides both views.
        if ((dirtyFlags & 0x40010000L) != 0) {
            int actionTextLength = 0;
            if(actionText != null) {
                actionTextLength = actionText.length();
            }
            actionTextEmpty = (dirtyFlags & 0x10000L) != 0 && actionTextLength == 0;
            actionTextNotEmpty = (dirtyFlags & 0x40000000L) != 0 && actionTextLength > 0;
        }
        // a disabled action icon does not react to clicks
        if ((dirtyFlags & 0xd00L) != 0 && !actionDisabledValue) {
            // Stays null when the action is disabled, so the icon container's listener is removed.
            actionIconClickListener = onClickAction;
        }
        if ((dirtyFlags & 0x890L) != 0) {
            // the action shows its text when there is one, otherwise its icon
            boolean hideActionText = hideActionValue || actionTextEmpty;
            boolean hideActionIcon = hideActionValue || actionTextNotEmpty;
            if((dirtyFlags & 0x890L) != 0) {
                dirtyFlags |= hideActionText ? 0x2000L : 0x1000L;
            }
            if((dirtyFlags & 0x890L) != 0) {
                dirtyFlags |= hideActionIcon ? 0x8000000L : 0x4000000L;
            }
            // Both visibilities are written together under mask 0x890.
            actionTextVisibility = hideActionText ? android.view.View.GONE : android.view.View.VISIBLE;
            actionIconVisibility = hideActionIcon ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x801L) != 0) {

            this.mboundView0.setVisibility(toolbarVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            // The back listener goes on the container mboundView1, not on the icon image.
            this.mboundView1.setOnClickListener(onClickBack);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.mboundView1.setVisibility(backButtonVisibility);
        }
        if ((dirtyFlags & 0x820L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, backIcon);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // The text view gets onClickAction directly, without the actionDisabled check that is
            // applied to the icon container.
            this.mboundView4.setOnClickListener(onClickAction);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, actionText);
        }
        if ((dirtyFlags & 0x890L) != 0) {

            this.mboundView4.setVisibility(actionTextVisibility);
            this.mboundView5.setVisibility(actionIconVisibility);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.mboundView5.setOnClickListener(actionIconClickListener);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, actionIcon);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            // View.setAlpha exists only from SDK 11, so on older builds the icon keeps its alpha.
            if(getBuildSdkInt() >= 11) {

                this.mboundView6.setAlpha(actionIconAlpha);
            }
        }
        if ((dirtyFlags & 0x802L) != 0) {

            this.mboundView7.setVisibility(bottomSeparatorVisibility);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            // onboardingTitle is the slot-3 text view held by the superclass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
