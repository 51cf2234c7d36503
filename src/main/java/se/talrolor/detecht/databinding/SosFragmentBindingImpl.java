/*
 * Binds the SOS form layout to a SosViewModel and a saved phone number string, and holds
 * references to its views and to two included button layouts. The setters and the LiveData
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later reads and
 * clears those bits under the lock and pushes only the affected values into the views. The contact
 * LiveData feeds the switch and the two name fields, the isDataCorrect LiveData feeds the confirm
 * button's disabled state, and the saved number feeds the phone field. Lifecycle owner,
 * invalidation and pending checks are passed on to the included confirm and skip buttons.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SosFragmentBindingImpl extends SosFragmentBinding  {

    /**
     * Describes the include tags: the view in slot 1 hosts the default_button and
     * default_button_transparent layouts, whose bindings land in slots 6 and 7 of the 19-slot
     * array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 8 to 18, so mapBindings can place
     * those views in the array by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"default_button", "default_button_transparent"},
            new int[] {6, 7},
            new int[] {se.talrolor.detecht.R.layout.default_button,
                se.talrolor.detecht.R.layout.default_button_transparent});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.logo, 8);
        sViewsWithIds.put(androidx.media.R.id.title, 9);
        sViewsWithIds.put(se.talrolor.detecht.R.id.firstNameInputLayout, 10);
        sViewsWithIds.put(se.talrolor.detecht.R.id.lastNameInputLayout, 11);
        sViewsWithIds.put(se.talrolor.detecht.R.id.phoneInputLayout, 12);
        sViewsWithIds.put(se.talrolor.detecht.R.id.textView8, 13);
        sViewsWithIds.put(se.talrolor.detecht.R.id.private_header, 14);
        sViewsWithIds.put(se.talrolor.detecht.R.id.info_button, 15);
        sViewsWithIds.put(se.talrolor.detecht.R.id.private_content, 16);
        sViewsWithIds.put(se.talrolor.detecht.R.id.include3, 17);
        sViewsWithIds.put(se.talrolor.detecht.R.id.bottom, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * mapBindings walks the inflated tree once and fills an array of 19 entries from the binding
     * tags, the include table and the id table, then hands that array to the private constructor.
     */
    public SosFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SosFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, ids 0 to 3 in onFieldChange; the remaining
        // arguments are array slots in the order the base class declares its view fields.
        super(bindingComponent, root, 4
            , (android.widget.Switch) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageButton) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tag removes the binding marker left on views that have expressions, so
        // their own tag starts empty.
        this.activeSwitch.setTag(null);
        // Registering the included binding as a child routes its changes into onFieldChange with
        // local id 2, and id 3 for the skip button below.
        setContainedBinding(this.confirmButton);
        this.editFirstName.setTag(null);
        this.editLastName.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.phoneNumber.setTag(null);
        setContainedBinding(this.skipButton);
        // Tags the root with this binding so lookups from the view find it; invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 6 (0x40), which every mask in executeBindings includes, so one
                // pass refreshes all views; plain assignment is enough because the narrower bits
                // are covered anyway.
                mDirtyFlags = 0x40L;
        }
        // Included bindings keep their own dirty state and must be invalidated separately.
        confirmButton.invalidateAll();
        skipButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding or either included button still has dirty flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (confirmButton.hasPendingBindings()) {
            return true;
        }
        if (skipButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 40 selects the model and id 60 the saved number; any other id is reported as not
        // handled by returning false.
        if (40 == variableId) {
            setModel((se.talrolor.detecht.ui.sos.SosViewModel) variable);
        }
        else if (60 == variableId) {
            setSavedNumber((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable se.talrolor.detecht.ui.sos.SosViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 4 (0x10) is part of both the 0x51 and 0x52 masks, so a new model re-reads the
            // contact and isDataCorrect LiveData but leaves the phone field alone.
            mDirtyFlags |= 0x10L;
        }
        // Notifies this binding's listeners using the same id that setVariable accepts for the
        // model.
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setSavedNumber(@Nullable java.lang.String SavedNumber) {
        this.mSavedNumber = SavedNumber;
        synchronized(this) {
            // Flag 5 (0x20) matches only the 0x60 mask, so a new saved number rewrites the phone
            // field's text and nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The LiveData observers registered in executeBindings follow this owner; passing it on
        // lets both buttons observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        confirmButton.setLifecycleOwner(lifecycleOwner);
        skipButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 come from the updateLiveDataRegistration calls in executeBindings, 2
        // and 3 from the contained buttons; returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSosAlarmContact((androidx.lifecycle.MutableLiveData<se.talrolor.detecht.data.model.SosAlarmModel>) object, fieldId);
            case 1 :
                return onChangeModelIsDataCorrect((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeConfirmButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 3 :
                return onChangeSkipButton((se.talrolor.detecht.databinding.DefaultButtonTransparentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSosAlarmContact(androidx.lifecycle.MutableLiveData<se.talrolor.detecht.data.model.SosAlarmModel> ModelSosAlarmContact, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks the contact bit; any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsDataCorrect(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ModelIsDataCorrect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmButton(se.talrolor.detecht.databinding.DefaultButtonBinding ConfirmButton, int fieldId) {
        // A change inside the included button only marks flag 2; no local view reads it, but the
        // scheduled pass still ends with executeBindingsOn for the button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkipButton(se.talrolor.detecht.databinding.DefaultButtonTransparentBinding SkipButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // bindings run sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        se.talrolor.detecht.ui.sos.SosViewModel model = mModel;
        // savedNumber
        java.lang.String savedNumber = mSavedNumber;
        // model.getSosAlarmContact_2()
        androidx.lifecycle.MutableLiveData<se.talrolor.detecht.data.model.SosAlarmModel> modelGetSosAlarmContact1 = null;
        // model.getSosAlarmContact_2().getValue()
        se.talrolor.detecht.data.model.SosAlarmModel modelGetSosAlarmContact = null;
        // model.getSosAlarmContact_2().getValue().getFirstName()
        java.lang.String modelGetSosAlarmContactFirstName = null;
        // model.getSosAlarmContact_2().getValue().getLastName()
        java.lang.String modelGetSosAlarmContactLastName = null;
        // model.getSosAlarmContact_2().getValue().isActive
        boolean modelGetSosAlarmContactIsActive = false;
        // model.isDataCorrect()
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> modelIsDataCorrect = null;
        // !model.isDataCorrect().getValue()
        boolean modelIsDataCorrectJavaLangObjectNull = false;

        // 0x53 is the union of the contact mask 0x51 and the validity mask 0x52, so both reads are
        // skipped when only the saved number or a button changed.
        if ((dirtyFlags & 0x53L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {

                    if (model != null) {
                        // read model.getSosAlarmContact_2()
                        modelGetSosAlarmContact1 = model.getSosAlarmContact_2();
                    }
                    // Re-registers slot 0 on each such pass so the observer follows the current
                    // LiveData; with a null model, null is registered and no contact LiveData
                    // stays observed.
                    updateLiveDataRegistration(0, modelGetSosAlarmContact1);

                    if (modelGetSosAlarmContact1 != null) {
                        // read model.getSosAlarmContact_2().getValue()
                        modelGetSosAlarmContact = modelGetSosAlarmContact1.getValue();
                    }

                    // With no model, no LiveData or no contact value, the names stay null and
                    // isActive stays false, so the name fields are cleared and the switch is
                    // unchecked.
                    if (modelGetSosAlarmContact != null) {
                        modelGetSosAlarmContactFirstName = modelGetSosAlarmContact.getFirstName();
                        modelGetSosAlarmContactLastName = modelGetSosAlarmContact.getLastName();
                        modelGetSosAlarmContactIsActive = modelGetSosAlarmContact.isActive;
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (model != null) {
                        // read model.isDataCorrect()
                        modelIsDataCorrect = model.isDataCorrect();
                    }
                    updateLiveDataRegistration(1, modelIsDataCorrect);

                    // read !model.isDataCorrect().getValue()
                    modelIsDataCorrectJavaLangObjectNull = !ViewDataBinding.safeUnbox(modelIsDataCorrect != null ? modelIsDataCorrect.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Contact-derived views are written when the model changed, the contact LiveData
            // fired, or on a full invalidation.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.activeSwitch, modelGetSosAlarmContactIsActive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editFirstName, modelGetSosAlarmContactFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLastName, modelGetSosAlarmContactLastName);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.confirmButton.setDisabled(modelIsDataCorrectJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full invalidation (flag 6), setting the button's enabled variable to
            // true.
            this.confirmButton.setEnabled(true);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, savedNumber);
        }
        // The included buttons run their own pending bindings after this layout has set their
        // variables.
        executeBindingsOn(confirmButton);
        executeBindingsOn(skipButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.getSosAlarmContact_2()
        flag 1 (0x2L): model.isDataCorrect()
        flag 2 (0x4L): confirmButton
        flag 3 (0x8L): skipButton
        flag 4 (0x10L): model
        flag 5 (0x20L): savedNumber
        flag 6 (0x40L): null
    flag mapping end*/
}
