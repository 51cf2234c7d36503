/*
 * Shows at most one of six error-state sections, chosen by the type string, and attaches one click
 * listener to four buttons. Each setter stores its value, sets a bit in mDirtyFlags (0x1 for the
 * listener, 0x2 for the type, 0x4 for everything) and schedules a rebind. executeBindings later
 * copies and clears those bits under the lock and updates only the views whose bits are set. The
 * constructor fills 29 binding slots with mapBindings, hands the public views to the superclass
 * and keeps six ConstraintLayout sections privately. It ends with invalidateAll, so the first pass
 * applies both variables.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mapbox.maps.R;

import se.talrolor.detecht.ui.common.CustomCropImageView;

public class SocialFeedListErrorStateBindingImpl extends SocialFeedListErrorStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views that carry an id in the layout, mapped to their binding index
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 11–28 come from this table. Slots 0–10 are absent, so mapBindings finds those
        // views by their binding tags, and the constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.image, 11);
        sViewsWithIds.put(androidx.media.R.id.title, 12);
        sViewsWithIds.put(se.talrolor.detecht.R.id.body, 13);
        sViewsWithIds.put(se.talrolor.detecht.R.id.image_2, 14);
        sViewsWithIds.put(se.talrolor.detecht.R.id.title_2, 15);
        sViewsWithIds.put(se.talrolor.detecht.R.id.body_2, 16);
        sViewsWithIds.put(se.talrolor.detecht.R.id.image_3, 17);
        sViewsWithIds.put(se.talrolor.detecht.R.id.title_3, 18);
        sViewsWithIds.put(se.talrolor.detecht.R.id.body_3, 19);
        sViewsWithIds.put(se.talrolor.detecht.R.id.image_4, 20);
        sViewsWithIds.put(se.talrolor.detecht.R.id.title_4, 21);
        sViewsWithIds.put(se.talrolor.detecht.R.id.body_4, 22);
        sViewsWithIds.put(se.talrolor.detecht.R.id.image_5, 23);
        sViewsWithIds.put(se.talrolor.detecht.R.id.title_5, 24);
        sViewsWithIds.put(se.talrolor.detecht.R.id.body_5, 25);
        sViewsWithIds.put(se.talrolor.detecht.R.id.image_6, 26);
        sViewsWithIds.put(se.talrolor.detecht.R.id.mainText, 27);
        sViewsWithIds.put(se.talrolor.detecht.R.id.subText, 28);
    }

    /**
     * Kept private because only their visibility is bound: slots 1, 3, 5, 7, 8 and 9 show for
     * localNoPos, youEmpty, localEmpty, friendsNoFriends, friendsEmpty and profileEmpty
     * respectively.
     */
    private final ConstraintLayout mboundView1;

    private final ConstraintLayout mboundView3;

    private final ConstraintLayout mboundView5;

    private final ConstraintLayout mboundView7;

    private final ConstraintLayout mboundView8;

    private final ConstraintLayout mboundView9;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SocialFeedListErrorStateBindingImpl(@Nullable DataBindingComponent _bindingComponent,
                                               @NonNull View _root) {
        // 29 is the slot count: bindings holds indices 0–28, and 28 is the highest index in
        // sViewsWithIds.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 29, sIncludes, sViewsWithIds));
    }

    private SocialFeedListErrorStateBindingImpl(DataBindingComponent _bindingComponent, View _root
        , Object[] bindings
    ) {
        // Local field count 0 because no observable fields are tracked; each cast takes the slot
        // mapBindings filled for that view, in the superclass constructor's alphabetical parameter
        // order.
        super(_bindingComponent, _root, 0
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[22]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (Button) bindings[10]
            , (CustomCropImageView) bindings[11]
            , (ImageView) bindings[14]
            , (ImageView) bindings[17]
            , (CustomCropImageView) bindings[20]
            , (CustomCropImageView) bindings[23]
            , (CustomCropImageView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[24]);

        // Clears the binding tag that located each bound view, once the view has been captured in
        // a field.
        this.btn.setTag(null);
        this.btn2.setTag(null);
        this.btn3.setTag(null);
        this.emptyContainer.setTag(null);
        this.emptyStatsButton.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);

        // setRootTag links the root view to this binding so DataBindingUtil lookups on the root
        // return it; invalidateAll then schedules the first full pass.
        setRootTag(_root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 reaches every view: executeBindings tests 0x5 for listeners and 0x6 for
            // visibility, and 0x4 passes both masks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 44 and 74 return false, which tells the caller the variable does not
        // belong to this layout; a value of the wrong type for a matching id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (44 == variableId) {
            setOnCLick((View.OnClickListener) variable);
        } else if (74 == variableId) {
            setType((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnCLick(@Nullable View.OnClickListener OnCLick) {
        this.mOnCLick = OnCLick;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the listener block; requestRebind schedules
            // executeBindings instead of running it at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable String Type) {
        this.mType = Type;
        synchronized(this) {
            // Example: setType("youEmpty") sets 0x2, so the next pass skips the listeners and
            // recomputes only visibility, making mboundView3 VISIBLE and the other five GONE.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observable field exists whose change
        // would need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter call during this pass sets a fresh
        // bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reading each variable once keeps this pass consistent even if a setter replaces the
        // field meanwhile.
        View.OnClickListener onCLick = mOnCLick;
        String type = mType;
        // The default 0 equals View.VISIBLE, but these values are applied only under the same 0x6
        // test that assigns them.
        int mboundView1AndroidVisibility = 0;
        int mboundView3AndroidVisibility = 0;
        int mboundView5AndroidVisibility = 0;
        int mboundView7AndroidVisibility = 0;
        int mboundView8AndroidVisibility = 0;
        int mboundView9AndroidVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // Each section is visible only for its matching type; a null type hides all of them.
            boolean isProfileEmpty     = false;
            boolean isFriendsEmpty     = false;
            boolean isYouEmpty         = false;
            boolean isFriendsNoFriends = false;
            boolean isLocalEmpty       = false;
            boolean isLocalNoPos       = false;
            // equals is exact and case sensitive, so "YouEmpty" or any unlisted string leaves all
            // six flags false and hides every section, the same as null.
            if (type != null) {
                isProfileEmpty     = type.equals("profileEmpty");
                isFriendsEmpty     = type.equals("friendsEmpty");
                isYouEmpty         = type.equals("youEmpty");
                isFriendsNoFriends = type.equals("friendsNoFriends");
                isLocalEmpty       = type.equals("localEmpty");
                isLocalNoPos       = type.equals("localNoPos");
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isProfileEmpty ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isFriendsEmpty ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isYouEmpty ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isFriendsNoFriends ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isLocalEmpty ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= isLocalNoPos ? 0x400L : 0x200L;
            }

            // At most one flag can be true because the six strings differ, so at most one section
            // is visible.
            mboundView8AndroidVisibility = isFriendsEmpty ? View.VISIBLE : View.GONE;
            mboundView3AndroidVisibility = isYouEmpty ? View.VISIBLE : View.GONE;
            mboundView7AndroidVisibility = isFriendsNoFriends ? View.VISIBLE : View.GONE;
            mboundView5AndroidVisibility = isLocalEmpty ? View.VISIBLE : View.GONE;
            mboundView9AndroidVisibility = isProfileEmpty ? View.VISIBLE : View.GONE;
            mboundView1AndroidVisibility = isLocalNoPos ? View.VISIBLE : View.GONE;
        }

        // Runs for 0x1 or 0x4; a null listener clears the click handler on all four views.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btn.setOnClickListener(onCLick);
            this.btn2.setOnClickListener(onCLick);
            this.btn3.setOnClickListener(onCLick);
            this.emptyStatsButton.setOnClickListener(onCLick);
        }
        // Runs for 0x2 or 0x4 and sets all six sections together, so switching type from
        // "localEmpty" to "friendsEmpty" hides mboundView5 and shows mboundView8 in one pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(mboundView1AndroidVisibility);
            this.mboundView3.setVisibility(mboundView3AndroidVisibility);
            this.mboundView5.setVisibility(mboundView5AndroidVisibility);
            this.mboundView7.setVisibility(mboundView7AndroidVisibility);
            this.mboundView8.setVisibility(mboundView8AndroidVisibility);
            this.mboundView9.setVisibility(mboundView9AndroidVisibility);
        }
    }
}
