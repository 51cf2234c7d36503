/*
 * Implements the create-post binding. Views of social_feed_create_post_fragment are resolved once
 * into 29 slots, and five Boolean flags drive the visibility of four containers and the text of
 * the visibility button. Each setter stores its value, sets its own bit in mDirtyFlags, notifies
 * observers by property id and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and updates only the views whose bit, or the all-invalid bit 0x20, is set. Bits
 * from several setters add up until the next executeBindings clears them.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class SocialFeedCreatePostFragmentBindingImpl extends SocialFeedCreatePostFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the id table is needed.
        sIncludes = null;
        // Slots 6 to 28 are views found by id; for example close_icon lands in slot 8 and is
        // passed as closeIcon. Slots 0 to 5 are not in this table: they hold the root and the five
        // views the rebind updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 6);
        sViewsWithIds.put(R.id.close_btn_container, 7);
        sViewsWithIds.put(R.id.close_icon, 8);
        sViewsWithIds.put(R.id.post_btn_container, 9);
        sViewsWithIds.put(R.id.post_txt, 10);
        sViewsWithIds.put(R.id.separator, 11);
        sViewsWithIds.put(R.id.post_title_input, 12);
        sViewsWithIds.put(R.id.post_desc_input, 13);
        sViewsWithIds.put(R.id.extra_container, 14);
        sViewsWithIds.put(R.id.media_container, 15);
        sViewsWithIds.put(R.id.view3, 16);
        sViewsWithIds.put(R.id.link_card, 17);
        sViewsWithIds.put(R.id.link_image_container, 18);
        sViewsWithIds.put(R.id.delete_link_btn, 19);
        sViewsWithIds.put(R.id.link_title, 20);
        sViewsWithIds.put(R.id.link_url, 21);
        sViewsWithIds.put(R.id.media_list, 22);
        sViewsWithIds.put(R.id.user_list, 23);
        sViewsWithIds.put(R.id.keyboard_bar, 24);
        sViewsWithIds.put(R.id.add_image, 25);
        sViewsWithIds.put(R.id.add_video, 26);
        sViewsWithIds.put(R.id.nrOfMedia, 27);
        sViewsWithIds.put(R.id.bottom_separator, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * mboundView0 is the root in slot 0, and mboundView4 is the LinearLayout in slot 4 whose
     * visibility showLinkSkeleton sets. Neither is exposed through the base class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SocialFeedCreatePostFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 29 because slots run from 0 through 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private SocialFeedCreatePostFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: none of the five variables is observed, so onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.view.View) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.view.View) bindings[16]
            );
        // Tags are cleared only on slots 0 to 5, the views the rebind touches; the id-only views
        // keep theirs.
        this.linkContainer.setTag(null);
        this.linkImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mediaContainer.setTag(null);
        this.postVisibilityBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind applies all five flags, even while they are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 matches every mask in executeBindings, because each mask includes it.
                // This assignment also replaces the all-ones starting value of mDirtyFlags before
                // any rebind runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x20 after invalidateAll, means a rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged, so 57 is privatePost
        // and 62 is showLinkImage. A non-Boolean value throws ClassCastException at the cast. An
        // unknown id changes nothing and returns false.
        if (57 == variableId) {
            setPrivatePost((Boolean) variable);
        }
        else if (64 == variableId) {
            setShowMedia((Boolean) variable);
        }
        else if (63 == variableId) {
            setShowLinkSkeleton((Boolean) variable);
        }
        else if (61 == variableId) {
            setShowLink((Boolean) variable);
        }
        else if (62 == variableId) {
            setShowLinkImage((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrivatePost(@Nullable Boolean PrivatePost) {
        // Every setter follows this pattern: store the value, set its own bit (here 0x1), notify
        // observers of its property id (here 57), then schedule a rebind.
        this.mPrivatePost = PrivatePost;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setShowMedia(@Nullable Boolean ShowMedia) {
        this.mShowMedia = ShowMedia;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setShowLinkSkeleton(@Nullable Boolean ShowLinkSkeleton) {
        this.mShowLinkSkeleton = ShowLinkSkeleton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setShowLink(@Nullable Boolean ShowLink) {
        this.mShowLink = ShowLink;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setShowLinkImage(@Nullable Boolean ShowLinkImage) {
        this.mShowLinkImage = ShowLinkImage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // No observed fields, so every change is reported as unhandled.
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs after this sets a
            // fresh bit and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so this pass works from one snapshot of the flags.
        java.lang.Boolean privatePost = mPrivatePost;
        java.lang.Boolean showMedia = mShowMedia;
        java.lang.Boolean showLinkSkeleton = mShowLinkSkeleton;
        java.lang.Boolean showLink = mShowLink;
        java.lang.String privatePostPostVisibilityBtnStringPrivatePostVisibilityBtnStringPublic = null;
        java.lang.Boolean showLinkImage = mShowLinkImage;
        int androidxDatabindingViewDataBindingSafeUnboxShowLinkImageViewVISIBLEViewGONE = 0;
        boolean showMediaBoolean = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowLinkSkeletonViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxShowMediaViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxShowLinkViewVISIBLEViewGONE = 0;
        boolean privatePostBoolean = false;
        boolean showLinkBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLinkSkeleton = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLinkImage = false;

        // Mask 0x21 is the privatePost bit 0x1 plus the all-invalid bit 0x20. The other blocks
        // pair 0x20 with 0x2, 0x4, 0x8 and 0x10 the same way. safeUnbox turns null into false, so
        // a null privatePost selects the Public string.
        if ((dirtyFlags & 0x21L) != 0) {



                // read privatePost
                privatePostBoolean = androidx.databinding.ViewDataBinding.safeUnbox(privatePost);
            if((dirtyFlags & 0x21L) != 0) {
                if(privatePostBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read privatePost ? @string/Private : @string/Public
                privatePostPostVisibilityBtnStringPrivatePostVisibilityBtnStringPublic = ((privatePostBoolean) ? (postVisibilityBtn.getResources().getString(R.string.Private)) : (postVisibilityBtn.getResources().getString(R.string.Public)));
        }
        // Example: after setShowMedia(null) dirtyFlags is 0x2. This block runs, safeUnbox gives
        // false and mediaContainer later becomes GONE. The blocks masked 0x21, 0x24, 0x28 and 0x30
        // are skipped, so their views keep their current state.
        if ((dirtyFlags & 0x22L) != 0) {



                // read showMedia
                showMediaBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showMedia);
            if((dirtyFlags & 0x22L) != 0) {
                if(showMediaBoolean) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read showMedia ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowMediaViewVISIBLEViewGONE = ((showMediaBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // showLinkSkeleton drives mboundView4, which has no public field.
        if ((dirtyFlags & 0x24L) != 0) {



                // read showLinkSkeleton
                androidxDatabindingViewDataBindingSafeUnboxShowLinkSkeleton = androidx.databinding.ViewDataBinding.safeUnbox(showLinkSkeleton);
            if((dirtyFlags & 0x24L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowLinkSkeleton) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read showLinkSkeleton ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowLinkSkeletonViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowLinkSkeleton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x28L) != 0) {



                // read showLink
                showLinkBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showLink);
            if((dirtyFlags & 0x28L) != 0) {
                if(showLinkBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read showLink ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowLinkViewVISIBLEViewGONE = ((showLinkBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // showLinkImage controls only linkImage in slot 3, separately from showLink, which
        // controls linkContainer in slot 2.
        if ((dirtyFlags & 0x30L) != 0) {



                // read showLinkImage
                androidxDatabindingViewDataBindingSafeUnboxShowLinkImage = androidx.databinding.ViewDataBinding.safeUnbox(showLinkImage);
            if((dirtyFlags & 0x30L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowLinkImage) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read showLinkImage ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowLinkImageViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowLinkImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view is updated under the same mask that computed its value. The int locals start
        // at 0, which equals View.VISIBLE, so applying them unguarded would show views whose flag
        // was never read.
        if ((dirtyFlags & 0x28L) != 0) {

            this.linkContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLinkViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.linkImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLinkImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLinkSkeletonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mediaContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowMediaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The label is read from postVisibilityBtn's own resources, and it is set only when
            // privatePost or the all-invalid bit is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postVisibilityBtn, privatePostPostVisibilityBtnStringPrivatePostVisibilityBtnStringPublic);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): privatePost
        flag 1 (0x2L): showMedia
        flag 2 (0x4L): showLinkSkeleton
        flag 3 (0x8L): showLink
        flag 4 (0x10L): showLinkImage
        flag 5 (0x20L): null
    flag mapping end*/
}
