/*
 * Declares typed references to every view and nested binding in the share_route_fragment layout,
 * together with static entry points that inflate that layout or attach to a view already inflated
 * from it. Each inflate and bind overload without a component argument supplies DataBindingUtil's
 * default component and delegates to an overload that takes one. That overload calls
 * ViewDataBinding.inflateInternal or bind with the layout id and casts the result to this type.
 * The concrete subclass fills the fields once in the constructor, and they never change
 * afterwards.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class ShareRouteFragmentBinding extends ViewDataBinding {


    public final TextView cancelButton;
    public final ImageView darkMap;
    public final FrameLayout darkMapFrame;
    public final ImageView detechtLogo;
    public final LinearLayout imageBottomOverlay;
    public final ImageView lightMap;
    public final FrameLayout lightMapFrame;
    public final FrameLayout loadingContainer;
    public final LinearLayout mapButtonsContainer;
    /**
     * mapData1 to mapData3 are bindings of included layouts rather than views, so their own views
     * are reached through them.
     */
    public final CustomizableTextWithIconHorizontalBinding mapData1;
    public final CustomizableTextWithIconHorizontalBinding mapData2;
    public final CustomizableTextWithIconHorizontalBinding mapData3;
    public final ImageView mapImage;
    public final FrameLayout mapImageContainer;
    /**
     * shareButton is likewise a nested binding for an included button layout.
     */
    public final DefaultButtonBinding shareButton;
    public final RecyclerView shareDataList;
    protected ShareRouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelButton
        , ImageView darkMap
        , FrameLayout darkMapFrame
        , ImageView detechtLogo
        , LinearLayout imageBottomOverlay
        , ImageView lightMap
        , FrameLayout lightMapFrame
        , FrameLayout loadingContainer
        , LinearLayout mapButtonsContainer
        , CustomizableTextWithIconHorizontalBinding mapData1
        , CustomizableTextWithIconHorizontalBinding mapData2
        , CustomizableTextWithIconHorizontalBinding mapData3
        , ImageView mapImage
        , FrameLayout mapImageContainer
        , DefaultButtonBinding shareButton
        , RecyclerView shareDataList
    ) {
        // _localFieldCount sizes the superclass's table of observed fields; the subclass passes 4,
        // one for each nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.darkMap = darkMap;
        this.darkMapFrame = darkMapFrame;
        this.detechtLogo = detechtLogo;
        this.imageBottomOverlay = imageBottomOverlay;
        this.lightMap = lightMap;
        this.lightMapFrame = lightMapFrame;
        this.loadingContainer = loadingContainer;
        this.mapButtonsContainer = mapButtonsContainer;
        this.mapData1 = mapData1;
        this.mapData2 = mapData2;
        this.mapData3 = mapData3;
        this.mapImage = mapImage;
        this.mapImageContainer = mapImageContainer;
        this.shareButton = shareButton;
        this.shareDataList = shareDataList;
    }
    @NonNull
    public static ShareRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component overloads exist so callers don't need a component; both end in
        // inflateInternal with R.layout.share_route_fragment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareRouteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareRouteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the inflated root is added to root, and with a null root
        // nothing is attached.
        return (ShareRouteFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_route_fragment, root, attachToParent, component);
    }
    @NonNull
    @Deprecated
    public static ShareRouteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with no parent means the root's layout parameters are not resolved against any
        // container.
        return (ShareRouteFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_route_fragment, null, false, component);
    }
    /**
     * The view must be the root of a share_route_fragment layout, otherwise the cast in the
     * overload below fails.
     */
    public static ShareRouteFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareRouteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class's bind looks up the binding for this layout id, and the cast narrows it
        // to this type.
        return (ShareRouteFragmentBinding)bind(component, view, R.layout .share_route_fragment);
    }
}
