/*
 * Binds the social feed screen: a toolbar include and four pill buttons (global, local, friends,
 * my posts), each an included button_with_icon binding, styled by the current listType so that
 * only the matching pill is selected. setListType sets bit 0x20, invalidateAll sets bit 0x40, and
 * a change reported by a nested binding sets one of bits 0x1 to 0x10; each of these makes
 * requestRebind run executeBindings. executeBindings snapshots and clears the flags, derives a
 * selected or unselected look for every pill, pushes the values into the button bindings and then
 * runs each nested binding. Invalidation, pending checks and the lifecycle owner are forwarded to
 * the five nested bindings.
 */
package se.talrolor.detecht.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.socialfeed.SocialFeedListType;

public class SocialFeedFragmentBindingImpl extends SocialFeedFragmentBinding  {

    /**
     * Slot layout for mapBindings over a 10-entry array: view slot 1 holds the toolbar include in
     * slot 3, and view slot 2 holds four button_with_icon includes in slots 4 to 7, in that order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"default_social_feed_toolbar"},
            new int[] {3},
            new int[] {se.talrolor.detecht.R.layout.default_social_feed_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"button_with_icon", "button_with_icon", "button_with_icon", "button_with_icon"},
            new int[] {4, 5, 6, 7},
            new int[] {se.talrolor.detecht.R.layout.button_with_icon,
                se.talrolor.detecht.R.layout.button_with_icon,
                se.talrolor.detecht.R.layout.button_with_icon,
                se.talrolor.detecht.R.layout.button_with_icon});
        // Views that have an id but no binding expression get fixed slots 8 and 9, so the super
        // constructor can receive them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.pill_menu, 8);
        sViewsWithIds.put(se.talrolor.detecht.R.id.view_pager, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Container in slot 2 that holds the four included pill buttons; it is kept only so its tag
     * can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // 0x1-0x10: included bindings changed, 0x20: listType changed, 0x40: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root once and fills a 10-slot array using sIncludes and
     * sViewsWithIds; the private constructor then picks views and nested bindings out of it by
     * slot number.
     */
    public SocialFeedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SocialFeedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local fields, one per nested binding; it matches localFieldIds 0
        // to 4 in onFieldChange. The slot order follows the super constructor's parameters, not
        // slot numbering: slot 6, then 4, 5, 7, 9, 8, 1, 3.
        super(bindingComponent, root, 5
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[6]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[4]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[5]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (se.talrolor.detecht.databinding.DefaultSocialFeedToolbarBinding) bindings[3]
            );
        // Each included binding is registered as contained, so its change reports reach
        // onFieldChange here with its local field id.
        setContainedBinding(this.friendsButton);
        setContainedBinding(this.globalButton);
        setContainedBinding(this.localButton);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, so the view
        // carries no binding tag afterwards.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.myPostsButton);
        this.socialFeedFragment.setTag(null);
        setContainedBinding(this.socialFeedToolbar);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Called last, after every field is set, so the first pass binds everything, including the
        // button labels that are set only on a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: a full rebind (0x40) already covers listType (tested
                // through mask 0x60), and the nested bindings are invalidated one by one below.
                mDirtyFlags = 0x40L;
        }
        // Nested bindings keep their own dirty state, so each has to be invalidated too or it
        // would keep its old values.
        socialFeedToolbar.invalidateAll();
        globalButton.invalidateAll();
        localButton.invalidateAll();
        friendsButton.invalidateAll();
        myPostsButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (socialFeedToolbar.hasPendingBindings()) {
            return true;
        }
        if (globalButton.hasPendingBindings()) {
            return true;
        }
        if (localButton.hasPendingBindings()) {
            return true;
        }
        if (friendsButton.hasPendingBindings()) {
            return true;
        }
        if (myPostsButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setListType((se.talrolor.detecht.ui.socialfeed.SocialFeedListType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListType(@Nullable se.talrolor.detecht.ui.socialfeed.SocialFeedListType ListType) {
        this.mListType = ListType;
        synchronized(this) {
            // Bit 0x20 is one half of mask 0x60, so the next executeBindings recomputes every
            // pill's style but leaves the button labels alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Nested bindings do not inherit the owner, so each of the five is given it directly.
        super.setLifecycleOwner(lifecycleOwner);
        socialFeedToolbar.setLifecycleOwner(lifecycleOwner);
        globalButton.setLifecycleOwner(lifecycleOwner);
        localButton.setLifecycleOwner(lifecycleOwner);
        friendsButton.setLifecycleOwner(lifecycleOwner);
        myPostsButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the nested binding's local field index: 0 global, 1 friends, 2 local, 3
        // my posts, 4 toolbar; each handler sets bit 1 shifted by that index. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 : {
                return onChangeGlobalButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            }
            case 1 : {
                return onChangeFriendsButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            }
            case 2 : {
                return onChangeLocalButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            }
            case 3 : {
                return onChangeMyPostsButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            }
            case 4 : {
                return onChangeSocialFeedToolbar((se.talrolor.detecht.databinding.DefaultSocialFeedToolbarBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeGlobalButton(se.talrolor.detecht.databinding.ButtonWithIconBinding ObjectGlobalButton, int fieldId) {
        // Only fieldId 0 from the nested binding counts as a change; it sets bit 0x1 and returns
        // true, and any other fieldId is ignored with false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendsButton(se.talrolor.detecht.databinding.ButtonWithIconBinding ObjectFriendsButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalButton(se.talrolor.detecht.databinding.ButtonWithIconBinding ObjectLocalButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyPostsButton(se.talrolor.detecht.databinding.ButtonWithIconBinding ObjectMyPostsButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSocialFeedToolbar(se.talrolor.detecht.databinding.DefaultSocialFeedToolbarBinding ObjectSocialFeedToolbar, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listType is read once into a local, so every pill in this pass is compared against the
        // same value even if setListType runs meanwhile.
        SocialFeedListType listType = mListType;
        boolean isYou = false;
        boolean isFriends = false;
        boolean isGlobal = false;
        boolean isLocal = false;
        boolean myPostsWithElevation = false;
        int myPostsTextColor = 0;
        Drawable myPostsBackground = null;
        Drawable myPostsIcon = null;
        boolean friendsWithElevation = false;
        int friendsTextColor = 0;
        Drawable friendsBackground = null;
        Drawable friendsIcon = null;
        boolean globalWithElevation = false;
        int globalTextColor = 0;
        Drawable globalBackground = null;
        Drawable globalIcon = null;
        boolean localWithElevation = false;
        int localTextColor = 0;
        Drawable localBackground = null;
        Drawable localIcon = null;

        // 0x60 is listType changed (0x20) or full rebind (0x40); either one recomputes all four
        // pill styles. With only bits 0x1 to 0x10 set, the booleans stay false and no pill values
        // are pushed.
        if ((dirtyFlags & 0x60L) != 0) {

                    // read mListType == SocialFeedListType.YOU
                    isYou = (listType) == (SocialFeedListType.YOU);
                    // read mListType == SocialFeedListType.FRIENDS
                    isFriends = (listType) == (SocialFeedListType.FRIENDS);
                    // read mListType == SocialFeedListType.GLOBAL
                    isGlobal = (listType) == (SocialFeedListType.GLOBAL);
                    // read mListType == SocialFeedListType.LOCAL
                    isLocal = (listType) == (SocialFeedListType.LOCAL);
            if((dirtyFlags & 0x60L) != 0) {
                if(isYou) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(isFriends) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(isGlobal) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(isLocal) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
            }

                // the selected pill is highlighted and drawn without elevation
                myPostsWithElevation = !(isYou);
                // Example: with listType YOU, isYou is true, so my posts gets the white user icon,
                // colorWhite, the orange background and no elevation, while friends, global and
                // local get their normal icons, textColor and the normal background with
                // elevation. Drawables are loaded through the root view's context on every pass.
                myPostsIcon = AppCompatResources.getDrawable(getRoot().getContext(), isYou ? R.drawable.user_icon_white : R.drawable.user_icon);
                // The value is a color resource id, not a resolved color; it goes to
                // setTextColorResource on the button binding.
                myPostsTextColor = isYou ? R.color.colorWhite : R.color.textColor;
                myPostsBackground = isYou ? AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
                friendsBackground = isFriends ? AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
                friendsWithElevation = !(isFriends);
                friendsIcon = AppCompatResources.getDrawable(getRoot().getContext(), isFriends ? R.drawable.friends_icon_white : R.drawable.friends_icon);
                friendsTextColor = isFriends ? R.color.colorWhite : R.color.textColor;
                globalWithElevation = !(isGlobal);
                globalTextColor = isGlobal ? R.color.colorWhite : R.color.textColor;
                globalBackground = AppCompatResources.getDrawable(getRoot().getContext(), isGlobal ? R.drawable.orange_button_background : R.drawable.normal_button_background);
                globalIcon = AppCompatResources.getDrawable(getRoot().getContext(), isGlobal ? R.drawable.global_icon_white : R.drawable.global_icon);
                localIcon = isLocal ? AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.local_icon_white) : AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.local_icon);
                localWithElevation = !(isLocal);
                localTextColor = isLocal ? R.color.colorWhite : R.color.textColor;
                localBackground = isLocal ? AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
        }
        // The labels do not depend on listType, so they are set only on a full rebind (0x40), not
        // when just listType changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.friendsButton.setButtonText(getRoot().getResources().getString(R.string.Friend_Header));
            this.globalButton.setButtonText(getRoot().getResources().getString(R.string.global));
            this.localButton.setButtonText(getRoot().getResources().getString(R.string.local));
            this.myPostsButton.setButtonText(getRoot().getResources().getString(R.string.my_posts));
        }
        // Every computed value is pushed to every pill whenever 0x60 is set; skipping one pill
        // would leave it showing the previous selection.
        if ((dirtyFlags & 0x60L) != 0) {

            this.friendsButton.setWithElevation(friendsWithElevation);
            this.friendsButton.setTextColorResource(friendsTextColor);
            this.friendsButton.setBackgroundDrawable(friendsBackground);
            this.friendsButton.setIconDrawable(friendsIcon);
            this.globalButton.setWithElevation(globalWithElevation);
            this.globalButton.setTextColorResource(globalTextColor);
            this.globalButton.setBackgroundDrawable(globalBackground);
            this.globalButton.setIconDrawable(globalIcon);
            this.localButton.setWithElevation(localWithElevation);
            this.localButton.setTextColorResource(localTextColor);
            this.localButton.setBackgroundDrawable(localBackground);
            this.localButton.setIconDrawable(localIcon);
            this.myPostsButton.setWithElevation(myPostsWithElevation);
            this.myPostsButton.setTextColorResource(myPostsTextColor);
            this.myPostsButton.setBackgroundDrawable(myPostsBackground);
            this.myPostsButton.setIconDrawable(myPostsIcon);
        }
        // Nested bindings run after their variables were set above, so new text, colors and
        // drawables show in this same pass rather than a later one.
        executeBindingsOn(socialFeedToolbar);
        executeBindingsOn(globalButton);
        executeBindingsOn(localButton);
        executeBindingsOn(friendsButton);
        executeBindingsOn(myPostsButton);
    }
}
