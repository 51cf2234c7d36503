/*
 * Binds the profile_fragment layout. It looks up the layout's views, holds five included child
 * bindings, and applies the isPrivate value to view visibility and to the app bar's scroll flags.
 * Two static tables give the position of each include and each id-bearing view in a 53-slot array,
 * which mapBindings fills once from the root; the private constructor then casts those slots into
 * the parent's fields. Changes reach the views through a long of dirty bits. setIsPrivate,
 * invalidateAll and the child-change callbacks set bits and request a rebind, and executeBindings
 * takes and clears the bits under a lock, updates the views, then rebinds each child.
 * Invalidation, lifecycle owner and pending-state queries are also passed down to the children.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 53 is the total slot count and matches the size given to mapBindings: slots 0-9 are
        // views marked for binding, 10-14 are the included layouts, and 15-52 are views found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(53);
        // Includes are keyed by the slot of their parent view: the toolbar include sits in the
        // root (slot 0) and goes to slot 10.
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {10},
            new int[] {R.layout.default_toolbar});
        // friend_button sits inside slot 2, the view later cast to friendsContainer, and lands in
        // slot 11.
        sIncludes.setIncludes(2, 
            new String[] {"friend_button"},
            new int[] {11},
            new int[] {R.layout.friend_button});
        // Three includes of the same layout under slot 6 (statisticsContainer) take slots 12, 13
        // and 14, which become statistics1, statistics2 and statistics3 in that order.
        sIncludes.setIncludes(6, 
            new String[] {"text_column", "text_column", "text_column"},
            new int[] {12, 13, 14},
            new int[] {R.layout.text_column, R.layout.text_column, R.layout.text_column});
        // Maps resource ids to slots for views that only need a field; none of these views is
        // written in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.mainContainer, 16);
        sViewsWithIds.put(R.id.premium_border, 17);
        sViewsWithIds.put(R.id.avatar, 18);
        sViewsWithIds.put(R.id.premium_logo, 19);
        sViewsWithIds.put(R.id.name, 20);
        sViewsWithIds.put(R.id.settings_button, 21);
        sViewsWithIds.put(R.id.location, 22);
        sViewsWithIds.put(R.id.friends_number, 23);
        sViewsWithIds.put(R.id.friends, 24);
        sViewsWithIds.put(R.id.mutual_friends_container, 25);
        sViewsWithIds.put(R.id.avatars_container, 26);
        sViewsWithIds.put(R.id.mutual_friends_avatar_1, 27);
        sViewsWithIds.put(R.id.mutual_friends_avatar_2, 28);
        sViewsWithIds.put(R.id.mutual_friends_avatar_3, 29);
        sViewsWithIds.put(R.id.mutual_friends_text, 30);
        sViewsWithIds.put(R.id.bio, 31);
        sViewsWithIds.put(R.id.premium_banner, 32);
        sViewsWithIds.put(R.id.container_collapse, 33);
        sViewsWithIds.put(R.id.top_line, 34);
        sViewsWithIds.put(R.id.avatar_profile, 35);
        sViewsWithIds.put(R.id.icon_arrow_profile, 36);
        sViewsWithIds.put(R.id.progressBarText, 37);
        sViewsWithIds.put(R.id.locationProgressBar, 38);
        sViewsWithIds.put(R.id.viewpager_collapsed_container, 39);
        sViewsWithIds.put(R.id.viewpager_collapsed, 40);
        sViewsWithIds.put(R.id.image_pager_indicator, 41);
        sViewsWithIds.put(R.id.bottom_line, 42);
        sViewsWithIds.put(R.id.private_top_line, 43);
        sViewsWithIds.put(R.id.private_profile, 44);
        sViewsWithIds.put(R.id.private_image, 45);
        sViewsWithIds.put(R.id.private_title, 46);
        sViewsWithIds.put(R.id.private_body, 47);
        sViewsWithIds.put(R.id.private_suggested_users, 48);
        sViewsWithIds.put(R.id.private_suggested_users_top, 49);
        sViewsWithIds.put(R.id.private_suggested_users_text, 50);
        sViewsWithIds.put(R.id.private_button, 51);
        sViewsWithIds.put(R.id.private_suggested_users_recycler_view, 52);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 8 has no field in the parent, yet its visibility follows isPrivate just as
     * bioContainer's does.
     */
    @NonNull
    private final android.view.View innerView;

    /**
     * mapBindings walks the view tree once and fills a 53-slot array from the two tables before
     * the private constructor reads it.
     */
    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must agree with the tables above; for example, bindings[11] is the
     * friend_button include and becomes friendButton. The 5 passed first is the number of local
     * fields that onFieldChange handles.
     */
    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[42]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[5]
            , (se.talrolor.detecht.databinding.FriendButtonBinding) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[36]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ProgressBar) bindings[38]
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[32]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[47]
            , (android.widget.Button) bindings[51]
            , (android.widget.ImageView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.view.View) bindings[43]
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[10]
            , (android.widget.TextView) bindings[37]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[12]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[13]
            , (se.talrolor.detecht.databinding.TextColumnBinding) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.view.View) bindings[34]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            );
        // Slots 0-9 were found through tags set on the views; clearing those tags is only possible
        // here, after mapBindings has already read them.
        this.bioContainer.setTag(null);
        this.frameLayoutContainer.setTag(null);
        // Registers the include as a child so it is tracked together with this binding; all five
        // includes are registered the same way.
        setContainedBinding(this.friendButton);
        this.friendsContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerView = (android.view.View) bindings[8];
        this.innerView.setTag(null);
        this.privateProfileContainer.setTag(null);
        setContainedBinding(this.profileToolbar);
        setContainedBinding(this.statistics1);
        setContainedBinding(this.statistics2);
        setContainedBinding(this.statistics3);
        this.statisticsContainer.setTag(null);
        this.tabBar.setTag(null);
        this.topContainer.setTag(null);
        this.viewpager.setTag(null);
        // Stores this binding on the root so a later bind of the same view can find it instead of
        // building a new one.
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit and schedules the first
        // bind pass, in which a null isPrivate reads as false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed: 0x40 alone is enough because
                // executeBindings tests 0x60, and the children are rebound on every pass anyway.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated before requestRebind so their own flags are already set when
        // this pass calls executeBindingsOn on them.
        profileToolbar.invalidateAll();
        friendButton.invalidateAll();
        statistics1.invalidateAll();
        statistics2.invalidateAll();
        statistics3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock first, then each child outside it; any
            // single pending binding is enough to return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileToolbar.hasPendingBindings()) {
            return true;
        }
        if (friendButton.hasPendingBindings()) {
            return true;
        }
        if (statistics1.hasPendingBindings()) {
            return true;
        }
        if (statistics2.hasPendingBindings()) {
            return true;
        }
        if (statistics3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the variable id for isPrivate, the same id later passed to notifyPropertyChanged.
        // Any other id returns false, telling the caller that this layout has no such variable; a
        // value that is not a Boolean would fail the cast.
        if (34 == variableId) {
            setIsPrivate((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPrivate(@Nullable java.lang.Boolean IsPrivate) {
        // The field is written before the bit is set, so the bind pass that the bit triggers reads
        // the new value; null is allowed.
        this.mIsPrivate = IsPrivate;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        // requestRebind schedules executeBindings rather than running it, so several sets made
        // before the next pass are applied in a single pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child receives the same owner, so the included layouts observe on the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        profileToolbar.setLifecycleOwner(lifecycleOwner);
        friendButton.setLifecycleOwner(lifecycleOwner);
        statistics1.setLifecycleOwner(lifecycleOwner);
        statistics2.setLifecycleOwner(lifecycleOwner);
        statistics3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow registration order, not name order: 0 is statistics1, 1
        // statistics3, 2 profileToolbar, 3 statistics2 and 4 friendButton. Each handler sets its
        // own bit, as listed in the flag mapping below.
        switch (localFieldId) {
            case 0 :
                return onChangeStatistics1((se.talrolor.detecht.databinding.TextColumnBinding) object, fieldId);
            case 1 :
                return onChangeStatistics3((se.talrolor.detecht.databinding.TextColumnBinding) object, fieldId);
            case 2 :
                return onChangeProfileToolbar((se.talrolor.detecht.databinding.DefaultToolbarBinding) object, fieldId);
            case 3 :
                return onChangeStatistics2((se.talrolor.detecht.databinding.TextColumnBinding) object, fieldId);
            case 4 :
                return onChangeFriendButton((se.talrolor.detecht.databinding.FriendButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatistics1(se.talrolor.detecht.databinding.TextColumnBinding ViewModel, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; any other id returns false, so no rebind
        // is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatistics3(se.talrolor.detecht.databinding.TextColumnBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatistics2(se.talrolor.detecht.databinding.TextColumnBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileToolbar(se.talrolor.detecht.databinding.DefaultToolbarBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendButton(se.talrolor.detecht.databinding.FriendButtonBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setIsPrivate that arrives
        // mid-pass sets a fresh bit and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so the value used is whatever is in the field now, which may be
        // newer than the bit that started this pass.
        java.lang.Boolean isPrivate = mIsPrivate;
        int isPrivateViewVISIBLEViewGONE = 0;
        boolean isPrivateIsPrivate = false;
        int isPrivateScrollFlags = 0;
        int isPrivateViewVISIBLEViewGONE1 = 0;

        // 0x60 combines isPrivate (0x20) and invalidate-all (0x40); if neither is set, as when
        // only a child changed, the view updates are skipped and only the children below are
        // rebound.
        if ((dirtyFlags & 0x60L) != 0) {


            // Worked case: a null isPrivate unboxes to false, which gives VISIBLE for the normal
            // views, GONE for the private container and scroll flags 1; Boolean.TRUE gives the
            // opposite visibilities and scroll flags 0.
            if ((dirtyFlags & 0x60L) != 0) {

                    // read isPrivate
                    isPrivateIsPrivate = androidx.databinding.ViewDataBinding.safeUnbox(isPrivate);
                if((dirtyFlags & 0x60L) != 0) {
                    if(isPrivateIsPrivate) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    if(isPrivateIsPrivate) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read isPrivate ? View.VISIBLE : View.GONE
                    isPrivateViewVISIBLEViewGONE = ((isPrivateIsPrivate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isPrivate ? 0 : 1 (no scroll flags for a private profile)
                    isPrivateScrollFlags = ((isPrivateIsPrivate) ? (0) : (1));
                    // read isPrivate ? View.GONE : View.VISIBLE
                    isPrivateViewVISIBLEViewGONE1 = ((isPrivateIsPrivate) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The two visibility values are always opposite, so the private container never shows at
        // the same time as the group of bioContainer, frameLayoutContainer, innerView, tabBar and
        // viewpager.
        if ((dirtyFlags & 0x60L) != 0) {

            this.bioContainer.setVisibility(isPrivateViewVISIBLEViewGONE1);
            this.frameLayoutContainer.setVisibility(isPrivateViewVISIBLEViewGONE1);
            this.innerView.setVisibility(isPrivateViewVISIBLEViewGONE1);
            this.privateProfileContainer.setVisibility(isPrivateViewVISIBLEViewGONE);
            this.tabBar.setVisibility(isPrivateViewVISIBLEViewGONE1);
            // Scroll flags are applied through an adapter function on topContainer rather than a
            // view setter, and it receives the raw 0 or 1.
            se.talrolor.detecht.data.BindingAdaptersKt.setLayoutScrollFlags(this.topContainer, isPrivateScrollFlags);
            this.viewpager.setVisibility(isPrivateViewVISIBLEViewGONE1);
        }
        // Children are rebound on every pass, even when only isPrivate changed, and always after
        // this binding's own views.
        executeBindingsOn(profileToolbar);
        executeBindingsOn(friendButton);
        executeBindingsOn(statistics1);
        executeBindingsOn(statistics2);
        executeBindingsOn(statistics3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statistics1
        flag 1 (0x2L): statistics3
        flag 2 (0x4L): profileToolbar
        flag 3 (0x8L): statistics2
        flag 4 (0x10L): friendButton
        flag 5 (0x20L): isPrivate
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): !isPrivate
        flag 8 (0x100L): isPrivate
        flag 9 (0x200L): !isPrivate
        flag 10 (0x400L): isPrivate
        flag 11 (0x800L): !isPrivate
        flag 12 (0x1000L): isPrivate
    flag mapping end*/
}
