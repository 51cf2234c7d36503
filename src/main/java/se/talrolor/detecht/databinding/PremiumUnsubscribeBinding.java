/*
 * Exposes the views of the premium_unsubscribe layout, including a RecyclerView and an included
 * send button held as its own DefaultButtonBinding, and provides static inflate and bind factories
 * for that layout. The factories delegate to ViewDataBinding, which builds the concrete subclass,
 * and that subclass's constructor fills these final fields.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class PremiumUnsubscribeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout backButton;

    @NonNull
    public final ImageView imageView7;

    /**
     * Typed as a binding rather than a view because the button comes from an included layout; its
     * views are reached through this object.
     */
    @NonNull
    public final DefaultButtonBinding sendButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * A RecyclerView shows no items until an adapter is attached to it.
     */
    @NonNull
    public final RecyclerView viewpager;

    /**
     * The subclass passes 1 as localFieldCount, one slot for the nested send button binding, whose
     * changes arrive through onFieldChange.
     */
    protected PremiumUnsubscribeBinding(Object _bindingComponent, View _root,
            int localFieldCount, LinearLayout backButton, ImageView imageView7,
            DefaultButtonBinding sendButton, TextView subtitle, TextView title,
            RecyclerView viewpager) {
        super(_bindingComponent, _root, localFieldCount);
        this.backButton = backButton;
        this.imageView7 = imageView7;
        this.sendButton = sendButton;
        this.subtitle = subtitle;
        this.title = title;
        this.viewpager = viewpager;
    }

    @NonNull
    public static PremiumUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PremiumUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PremiumUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated root is added to root; the binding is returned
        // either way.
        return ViewDataBinding.<PremiumUnsubscribeBinding>inflateInternal(inflater, R.layout.premium_unsubscribe, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PremiumUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PremiumUnsubscribeBinding>inflateInternal(inflater, R.layout.premium_unsubscribe, null, false, component);
    }

    public static PremiumUnsubscribeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PremiumUnsubscribeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from premium_unsubscribe.
        return (PremiumUnsubscribeBinding)bind(component, view, R.layout.premium_unsubscribe);
    }
}
