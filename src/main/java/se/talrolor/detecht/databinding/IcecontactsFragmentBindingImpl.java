/*
 * Maps the contacts screen's inflated tree into the fields of IcecontactsFragmentBinding.
 * mapBindings fills a twelve-slot array, and the constructor casts the slots into fields. It also
 * registers three included bindings as children: the toolbar, the add-contact item and the
 * continue button. No variables are bound, so the dirty flags only record a full change from a
 * child or a full invalidation. Invalidation, pending checks, lifecycle and rebinding are
 * forwarded to the three children in one fixed order: toolbar, add-contact, then continue button.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class IcecontactsFragmentBindingImpl extends IcecontactsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the coordinator root, 1 a LinearLayout, 2 the container, 3 and 7 to
        // 11 the views found by id, and 4 to 6 the includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Each include is keyed by the slot of the view that holds it: the button sits in the root
        // (0), the toolbar in the LinearLayout (1) and the add-contact item in the container (2).
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {6},
            new int[] {R.layout.default_button});
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {4},
            new int[] {R.layout.default_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"add_contact_item"},
            new int[] {5},
            new int[] {R.layout.add_contact_item});
        // info2 takes slot 3 and the other id'd views start at 7, because slots 4 to 6 are taken
        // by the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info2, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.collapsing_toolbar, 8);
        sViewsWithIds.put(R.id.profile, 9);
        sViewsWithIds.put(R.id.emergency_contacts, 10);
        sViewsWithIds.put(R.id.friends, 11);
    }
    /**
     * This is the LinearLayout at slot 1 that holds the toolbar include. The base class has no
     * field for it, so it is kept here.
     */
    @NonNull
    private final LinearLayout mboundView1;

    public IcecontactsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IcecontactsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, one per child binding, numbered as in onFieldChange: 0
        // addContact, 1 continueButton, 2 iceContactsToolbar.
        super(bindingComponent, root, 3
            , (se.talrolor.detecht.databinding.AddContactItemBinding) bindings[5]
            , (AppBarLayout) bindings[7]
            , (CollapsingToolbarLayout) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[4]
            , (View) bindings[3]
            , (TextView) bindings[9]
            , (CoordinatorLayout) bindings[0]
            );
        this.setContainedBinding(this.addContact);
        this.container.setTag(null);
        this.setContainedBinding(this.continueButton);
        this.setContainedBinding(this.iceContactsToolbar);
        // This is set after super because the base constructor takes no argument for it. Its tag
        // is then cleared like the other mapped views.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit from the flag mapping. Setting it alone replaces any
                // child bits already pending.
                mDirtyFlags = 0x8L;
        }
        iceContactsToolbar.invalidateAll();
        addContact.invalidateAll();
        continueButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (iceContactsToolbar.hasPendingBindings()) {
            return true;
        }
        if (addContact.hasPendingBindings()) {
            return true;
        }
        if (continueButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, nothing is stored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iceContactsToolbar.setLifecycleOwner(lifecycleOwner);
        addContact.setLifecycleOwner(lifecycleOwner);
        continueButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A localFieldId above 2 falls through to false and never marks this binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeAddContact((se.talrolor.detecht.databinding.AddContactItemBinding) object, fieldId);
            case 1 :
                return onChangeContinueButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 2 :
                return onChangeIceContactsToolbar((se.talrolor.detecht.databinding.DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddContact(se.talrolor.detecht.databinding.AddContactItemBinding AddContact, int fieldId) {
        // Only BR._all counts. Any other fieldId leaves mDirtyFlags as it was and returns false,
        // so no rebind follows from it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContinueButton(se.talrolor.detecht.databinding.DefaultButtonBinding ContinueButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIceContactsToolbar(se.talrolor.detecht.databinding.DefaultToolbarBinding IceContactsToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression here reads the flags, so they are just cleared and the children do the
            // binding work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(iceContactsToolbar);
        executeBindingsOn(addContact);
        executeBindingsOn(continueButton);
    }
    /**
     * Every bit starts set. The constructor's invalidateAll then replaces this value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addContact
        flag 1 (0x2L): continueButton
        flag 2 (0x4L): iceContactsToolbar
        flag 3 (0x8L): null
    flag mapping end*/
}
