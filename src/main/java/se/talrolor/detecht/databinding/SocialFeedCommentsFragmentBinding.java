/*
 * Declares typed references to the top bar, the back button, the comment list, two separator views
 * and the nested comment input binding of the social_feed_comments_fragment layout, plus static
 * inflate and bind entry points. Overloads without a component argument supply DataBindingUtil's
 * default component, and the rest call inflateInternal or bind with the layout id and cast the
 * result to this type. The fields are assigned once by the subclass constructor.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class SocialFeedCommentsFragmentBinding extends ViewDataBinding {


    public final ImageView backBtn;
    public final LinearLayout backBtnContainer;
    public final RecyclerView commentsList;
    /**
     * inputContainer is the binding of an included input bar layout, so its views are reached
     * through it.
     */
    public final CommentInputBarBinding inputContainer;
    /**
     * The separators are typed as plain View, so only View methods are available on them without a
     * cast.
     */
    public final View listSeparatorBottom;
    public final ConstraintLayout topBar;
    public final View topBarBorder;
    protected SocialFeedCommentsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backBtn
        , LinearLayout backBtnContainer
        , RecyclerView commentsList
        , CommentInputBarBinding inputContainer
        , View listSeparatorBottom
        , ConstraintLayout topBar
        , View topBarBorder
    ) {
        // _localFieldCount sizes the observer table for fields this binding may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.backBtnContainer = backBtnContainer;
        this.commentsList = commentsList;
        this.inputContainer = inputContainer;
        this.listSeparatorBottom = listSeparatorBottom;
        this.topBar = topBar;
        this.topBarBorder = topBarBorder;
    }
    @NonNull
    public static SocialFeedCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // The default-component overloads all end in inflateInternal with
        // R.layout.social_feed_comments_fragment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SocialFeedCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SocialFeedCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // attachToParent decides whether the inflated root is added to root; with a null root
        // nothing is attached.
        return (SocialFeedCommentsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.social_feed_comments_fragment, root, attachToParent, component);
    }
    @NonNull
    @Deprecated
    public static SocialFeedCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SocialFeedCommentsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.social_feed_comments_fragment, null, false, component);
    }
    /**
     * Expects the root view of a social_feed_comments_fragment layout; any other view makes the
     * cast below fail.
     */
    public static SocialFeedCommentsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SocialFeedCommentsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SocialFeedCommentsFragmentBinding)bind(component, view, R.layout .social_feed_comments_fragment);
    }
}
