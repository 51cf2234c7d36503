/*
 * Gives typed access to the views of the preview_route_fragment layout and offers static factories
 * that inflate it or wrap an already inflated view. Most views come in pairs, a field and a
 * same-named Landscape field. Others, such as the address texts, the reverse and save icons and
 * the picked marker views, appear once. Three fields are nested bindings for included layouts
 * rather than plain views: gpsInfo and the two start buttons. The concrete subclass finds every
 * view and passes it to the protected constructor here, which stores it in a final field; all
 * factories end in ViewDataBinding.inflateInternal or bind.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

/**
 * Fields are public and final and are assigned once in the constructor, so callers read the views
 * straight from the binding without findViewById.
 */
public abstract class PreviewRouteFragmentBinding extends ViewDataBinding {
    /**
     * address and addressName have no Landscape twin; only one of each is held.
     */
    @NonNull
    public final TextView address;

    @NonNull
    public final TextView addressName;

    /**
     * The back control is an ImageView, paired by name with the FrameLayout backButtonContainer;
     * the same icon and container pairing repeats for the delete, reverse, save, safety and road
     * type fields.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final FrameLayout backButtonContainer;

    @NonNull
    public final FrameLayout backButtonContainerLandscape;

    @NonNull
    public final ImageView backButtonLandscape;

    @NonNull
    public final FrameLayout backDrop;

    /**
     * bottomView is a ConstraintLayout held once, with no Landscape twin.
     */
    @NonNull
    public final ConstraintLayout bottomView;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final FrameLayout deleteIconContainer;

    @NonNull
    public final FrameLayout deleteIconContainerLandscape;

    @NonNull
    public final ImageView deleteIconLandscape;

    /**
     * deleteWaypointButton is an ImageButton and, unlike deleteIcon, has no container or Landscape
     * twin.
     */
    @NonNull
    public final ImageButton deleteWaypointButton;

    /**
     * Nested binding for an included layout; its views are reached through this object, not as
     * fields of this class.
     */
    @NonNull
    public final GpsInfoBinding gpsInfo;

    /**
     * header and headerLandscape are LinearLayouts, each with a ConstraintLayout top content field
     * and a LinearLayout bottom content field of matching name.
     */
    @NonNull
    public final LinearLayout header;

    @NonNull
    public final LinearLayout headerBottomContent;

    @NonNull
    public final LinearLayout headerBottomContentLandscape;

    @NonNull
    public final LinearLayout headerLandscape;

    @NonNull
    public final ConstraintLayout headerTopContent;

    @NonNull
    public final ConstraintLayout headerTopContentLandscape;

    /**
     * Dividers are typed as plain View, so only View methods such as visibility are available
     * without a cast.
     */
    @NonNull
    public final View horizontalDivider;

    @NonNull
    public final View horizontalDividerLandscape;

    @NonNull
    public final ConstraintLayout iconsContainer;

    /**
     * jumpInButton is a plain Button, whereas startButton below is a nested binding with its own
     * views.
     */
    @NonNull
    public final Button jumpInButton;

    @NonNull
    public final Button jumpInButtonLandscape;

    @NonNull
    public final TextView leftInfoBottomText;

    @NonNull
    public final TextView leftInfoBottomTextLandscape;

    /**
     * Left and right info boxes are LinearLayouts, each with a top and a bottom TextView field,
     * and all of them exist in both variants.
     */
    @NonNull
    public final LinearLayout leftInfoBox;

    @NonNull
    public final LinearLayout leftInfoBoxLandscape;

    @NonNull
    public final TextView leftInfoTopText;

    @NonNull
    public final TextView leftInfoTopTextLandscape;

    /**
     * The loading button is a FrameLayout; its text is held in the separate TextView field
     * loadingButtonText.
     */
    @NonNull
    public final FrameLayout loadingButton;

    @NonNull
    public final FrameLayout loadingButtonLandscape;

    @NonNull
    public final TextView loadingButtonText;

    @NonNull
    public final TextView loadingButtonTextLandscape;

    @NonNull
    public final LinearLayout navigateViaContainer;

    @NonNull
    public final LinearLayout navigateViaContainerLandscape;

    /**
     * navigateViaText has no Landscape twin, although navigateViaContainer and viaToggle each have
     * one.
     */
    @NonNull
    public final TextView navigateViaText;

    @NonNull
    public final LinearLayout pickedMarkerBottomContent;

    /**
     * The picked marker views, pickedMarkerView and pickedMarkerBottomContent, exist only once,
     * without Landscape twins.
     */
    @NonNull
    public final FrameLayout pickedMarkerView;

    @NonNull
    public final ConstraintLayout previewRouteFragment;

    @NonNull
    public final ConstraintLayout previewRouteFragmentLandscape;

