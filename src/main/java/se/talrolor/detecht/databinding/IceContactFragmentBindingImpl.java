/*
 * Binds an IceModel's name and phone number into the two text views of the contact card, and maps
 * the card's views into the IceContactFragmentBinding fields. setIceContact stores the model, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings
 * snapshots and clears the flags under the lock. When either bit is set, it reads both strings
 * from the model, or keeps null, and writes them into the text views. The edit and delete buttons
 * are mapped by id but receive no bound values.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class IceContactFragmentBindingImpl extends IceContactFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The buttons get slots 3 and 4. Slots 0 to 2 hold the CardView root and the name and
        // phone text views, which are found through their binding tags rather than through this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editButton, 3);
        sViewsWithIds.put(R.id.deleteButton, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public IceContactFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the card at 0, name at 1, phone at 2 and the two buttons at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IceContactFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root card has no public field, so it is kept here so that its tag can be cleared.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same id that setIceContact notifies. A value of the wrong type fails this cast
        // with ClassCastException rather than returning false.
        if (27 == variableId) {
            setIceContact((se.talrolor.detecht.data.model.IceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIceContact(@Nullable se.talrolor.detecht.data.model.IceModel IceContact) {
        this.mIceContact = IceContact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear that id 27 changed before the views update; the views change only in the
        // scheduled rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter that runs during this pass sets
        // its bit again and gets a later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iceContactName = null;
        java.lang.String iceContactPhoneNumber = null;
        se.talrolor.detecht.data.model.IceModel iceContact = mIceContact;

        // 0x3 covers the model bit and the full-refresh bit. Example: after only setIceContact the
        // flags are 0x1, and 0x1 & 0x3 = 1, so both strings are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, so the text views are set to null
                // rather than keeping old values.
                if (iceContact != null) {
                    // read iceContact.name
                    iceContactName = iceContact.getName();
                    // read iceContact.phoneNumber
                    iceContactPhoneNumber = iceContact.getPhoneNumber();
                }
        }
        // Uses the same mask as above, so the views are written exactly when the strings were
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, iceContactName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, iceContactPhoneNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iceContact
        flag 1 (0x2L): null
    flag mapping end*/
}
