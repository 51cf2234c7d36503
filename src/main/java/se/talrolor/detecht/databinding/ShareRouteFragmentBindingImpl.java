/*
 * Implements the share-route screen binding, which declares no variables and instead keeps four
 * nested bindings up to date: three text-with-icon rows and a button. Static tables tell
 * mapBindings where the included layouts sit and which plain views to collect by id, giving an
 * 18-slot array that the constructor hands out to the fields. invalidateAll, hasPendingBindings
 * and setLifecycleOwner forward to every nested binding. A change reported by a child sets one
 * dirty bit here, and executeBindings clears all bits and runs the pending bindings of each child.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class ShareRouteFragmentBindingImpl extends ShareRouteFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total slot count, covering root, two containers, four includes and eleven
        // id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The default_button layout included inside the view at slot 1 is bound into slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {6},
            new int[] {R.layout.default_button});
        // Three copies of the same row layout included in the view at slot 2 land in slots 3, 4
        // and 5, which become mapData1, mapData2 and mapData3.
        sIncludes.setIncludes(2, 
            new String[] {"customizable_text_with_icon_horizontal", "customizable_text_with_icon_horizontal", "customizable_text_with_icon_horizontal"},
            new int[] {3, 4, 5},
            new int[] {R.layout.customizable_text_with_icon_horizontal, R.layout.customizable_text_with_icon_horizontal, R.layout.customizable_text_with_icon_horizontal});
        // Views with ids but no expressions are collected into slots 7 to 17 so the fields can
        // reference them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapButtonsContainer, 7);
        sViewsWithIds.put(R.id.darkMapFrame, 8);
        sViewsWithIds.put(R.id.darkMap, 9);
        sViewsWithIds.put(R.id.lightMapFrame, 10);
        sViewsWithIds.put(R.id.lightMap, 11);
        sViewsWithIds.put(R.id.mapImageContainer, 12);
        sViewsWithIds.put(R.id.loadingContainer, 13);
        sViewsWithIds.put(R.id.mapImage, 14);
        sViewsWithIds.put(R.id.detechtLogo, 15);
        sViewsWithIds.put(R.id.shareDataList, 16);
        sViewsWithIds.put(R.id.cancelButton, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ShareRouteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ShareRouteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per nested binding, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBinding) bindings[3]
            , (se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBinding) bindings[4]
            , (se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBinding) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (se.talrolor.detecht.databinding.DefaultButtonBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            );
        this.imageBottomOverlay.setTag(null);
        // Registering each child ties its lifecycle and pending state to this binding, so a change
        // inside the child can reach onFieldChange.
        setContainedBinding(this.mapData1);
        setContainedBinding(this.mapData2);
        setContainedBinding(this.mapData3);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.shareButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the starting bit from the flag mapping; executeBindings tests no
                // particular bit, so any non-zero value just means a pass is due.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, so a full refresh of this screen also rewrites the
        // included rows and button.
        mapData1.invalidateAll();
        mapData2.invalidateAll();
        mapData3.invalidateAll();
        shareButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if any child is pending, even when this binding's own bits are
        // clear.
        if (mapData1.hasPendingBindings()) {
            return true;
        }
        if (mapData2.hasPendingBindings()) {
            return true;
        }
        if (mapData3.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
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
        // Each child receives the same owner so live data inside the included layouts follows the
        // screen's lifecycle.
        mapData1.setLifecycleOwner(lifecycleOwner);
        mapData2.setLifecycleOwner(lifecycleOwner);
        mapData3.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids run opposite to field order: 0 is shareButton, 1 mapData3, 2 mapData2, 3 mapData1,
        // matching the bits 0x1 to 0x8 in the mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeShareButton((se.talrolor.detecht.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeMapData3((se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBinding) object, fieldId);
            case 2 :
                return onChangeMapData2((se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBinding) object, fieldId);
            case 3 :
                return onChangeMapData1((se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareButton(se.talrolor.detecht.databinding.DefaultButtonBinding ShareButton, int fieldId) {
        // Only fieldId 0 marks the matching dirty bit and returns true; any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapData3(se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBinding MapData3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapData2(se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBinding MapData2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapData1(se.talrolor.detecht.databinding.CustomizableTextWithIconHorizontalBinding MapData1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit without reading them, because this binding has no expressions of
            // its own and always delegates to the children.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, in the order mapData1,
        // mapData2, mapData3 and then shareButton.
        executeBindingsOn(mapData1);
        executeBindingsOn(mapData2);
        executeBindingsOn(mapData3);
        executeBindingsOn(shareButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareButton
        flag 1 (0x2L): mapData3
        flag 2 (0x4L): mapData2
        flag 3 (0x8L): mapData1
        flag 4 (0x10L): null
    flag mapping end*/
}