    @NonNull
    public final ImageView reverseIcon;

    @NonNull
    public final FrameLayout reverseIconContainer;

    @NonNull
    public final TextView rightInfoBottomText;

    @NonNull
    public final TextView rightInfoBottomTextLandscape;

    @NonNull
    public final LinearLayout rightInfoBox;

    @NonNull
    public final LinearLayout rightInfoBoxLandscape;

    @NonNull
    public final TextView rightInfoTopText;

    @NonNull
    public final TextView rightInfoTopTextLandscape;

    @NonNull
    public final FrameLayout roadTypeButtonContainer;

    @NonNull
    public final ImageView roadTypeButtonIcon;

    /**
     * safetyIcon is an ImageButton, while the other icon fields and the spinners are ImageViews.
     */
    @NonNull
    public final ImageButton safetyIcon;

    @NonNull
    public final FrameLayout safetyIconContainer;

    @NonNull
    public final ImageView saveIcon;

    @NonNull
    public final FrameLayout saveIconContainer;

    @NonNull
    public final ImageView spinner;

    @NonNull
    public final ImageView spinnerLandscape;

    /**
     * Both start buttons are DefaultButtonBinding, the same type the unsubscribe screen uses for
     * its send button, so their views are reached through the nested binding.
     */
    @NonNull
    public final DefaultButtonBinding startButton;

    @NonNull
    public final DefaultButtonBinding startButtonLandscape;

    @NonNull
    public final Button startFromPositionButton;

    @NonNull
    public final Button startFromPositionButtonLandscape;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleLandscape;

    @NonNull
    public final View verticalDivider;

    @NonNull
    public final View verticalDividerLandscape;

    @NonNull
    public final LinearLayout viaToggle;

    @NonNull
    public final LinearLayout viaToggleLandscape;

