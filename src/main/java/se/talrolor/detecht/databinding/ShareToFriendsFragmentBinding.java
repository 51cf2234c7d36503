/*
 * Declares typed references to the views and the two nested bindings, toolbar and share button, of
 * the share_to_friends_fragment layout, along with static inflate and bind entry points. Overloads
 * without a component argument pass DataBindingUtil's default component to ones that take it.
 * Those overloads call inflateInternal or bind with the layout id and cast the result. The
 * concrete subclass assigns every field once in the constructor.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class ShareToFriendsFragmentBinding extends ViewDataBinding {


    public final RecyclerView friendsList;
    public final CardView routeContainer;
    public final ImageView routeMapImage;
    public final TextView routeName;
    public final TextView routeTypeName;
    public final SearchView searchView;
    /**
     * shareButton and toolbar are bindings of included layouts, not views.
     */
    public final DefaultButtonBinding shareButton;
    public final DefaultToolbarBinding toolbar;
    protected ShareToFriendsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView friendsList
        , CardView routeContainer
        , ImageView routeMapImage
        , TextView routeName
        , TextView routeTypeName
        , SearchView searchView
        , DefaultButtonBinding shareButton
        , DefaultToolbarBinding toolbar
    ) {
        // The subclass passes 2 here, one observed slot for each nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.friendsList = friendsList;
        this.routeContainer = routeContainer;
        this.routeMapImage = routeMapImage;
        this.routeName = routeName;
        this.routeTypeName = routeTypeName;
        this.searchView = searchView;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
    }
    @NonNull
    public static ShareToFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // All four inflate overloads end in inflateInternal with
        // R.layout.share_to_friends_fragment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareToFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareToFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, or a null root, the inflated view is returned without being
        // added to a parent.
        return (ShareToFriendsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_to_friends_fragment, root, attachToParent, component);
    }
    @NonNull
    @Deprecated
    public static ShareToFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the root's layout parameters are not resolved against any
        // container.
        return (ShareToFriendsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_to_friends_fragment, null, false, component);
    }
    /**
     * The view must be the root of a share_to_friends_fragment layout for the cast in the overload
     * below to hold.
     */
    public static ShareToFriendsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareToFriendsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShareToFriendsFragmentBinding)bind(component, view, R.layout .share_to_friends_fragment);
    }
}
