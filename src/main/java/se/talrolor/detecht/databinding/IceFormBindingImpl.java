/*
 * Wires the ice_form layout's root and its two included layouts into IceFormBinding, and keeps the
 * included bindings in step with this one. The static tables place the default_text_input and
 * ice_form_default_input includes at slots 2 and 3 under the root, and the two views with ids at
 * slots 1 and 4. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to the name and phoneNumber bindings. That way a refresh, a pending check, a lifecycle
 * owner or a bind pass on the form also reaches the inputs. onFieldChange sets a dirty bit when an
 * included binding reports a whole-object change.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class IceFormBindingImpl extends IceFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 is the total slot count. setIncludes(0, ...) says the includes sit directly under slot
        // 0, the root, and names which layout fills slot 2 and which fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"default_text_input", "ice_form_default_input"},
            new int[] {2, 3},
            new int[] {R.layout.default_text_input, R.layout.ice_form_default_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include3, 1);
        sViewsWithIds.put(R.id.textView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IceFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 matches the one given to IncludedLayouts, so both work over slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IceFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 for phoneNumber and 1 for name, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (se.talrolor.detecht.databinding.DefaultTextInputBinding) bindings[2]
            , (se.talrolor.detecht.databinding.IceFormDefaultInputBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the nested bindings links them to this parent, so their rebind requests run
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.name);
        setContainedBinding(this.phoneNumber);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh of the form also rebinds both
        // inputs.
        name.invalidateAll();
        phoneNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean form still reports pending work while either input has changes it has not yet
        // applied.
        if (name.hasPendingBindings()) {
            return true;
        }
        if (phoneNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the inputs scope any LiveData observation to the same
        // lifecycle as the form.
        name.setLifecycleOwner(lifecycleOwner);
        phoneNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is phoneNumber and 1 is name; any other id changes nothing and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePhoneNumber((se.talrolor.detecht.databinding.IceFormDefaultInputBinding) object, fieldId);
            case 1 :
                return onChangeName((se.talrolor.detecht.databinding.DefaultTextInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhoneNumber(se.talrolor.detecht.databinding.IceFormDefaultInputBinding PhoneNumber, int fieldId) {
        // Only fieldId 0, a change of the whole included binding, sets the flag; any other field
        // id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(se.talrolor.detecht.databinding.DefaultTextInputBinding Name, int fieldId) {
        // Same rule as for phoneNumber, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because the form binds no expressions of its
        // own and the pass only needs to flush the children.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each input's pending bind work as part of this pass, name before phoneNumber.
        executeBindingsOn(name);
        executeBindingsOn(phoneNumber);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): PhoneNumber
        flag 1 (0x2L): Name
        flag 2 (0x4L): null
    flag mapping end*/
}
