/*
 * Abstract binding for the SOS setup screen layout. It holds final references to its views: first
 * name, last name and phone text inputs with their layouts, an active switch, an info button,
 * several texts and a logo, and two included button bindings. It also carries two bindable
 * variables, a saved number string and a SosViewModel. Their setters are abstract, so a subclass
 * decides how a new value marks the layout for rebinding, while the getters just read the
 * protected fields. The static inflate and bind factories resolve the sos_fragment layout, and the
 * short forms supply the default component.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class SosFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Switch activeSwitch;
    /**
     * A Guideline used as a layout anchor; it draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottom;
    /**
     * confirmButton and skipButton are nested bindings of included button layouts, not Views;
     * their content is set through them.
     */
    @NonNull
    public final se.talrolor.detecht.databinding.DefaultButtonBinding confirmButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editFirstName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editLastName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstNameInputLayout;
    @NonNull
    public final android.widget.TextView include3;
    @NonNull
    public final android.widget.ImageButton infoButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameInputLayout;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneInputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phoneNumber;
    @NonNull
    public final android.widget.TextView privateContent;
    @NonNull
    public final android.widget.TextView privateHeader;
    @NonNull
    public final se.talrolor.detecht.databinding.DefaultButtonTransparentBinding skipButton;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Null until assigned; getSavedNumber returns this field directly, so it reads null before
     * that.
     */
    @Bindable
    protected java.lang.String mSavedNumber;
    /**
     * Read by getModel with no copy or check, so it may be null.
     */
    @Bindable
    protected se.talrolor.detecht.ui.sos.SosViewModel mModel;

    /**
     * Parameters are in alphabetical order, which must be matched argument by argument by any
     * subclass; the int is the observed local field count forwarded to ViewDataBinding.
     */
    protected SosFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Switch activeSwitch
        , androidx.constraintlayout.widget.Guideline bottom
        , se.talrolor.detecht.databinding.DefaultButtonBinding confirmButton
        , com.google.android.material.textfield.TextInputEditText editFirstName
        , com.google.android.material.textfield.TextInputEditText editLastName
        , com.google.android.material.textfield.TextInputLayout firstNameInputLayout
        , android.widget.TextView include3
        , android.widget.ImageButton infoButton
        , com.google.android.material.textfield.TextInputLayout lastNameInputLayout
        , android.widget.ImageView logo
        , com.google.android.material.textfield.TextInputLayout phoneInputLayout
        , com.google.android.material.textfield.TextInputEditText phoneNumber
        , android.widget.TextView privateContent
        , android.widget.TextView privateHeader
        , se.talrolor.detecht.databinding.DefaultButtonTransparentBinding skipButton
        , android.widget.TextView textView
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeSwitch = activeSwitch;
        this.bottom = bottom;
        this.confirmButton = confirmButton;
        this.editFirstName = editFirstName;
        this.editLastName = editLastName;
        this.firstNameInputLayout = firstNameInputLayout;
        this.include3 = include3;
        this.infoButton = infoButton;
        this.lastNameInputLayout = lastNameInputLayout;
        this.logo = logo;
        this.phoneInputLayout = phoneInputLayout;
        this.phoneNumber = phoneNumber;
        this.privateContent = privateContent;
        this.privateHeader = privateHeader;
        this.skipButton = skipButton;
        this.textView = textView;
        this.title = title;
    }
    /**
     * The getter below does not call this setter; it only returns whatever is currently in
     * mSavedNumber.
     */
    public abstract void setSavedNumber(@Nullable java.lang.String SavedNumber);
    @Nullable
    public java.lang.String getSavedNumber() {
        return mSavedNumber;
    }
    /**
     * Abstract like setSavedNumber; getModel returns the mModel field as it stands.
     */
    public abstract void setModel(@Nullable se.talrolor.detecht.ui.sos.SosViewModel Model);
    @Nullable
    public se.talrolor.detecht.ui.sos.SosViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static SosFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SosFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SosFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SosFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shares the layout id with the two overloads below; each factory resolves to this one
        // resource.
        return androidx.databinding.ViewDataBinding.<SosFragmentBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.sos_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static SosFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<SosFragmentBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.sos_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static SosFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The component may be null; the generic bind result is cast to this class.
        return (SosFragmentBinding)bind(component, view, se.talrolor.detecht.R.layout.sos_fragment);
    }
}
