/*
 * Concrete binding for the planned-route card. The constructor maps twelve slots from the inflated
 * tree and links the share and ride buttons included inside one LinearLayout. The first binding
 * pass styles both buttons with fixed colors, backgrounds, icons and text. That styling runs only
 * when the invalidate-all bit is set. The buttons' own changes, reported through onFieldChange,
 * set only per-button bits, and every executeBindings pass still runs both buttons' pending
 * bindings.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPlannedRouteBindingImpl extends FragmentPlannedRouteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 12 slots in all; the view at slot 2 contains two button_with_icon layouts,
        // whose bindings fill slots 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {5, 6},
            new int[] {se.talrolor.detecht.R.layout.button_with_icon,
                se.talrolor.detecht.R.layout.button_with_icon});
        // These views are found by id; slots 0 to 2 are located through their binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.detecht.R.id.distance, 3);
        sViewsWithIds.put(se.talrolor.detecht.R.id.duration, 4);
        sViewsWithIds.put(se.talrolor.detecht.R.id.avatar, 7);
        sViewsWithIds.put(se.talrolor.detecht.R.id.routeName, 8);
        // The content slot takes its id constant from the Mapbox maps R class; the view carrying
        // that id value is placed in slot 9.
        sViewsWithIds.put(com.mapbox.maps.R.id.content, 9);
        sViewsWithIds.put(se.talrolor.detecht.R.id.importedGpxView, 10);
        sViewsWithIds.put(se.talrolor.detecht.R.id.mapImage, 11);
    }
    /**
     * Two inner LinearLayouts that have binding tags but no public field, kept here so their tags
     * can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentPlannedRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPlannedRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields, one per included button. Slot 0, the root, becomes routeCard,
        // slot 6 becomes rideThisRouteButton and slot 5 becomes shareButton, so the argument order
        // must match the base constructor.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (se.talrolor.detecht.databinding.ButtonWithIconBinding) bindings[5]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links each included button to this binding before the first invalidateAll, so the
        // invalidation and rebind that follow reach them.
        setContainedBinding(this.rideThisRouteButton);
        this.routeCard.setTag(null);
        setContainedBinding(this.shareButton);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, the one bit that triggers the button styling, then invalidates both
     * buttons and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        shareButton.invalidateAll();
        rideThisRouteButton.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding or either included button still has changes to apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shareButton.hasPendingBindings()) {
            return true;
        }
        if (rideThisRouteButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables, so nothing is stored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
        rideThisRouteButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Index 0 is shareButton and index 1 is rideThisRouteButton; any other index returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
            case 1 :
                return onChangeRideThisRouteButton((se.talrolor.detecht.databinding.ButtonWithIconBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and asks for a rebind; other ids return false.
     * onChangeRideThisRouteButton does the same with bit 0x2.
     */
    private boolean onChangeShareButton(se.talrolor.detecht.databinding.ButtonWithIconBinding ShareButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideThisRouteButton(se.talrolor.detecht.databinding.ButtonWithIconBinding RideThisRouteButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // Trace: after invalidateAll the mask is 0x4, so this block gives the ride button white
        // text, the orange background, the bike icon and the ride string, and the share button
        // textColor, the light background, the share arrow and the Share string. If only a button
        // bit such as 0x1 was set, the block is skipped and the earlier styling stays.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rideThisRouteButton.setTextColorResource(se.talrolor.detecht.R.color.colorWhite);
            // Drawables are resolved through AppCompatResources against the root view's context,
            // so that context's theme applies.
            this.rideThisRouteButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.detecht.R.drawable.orange_button_background));
            this.rideThisRouteButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.detecht.R.drawable.bike_icon_white));
            this.rideThisRouteButton.setButtonText(getRoot().getResources().getString(se.talrolor.detecht.R.string.ride));
            this.shareButton.setTextColorResource(se.talrolor.detecht.R.color.textColor);
            this.shareButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.detecht.R.drawable.light_button_background));
            this.shareButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.detecht.R.drawable.share_arrow));
            this.shareButton.setButtonText(getRoot().getResources().getString(se.talrolor.detecht.R.string.Share));
        }
        // Runs each button's own pending bindings, which applies the setters above to that
        // button's views.
        executeBindingsOn(shareButton);
        executeBindingsOn(rideThisRouteButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareButton
        flag 1 (0x2L): rideThisRouteButton
        flag 2 (0x4L): null
    flag mapping end*/
}
