/*
 * Declares typed, final handles to the private_profile_fragment views and the static entry points
 * that inflate or bind that layout. A subclass constructor supplies each view once, and the fields
 * are never reassigned. The inflate and bind overloads without a component use DataBindingUtil's
 * default component and delegate to the overloads that take one. Those overloads cast the result
 * of ViewDataBinding's inflate or bind to this type.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.talrolor.detecht.R;

public abstract class PrivateProfileFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final FrameLayout buttonRightContainer;

    @NonNull
    public final Button friendRequestButton;

    @NonNull
    public final TextView location;

    @NonNull
    public final AppBarLayout mainContainer;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView privateBody;

    @NonNull
    public final ImageView privateImage;

    @NonNull
    public final TextView privateTitle;

    @NonNull
    public final CoordinatorLayout scrollView;

    @NonNull
    public final CollapsingToolbarLayout topContainer;

    @NonNull
    public final ImageButton topRightButton;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observed fields.
     * Each view is stored exactly as given, so the caller's argument order must match the
     * parameter order.
     */
    protected PrivateProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, FrameLayout buttonRightContainer, Button friendRequestButton,
        TextView location, AppBarLayout mainContainer, TextView name, TextView privateBody,
        ImageView privateImage, TextView privateTitle, CoordinatorLayout scrollView,
        CollapsingToolbarLayout topContainer, ImageButton topRightButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.buttonRightContainer = buttonRightContainer;
        this.friendRequestButton = friendRequestButton;
        this.location = location;
        this.mainContainer = mainContainer;
        this.name = name;
        this.privateBody = privateBody;
        this.privateImage = privateImage;
        this.privateTitle = privateTitle;
        this.scrollView = scrollView;
        this.topContainer = topContainer;
        this.topRightButton = topRightButton;
    }

    /**
     * When attachToParent is true the inflated root is added to root. When it is false, root is
     * still available for resolving the layout's root parameters.
     */
    @NonNull
    public static PrivateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes that inflating private_profile_fragment yields this binding type.
     */
    @NonNull
    @Deprecated
    public static PrivateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (PrivateProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.private_profile_fragment, root, attachToParent, component);
    }

    /**
     * Inflates with a null parent and no attachment, so the layout's root parameters are not
     * resolved against any parent.
     */
    @NonNull
    public static PrivateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PrivateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PrivateProfileFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.private_profile_fragment, null, false, component);
    }

    /**
     * For a view already inflated from private_profile_fragment, this wraps it using the default
     * component.
     */
    public static PrivateProfileFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PrivateProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here must be the one the view came from for the cast to this type
        // to hold.
        return (PrivateProfileFragmentBinding)bind(component, view, R.layout.private_profile_fragment);
    }
}
