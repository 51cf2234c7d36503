/*
 * Abstract base binding for the report form layout, exposing each identified view as a final
 * field: the reason checkboxes, the free-text input, the close controls and the included report
 * button. The short static inflate and bind methods fill in the default binding component and
 * forward to the Deprecated overloads. Those overloads resolve through ViewDataBinding using the
 * social_feed_report_fragment layout id. A subclass supplies the view instances through the
 * protected constructor.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SocialFeedReportFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout closeBtnContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topBar;
    @NonNull
    public final android.widget.LinearLayout addInfo;
    /**
     * A nested binding for an included button layout rather than a View; its title and views are
     * reached through it.
     */
    @NonNull
    public final se.talrolor.detecht.databinding.DefaultButtonBinding reportBtn;
    @NonNull
    public final android.widget.CheckBox inappropriate;
    @NonNull
    public final android.widget.EditText additionalInfoInput;
    @NonNull
    public final android.widget.CheckBox harassment;
    @NonNull
    public final android.widget.LinearLayout info;
    @NonNull
    public final android.widget.CheckBox spam;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.LinearLayout checkboxes;
    @NonNull
    public final android.widget.CheckBox other;

    /**
     * Parameters are in alphabetical order, which differs from the field declaration order, so a
     * subclass must pass views matching this list argument by argument; the int is the number of
     * observed local fields, forwarded to ViewDataBinding.
     */
    protected SocialFeedReportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout addInfo
        , android.widget.EditText additionalInfoInput
        , android.widget.LinearLayout checkboxes
        , androidx.constraintlayout.widget.ConstraintLayout closeBtnContainer
        , android.widget.ImageView closeIcon
        , android.widget.CheckBox harassment
        , android.widget.CheckBox inappropriate
        , android.widget.LinearLayout info
        , android.widget.CheckBox other
        , se.talrolor.detecht.databinding.DefaultButtonBinding reportBtn
        , android.widget.CheckBox spam
        , androidx.constraintlayout.widget.ConstraintLayout topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addInfo = addInfo;
        this.additionalInfoInput = additionalInfoInput;
        this.checkboxes = checkboxes;
        this.closeBtnContainer = closeBtnContainer;
        this.closeIcon = closeIcon;
        this.harassment = harassment;
        this.inappropriate = inappropriate;
        this.info = info;
        this.other = other;
        this.reportBtn = reportBtn;
        this.spam = spam;
        this.topBar = topBar;
    }
    @NonNull
    public static SocialFeedReportFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SocialFeedReportFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SocialFeedReportFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SocialFeedReportFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here or in the next overload with the same layout id, so changing
        // the layout resource means changing it in each place.
        return androidx.databinding.ViewDataBinding.<SocialFeedReportFragmentBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.social_feed_report_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static SocialFeedReportFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<SocialFeedReportFragmentBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.social_feed_report_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static SocialFeedReportFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The component may be null; the result of the generic bind is cast to this class.
        return (SocialFeedReportFragmentBinding)bind(component, view, se.talrolor.detecht.R.layout.social_feed_report_fragment);
    }
}
