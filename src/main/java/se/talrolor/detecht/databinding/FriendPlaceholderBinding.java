/*
 * Exposes the views of the friend_placeholder layout as typed final fields: container, group,
 * image, two text views and a share button. Its static entry points either inflate that layout or
 * attach to a view that is already inflated. Every entry point ends in a ViewDataBinding call
 * keyed by R.layout.friend_placeholder. Overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class FriendPlaceholderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Group group;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final Button shareAppButton;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    @Deprecated
    public static FriendPlaceholderBinding bind(@NonNull View view, @Nullable Object obj) {
        // Delegates to the inherited static bind with this layout's id, so the library can match
        // the view to its binding.
        return (FriendPlaceholderBinding) bind(obj, view, R.layout.friend_placeholder);
    }

    /**
     * Receives views the subclass has already located; the fields are final and assigned once, so
     * callers can hold them for the binding's lifetime.
     */
    protected FriendPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container2, Group group2, ImageView imageView22, Button shareAppButton2, TextView textView22, TextView textView32) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container2;
        this.group = group2;
        this.imageView2 = imageView22;
        this.shareAppButton = shareAppButton2;
        this.textView2 = textView22;
        this.textView3 = textView32;
    }

    @NonNull
    public static FriendPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the new hierarchy is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FriendPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FriendPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FriendPlaceholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_placeholder, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FriendPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FriendPlaceholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_placeholder, null, false, component);
    }

    @NonNull
    public static FriendPlaceholderBinding bind(@NonNull View view) {
        // Entry point for a view inflated elsewhere; routes to the deprecated overload with the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
