/*
 * Holds final references to the views of the social_feed_post_detail_fragment layout, plus a
 * nested CommentInputBarBinding for its input bar. There are no bindable variables, so the class
 * only locates views, and callers set all content, adapters and listeners directly on the fields.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and every
 * bind overload ends in the base bind call. DataBindingUtil.getDefaultComponent() is used when no
 * component is passed. Fields are set once in the constructor and never reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.common.SeeMoreTextView;

/**
 * Declares no variables or setters, so a subclass only has to meet ViewDataBinding's own abstract
 * methods; callers work solely through the public view fields.
 */
public abstract class SocialFeedPostDetailFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final LinearLayout backBtnContainer;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final LinearLayout profileImageContainer;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final LinearLayout falafelContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout postContainer;

    @NonNull
    public final LinearLayout postContent;

    @NonNull
    public final TextView editedDot;

    @NonNull
    public final TextView editedText;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final LinearLayout descriptionContainer;

    /**
     * Typed as SeeMoreTextView rather than TextView, so callers can use that class's own members
     * without a cast.
     */
    @NonNull
    public final SeeMoreTextView contentDescription;

    /**
     * Typed as plain View, so without a cast only generic properties such as visibility or
     * background can be changed; featuredBorder and listSeparatorBottom are the same.
     */
    @NonNull
    public final View textBorder;

    @NonNull
    public final ConstraintLayout contentImageContainer;

    @NonNull
    public final TextView contentTitle;

    /**
     * Nothing in this class sets an adapter or layout manager on this RecyclerView or links
     * imagePagerIndicator to it; the caller has to do both.
     */
    @NonNull
    public final RecyclerView imagePager;

    @NonNull
    public final ScrollingPagerIndicator imagePagerIndicator;

    /**
     * This class only holds the reference; any setup or release of the player falls to the code
     * that owns the binding.
     */
    @NonNull
    public final YouTubePlayerView youtubePlayer;

    @NonNull
    public final LinearLayout thumbIconContainer;

    @NonNull
    public final ImageView thumbIcon;

    @NonNull
    public final LinearLayout commentsIconContainer;

    @NonNull
    public final ImageView commentsIcon;

    @NonNull
    public final View featuredBorder;

    @NonNull
    public final TextView featuredText;

    @NonNull
    public final TextView featuredDot;

    @NonNull
    public final LinearLayout linkInfo;

    @NonNull
    public final LinearLayout linkContainer;

    @NonNull
    public final ImageView linkImage;

    @NonNull
    public final TextView linkTitle;

    @NonNull
    public final TextView linkUrl;

    @NonNull
    public final LinearLayout likes;

    @NonNull
    public final TextView numberOfLikes;

    @NonNull
    public final View listSeparatorBottom;

    @NonNull
    public final ConstraintLayout bottomBar;

    /**
     * A binding, not a View: the included bar's widgets are reached through its own fields, and
     * its root view through getRoot().
     */
    @NonNull
    public final CommentInputBarBinding inputContainer;

    @NonNull
    public final RecyclerView commentsList;

    /**
     * Parameters come in alphabetical order, not declaration order, so a subclass must pass each
     * view in exactly that position; swapping two views of the same type, such as editedDot and
     * featuredDot, compiles but wires the wrong widget.
     */
    protected SocialFeedPostDetailFragmentBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backBtn,
            LinearLayout backBtnContainer,
            ConstraintLayout bottomBar,
            ImageView commentsIcon,
            LinearLayout commentsIconContainer,
            RecyclerView commentsList,
            SeeMoreTextView contentDescription,
            ConstraintLayout contentImageContainer,
            TextView contentTitle,
            LinearLayout descriptionContainer,
            TextView editedDot,
            TextView editedText,
            LinearLayout falafelContainer,
            View featuredBorder,
            TextView featuredDot,
            TextView featuredText,
            RecyclerView imagePager,
            ScrollingPagerIndicator imagePagerIndicator,
            CommentInputBarBinding inputContainer,
            LinearLayout likes,
            LinearLayout linkContainer,
            ImageView linkImage,
            LinearLayout linkInfo,
            TextView linkTitle,
            TextView linkUrl,
            View listSeparatorBottom,
            TextView numberOfLikes,
            ConstraintLayout postContainer,
            LinearLayout postContent,
            ImageView profileImage,
            LinearLayout profileImageContainer,
            NestedScrollView scrollView,
            View textBorder,
            ImageView thumbIcon,
            LinearLayout thumbIconContainer,
            TextView timestamp,
            ConstraintLayout topBar,
            TextView userName,
            YouTubePlayerView youtubePlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn                 = backBtn;
        this.backBtnContainer        = backBtnContainer;
        this.bottomBar               = bottomBar;
        this.commentsIcon            = commentsIcon;
        this.commentsIconContainer   = commentsIconContainer;
        this.commentsList            = commentsList;
        this.contentDescription      = contentDescription;
        this.contentImageContainer   = contentImageContainer;
        this.contentTitle            = contentTitle;
        this.descriptionContainer    = descriptionContainer;
        this.editedDot               = editedDot;
        this.editedText              = editedText;
        this.falafelContainer        = falafelContainer;
        this.featuredBorder          = featuredBorder;
        this.featuredDot             = featuredDot;
        this.featuredText            = featuredText;
        this.imagePager              = imagePager;
        this.imagePagerIndicator     = imagePagerIndicator;
        this.inputContainer          = inputContainer;
        this.likes                   = likes;
        this.linkContainer           = linkContainer;
        this.linkImage               = linkImage;
        this.linkInfo                = linkInfo;
        this.linkTitle               = linkTitle;
        this.linkUrl                 = linkUrl;
        this.listSeparatorBottom     = listSeparatorBottom;
        this.numberOfLikes           = numberOfLikes;
        this.postContainer           = postContainer;
        this.postContent             = postContent;
        this.profileImage            = profileImage;
        this.profileImageContainer   = profileImageContainer;
        this.scrollView              = scrollView;
        this.textBorder              = textBorder;
        this.thumbIcon               = thumbIcon;
        this.thumbIconContainer      = thumbIconContainer;
        this.timestamp               = timestamp;
        this.topBar                  = topBar;
        this.userName                = userName;
        this.youtubePlayer           = youtubePlayer;
    }

    /**
     * root must be the root view of this layout, because the base bind is asked for this layout's
     * id and the result is cast to this type.
     */
    @Deprecated
    public static SocialFeedPostDetailFragmentBinding bind(
            @NonNull View root,
            @Nullable Object component) {
        return (SocialFeedPostDetailFragmentBinding) bind(
                component, root, R.layout.social_feed_post_detail_fragment);
    }

    /**
     * Same as the deprecated overload, with the default component filled in.
     */
    public static SocialFeedPostDetailFragmentBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no parent layout params to
     * apply to.
     */
    @NonNull
    public static SocialFeedPostDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated view is added to root, but the returned binding still
     * covers the inflated layout, not the parent.
     */
    @NonNull
    public static SocialFeedPostDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SocialFeedPostDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        return (SocialFeedPostDetailFragmentBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.social_feed_post_detail_fragment, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false, so the inflated view is never attached and the caller must
     * add it to a container.
     */
    @Deprecated
    public static SocialFeedPostDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (SocialFeedPostDetailFragmentBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.social_feed_post_detail_fragment, null, false, component);
    }
}
