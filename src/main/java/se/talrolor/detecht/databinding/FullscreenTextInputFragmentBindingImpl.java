/*
 * Concrete binding for the fullscreen text input screen. It maps the inflated views into slots,
 * wires the included toolbar binding as a child, and copies the view model's inputText LiveData
 * into the input EditText. Setting the view model, or a change in the observed LiveData, marks
 * bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, updates the text, and then runs the toolbar's pending bindings. Lifecycle owner,
 * invalidation and pending-binding checks are all forwarded to the toolbar so both bindings stay
 * in step.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.BR;
import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.common.fullscreenTextInput.FullscreenTextInputViewModel;

/** Shows the view model's inputText in input; the toolbar is an included default_toolbar. */
public class FullscreenTextInputFragmentBindingImpl extends FullscreenTextInputFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots in all: slot 0, the root, includes default_toolbar, and the
        // toolbar's binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"default_toolbar"},
            new int[] {1},
            new int[] {R.layout.default_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The view with id input2 goes to slot 2, which the constructor passes to the base class
        // as the EditText.
        sViewsWithIds.put(R.id.input2, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FullscreenTextInputFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FullscreenTextInputFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which holds the inputText LiveData
        // registration.
        super(bindingComponent, root, 1
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar binding to this one as its parent so it follows this binding's
        // rebinds.
        setContainedBinding(this.fullscreenTextInputToolbar);
        setRootTag(root);
        // Sets the startup bit so the first executeBindings writes the text even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value, rather than ORing into it, leaving only the
                // startup bit 0x4, which every mask in executeBindings includes.
                mDirtyFlags = 0x4L;
        }
        fullscreenTextInputToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding too.
        return fullscreenTextInputToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((FullscreenTextInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FullscreenTextInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner because, without an owner, LiveData registered by a
        // binding is not observed.
        fullscreenTextInputToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the inputText LiveData. A change to its value arrives with BR._all and marks
        // bit 0x1, so the text is rewritten on the next pass.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        FullscreenTextInputViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputText = null;
        java.lang.String viewModelInputTextGetValue = null;

        // Mask 0x7 covers an inputText change (0x1), a view model change (0x2) and full
        // invalidation (0x4), so any of them makes the value be read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelInputText = viewModel.getInputText();
                }
                // Registers slot 0 on the current LiveData and drops any earlier one. A null view
                // model gives null here, and then nothing is observed.
                updateLiveDataRegistration(0, viewModelInputText);
                if (viewModelInputText != null) {
                    viewModelInputTextGetValue = viewModelInputText.getValue();
                }
            // With no view model, or a LiveData whose value is unset, the text is set from null,
            // which empties the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelInputTextGetValue);
        }
        // The toolbar's bindings run after this binding's own, on every pass.
        executeBindingsOn(fullscreenTextInputToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
