/*
 * Declares the typed views of an add-item card layout, namely the card, an image, a plus icon, a
 * guideline and a text view, along with one bindable string, mAddText. setAddText is abstract and
 * left to the concrete subclass, while getAddText just returns the protected field. Static inflate
 * overloads either take a component or fill in DataBindingUtil's default one, and load the
 * add_item_box layout; bind casts the binding found for an existing view of that layout.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class AddItemBoxBinding extends ViewDataBinding {

    @NonNull
    public final CardView container;

    @NonNull
    public final ImageView mcImage;

    @NonNull
    public final Guideline midGuideline;

    @NonNull
    public final ImageView plusIcon;

    @NonNull
    public final TextView text;

    /**
     * Written only through the subclass's setAddText, so getAddText may return null before any
     * value is set.
     */
    @Bindable
    protected String mAddText;

    /**
     * Arguments are positional, so a subclass must pass the five views in exactly this order,
     * container first.
     */
    protected AddItemBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView container
        , ImageView mcImage
        , Guideline midGuideline
        , ImageView plusIcon
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.mcImage = mcImage;
        this.midGuideline = midGuideline;
        this.plusIcon = plusIcon;
        this.text = text;
    }

    public abstract void setAddText(@Nullable String AddText);

    @Nullable
    public String getAddText() {
        return mAddText;
    }

    @NonNull
    public static AddItemBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddItemBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root with no parent, which the caller then attaches.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static AddItemBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AddItemBoxBinding>inflateInternal(inflater, R.layout.add_item_box, root, attachToRoot, component);
    }

    @NonNull

    @Deprecated
    public static AddItemBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AddItemBoxBinding>inflateInternal(inflater, R.layout.add_item_box, null, false, component);
    }
    public static AddItemBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static AddItemBoxBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from add_item_box.
        return (AddItemBoxBinding)bind(component, view, R.layout.add_item_box);
    }
}
