/*
 * Binds the alarm_triggered_fragment layout and ties the nested alarm_info binding into its own
 * lifecycle. At construction the nested binding is registered as contained. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to it, and executeBindings only runs its
 * pending bindings, because this layout binds no values of its own. Its dirty mask uses two bits:
 * 0x2 for full invalidation and 0x1 when the nested binding reports that all its properties
 * changed.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.R;

public class AlarmTriggeredFragmentBindingImpl extends AlarmTriggeredFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sizes the include table for 19 slots. setIncludes(1, ...) says the view in slot 1
        // (contentContainer) includes alarm_info, and that the include's binding goes in slot 2
        // (sentInfoContainer).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"alarm_info"},
            new int[] {2},
            new int[] {R.layout.alarm_info});
        // Views found by id fill slots 3 to 18. Slot 0 is the root ScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.contentTitle, 5);
        sViewsWithIds.put(R.id.cancelInfoPremium, 6);
        sViewsWithIds.put(R.id.cancelInfoPremiumText, 7);
        sViewsWithIds.put(R.id.cancelInfoPremiumIcon, 8);
        sViewsWithIds.put(R.id.sentInfoTitle, 9);
        sViewsWithIds.put(R.id.iceListTitle, 10);
        sViewsWithIds.put(R.id.iceList, 11);
        sViewsWithIds.put(R.id.positionTitle, 12);
        sViewsWithIds.put(R.id.locationInfoContainer, 13);
        sViewsWithIds.put(R.id.locationIcon, 14);
        sViewsWithIds.put(R.id.locationText, 15);
        sViewsWithIds.put(R.id.sosButton, 16);
        sViewsWithIds.put(R.id.cancelAlarmButton, 17);
        sViewsWithIds.put(R.id.quitButton, 18);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public AlarmTriggeredFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AlarmTriggeredFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: the nested binding, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[18]
            , (se.talrolor.detecht.databinding.AlarmInfoBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.contentContainer.setTag(null);
        // The root ScrollView in slot 0 has no field in the abstract class, so it is kept
        // privately here, and its tag is cleared like contentContainer's.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Registers sentInfoContainer as a contained binding of this one.
        setContainedBinding(this.sentInfoContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit and invalidates the nested binding as well, so both
                // are redrawn on the next pass.
                mDirtyFlags = 0x2L;
        }
        sentInfoContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this mask is nonzero or if the nested binding still has work of its
        // own.
        if (sentInfoContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner as this one.
        sentInfoContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing, because this layout declares no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSentInfoContainer((se.talrolor.detecht.databinding.AlarmInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSentInfoContainer(se.talrolor.detecht.databinding.AlarmInfoBinding SentInfoContainer, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the only work on this binding's own state. executeBindingsOn
            // then runs the nested binding's pending updates.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sentInfoContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sentInfoContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
