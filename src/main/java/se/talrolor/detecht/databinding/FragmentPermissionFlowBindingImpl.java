/*
 * Binds the permission-flow layout: it maps the inflated view tree into typed fields, links eight
 * included button bindings, and shows either the portrait set or the landscape set of views
 * according to one ScreenOrientation variable. Setting the orientation, or calling invalidateAll,
 * marks bits in a shared dirty mask. A later executeBindings pass copies and clears that mask,
 * works out two visibility values, applies them to ten views, and then runs each included button's
 * own pending bindings. Changes reported by the included buttons set their own bits through
 * onFieldChange, which also makes hasPendingBindings report true.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPermissionFlowBindingImpl extends FragmentPermissionFlowBinding {

    /**
     * Describes which slots of the bindings array hold included layouts: the view in a container
     * slot holds the named layouts, and their bindings land in the listed slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // Slots 7 and 8 each contain a loading button and a transparent button, and slots 9 and 10
        // a default button and a transparent button in opposite orders. The included bindings fill
        // slots 14 to 21, which is why the constructor casts those slots to binding types rather
        // than to views.
        sIncludes.setIncludes(7, 
            new String[] {"loading_button", "default_button_transparent"},
            new int[] {14, 15},
            new int[] {se.talrolor.detecht.R.layout.loading_button,
                se.talrolor.detecht.R.layout.default_button_transparent});
        sIncludes.setIncludes(8, 
            new String[] {"loading_button", "default_button_transparent"},
            new int[] {16, 17},
            new int[] {se.talrolor.detecht.R.layout.loading_button,
                se.talrolor.detecht.R.layout.default_button_transparent});
        sIncludes.setIncludes(9, 
            new String[] {"default_button", "default_button_transparent"},
            new int[] {18, 19},
            new int[] {se.talrolor.detecht.R.layout.default_button,
                se.talrolor.detecht.R.layout.default_button_transparent});
        sIncludes.setIncludes(10, 
            new String[] {"default_button_transparent", "default_button"},
            new int[] {20, 21},
            new int[] {se.talrolor.detecht.R.layout.default_button_transparent,
                se.talrolor.detecht.R.layout.default_button});
        // Maps view ids to slots for views found by id; mapBindings stores each such view at the
        // given index. Slots 0 to 10 are absent here, so those views are found through their
        // binding tags or as include containers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.locationContent, 11);
        sViewsWithIds.put(se.talrolor.detecht.R.id.batteryContent, 12);
        sViewsWithIds.put(se.talrolor.detecht.R.id.batteryContent_landscape, 13);
        sViewsWithIds.put(se.talrolor.detecht.R.id.headerContainer, 22);
        sViewsWithIds.put(se.talrolor.detecht.R.id.locationProgressBar, 23);
        sViewsWithIds.put(se.talrolor.detecht.R.id.progressBarDivider, 24);
        sViewsWithIds.put(se.talrolor.detecht.R.id.batteryProgressBar, 25);
        // The title slot takes its id constant from the androidx.media R class; mapBindings puts
        // whichever view carries that id value into slot 26.
        sViewsWithIds.put(androidx.media.R.id.title, 26);
        sViewsWithIds.put(se.talrolor.detecht.R.id.subtitle, 27);
        sViewsWithIds.put(se.talrolor.detecht.R.id.closeButton, 28);
        sViewsWithIds.put(se.talrolor.detecht.R.id.check_mark_container, 29);
        sViewsWithIds.put(se.talrolor.detecht.R.id.bottomPopupContainer, 30);
        sViewsWithIds.put(se.talrolor.detecht.R.id.bottomPopupContent, 31);
        sViewsWithIds.put(se.talrolor.detecht.R.id.dragHandle, 32);
        sViewsWithIds.put(se.talrolor.detecht.R.id.popupTitle, 33);
        sViewsWithIds.put(se.talrolor.detecht.R.id.popupContent, 34);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because bindings[0] is not among the
     * arguments handed to the base constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 35-slot array from the tags, the id table and the
     * include table; the private constructor then reads typed views out of that array.
     */
    public FragmentPermissionFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed local fields, matching the eight included buttons handled by
        // onFieldChange cases 0 to 7. The cast arguments must stay in the order the base
        // constructor declares, or a view would go to the wrong field or throw ClassCastException.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[13]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.view.View) bindings[11]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) bindings[19]
            , (se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) bindings[20]
            , (android.widget.TextView) bindings[34]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[18]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (se.talrolor.detecht.databinding.LoadingButtonBinding) bindings[14]
            , (se.talrolor.detecht.databinding.LoadingButtonBinding) bindings[16]
            , (android.view.View) bindings[24]
            , (se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) bindings[15]
            , (se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views, so the tags are free for other use.
        this.batteryContentContainer.setTag(null);
        this.buttonsContainer.setTag(null);
        this.buttonsContainerLandscape.setTag(null);
        this.checkMarkAnimation.setTag(null);
        this.checkMarkAnimationLandscape.setTag(null);
        this.checkMarkText.setTag(null);
        this.checkMarkTextLandscape.setTag(null);
        this.contentContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.popupButtonsContainer.setTag(null);
        this.popupButtonsContainerLandscape.setTag(null);
        // Registers each included binding as a child of this one, so that a rebind request from a
        // child is routed through this binding.
        setContainedBinding(this.popupCancelButton);
        setContainedBinding(this.popupCancelButtonLandscape);
        setContainedBinding(this.popupPositiveButton);
        setContainedBinding(this.popupPositiveButtonLandscape);
        setContainedBinding(this.positiveButton);
        setContainedBinding(this.positiveButtonLandscape);
        setContainedBinding(this.skipButton);
        setContainedBinding(this.skipButtonLandscape);
        // Stores this binding on the root view, so that DataBindingUtil can return it for the same
        // view later instead of binding again.
        setRootTag(root);
        // Invalidating here schedules the first binding pass, which applies the initial visibility
        // even if setOrientation is never called. With a null orientation, both view sets end up
        // GONE.
        invalidateAll();
    }

    /**
     * Resets the mask to only the invalidate-all bit 0x200, which executeBindings treats like an
     * orientation change. It then invalidates all eight included buttons before requesting one
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it drops the all-ones starting value and any
                // child bits, since 0x200 alone forces the full visibility pass and the child
                // bindings run on every pass anyway.
                mDirtyFlags = 0x200L;
        }
        positiveButton.invalidateAll();
        skipButton.invalidateAll();
        positiveButtonLandscape.invalidateAll();
        skipButtonLandscape.invalidateAll();
        popupPositiveButton.invalidateAll();
        popupCancelButton.invalidateAll();
        popupCancelButtonLandscape.invalidateAll();
        popupPositiveButtonLandscape.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has unapplied changes or any included button does; the checks
     * stop at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is read under the same lock the writers use, so a flag set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (positiveButton.hasPendingBindings()) {
            return true;
        }
        if (skipButton.hasPendingBindings()) {
            return true;
        }
        if (positiveButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (skipButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (popupPositiveButton.hasPendingBindings()) {
            return true;
        }
        if (popupCancelButton.hasPendingBindings()) {
            return true;
        }
        if (popupCancelButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (popupPositiveButtonLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 51, the orientation, is accepted. Any other id leaves state untouched and
     * returns false, so the caller knows the variable does not belong to this layout. A non-null
     * value that is not a ScreenOrientation throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setOrientation((se.talrolor.detecht.data.enums.ScreenOrientation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new orientation, sets the orientation bit 0x100, notifies observers of property
     * 51, and then requests a rebind. The views change only when executeBindings runs, not inside
     * this call.
     */
    @Override
    public void setOrientation(@Nullable se.talrolor.detecht.data.enums.ScreenOrientation Orientation) {
        this.mOrientation = Orientation;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Passes the owner on to every included button, so their observers follow the same lifecycle
     * as this layout.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        positiveButton.setLifecycleOwner(lifecycleOwner);
        skipButton.setLifecycleOwner(lifecycleOwner);
        positiveButtonLandscape.setLifecycleOwner(lifecycleOwner);
        skipButtonLandscape.setLifecycleOwner(lifecycleOwner);
        popupPositiveButton.setLifecycleOwner(lifecycleOwner);
        popupCancelButton.setLifecycleOwner(lifecycleOwner);
        popupCancelButtonLandscape.setLifecycleOwner(lifecycleOwner);
        popupPositiveButtonLandscape.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends a change from observed field 0 to 7 to the handler for the included button registered
     * under that index. An unknown index returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePopupPositiveButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangePositiveButtonLandscape((se.talrolor.detecht.databinding.LoadingButtonBinding) object, fieldId);
            case 2 :
                return onChangePopupCancelButton((se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) object, fieldId);
            case 3 :
                return onChangeSkipButtonLandscape((se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) object, fieldId);
            case 4 :
                return onChangePositiveButton((se.talrolor.detecht.databinding.LoadingButtonBinding) object, fieldId);
            case 5 :
                return onChangePopupCancelButtonLandscape((se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) object, fieldId);
            case 6 :
                return onChangePopupPositiveButtonLandscape((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 7 :
                return onChangeSkipButton((se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets this button's bit 0x1 and returns true to ask for a rebind; other field
     * ids are ignored. The other seven handlers follow the same pattern with bits 0x2 to 0x80.
     */
    private boolean onChangePopupPositiveButton(se.talrolor.detecht.databinding.DefaultButtonBinding PopupPositiveButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositiveButtonLandscape(se.talrolor.detecht.databinding.LoadingButtonBinding PositiveButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopupCancelButton(se.talrolor.detecht.databinding.DefaultButtonTransparentBinding PopupCancelButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkipButtonLandscape(se.talrolor.detecht.databinding.DefaultButtonTransparentBinding SkipButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositiveButton(se.talrolor.detecht.databinding.LoadingButtonBinding PositiveButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopupCancelButtonLandscape(se.talrolor.detecht.databinding.DefaultButtonTransparentBinding PopupCancelButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopupPositiveButtonLandscape(se.talrolor.detecht.databinding.DefaultButtonBinding PopupPositiveButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkipButton(se.talrolor.detecht.databinding.DefaultButtonTransparentBinding SkipButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty mask under the lock, so a change that arrives while the views
     * are being updated sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both comparisons use the same value even if setOrientation
        // runs at the same time.
        se.talrolor.detecht.data.enums.ScreenOrientation orientation = mOrientation;
        boolean orientationPortrait = false;
        int orientationBatteryContentBeacon = 0;
        boolean orientationLandscape = false;
        int orientationZEROABATTERYCONTENTLANDSCAPE = 0;

        // 0x300 combines the orientation bit 0x100 and the invalidate-all bit 0x200. If neither
        // bit is set, the visibilities are not worked out again and the views keep their current
        // state.
        if ((dirtyFlags & 0x300L) != 0) {

                    // orientation == ScreenOrientation.PORTRAIT
                    orientationPortrait = (orientation) == (se.talrolor.detecht.data.enums.ScreenOrientation.PORTRAIT);
            // orientation == ScreenOrientation.LANDSCAPE
            orientationLandscape = (orientation) == (se.talrolor.detecht.data.enums.ScreenOrientation.LANDSCAPE);
                // These branches record in the local copy of the mask which outcome of each
                // comparison applies, using bits 0x400 to 0x2000 as listed in the flag mapping.
                if((dirtyFlags & 0x300L) != 0) {
                    if(orientationPortrait) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x300L) != 0) {
                    if(orientationLandscape) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // Worked example: PORTRAIT gives VISIBLE here and GONE for the landscape
                    // value, and LANDSCAPE gives the reverse. Null, or any other enum value, makes
                    // both GONE, because each comparison is a reference equality against one
                    // constant.
                    orientationBatteryContentBeacon = ((orientationPortrait) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    orientationZEROABATTERYCONTENTLANDSCAPE = ((orientationLandscape) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Each portrait view takes the first value and its landscape twin the second, so at
            // most one view of each pair is visible at a time.
            this.batteryContent.setVisibility(orientationBatteryContentBeacon);
            this.batteryContentLandscape.setVisibility(orientationZEROABATTERYCONTENTLANDSCAPE);
            this.buttonsContainer.setVisibility(orientationBatteryContentBeacon);
            this.buttonsContainerLandscape.setVisibility(orientationZEROABATTERYCONTENTLANDSCAPE);
            this.checkMarkAnimation.setVisibility(orientationBatteryContentBeacon);
            this.checkMarkAnimationLandscape.setVisibility(orientationZEROABATTERYCONTENTLANDSCAPE);
            this.checkMarkText.setVisibility(orientationBatteryContentBeacon);
            this.checkMarkTextLandscape.setVisibility(orientationZEROABATTERYCONTENTLANDSCAPE);
            this.popupButtonsContainer.setVisibility(orientationBatteryContentBeacon);
            this.popupButtonsContainerLandscape.setVisibility(orientationZEROABATTERYCONTENTLANDSCAPE);
        }
        // The included buttons are bound on every pass, whatever bits were set, so a child change
        // that set only one of bits 0x1 to 0x80 is applied here.
        executeBindingsOn(positiveButton);
        executeBindingsOn(skipButton);
        executeBindingsOn(positiveButtonLandscape);
        executeBindingsOn(skipButtonLandscape);
        executeBindingsOn(popupPositiveButton);
        executeBindingsOn(popupCancelButton);
        executeBindingsOn(popupCancelButtonLandscape);
        executeBindingsOn(popupPositiveButtonLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popupPositiveButton
        flag 1 (0x2L): positiveButtonLandscape
        flag 2 (0x4L): popupCancelButton
        flag 3 (0x8L): skipButtonLandscape
        flag 4 (0x10L): positiveButton
        flag 5 (0x20L): popupCancelButtonLandscape
        flag 6 (0x40L): popupPositiveButtonLandscape
        flag 7 (0x80L): skipButton
        flag 8 (0x100L): orientation
        flag 9 (0x200L): null
        flag 10 (0x400L): orientation == ScreenOrientation.PORTRAIT?android.view.View.VISIBLE:android.view.View.GONE
        flag 11 (0x800L): orientation == ScreenOrientation.PORTRAIT?android.view.View.VISIBLE:android.view.View.GONE
        flag 12 (0x1000L): orientation == ScreenOrientation.LANDSCAPE?android.view.View.VISIBLE:android.view.View.GONE
        flag 13 (0x2000L): orientation == ScreenOrientation.LANDSCAPE?android.view.View.VISIBLE:android.view.View.GONE
    flag mapping end*/
}
