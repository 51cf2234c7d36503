/*
 * Binds the alarm_info layout by tracking which of its five string variables changed in a bitmask,
 * then copying only the changed values into their TextViews. Each setter stores its value, sets
 * its bit under the object's lock, notifies observers with the variable's id and requests a
 * rebind. executeBindings takes the mask and clears it under the same lock, then writes text
 * outside the lock. Bit 0x20, set by invalidateAll, forces all five views to refresh. At
 * construction the inflated hierarchy is mapped into a 14-slot array through sViewsWithIds.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.R;

public class AlarmInfoBindingImpl extends AlarmInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts the views found by id into slots 6 to 13 of the bindings array. Slots 0 to 5 hold
        // the container and the five value TextViews, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addressTitle, 6);
        sViewsWithIds.put(R.id.dividerLine, 7);
        sViewsWithIds.put(R.id.bottomContainer, 8);
        sViewsWithIds.put(R.id.namePhoneContainer, 9);
        sViewsWithIds.put(R.id.nameTitle, 10);
        sViewsWithIds.put(R.id.phoneTitle, 11);
        sViewsWithIds.put(R.id.timeContainer, 12);
        sViewsWithIds.put(R.id.timeTitle, 13);
    }

    public AlarmInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 14 entries. This layout has no included
        // layouts, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AlarmInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast into the superclass parameter in that parameter's position. For
        // example, bindings[0] is container and bindings[1] is addressValue, so a slot number and
        // its parameter position must change together. The local field count is zero because no
        // observable field is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        // After the views are captured in fields, their tags are cleared to null. setRootTag then
        // links the root view to this binding.
        this.addressValue.setTag(null);
        this.container.setTag(null);
        this.dateValue.setTag(null);
        this.nameValue.setTag(null);
        this.phoneValue.setTag(null);
        this.timeValue.setTag(null);
        setRootTag(root);
        // Calling invalidateAll last makes the first executeBindings write all five views, even
        // while every variable is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the mask becomes exactly 0x20. Every check in
                // executeBindings includes that bit; for example, 0x20 & 0x24 is nonzero, so all
                // five views are rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set. Only executeBindings and the initial
            // invalidateAll replace the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes numeric variable ids to setters: 41 for name, 18 for date, 7 for address, 53 for
     * phone number and 68 for time. Any other id returns false and changes nothing. A value that
     * is not a String throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setAddress((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setPhoneNumber((java.lang.String) variable);
        }
        else if (68 == variableId) {
            setTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        // Every setter runs the same steps: store the value, mark its bit, notify, request a
        // rebind. Several setters called before the next pass add their bits into one mask and are
        // handled together.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable uses for this variable, so listeners registered for
        // that property hear of the change.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setAddress(@Nullable java.lang.String Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(@Nullable java.lang.String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared as one locked step. A setter that runs afterwards sets its
        // bit again and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String date = mDate;
        java.lang.String address = mAddress;
        java.lang.String phoneNumber = mPhoneNumber;
        java.lang.String time = mTime;

        // Each test combines the variable's own bit with 0x20. For example, after only setAddress
        // the mask is 0x4: 0x4 & 0x24 is nonzero, but 0x4 & 0x22 is zero, so only addressValue is
        // written.
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressValue, address);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateValue, date);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameValue, name);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneValue, phoneNumber);
        }
        // 0x30 is the time bit 0x10 plus the full-refresh bit 0x20.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeValue, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): date
        flag 2 (0x4L): address
        flag 3 (0x8L): phoneNumber
        flag 4 (0x10L): time
        flag 5 (0x20L): null
    flag mapping end*/
}
