/*
 * Connects the planned route detail layout to the binding fields by filling a 51-slot array with
 * the layout's views and included bindings, casting each slot into the positional super
 * constructor, and then scheduling a first binding pass. mDirtyFlags drives the passes. Bit 0x80
 * means everything must be refreshed, and it is the only bit that applies the fixed colours,
 * backgrounds, icons and texts of the four icon buttons. Bits 0x1 to 0x40 are set when one of the
 * seven included bindings reports a change to the whole object. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to all seven included bindings.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

/**
 * The only mutable field declared here is mDirtyFlags. Every read or write of it synchronizes on
 * this instance.
 */
public class PlannedRouteDetailFragmentBindingImpl extends PlannedRouteDetailFragmentBinding  {

    /**
     * Lists which slots of the binding array hold included layouts rather than views found in the
     * tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 51 covers slots 0 to 50. It must match the count passed to mapBindings and exceed the
        // highest slot used, which is 50.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        // Slot 2, inputsContainer, includes three text input layouts at slots 8, 9 and 10. The
        // constructor turns these into nameInput, descriptionInput and regionInput.
        sIncludes.setIncludes(2, 
            new String[] {"default_text_input", "default_text_input", "default_text_input"},
            new int[] {8, 9, 10},
            new int[] {R.layout.default_text_input,
                R.layout.default_text_input, R.layout.default_text_input});
        // Slot 3, ownerButtonContainer, includes two icon buttons at slots 11 and 12, which become
        // shareButton and rideOrSaveButton.
        sIncludes.setIncludes(3, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {11, 12},
            new int[] {R.layout.button_with_icon,
                R.layout.button_with_icon});
        // Slot 4, recipientButtonContainer, includes slots 13 and 14, which become rideButton and
        // saveAsCopyButton.
        sIncludes.setIncludes(4, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {13, 14},
            new int[] {R.layout.button_with_icon,
                R.layout.button_with_icon});
        // Maps view resource ids to array slots. Slots 0 to 4 are absent here: they are found
        // through binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator1, 5);
        sViewsWithIds.put(R.id.separator2, 6);
        sViewsWithIds.put(R.id.separator3, 7);
        sViewsWithIds.put(R.id.toolbar2, 15);
        sViewsWithIds.put(R.id.backButtonContainer, 16);
        // Ids and field names need not match. R.id.back_button fills slot 17, which the
        // constructor passes as backButton, and R.id.map_view fills slot 49 for mapView.
        sViewsWithIds.put(R.id.back_button, 17);
        sViewsWithIds.put(R.id.topBarTitle, 18);
        sViewsWithIds.put(R.id.mapImageContainer, 19);
        sViewsWithIds.put(R.id.mapImage, 20);
        sViewsWithIds.put(R.id.mapImageSpinner, 21);
        sViewsWithIds.put(R.id.biggerMapIcon, 22);
        sViewsWithIds.put(R.id.coverView, 23);
        sViewsWithIds.put(R.id.topInfo, 24);
        sViewsWithIds.put(R.id.distance, 25);
        sViewsWithIds.put(R.id.duration, 26);
        sViewsWithIds.put(R.id.fromAddress, 27);
        sViewsWithIds.put(R.id.toAddress, 28);
        sViewsWithIds.put(R.id.userInfoOrInputsContainer, 29);
        sViewsWithIds.put(R.id.userInfoContainer, 30);
        sViewsWithIds.put(R.id.userImage, 31);
        sViewsWithIds.put(R.id.userName, 32);
        sViewsWithIds.put(R.id.region, 33);
        sViewsWithIds.put(R.id.creationDate, 34);
        sViewsWithIds.put(R.id.description, 35);
        sViewsWithIds.put(R.id.fullDayContainer, 36);
        sViewsWithIds.put(R.id.fullDaySwitch, 37);
        sViewsWithIds.put(R.id.datesContainer, 38);
        sViewsWithIds.put(R.id.startTimestampContainer, 39);
        sViewsWithIds.put(R.id.startTimestamp, 40);
        sViewsWithIds.put(R.id.endTimestampContainer, 41);
        sViewsWithIds.put(R.id.endTimestamp, 42);
        sViewsWithIds.put(R.id.biggerMapFragment, 43);
        sViewsWithIds.put(R.id.dateSelectorContainer, 44);
        sViewsWithIds.put(R.id.dateSelector, 45);
        sViewsWithIds.put(R.id.dateText, 46);
        sViewsWithIds.put(R.id.timeText, 47);
        sViewsWithIds.put(R.id.datesSelectorDoneButton, 48);
        sViewsWithIds.put(R.id.map_view, 49);
        sViewsWithIds.put(R.id.MapOverFragment, 50);
    }

    /**
     * Java allows the call to another constructor only as the first statement, so mapBindings runs
     * inside its argument list and the finished array goes to the private constructor.
     */
    public PlannedRouteDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private PlannedRouteDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects, in the parent's positional
        // order. For example, slot 50 becomes MapOverFragment and slot 0, the root, becomes
        // mainContainer. A view of another type at any slot throws ClassCastException here. The 7
        // matches the seven cases in onFieldChange and flag bits 0x1 to 0x40.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.Button) bindings[48]
            , (android.widget.TextView) bindings[35]
            , (se.talrolor.detecht.databinding.DefaultTextInputBinding) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.Switch) bindings[37]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.FrameLayout) bindings[49]
            , (se.talrolor.detecht.databinding.DefaultTextInputBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[33]
            , (se.talrolor.detecht.databinding.DefaultTextInputBinding) bindings[10]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[13]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[14]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[11]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[28]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[32]
            );
        // setContainedBinding registers each included binding as contained in this one, so a
        // rebind request from the child is routed through this parent. setTag(null) clears the
        // binding tags on the views found by tag.
        setContainedBinding(this.descriptionInput);
        this.inputsContainer.setTag(null);
        this.mainContainer.setTag(null);
        setContainedBinding(this.nameInput);
        this.ownerButtonContainer.setTag(null);
        this.recipientButtonContainer.setTag(null);
        setContainedBinding(this.regionInput);
        setContainedBinding(this.rideButton);
        setContainedBinding(this.rideOrSaveButton);
        this.routeDetailFragment.setTag(null);
        setContainedBinding(this.saveAsCopyButton);
        setContainedBinding(this.shareButton);
        // setRootTag stores this binding on the root view so that later lookups from that view
        // find this instance. Field initializers have already run after super returned, so
        // invalidateAll now replaces the all-ones starting flags with exactly 0x80 and schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of OR-ing it in, which drops any per-include bits; the full pass covers
     * them anyway. It then invalidates every included binding and requests a single rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        nameInput.invalidateAll();
        descriptionInput.invalidateAll();
        regionInput.invalidateAll();
        shareButton.invalidateAll();
        rideOrSaveButton.invalidateAll();
        rideButton.invalidateAll();
        saveAsCopyButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nameInput.hasPendingBindings()) {
            return true;
        }
        if (descriptionInput.hasPendingBindings()) {
            return true;
        }
        if (regionInput.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
            return true;
        }
        if (rideOrSaveButton.hasPendingBindings()) {
            return true;
        }
        if (rideButton.hasPendingBindings()) {
            return true;
        }
        if (saveAsCopyButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every id as handled; no member of this class reads a
        // variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call sets the owner for this binding's own observers. Forwarding it keeps every
        // included binding on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        nameInput.setLifecycleOwner(lifecycleOwner);
        descriptionInput.setLifecycleOwner(lifecycleOwner);
        regionInput.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
        rideOrSaveButton.setLifecycleOwner(lifecycleOwner);
        rideButton.setLifecycleOwner(lifecycleOwner);
        saveAsCopyButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 1 :
                return onChangeModel1((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 2 :
                return onChangeModel2((se.talrolor.detecht.databinding.DefaultTextInputBinding) object, fieldId);
            case 3 :
                return onChangeModel3((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 4 :
                return onChangeModel4((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 5 :
                return onChangeModel5((se.talrolor.detecht.databinding.DefaultTextInputBinding) object, fieldId);
            case 6 :
                return onChangeModel6((se.talrolor.detecht.databinding.DefaultTextInputBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, BR._all, marks the bit. A change reported for one property
     * returns false and leaves the flags untouched, and the same rule holds in the six handlers
     * below.
     */
    private boolean onChangeModel(se.talrolor.detecht.databinding.ButtonWithIconBinding Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel1(se.talrolor.detecht.databinding.ButtonWithIconBinding Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel2(se.talrolor.detecht.databinding.DefaultTextInputBinding Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel3(se.talrolor.detecht.databinding.ButtonWithIconBinding Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel4(se.talrolor.detecht.databinding.ButtonWithIconBinding Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel5(se.talrolor.detecht.databinding.DefaultTextInputBinding Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel6(se.talrolor.detecht.databinding.DefaultTextInputBinding Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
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
        // Only the invalidate-all bit applies the button styling. With flags 0x88 the test gives
        // 0x80 and the block runs; with flags 0x08 alone, 0x08 & 0x80 is 0, so only the child
        // passes below run.
        if ((dirtyFlags & 0x80L) != 0) {

            // Drawables load through AppCompatResources so that vector drawables resolve on older
            // platform versions. Colours and strings come from the root view's context and
            // resources.
            this.rideButton.setTextColorResource(R.color.colorWhite);
            this.rideButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
            this.rideButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.bike_icon_white));
            this.rideButton.setButtonText(getRoot().getResources().getString(R.string.Ride_this_route));
            this.rideOrSaveButton.setTextColorResource(R.color.colorWhite);
            this.rideOrSaveButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
            this.rideOrSaveButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.bike_icon_white));
            this.rideOrSaveButton.setButtonText(getRoot().getResources().getString(R.string.ride));
            this.saveAsCopyButton.setTextColorResource(R.color.textColor);
            this.saveAsCopyButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background));
            this.saveAsCopyButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.floppy_disk));
            this.saveAsCopyButton.setButtonText(getRoot().getResources().getString(R.string.save_as_copy));
            this.shareButton.setTextColorResource(R.color.textColor);
            this.shareButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background));
            this.shareButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.share_arrow));
            this.shareButton.setButtonText(getRoot().getResources().getString(R.string.Share));
        }
        // Runs after the styling block and asks each included binding to apply any pending work of
        // its own, whichever bits were set here.
        executeBindingsOn(nameInput);
        executeBindingsOn(descriptionInput);
        executeBindingsOn(regionInput);
        executeBindingsOn(shareButton);
        executeBindingsOn(rideOrSaveButton);
        executeBindingsOn(rideButton);
        executeBindingsOn(saveAsCopyButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rideOrSaveButton
        flag 1 (0x2L): shareButton
        flag 2 (0x4L): descriptionInput
        flag 3 (0x8L): saveAsCopyButton
        flag 4 (0x10L): rideButton
        flag 5 (0x20L): nameInput
        flag 6 (0x40L): regionInput
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