    /**
     * Parameters follow field names in alphabetical order and are matched only by position.
     * Fifteen of them are TextViews, so swapping two arguments of the same type still compiles but
     * wires the wrong view. Any change here must be mirrored in the subclass's call.
     */
    protected PreviewRouteFragmentBinding(Object _bindingComponent, View _root,
            int localFieldCount, TextView address, TextView addressName, ImageView backButton,
            FrameLayout backButtonContainer, FrameLayout backButtonContainerLandscape,
            ImageView backButtonLandscape, FrameLayout backDrop, ConstraintLayout bottomView,
            ImageView deleteIcon, FrameLayout deleteIconContainer,
            FrameLayout deleteIconContainerLandscape, ImageView deleteIconLandscape,
            ImageButton deleteWaypointButton, GpsInfoBinding gpsInfo, LinearLayout header,
            LinearLayout headerBottomContent, LinearLayout headerBottomContentLandscape,
            LinearLayout headerLandscape, ConstraintLayout headerTopContent,
            ConstraintLayout headerTopContentLandscape, View horizontalDivider,
            View horizontalDividerLandscape, ConstraintLayout iconsContainer, Button jumpInButton,
            Button jumpInButtonLandscape, TextView leftInfoBottomText,
            TextView leftInfoBottomTextLandscape, LinearLayout leftInfoBox,
            LinearLayout leftInfoBoxLandscape, TextView leftInfoTopText,
            TextView leftInfoTopTextLandscape, FrameLayout loadingButton,
            FrameLayout loadingButtonLandscape, TextView loadingButtonText,
            TextView loadingButtonTextLandscape, LinearLayout navigateViaContainer,
            LinearLayout navigateViaContainerLandscape, TextView navigateViaText,
            LinearLayout pickedMarkerBottomContent, FrameLayout pickedMarkerView,
            ConstraintLayout previewRouteFragment, ConstraintLayout previewRouteFragmentLandscape,
            ImageView reverseIcon, FrameLayout reverseIconContainer,
            TextView rightInfoBottomText, TextView rightInfoBottomTextLandscape,
            LinearLayout rightInfoBox, LinearLayout rightInfoBoxLandscape,
            TextView rightInfoTopText, TextView rightInfoTopTextLandscape,
            FrameLayout roadTypeButtonContainer, ImageView roadTypeButtonIcon,
            ImageButton safetyIcon, FrameLayout safetyIconContainer, ImageView saveIcon,
            FrameLayout saveIconContainer, ImageView spinner, ImageView spinnerLandscape,
            DefaultButtonBinding startButton, DefaultButtonBinding startButtonLandscape,
            Button startFromPositionButton, Button startFromPositionButtonLandscape,
            TextView title, TextView titleLandscape, View verticalDivider,
            View verticalDividerLandscape, LinearLayout viaToggle,
            LinearLayout viaToggleLandscape) {
        // localFieldCount tells the base class how many observable slots to reserve; the value
        // comes from the subclass.
        super(_bindingComponent, _root, localFieldCount);
        this.address = address;
        this.addressName = addressName;
        this.backButton = backButton;
        this.backButtonContainer = backButtonContainer;
        this.backButtonContainerLandscape = backButtonContainerLandscape;
        this.backButtonLandscape = backButtonLandscape;
        this.backDrop = backDrop;
        this.bottomView = bottomView;
        this.deleteIcon = deleteIcon;
        this.deleteIconContainer = deleteIconContainer;
        this.deleteIconContainerLandscape = deleteIconContainerLandscape;
        this.deleteIconLandscape = deleteIconLandscape;
        this.deleteWaypointButton = deleteWaypointButton;
        // gpsInfo and the two start buttons are stored as whole bindings, and each one's root view
        // is available through its getRoot.
        this.gpsInfo = gpsInfo;
        this.header = header;
        this.headerBottomContent = headerBottomContent;
        this.headerBottomContentLandscape = headerBottomContentLandscape;
        this.headerLandscape = headerLandscape;
        this.headerTopContent = headerTopContent;
        this.headerTopContentLandscape = headerTopContentLandscape;
        this.horizontalDivider = horizontalDivider;
        this.horizontalDividerLandscape = horizontalDividerLandscape;
        this.iconsContainer = iconsContainer;
        this.jumpInButton = jumpInButton;
        this.jumpInButtonLandscape = jumpInButtonLandscape;
        this.leftInfoBottomText = leftInfoBottomText;
        this.leftInfoBottomTextLandscape = leftInfoBottomTextLandscape;
        this.leftInfoBox = leftInfoBox;
        this.leftInfoBoxLandscape = leftInfoBoxLandscape;
        this.leftInfoTopText = leftInfoTopText;
        this.leftInfoTopTextLandscape = leftInfoTopTextLandscape;
        this.loadingButton = loadingButton;
        this.loadingButtonLandscape = loadingButtonLandscape;
        this.loadingButtonText = loadingButtonText;
        this.loadingButtonTextLandscape = loadingButtonTextLandscape;
        this.navigateViaContainer = navigateViaContainer;
        this.navigateViaContainerLandscape = navigateViaContainerLandscape;
        this.navigateViaText = navigateViaText;
        this.pickedMarkerBottomContent = pickedMarkerBottomContent;
        this.pickedMarkerView = pickedMarkerView;
        this.previewRouteFragment = previewRouteFragment;
        this.previewRouteFragmentLandscape = previewRouteFragmentLandscape;
        this.reverseIcon = reverseIcon;
        this.reverseIconContainer = reverseIconContainer;
        this.rightInfoBottomText = rightInfoBottomText;
        this.rightInfoBottomTextLandscape = rightInfoBottomTextLandscape;
        this.rightInfoBox = rightInfoBox;
        this.rightInfoBoxLandscape = rightInfoBoxLandscape;
        this.rightInfoTopText = rightInfoTopText;
        this.rightInfoTopTextLandscape = rightInfoTopTextLandscape;
        this.roadTypeButtonContainer = roadTypeButtonContainer;
        this.roadTypeButtonIcon = roadTypeButtonIcon;
        this.safetyIcon = safetyIcon;
        this.safetyIconContainer = safetyIconContainer;
        this.saveIcon = saveIcon;
        this.saveIconContainer = saveIconContainer;
        this.spinner = spinner;
        this.spinnerLandscape = spinnerLandscape;
        this.startButton = startButton;
        this.startButtonLandscape = startButtonLandscape;
        this.startFromPositionButton = startFromPositionButton;
        this.startFromPositionButtonLandscape = startFromPositionButtonLandscape;
        this.title = title;
        this.titleLandscape = titleLandscape;
        this.verticalDivider = verticalDivider;
        this.verticalDividerLandscape = verticalDividerLandscape;
        this.viaToggle = viaToggle;
        this.viaToggleLandscape = viaToggleLandscape;
    }

    @NonNull
    public static PreviewRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the registered default component, which may be null; with attachToRoot false the
        // caller adds the returned root to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PreviewRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is unattached and ignores layout parameters that
        // a parent would supply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PreviewRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates preview_route_fragment through DataBindingUtil with the given
        // component and returns the binding built for it.
        return ViewDataBinding.<PreviewRouteFragmentBinding>inflateInternal(inflater, R.layout.preview_route_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PreviewRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must attach the returned root
        // view itself.
        return ViewDataBinding.<PreviewRouteFragmentBinding>inflateInternal(inflater, R.layout.preview_route_fragment, null, false, component);
    }

    public static PreviewRouteFragmentBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreviewRouteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that is the root of a preview_route_fragment inflation.
        return (PreviewRouteFragmentBinding)bind(component, view, R.layout.preview_route_fragment);
    }
}
