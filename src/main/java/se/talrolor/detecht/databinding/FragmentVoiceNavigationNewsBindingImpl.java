/*
 * Maps the voice navigation news layout's nine views into the fields of its base class and does
 * nothing else at bind time. sViewsWithIds gives each id a slot in the bindings array, the
 * constructor casts those slots into fields, and the root CardView in slot 0 is kept in a private
 * field. With no variables and no observed fields, executeBindings only clears the dirty flag.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mapbox.navigation.R;

public class FragmentVoiceNavigationNewsBindingImpl extends FragmentVoiceNavigationNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so only the id table is needed.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids come from several R classes; the slot numbers decide which field each view lands
        // in. Slot 3, for example, becomes title.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(se.talrolor.detecht.R.id.imageView1, 2);
        sViewsWithIds.put(androidx.media.R.id.title, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.imageView2, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.imageView3, 5);
        sViewsWithIds.put(se.talrolor.detecht.R.id.content1, 6);
        sViewsWithIds.put(se.talrolor.detecht.R.id.content3, 7);
        sViewsWithIds.put(se.talrolor.detecht.R.id.ok_button, 8);
    }
    @NonNull
    private final CardView mboundView0;

    public FragmentVoiceNavigationNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root in slot 0 plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentVoiceNavigationNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (Button) bindings[8]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 means fully invalidated. It stays set until a pass clears it,
                // so hasPendingBindings is true in between.
                mDirtyFlags = 0x1L;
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
        // Accepts every id and stores nothing, since this binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
