/*
 * Binds the routes screen layout: a root LinearLayout holding an included toolbar, a row of five
 * included icon buttons, a horizontal scroll view and a ViewPager2, with one RoutesQuery variable
 * deciding which button looks selected. setQuery stores the query, sets the query bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, restyles
 * all five buttons when the query or invalidate-all bit is set, sets their labels only on
 * invalidate-all, and then runs each child binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each pass through to the toolbar and all five button bindings.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.detecht.R;

public class RoutesFragmentBindingImpl extends RoutesFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 10 must equal the slot count passed to mapBindings in the public constructor:
        // slots 0 and 1 are the views that contain the includes, 2 to 7 are the included bindings,
        // and 8 and 9 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {2},
            new int[] {R.layout.default_toolbar});
        // All five buttons share one layout, so only their slot numbers 3 to 7 tell them apart.
        // The constructor reads fixed slots, so reordering these numbers changes which included
        // binding each button field receives.
        sIncludes.setIncludes(1, 
            new String[] {"button_with_icon", "button_with_icon", "button_with_icon", "button_with_icon", "button_with_icon"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.button_with_icon,
                R.layout.button_with_icon,
                R.layout.button_with_icon,
                R.layout.button_with_icon,
                R.layout.button_with_icon});
        // Views found by their R.id rather than by a binding tag: the pill menu goes to slot 8 and
        // the view pager to slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pill_menu, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the root view and fills a 10-slot array using sIncludes and sViewsWithIds,
     * and the private constructor then unpacks that array.
     */
    public RoutesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RoutesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of watched local fields, one per included binding, and it matches
        // the six cases in onFieldChange. The slots are cast in the base constructor's parameter
        // order, which is why 3, 5, 4, 7, 6 appear out of sequence.
        super(bindingComponent, root, 6
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[3]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[5]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[4]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[7]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (se.talrolor.detecht.databinding.DefaultToolbarBinding) bindings[2]
            );
        // Marks each included binding as contained by this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.discoverButton);
        setContainedBinding(this.favoritesButton);
        setContainedBinding(this.friendsButton);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tag removes the marker mapBindings used to find this view, which leaves the
        // view's tag free for other use.
        this.mboundView1.setTag(null);
        setContainedBinding(this.myPlannedButton);
        setContainedBinding(this.myTrackedButton);
        this.routesLayout.setTag(null);
        setContainedBinding(this.routesToolbar);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Leaves only the invalidate-all bit set and replaces the all-ones field initializer, so
        // the first executeBindings sets both labels and styles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing the flags rather than OR-ing them leaves bit 0x80 alone set. Because 0x80 lies
        // inside the 0xc0 mask, the next pass recomputes both the labels and the button styles.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Each child keeps its own dirty flags, so each one is invalidated explicitly before the
        // rebind is scheduled.
        routesToolbar.invalidateAll();
        discoverButton.invalidateAll();
        friendsButton.invalidateAll();
        favoritesButton.invalidateAll();
        myTrackedButton.invalidateAll();
        myPlannedButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work outstanding when this binding's own flags are nonzero or when any of the
        // six children has pending bindings. The lock guards only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (routesToolbar.hasPendingBindings()) {
            return true;
        }
        if (discoverButton.hasPendingBindings()) {
            return true;
        }
        if (friendsButton.hasPendingBindings()) {
            return true;
        }
        if (favoritesButton.hasPendingBindings()) {
            return true;
        }
        if (myTrackedButton.hasPendingBindings()) {
            return true;
        }
        if (myPlannedButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 58 is recognised, and it is routed to setQuery. For any other id
        // nothing is stored and false is returned. A value of the wrong type for id 58 fails at
        // the cast.
        boolean variableSet = true;
        if (58 == variableId) {
            setQuery((se.talrolor.detecht.data.utils.RoutesQuery) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuery(@Nullable se.talrolor.detecht.data.utils.RoutesQuery Query) {
        // Null is accepted. executeBindings then finds no match and shows every button unselected.
        this.mQuery = Query;
        synchronized(this) {
            // Bit 0x40 is the query flag. It is one of the two bits in the 0xc0 mask that makes
            // executeBindings restyle the buttons.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers with the same id 58 that setVariable accepts.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so the children observe on the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        routesToolbar.setLifecycleOwner(lifecycleOwner);
        discoverButton.setLifecycleOwner(lifecycleOwner);
        friendsButton.setLifecycleOwner(lifecycleOwner);
        favoritesButton.setLifecycleOwner(lifecycleOwner);
        myTrackedButton.setLifecycleOwner(lifecycleOwner);
        myPlannedButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the watch index 0 to 5 of an included binding, and it is dispatched to
        // that child's handler. Any other index is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRoutesToolbar((se.talrolor.detecht.databinding.DefaultToolbarBinding) object, fieldId);
            case 1 :
                return onChangeFriendsButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 2 :
                return onChangeFavoritesButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 3 :
                return onChangeMyPlannedButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 4 :
                return onChangeDiscoverButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 5 :
                return onChangeMyTrackedButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change here; it sets bit 0x1 and returns true, and any other
     * field id is ignored. The five button handlers below work the same way with bits 0x2 to 0x20.
     */
    private boolean onChangeRoutesToolbar(se.talrolor.detecht.databinding.DefaultToolbarBinding RoutesToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendsButton(se.talrolor.detecht.databinding.ButtonWithIconBinding FriendsButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavoritesButton(se.talrolor.detecht.databinding.ButtonWithIconBinding FavoritesButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyPlannedButton(se.talrolor.detecht.databinding.ButtonWithIconBinding MyPlannedButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscoverButton(se.talrolor.detecht.databinding.ButtonWithIconBinding DiscoverButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyTrackedButton(se.talrolor.detecht.databinding.ButtonWithIconBinding MyTrackedButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. Changes that arrive during
        // this pass set fresh bits and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the query once into a local, so every button is styled against the same value
        // throughout this pass.
        se.talrolor.detecht.data.utils.RoutesQuery query = mQuery;
        // These are the defaults when the 0xc0 test fails. In that case none of these locals
        // reaches the buttons, because the apply block below uses the same test.
        android.graphics.drawable.Drawable discoverButtonBackground = null;
        android.graphics.drawable.Drawable discoverButtonDrawable = null;
        int discoverButtonTextColorResource = 0;
        boolean discoverButtonWithElevation = false;
        android.graphics.drawable.Drawable favoritesButtonBackground = null;
        android.graphics.drawable.Drawable favoritesButtonDrawable = null;
        int favoritesButtonTextColorResource = 0;
        boolean favoritesButtonWithElevation = false;
        android.graphics.drawable.Drawable friendsButtonBackground = null;
        android.graphics.drawable.Drawable friendsButtonDrawable = null;
        int friendsButtonTextColorResource = 0;
        boolean friendsButtonWithElevation = false;
        android.graphics.drawable.Drawable myPlannedButtonBackground = null;
        android.graphics.drawable.Drawable myPlannedButtonDrawable = null;
        int myPlannedButtonTextColorResource = 0;
        boolean myPlannedButtonWithElevation = false;
        android.graphics.drawable.Drawable myTrackedButtonBackground = null;
        android.graphics.drawable.Drawable myTrackedButtonDrawable = null;
        int myTrackedButtonTextColorResource = 0;
        boolean myTrackedButtonWithElevation = false;

        // Mask 0xc0 covers the query bit 0x40 and the invalidate-all bit 0x80. Each button is
        // compared by reference with one RoutesQuery constant; a null query matches none of them,
        // so all five come out unselected.
        if ((dirtyFlags & 0xc0L) != 0) {
            boolean queryDiscover = query == se.talrolor.detecht.data.utils.RoutesQuery.DISCOVER;
            boolean queryMyTracked = query == se.talrolor.detecht.data.utils.RoutesQuery.MY_TRACKED;
            boolean queryFriends = query == se.talrolor.detecht.data.utils.RoutesQuery.FRIENDS;
            boolean queryFavorites = query == se.talrolor.detecht.data.utils.RoutesQuery.FAVORITES;
            boolean queryMyPlanned = query == se.talrolor.detecht.data.utils.RoutesQuery.MY_PLANNED;

            if ((dirtyFlags & 0xc0L) != 0) {
                // These bits are set only in the local dirtyFlags copy and record which branch was
                // taken for the discover button. The four blocks below do the same for the other
                // buttons.
                if (queryDiscover) {
                        dirtyFlags |= 0x8000L | 0x8000000L | 0x20000000L | 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x4000L | 0x4000000L | 0x10000000L | 0x400000000L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (queryMyTracked) {
                        dirtyFlags |= 0x200L | 0x20000L | 0x200000L | 0x800000L;
                }
                else {
                        dirtyFlags |= 0x100L | 0x10000L | 0x100000L | 0x400000L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (queryFriends) {
                        dirtyFlags |= 0x2000L | 0x2000000L | 0x80000000L | 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x1000L | 0x1000000L | 0x40000000L | 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (queryFavorites) {
                        dirtyFlags |= 0x80000L | 0x200000000L | 0x2000000000L | 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x40000L | 0x100000000L | 0x1000000000L | 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (queryMyPlanned) {
                        dirtyFlags |= 0x800L | 0x80000000000L | 0x200000000000L | 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400L | 0x40000000000L | 0x100000000000L | 0x400000000000L;
                }
            }

            // Worked example for query == DISCOVER: discover gets no elevation, the orange
            // background, white text colour and the white icon. The other four buttons get
            // elevation, the normal background, textColor and their plain icons.
            discoverButtonWithElevation = !queryDiscover;
            // Every drawable is looked up through AppCompatResources with the root view's context,
            // so each button's background and icon are fetched again on every restyle pass.
            discoverButtonBackground = queryDiscover ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
            // This holds a colour resource id, not a resolved colour, and the button binding
            // receives the id.
            discoverButtonTextColorResource = queryDiscover ? R.color.colorWhite : R.color.textColor;
            discoverButtonDrawable = queryDiscover ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.discover_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.discover_icon);

            myTrackedButtonBackground = queryMyTracked ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
            // Icon choice follows the same rule for each button: the white icon when selected and
            // the plain icon otherwise.
            myTrackedButtonDrawable = queryMyTracked ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.tracked_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.tracked_icon);
            myTrackedButtonTextColorResource = queryMyTracked ? R.color.colorWhite : R.color.textColor;
            myTrackedButtonWithElevation = !queryMyTracked;

            // None of the assignments in a group depends on another, so their order inside each
            // group has no effect on the result.
            friendsButtonTextColorResource = queryFriends ? R.color.colorWhite : R.color.textColor;
            friendsButtonDrawable = queryFriends ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.friends_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.friends_icon);
            friendsButtonWithElevation = !queryFriends;
            friendsButtonBackground = queryFriends ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);

            favoritesButtonBackground = queryFavorites ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
            favoritesButtonWithElevation = !queryFavorites;
            favoritesButtonDrawable = queryFavorites ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.favorites_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.favorites_icon);
            favoritesButtonTextColorResource = queryFavorites ? R.color.colorWhite : R.color.textColor;

            myPlannedButtonDrawable = queryMyPlanned ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.planned_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.planned_icon);
            myPlannedButtonWithElevation = !queryMyPlanned;
            myPlannedButtonBackground = queryMyPlanned ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
            myPlannedButtonTextColorResource = queryMyPlanned ? R.color.colorWhite : R.color.textColor;
        }
        // The labels come from fixed string resources, so they are set only on invalidate-all (bit
        // 0x80) and not when only the query changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.discoverButton.setButtonText(getRoot().getResources().getString(R.string.Discover));
            this.favoritesButton.setButtonText(getRoot().getResources().getString(R.string.Favorites));
            this.friendsButton.setButtonText(getRoot().getResources().getString(R.string.Friend_Header));
            this.myPlannedButton.setButtonText(getRoot().getResources().getString(R.string.my_planned));
            this.myTrackedButton.setButtonText(getRoot().getResources().getString(R.string.my_tracked));
        }
        // Applies the values computed above. The same 0xc0 test guarantees they were computed in
        // this pass and were not left at their defaults.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.discoverButton.setWithElevation(discoverButtonWithElevation);
            this.discoverButton.setTextColorResource(discoverButtonTextColorResource);
            this.discoverButton.setBackgroundDrawable(discoverButtonBackground);
            this.discoverButton.setIconDrawable(discoverButtonDrawable);
            this.favoritesButton.setWithElevation(favoritesButtonWithElevation);
            this.favoritesButton.setTextColorResource(favoritesButtonTextColorResource);
            this.favoritesButton.setBackgroundDrawable(favoritesButtonBackground);
            this.favoritesButton.setIconDrawable(favoritesButtonDrawable);
            this.friendsButton.setWithElevation(friendsButtonWithElevation);
            this.friendsButton.setTextColorResource(friendsButtonTextColorResource);
            this.friendsButton.setBackgroundDrawable(friendsButtonBackground);
            this.friendsButton.setIconDrawable(friendsButtonDrawable);
            this.myPlannedButton.setWithElevation(myPlannedButtonWithElevation);
            this.myPlannedButton.setTextColorResource(myPlannedButtonTextColorResource);
            this.myPlannedButton.setBackgroundDrawable(myPlannedButtonBackground);
            this.myPlannedButton.setIconDrawable(myPlannedButtonDrawable);
            this.myTrackedButton.setWithElevation(myTrackedButtonWithElevation);
            this.myTrackedButton.setTextColorResource(myTrackedButtonTextColorResource);
            this.myTrackedButton.setBackgroundDrawable(myTrackedButtonBackground);
            this.myTrackedButton.setIconDrawable(myTrackedButtonDrawable);
        }
        // Runs each child's pending bindings after this binding has pushed its values into them,
        // so the setter calls above take effect in this same pass.
        executeBindingsOn(routesToolbar);
        executeBindingsOn(discoverButton);
        executeBindingsOn(friendsButton);
        executeBindingsOn(favoritesButton);
        executeBindingsOn(myTrackedButton);
        executeBindingsOn(myPlannedButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): routesToolbar
        flag 1 (0x2L): friendsButton
        flag 2 (0x4L): favoritesButton
        flag 3 (0x8L): myPlannedButton
        flag 4 (0x10L): discoverButton
        flag 5 (0x20L): myTrackedButton
        flag 6 (0x40L): query
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
