/*
 * Concrete binding for the report form. It maps the view tree into 13 slots through an id-to-slot
 * table plus one included default_button layout, passes the slots to the base class, and keeps the
 * root container itself. On a bind with bit 1 set, it gives the included button the report string
 * as its title. Dirty bits live in mDirtyFlags under the instance lock: bit 0 is set when the
 * included button changes and bit 1 by invalidateAll, and only bit 1 causes the title to be set.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SocialFeedReportFragmentBindingImpl extends SocialFeedReportFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root, 1 the included button binding, and 2 through 12 the ids listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {1},
            new int[] {se.talrolor.detecht.R.layout.default_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.top_bar, 2);
        sViewsWithIds.put(se.talrolor.detecht.R.id.close_btn_container, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.close_icon, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.info, 5);
        sViewsWithIds.put(se.talrolor.detecht.R.id.checkboxes, 6);
        sViewsWithIds.put(se.talrolor.detecht.R.id.inappropriate, 7);
        sViewsWithIds.put(se.talrolor.detecht.R.id.harassment, 8);
        sViewsWithIds.put(se.talrolor.detecht.R.id.spam, 9);
        sViewsWithIds.put(se.talrolor.detecht.R.id.other, 10);
        sViewsWithIds.put(se.talrolor.detecht.R.id.add_info, 11);
        sViewsWithIds.put(se.talrolor.detecht.R.id.additional_info_input, 12);
    }
    /**
     * The root container is kept here because the base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1L has every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SocialFeedReportFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SocialFeedReportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor's alphabetical parameters: addInfo is slot 11 first,
        // topBar slot 2 last.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.CheckBox) bindings[10]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[1]
            , (android.widget.CheckBox) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root container's tag after mapping, before setRootTag attaches this binding
        // to root.
        this.mboundView0.setTag(null);
        // Registers the button binding as a child so its changes reach onFieldChange.
        setContainedBinding(this.reportBtn);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bit 0 with bit 1, which is the bit that triggers setting
                // the title.
                mDirtyFlags = 0x2L;
        }
        reportBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (reportBtn.hasPendingBindings()) {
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
        reportBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReportBtn((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets only bit 0; executeBindings never tests bit 0, so a button change re-runs only the
     * nested binding, not the title assignment.
     */
    private boolean onChangeReportBtn(se.talrolor.detecht.databinding.DefaultButtonBinding ReportBtn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so bits set while binding runs stay for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the mask is 0x2 and the title is set; after only a button change it
        // is 0x1, 0x1 & 0x2 is 0, and the title is left as is.
        if ((dirtyFlags & 0x2L) != 0) {
            // The string is read from the root view's resources at bind time, so it uses whatever
            // configuration is current then.
            reportBtn.setTitle(getRoot().getResources().getString(se.talrolor.detecht.R.string.report));
        }
        // Runs last, after the title is assigned, so the nested binding applies the new title in
        // the same pass.
        executeBindingsOn(reportBtn);
    }
    /* flag mapping
        flag 0 (0x1L): reportBtn
        flag 1 (0x2L): null
    flag mapping end*/
}
