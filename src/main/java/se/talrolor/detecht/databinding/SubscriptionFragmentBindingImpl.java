/*
 * Concrete binding for subscription_fragment that wires three included card layouts as child
 * bindings. It forwards invalidation, pending checks, the lifecycle owner and binding execution to
 * those children. sIncludes tells mapBindings that slot 2 (subscriptionContainer) holds includes
 * placed in slots 3, 4 and 5, and sViewsWithIds gives slots 6 to 9 to the id views. Each child is
 * a local field, so a change reported for it ORs one bit into mDirtyFlags; bit 3 is the
 * invalidate-all bit.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class SubscriptionFragmentBindingImpl extends SubscriptionFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots in all: 0 is the root container, 1 is subscriptionInfoContainer, 2 is
        // subscriptionContainer, 3 to 5 are the cards, and 6 to 9 are the id views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The three arrays run in parallel, with layout tag name, slot and layout id at the same
        // index. For example, index 1 puts chosen_subscription_card in slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"subsription_card", "chosen_subscription_card", "subsription_card"},
            new int[] {3, 4, 5},
            new int[] {R.layout.subsription_card, R.layout.chosen_subscription_card,
                R.layout.subsription_card});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chooseSubscriptionTitle, 6);
        sViewsWithIds.put(R.id.subscriptionInfoTitle, 7);
        sViewsWithIds.put(R.id.subscriptionInfo, 8);
        sViewsWithIds.put(R.id.policyLink, 9);
    }

    public SubscriptionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 here must equal the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SubscriptionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are ids 0, 1 and 2, the ids onFieldChange switches on. container is
        // bindings[0], the root itself.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (se.talrolor.detecht.databinding.SubsriptionCardBinding) bindings[3]
            , (se.talrolor.detecht.databinding.ChosenSubscriptionCardBinding) bindings[4]
            , (se.talrolor.detecht.databinding.SubsriptionCardBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.container.setTag(null);
        // Registers each card as a child, so the child's changes and rebinds are tied to this
        // binding.
        setContainedBinding(this.subscription1);
        setContainedBinding(this.subscription2);
        setContainedBinding(this.subscription3);
        this.subscriptionContainer.setTag(null);
        this.subscriptionInfoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3. The child bits 0 to 2 stay clear because the children are
                // invalidated on their own just below.
                mDirtyFlags = 0x8L;
        }
        subscription1.invalidateAll();
        subscription2.invalidateAll();
        subscription3.invalidateAll();
        // One rebind request covers this binding and its children.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flags are set or if any one child still has work.
        if (subscription1.hasPendingBindings()) {
            return true;
        }
        if (subscription2.hasPendingBindings()) {
            return true;
        }
        if (subscription3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since no variables exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each card gets the same owner, so all three follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        subscription1.setLifecycleOwner(lifecycleOwner);
        subscription2.setLifecycleOwner(lifecycleOwner);
        subscription3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot order 0, 1, 2 of the three cards; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscription1((se.talrolor.detecht.databinding.SubsriptionCardBinding) object, fieldId);
            case 1 :
                return onChangeSubscription2((se.talrolor.detecht.databinding.ChosenSubscriptionCardBinding) object, fieldId);
            case 2 :
                return onChangeSubscription3((se.talrolor.detecht.databinding.SubsriptionCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscription1(se.talrolor.detecht.databinding.SubsriptionCardBinding Subscription1, int fieldId) {
        // Only BR._all counts. For example, a full change in subscription1 ORs in 0x1L and returns
        // true, while any specific field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription2(se.talrolor.detecht.databinding.ChosenSubscriptionCardBinding Subscription2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2L is flag 1, reserved for subscription2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription3(se.talrolor.detecht.databinding.SubsriptionCardBinding Subscription3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4L is flag 2, reserved for subscription3.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised during a child's
            // binding sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs each card's pending bindings in order, so all three are current when this returns.
        executeBindingsOn(subscription1);
        executeBindingsOn(subscription2);
        executeBindingsOn(subscription3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscription1
        flag 1 (0x2L): subscription2
        flag 2 (0x4L): subscription3
        flag 3 (0x8L): null
    flag mapping end*/
}
