/*
 * Builds the route card binding from eighteen slots: the CardView root, two LinearLayout rows,
 * nine included text-with-icon rows and six views found by id. The constructor registers the nine
 * included bindings as contained bindings, tags the root and invalidates everything. From then on,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each fan out from this
 * binding to all nine children. One dirty word holds one bit per child plus bit 9 for a full
 * invalidate. Each rebind clears that word before it runs the children's own bindings.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import se.talrolor.detecht.R;

public class FragmentRouteBindingImpl extends FragmentRouteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include records are sized to the eighteen slots passed to mapBindings. Slots 0 to 11
        // come from layout tags and the include records, and slots 12 to 17 from the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The three rows included inside the view in slot 1 go to slots 3, 4 and 5, each inflated
        // from text_with_icon_horizontal. The constructor later casts them as distance, duration
        // and altitude.
        sIncludes.setIncludes(1, 
            new String[] {"text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal"},
            new int[] {3, 4, 5},
            new int[] {R.layout.text_with_icon_horizontal, R.layout.text_with_icon_horizontal, R.layout.text_with_icon_horizontal});
        // The six rows inside slot 2 fill slots 6 to 11, which become scenery1, scenery2,
        // scenery3, heartIcon, commentIcon and shareIcon.
        sIncludes.setIncludes(2, 
            new String[] {"text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {R.layout.text_with_icon_horizontal, R.layout.text_with_icon_horizontal, R.layout.text_with_icon_horizontal, R.layout.text_with_icon_horizontal, R.layout.text_with_icon_horizontal, R.layout.text_with_icon_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_pager, 12);
        sViewsWithIds.put(R.id.image_pager_indicator, 13);
        sViewsWithIds.put(R.id.imported_gpx_view, 14);
        sViewsWithIds.put(R.id.avatar, 15);
        sViewsWithIds.put(R.id.route_name, 16);
        sViewsWithIds.put(R.id.content, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills the 18-slot array from layout tags,
        // the include records and the id table together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, one per included binding, matching ids 0 to 8
        // in onFieldChange and bits 0 to 8 of mDirtyFlags.
        super(bindingComponent, root, 9
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[3]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[4]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[16]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[6]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[7]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[8]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[11]
            );
        // Slot 0 is the CardView root, passed above as routeCard; its layout tag is cleared, as
        // are those of the two rows below.
        this.routeCard.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Marking each included binding as contained lets its rebind requests pass up to this
        // binding, so all nine run within one executeBindings pass. The order used here is the
        // same child order used in every method below.
        setContainedBinding(this.distance);
        setContainedBinding(this.duration);
        setContainedBinding(this.altitude);
        setContainedBinding(this.scenery1);
        setContainedBinding(this.scenery2);
        setContainedBinding(this.scenery3);
        setContainedBinding(this.heartIcon);
        setContainedBinding(this.commentIcon);
        setContainedBinding(this.shareIcon);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is bit 9, the full-invalidate bit. It replaces any per-child bits because
                // each child is invalidated directly below.
                mDirtyFlags = 0x200L;
        }
        // The children are invalidated after the lock is released, so this binding's monitor is
        // never held while calling into them.
        distance.invalidateAll();
        duration.invalidateAll();
        altitude.invalidateAll();
        scenery1.invalidateAll();
        scenery2.invalidateAll();
        scenery3.invalidateAll();
        heartIcon.invalidateAll();
        commentIcon.invalidateAll();
        shareIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each child in turn, returning at the first that has
        // work. So a clean parent with one dirty row still reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (distance.hasPendingBindings()) {
            return true;
        }
        if (duration.hasPendingBindings()) {
            return true;
        }
        if (altitude.hasPendingBindings()) {
            return true;
        }
        if (scenery1.hasPendingBindings()) {
            return true;
        }
        if (scenery2.hasPendingBindings()) {
            return true;
        }
        if (scenery3.hasPendingBindings()) {
            return true;
        }
        if (heartIcon.hasPendingBindings()) {
            return true;
        }
        if (commentIcon.hasPendingBindings()) {
            return true;
        }
        if (shareIcon.hasPendingBindings()) {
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
        // The owner is passed on to all nine children as well, since each included binding keeps
        // its own owner and would otherwise be left without one by this call.
        super.setLifecycleOwner(lifecycleOwner);
        distance.setLifecycleOwner(lifecycleOwner);
        duration.setLifecycleOwner(lifecycleOwner);
        altitude.setLifecycleOwner(lifecycleOwner);
        scenery1.setLifecycleOwner(lifecycleOwner);
        scenery2.setLifecycleOwner(lifecycleOwner);
        scenery3.setLifecycleOwner(lifecycleOwner);
        heartIcon.setLifecycleOwner(lifecycleOwner);
        commentIcon.setLifecycleOwner(lifecycleOwner);
        shareIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order distance, duration, altitude, scenery1 to 3, heartIcon,
        // commentIcon, shareIcon. An id outside 0 to 8 falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDistance((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 1 :
                return onChangeDuration((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 2 :
                return onChangeAltitude((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 3 :
                return onChangeScenery1((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 4 :
                return onChangeScenery2((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 5 :
                return onChangeScenery3((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 6 :
                return onChangeHeartIcon((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 7 :
                return onChangeCommentIcon((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 8 :
                return onChangeShareIcon((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDistance(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding Distance, int fieldId) {
        // Only fieldId 0, the library's id for a change to any property, sets bit 0; any other
        // field id is ignored and reported as unhandled with false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeDistance, using bit 1 (0x2); the handlers below use bits 2 to 8 in the
     * same child order.
     */
    private boolean onChangeDuration(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding Duration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAltitude(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding Altitude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScenery1(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding Scenery1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScenery2(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding Scenery2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScenery3(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding Scenery3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 6 to 8 belong to the three action rows: heart 0x40, comment 0x80 and share 0x100.
     */
    private boolean onChangeHeartIcon(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding HeartIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentIcon(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding CommentIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareIcon(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding ShareIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any child runs. A change arriving
        // mid-pass therefore sets a fresh bit rather than being wiped out by this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each included binding's pending work now, as part of this pass,
        // in the same child order used throughout.
        executeBindingsOn(distance);
        executeBindingsOn(duration);
        executeBindingsOn(altitude);
        executeBindingsOn(scenery1);
        executeBindingsOn(scenery2);
        executeBindingsOn(scenery3);
        executeBindingsOn(heartIcon);
        executeBindingsOn(commentIcon);
        executeBindingsOn(shareIcon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): distance
        flag 1 (0x2L): duration
        flag 2 (0x4L): altitude
        flag 3 (0x8L): scenery1
        flag 4 (0x10L): scenery2
        flag 5 (0x20L): scenery3
        flag 6 (0x40L): heartIcon
        flag 7 (0x80L): commentIcon
        flag 8 (0x100L): shareIcon
        flag 9 (0x200L): null
    flag mapping end*/
}
