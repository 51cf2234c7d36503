/*
 * Binds a navigation info card: two texts, two arrow buttons with click listeners, and a font-size
 * switch that also swaps the arrow drawables and rotations. Each setter stores its value, sets one
 * bit in mDirtyFlags, notifies its property id and asks for a rebind. executeBindings later takes
 * and clears the bits under the same lock and pushes only the changed values into the views.
 * invalidateAll sets the extra bit 0x20, which every mask in executeBindings includes, so it
 * forces a full refresh; the constructor calls it once after mapping the views.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class NavigationInfoCardBindingImpl extends NavigationInfoCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts the two views with no binding expression into slots 5 and 6 of the seven-entry
        // bindings array; slots 0 to 4 hold the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftInfoBox, 5);
        sViewsWithIds.put(R.id.maneuverView, 6);
    }

    public NavigationInfoCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 views, indexed the way the private constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NavigationInfoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since nothing here is observed; each cast fixes which array slot
        // feeds which view, so the casts must agree with the slot numbers used in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these views, then setRootTag ties this binding
        // to the root before invalidateAll schedules the first full bind.
        this.bottomTextView.setTag(null);
        this.container.setTag(null);
        this.leftArrow.setTag(null);
        this.rightArrow.setTag(null);
        this.topTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the 0x20 bit alone is enough, because every check in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by variable id; each id matches the one its setter passes to
        // notifyPropertyChanged. A value of the wrong type throws ClassCastException, and an
        // unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (13 == variableId) {
            setBottomText((java.lang.String) variable);
        }
        else if (50 == variableId) {
            setOnRight((android.view.View.OnClickListener) variable);
        }
        else if (71 == variableId) {
            setTopText((java.lang.String) variable);
        }
        else if (49 == variableId) {
            setOnLeft((android.view.View.OnClickListener) variable);
        }
        else if (65 == variableId) {
            setSmallFont((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomText(@Nullable String BottomText) {
        // Only the flag update is locked; executeBindings reads the field after it has taken the
        // flags.
        this.mBottomText = BottomText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setOnRight(@Nullable android.view.View.OnClickListener OnRight) {
        this.mOnRight = OnRight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setTopText(@Nullable String TopText) {
        this.mTopText = TopText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setOnLeft(@Nullable android.view.View.OnClickListener OnLeft) {
        this.mOnLeft = OnLeft;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setSmallFont(@Nullable java.lang.Boolean SmallFont) {
        // Null is allowed; executeBindings unboxes it to false, the same as Boolean.FALSE.
        this.mSmallFont = SmallFont;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registers 0 observable fields, so no change can
        // arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during binding
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bottomText = mBottomText;
        android.view.View.OnClickListener onRight = mOnRight;
        java.lang.String topText = mTopText;
        android.view.View.OnClickListener onLeft = mOnLeft;
        java.lang.Boolean smallFont = mSmallFont;
        float topTextViewTextSize = 0f;
        android.graphics.drawable.Drawable leftArrowDrawable = null;
        android.graphics.drawable.Drawable rightArrowDrawable = null;
        int leftArrowRotation = 0;
        int rightArrowRotation = 0;

        // Mask 0x30 means smallFont changed or a full invalidate ran. Example: smallFont null
        // unboxes to false, so topTextView gets huge_font_size, both arrows get left_arrow, and
        // only the right one turns 180 degrees; smallFont true gives large_font_size and
        // arrow_right on both, with the left one turned.
        if ((dirtyFlags & 0x30L) != 0) {
                // read safeUnbox(smallFont)
                boolean safeUnboxSmallFont = androidx.databinding.ViewDataBinding.safeUnbox(smallFont);
                if((dirtyFlags & 0x30L) != 0) {
                    if(safeUnboxSmallFont) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                // both arrows share one drawable; the rotation turns one of them around
                leftArrowRotation = safeUnboxSmallFont ? 180 : 0;
                topTextViewTextSize = safeUnboxSmallFont ? topTextView.getResources().getDimension(R.dimen.large_font_size) : topTextView.getResources().getDimension(R.dimen.huge_font_size);
                leftArrowDrawable = safeUnboxSmallFont ? androidx.appcompat.content.res.AppCompatResources.getDrawable(leftArrow.getContext(), R.drawable.arrow_right) : androidx.appcompat.content.res.AppCompatResources.getDrawable(leftArrow.getContext(), R.drawable.left_arrow);
                rightArrowDrawable = safeUnboxSmallFont ? androidx.appcompat.content.res.AppCompatResources.getDrawable(rightArrow.getContext(), R.drawable.arrow_right) : androidx.appcompat.content.res.AppCompatResources.getDrawable(rightArrow.getContext(), R.drawable.left_arrow);
                rightArrowRotation = safeUnboxSmallFont ? 0 : 180;
        }

        // Each block runs only when its own bit or the 0x20 full-refresh bit is set; after
        // setTopText alone dirtyFlags is 0x4, so only the 0x24 block runs and updates topTextView.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomTextView, bottomText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.leftArrow.setOnClickListener(onLeft);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // setRotation exists only from API 11, so older builds skip the rotation but still get
            // the drawables and the text size.
            if(getBuildSdkInt() >= 11) {
                this.leftArrow.setRotation(leftArrowRotation);
                this.rightArrow.setRotation(rightArrowRotation);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.leftArrow, leftArrowDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rightArrow, rightArrowDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.topTextView, topTextViewTextSize);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.rightArrow.setOnClickListener(onRight);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTextView, topText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomText
        flag 1 (0x2L): onRight
        flag 2 (0x4L): topText
        flag 3 (0x8L): onLeft
        flag 4 (0x10L): smallFont
        flag 5 (0x20L): null
    flag mapping end*/
}
