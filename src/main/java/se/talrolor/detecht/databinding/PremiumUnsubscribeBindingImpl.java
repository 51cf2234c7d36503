/*
 * Concrete binding for premium_unsubscribe that, besides finding its views, manages one included
 * child: the send button's DefaultButtonBinding. The constructor maps seven slots, passes them to
 * the parent and links the child with setContainedBinding. After that, invalidation, pending
 * checks, the lifecycle owner and binding execution are each forwarded to that child. Two bits of
 * mDirtyFlags are used: 0x1 for a change reported by the child and 0x2 for a full invalidate.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;

public class PremiumUnsubscribeBindingImpl extends PremiumUnsubscribeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root ConstraintLayout, which includes default_button at slot 1,
        // and slots 2 to 6 are the views keyed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {1},
            new int[] {se.talrolor.detecht.R.layout.default_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.imageView7, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public PremiumUnsubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PremiumUnsubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] holds the child binding made for the include, not a view, which is why it is
        // cast to DefaultButtonBinding.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[5]
            , (DefaultButtonBinding) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this the child's container, so a rebind the child requests is passed up and
        // scheduled from this binding.
        setContainedBinding(this.sendButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means the next pass rebinds both, not just this binding.
        sendButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // 0.
        if (sendButton.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sendButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSendButton((DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSendButton(DefaultButtonBinding SendButton, int fieldId) {
        // Only BR._all is handled: it ORs in 0x1 and returns true so a rebind follows; for
        // example, flags 0x2 become 0x3.
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings at once, so the send button is current when this pass
        // ends.
        executeBindingsOn(sendButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
