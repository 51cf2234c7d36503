/*
 * Concrete binding for the post-detail screen layout. At construction it walks the inflated view
 * tree into 39 slots, using a static table of view ids to slot indices plus one included
 * comment-input layout. It then casts each slot to its widget type and passes it to the superclass
 * fields. It binds no variables of its own: its dynamic work is forwarding invalidation, lifecycle
 * owner and rebinds to the nested comment-input binding. Dirty state is one long bit mask guarded
 * by synchronizing on the instance, where bit 0 marks a change in the nested binding and bit 1 is
 * set by invalidateAll.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SocialFeedPostDetailFragmentBindingImpl extends SocialFeedPostDetailFragmentBinding  {

    /**
     * Describes included layouts: slot 0, the root container, holds one include named
     * comment_input_bar, and its binding is stored in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 is the total slot count, the same count passed to mapBindings, covering indices 0
        // through 38 used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0, 
            new String[] {"comment_input_bar"},
            new int[] {1},
            new int[] {se.talrolor.detecht.R.layout.comment_input_bar});
        // Maps each view resource id to the slot in the bindings array where mapBindings stores
        // that view; slots 0 and 1 are absent because the root and the include are placed through
        // the include table.
        sViewsWithIds = new android.util.SparseIntArray();
        // Several entries use plain numeric ids instead of R constants; lookup is by value, so
        // such an entry only finds its view while the layout id has exactly that value, otherwise
        // the slot stays null.
        sViewsWithIds.put(2131231292, 2);
        sViewsWithIds.put(se.talrolor.detecht.R.id.top_bar, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.back_btn_container, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.back_btn, 5);
        sViewsWithIds.put(2131231920, 6);
        sViewsWithIds.put(2131231917, 7);
        sViewsWithIds.put(2131232442, 8);
        sViewsWithIds.put(2131231293, 9);
        sViewsWithIds.put(2131231294, 10);
        sViewsWithIds.put(2131232330, 11);
        sViewsWithIds.put(2131231251, 12);
        sViewsWithIds.put(2131231252, 13);
        sViewsWithIds.put(2131231286, 14);
        sViewsWithIds.put(se.talrolor.detecht.R.id.scroll_view, 15);
        sViewsWithIds.put(se.talrolor.detecht.R.id.post_content, 16);
        sViewsWithIds.put(2131231102, 17);
        sViewsWithIds.put(se.talrolor.detecht.R.id.description_container, 18);
        sViewsWithIds.put(2131231100, 19);
        sViewsWithIds.put(2131232300, 20);
        sViewsWithIds.put(2131231101, 21);
        sViewsWithIds.put(2131231443, 22);
        sViewsWithIds.put(se.talrolor.detecht.R.id.link_container, 23);
        sViewsWithIds.put(2131231549, 24);
        sViewsWithIds.put(se.talrolor.detecht.R.id.youtube_player, 25);
        sViewsWithIds.put(se.talrolor.detecht.R.id.link_info, 26);
        sViewsWithIds.put(2131231552, 27);
        sViewsWithIds.put(2131231553, 28);
        sViewsWithIds.put(2131230941, 29);
        sViewsWithIds.put(2131232317, 30);
        sViewsWithIds.put(2131232316, 31);
        sViewsWithIds.put(2131231074, 32);
        sViewsWithIds.put(se.talrolor.detecht.R.id.comments_icon, 33);
        sViewsWithIds.put(2131231444, 34);
        sViewsWithIds.put(2131231529, 35);
        sViewsWithIds.put(2131231783, 36);
        sViewsWithIds.put(se.talrolor.detecht.R.id.comments_list, 37);
        sViewsWithIds.put(se.talrolor.detecht.R.id.list_separator_bottom, 38);
    }

    /**
     * mapBindings fills a fresh 39-slot array from root using the two static tables, and the
     * private constructor consumes it.
     */
    public SocialFeedPostDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private SocialFeedPostDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first view passed
        // is slot 5 (back_btn) and the root ConstraintLayout is slot 0 near the end; the 1 is the
        // count of observed local fields, the included input bar being local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (se.talrolor.detecht.ui.common.SeeMoreTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[34]
            , (se.talrolor.detecht.databinding.CommentInputBarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[25]
            );
        // Registers the included binding as a child so its changes reach onFieldChange and it is
        // executed together with this binding.
        setContainedBinding(this.inputContainer);
        // Clears the tag left on the root container after mapping; setRootTag then associates this
        // binding with the root view.
        this.postContainer.setTag(null);
        setRootTag(root);
        // Sets the initial dirty bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any pending bit 0 is replaced by bit 1 alone.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, otherwise its own views would keep stale values.
        inputContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this mask or the nested binding has any; both are
        // checked, so a clean parent with a dirty child still returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; any id and value are accepted without being stored, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inputContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included input bar; any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeInputContainer((se.talrolor.detecht.databinding.CommentInputBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputContainer(se.talrolor.detecht.databinding.CommentInputBarBinding InputContainer, int fieldId) {
        // Only field id 0 sets bit 0 and returns true; any other field id returns false and leaves
        // the mask unchanged.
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
        synchronized(this) {
            // All bits are cleared without being read because no expression in this layout depends
            // on them; the nested binding then runs its own pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inputContainer);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): InputContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
