/*
 * Declares the typed views of the add-ICE screen: the toolbar, title, loading indicator, four
 * layout guidelines, a container, and four nested bindings for included layouts (an ICE form and
 * three buttons). The constructor only stores what the concrete subclass hands it, after the base
 * class records the root, the component and the local field count. Static inflate overloads either
 * take an explicit component or fill in DataBindingUtil's default one, and bind casts the binding
 * found for a view inflated from add_ice_fragment.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class AddIceFragmentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addIceFragmentContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addIceToolbar;

    /**
     * This is a nested binding rather than a plain view, so the back button's own views are
     * reached through it, for example with backButton.getRoot().
     */
    @NonNull
    public final DefaultButtonTransparentBinding backButton;

    @NonNull
    public final LinearLayout backButtonContainer;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottom;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline end;

    /**
     * Nested binding for the included ICE form. The subclass invalidates it, rebinds it and passes
     * the lifecycle owner down to it, along with the three button bindings.
     */
    @NonNull
    public final IceFormBinding iceForm;

    @NonNull
    public final DefaultButtonBinding importButton;

    /**
     * Typed as a plain View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View loadingIndicator;

    @NonNull
    public final DefaultButtonBinding saveButton;

    @NonNull
    public final View separatorBottom;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline start;

    @NonNull
    public final TextView title;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline top;

    /**
     * The subclass passes 4 for _localFieldCount, one per nested binding. Parameters are
     * positional, so their order must match the casts the subclass makes.
     */
    protected AddIceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout addIceFragmentContainer
        , androidx.constraintlayout.widget.ConstraintLayout addIceToolbar
        , DefaultButtonTransparentBinding backButton
        , LinearLayout backButtonContainer
        , androidx.constraintlayout.widget.Guideline bottom
        , LinearLayout container
        , androidx.constraintlayout.widget.Guideline end
        , IceFormBinding iceForm
        , DefaultButtonBinding importButton
        , View loadingIndicator
        , DefaultButtonBinding saveButton
        , View separatorBottom
        , androidx.constraintlayout.widget.Guideline start
        , TextView title
        , androidx.constraintlayout.widget.Guideline top
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addIceFragmentContainer = addIceFragmentContainer;
        this.addIceToolbar = addIceToolbar;
        this.backButton = backButton;
        this.backButtonContainer = backButtonContainer;
        this.bottom = bottom;
        this.container = container;
        this.end = end;
        this.iceForm = iceForm;
        this.importButton = importButton;
        this.loadingIndicator = loadingIndicator;
        this.saveButton = saveButton;
        this.separatorBottom = separatorBottom;
        this.start = start;
        this.title = title;
        this.top = top;
    }

    @NonNull
    public static AddIceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddIceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    @Deprecated
    public static AddIceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AddIceFragmentBinding>inflateInternal(inflater, R.layout.add_ice_fragment, root, attachToRoot, component);
    }

    @NonNull

    @Deprecated
    public static AddIceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is not attached to any parent, so the caller adds it to its container.
        return ViewDataBinding.<AddIceFragmentBinding>inflateInternal(inflater, R.layout.add_ice_fragment, null, false, component);
    }
    public static AddIceFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static AddIceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from add_ice_fragment for the cast to succeed.
        return (AddIceFragmentBinding)bind(component, view, R.layout.add_ice_fragment);
    }
}
