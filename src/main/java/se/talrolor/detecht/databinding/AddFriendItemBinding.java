/*
 * Declares the add-friend list item's typed views and a single bindable click listener, with
 * static factories that inflate add_friend_item or bind to a view already inflated from it.
 * setOnClick is abstract and implemented by the concrete subclass, which writes mOnClick and
 * schedules a rebind; getOnClick just returns the field. Overloads without a component fill in
 * DataBindingUtil's default component and forward to the explicit-component forms, which call
 * ViewDataBinding with this layout's resource id.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class AddFriendItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView2;

    @NonNull
    public final ImageButton editButton;

    @NonNull
    public final TextView name;

    /**
     * Nullable; a null value reaches the card as a null listener on the next rebind.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    protected AddFriendItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView2
        , ImageButton editButton
        , TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView2 = cardView2;
        this.editButton = editButton;
        this.name = name;
    }

    public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AddFriendItemBinding>inflateInternal(inflater, R.layout.add_friend_item, root, attachToRoot, component);
    }

    @NonNull

    @Deprecated
    public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, so no parent layout params apply to the
        // root.
        return ViewDataBinding.<AddFriendItemBinding>inflateInternal(inflater, R.layout.add_friend_item, null, false, component);
    }
    public static AddFriendItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static AddFriendItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from add_friend_item.
        return (AddFriendItemBinding)bind(component, view, R.layout.add_friend_item);
    }
}
