/*
 * Gives typed access to the views of the social_feed_list_error_state layout and holds two
 * bindable variables, a click listener and a type string. Callers get an instance from an inflate
 * or bind factory and set the variables; the subclass then applies them to button listeners and
 * section visibility when bindings execute. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and every bind overload ends in the base
 * bind call. When no component is given, DataBindingUtil.getDefaultComponent() is used. View
 * fields are set once in the constructor, while both variables can be replaced at any time.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.common.CustomCropImageView;

/**
 * Abstract because setOnCLick and setType must mark state dirty and schedule a rebind, which the
 * subclass does; the getters and factories are shared.
 */
public abstract class SocialFeedListErrorStateBinding extends ViewDataBinding {

    @NonNull
    public final Button emptyStatsButton;

    @NonNull
    public final TextView mainText;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final TextView subText;

    /**
     * Some image slots are CustomCropImageView and others plain ImageView, so image, image4,
     * image5 and image6 expose the custom type's members while image2 and image3 do not.
     */
    @NonNull
    public final CustomCropImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView body;

    @NonNull
    public final LinearLayout btn;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final TextView title2;

    @NonNull
    public final TextView body2;

    @NonNull
    public final LinearLayout btn2;

    @NonNull
    public final CustomCropImageView image4;

    @NonNull
    public final TextView title4;

    @NonNull
    public final TextView body4;

    @NonNull
    public final CustomCropImageView image6;

    @NonNull
    public final TextView title3;

    @NonNull
    public final TextView body3;

    @NonNull
    public final LinearLayout btn3;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final TextView title5;

    @NonNull
    public final TextView body5;

    @NonNull
    public final CustomCropImageView image5;

    /**
     * The subclass sets this listener on btn, btn2, btn3 and emptyStatsButton; a null value is
     * passed through and removes any earlier listener from all four.
     */
    @Bindable
    protected View.OnClickListener mOnCLick;

    // Selects which empty-state section is visible.
    @Bindable
    protected String mType;

    /**
     * Parameters come in alphabetical order, not field order, so a subclass must pass each view in
     * exactly that position; swapping two views of the same type, such as title and title2, still
     * compiles but binds the wrong widget.
     */
    protected SocialFeedListErrorStateBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount,
                                               TextView body, TextView body2, TextView body3,
                                               TextView body4, TextView body5,
                                               LinearLayout btn, LinearLayout btn2, LinearLayout btn3,
                                               LinearLayout emptyContainer,
                                               Button emptyStatsButton,
                                               CustomCropImageView image,
                                               ImageView image2, ImageView image3,
                                               CustomCropImageView image4, CustomCropImageView image5,
                                               CustomCropImageView image6,
                                               TextView mainText, TextView subText,
                                               TextView title, TextView title2, TextView title3,
                                               TextView title4, TextView title5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body   = body;
        this.body2  = body2;
        this.body3  = body3;
        this.body4  = body4;
        this.body5  = body5;
        this.btn    = btn;
        this.btn2   = btn2;
        this.btn3   = btn3;
        this.emptyContainer = emptyContainer;
        this.emptyStatsButton = emptyStatsButton;
        this.image  = image;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.mainText = mainText;
        this.subText  = subText;
        this.title  = title;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
    }

    /**
     * Each getter returns the last value given to the setter, which may not be on screen yet
     * because views change only when pending bindings execute.
     */
    public View.OnClickListener getOnCLick()        { return mOnCLick; }
    public String getType()                         { return mType; }

    public abstract void setOnCLick(@Nullable View.OnClickListener OnCLick);
    public abstract void setType(@Nullable String Type);

    /**
     * The parent is null, so LayoutInflater cannot build layout params for the root and its
     * layout_ attributes are dropped; use the three-argument form when a container is known.
     */
    public static SocialFeedListErrorStateBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SocialFeedListErrorStateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, yet the three-argument overload delegates here; the cast relies on
     * inflateInternal returning a subclass of this binding for this layout id.
     */
    @NonNull
    @Deprecated
    public static SocialFeedListErrorStateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (SocialFeedListErrorStateBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.social_feed_list_error_state, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SocialFeedListErrorStateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SocialFeedListErrorStateBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.social_feed_list_error_state, null, false, component);
    }

    /**
     * For a view that is already inflated; root must be the root of this layout, since the base
     * bind is asked for this layout's id.
     */
    @NonNull
    public static SocialFeedListErrorStateBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialFeedListErrorStateBinding bind(@NonNull View root,
                                                        @Nullable Object component) {
        return (SocialFeedListErrorStateBinding) bind(component, root,
                R.layout.social_feed_list_error_state);
    }
}
