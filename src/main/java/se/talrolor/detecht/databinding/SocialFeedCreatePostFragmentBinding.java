/*
 * Declares the typed view handle for the create-post screen. It holds one final reference per
 * id-bearing or bound view of social_feed_create_post_fragment and five nullable Boolean flags
 * that drive that screen's bindings. The setters are abstract, and the getters here only return
 * the stored field. Callers get an instance through inflate, which builds the view tree from the
 * layout, or through bind, which wraps a tree that already exists. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.detecht.R;

public abstract class SocialFeedCreatePostFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so these references stay the
   * same for the binding's lifetime.
   */
  @NonNull
  public final ConstraintLayout addImage;

  @NonNull
  public final ConstraintLayout addVideo;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ConstraintLayout closeBtnContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CardView deleteLinkBtn;

  @NonNull
  public final ConstraintLayout extraContainer;

  @NonNull
  public final ConstraintLayout keyboardBar;

  @NonNull
  public final CardView linkCard;

  @NonNull
  public final ConstraintLayout linkContainer;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final CardView linkImageContainer;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextView linkUrl;

  /**
   * In the implementing class this field receives the view in slot 5, whose visibility showMedia
   * drives. mediaContainer1 receives the view with id media_container.
   */
  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final LinearLayout mediaContainer1;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final TextView nrOfMedia;

  @NonNull
  public final ConstraintLayout postBtnContainer;

  @NonNull
  public final EditText postDescInput;

  @NonNull
  public final EditText postTitleInput;

  @NonNull
  public final TextView postTxt;

  @NonNull
  public final Button postVisibilityBtn;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final View view3;

  /**
   * The flags are boxed and may be null. The rebind unboxes null as false, so a null flag hides
   * its view or picks the false text, exactly like false.
   */
  @Bindable
  protected Boolean mPrivatePost;

  @Bindable
  protected Boolean mShowMedia;

  @Bindable
  protected Boolean mShowLinkSkeleton;

  @Bindable
  protected Boolean mShowLink;

  @Bindable
  protected Boolean mShowLinkImage;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The views arrive in the
   * same order as the fields and are stored as given.
   */
  protected SocialFeedCreatePostFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addImage, ConstraintLayout addVideo,
      View bottomSeparator, ConstraintLayout closeBtnContainer, ImageView closeIcon,
      CardView deleteLinkBtn, ConstraintLayout extraContainer, ConstraintLayout keyboardBar,
      CardView linkCard, ConstraintLayout linkContainer, ImageView linkImage,
      CardView linkImageContainer, TextView linkTitle, TextView linkUrl,
      ConstraintLayout mediaContainer, LinearLayout mediaContainer1, RecyclerView mediaList,
      TextView nrOfMedia, ConstraintLayout postBtnContainer, EditText postDescInput,
      EditText postTitleInput, TextView postTxt, Button postVisibilityBtn, View separator,
      LinearLayout topContainer, RecyclerView userList, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.addVideo = addVideo;
    this.bottomSeparator = bottomSeparator;
    this.closeBtnContainer = closeBtnContainer;
    this.closeIcon = closeIcon;
    this.deleteLinkBtn = deleteLinkBtn;
    this.extraContainer = extraContainer;
    this.keyboardBar = keyboardBar;
    this.linkCard = linkCard;
    this.linkContainer = linkContainer;
    this.linkImage = linkImage;
    this.linkImageContainer = linkImageContainer;
    this.linkTitle = linkTitle;
    this.linkUrl = linkUrl;
    this.mediaContainer = mediaContainer;
    this.mediaContainer1 = mediaContainer1;
    this.mediaList = mediaList;
    this.nrOfMedia = nrOfMedia;
    this.postBtnContainer = postBtnContainer;
    this.postDescInput = postDescInput;
    this.postTitleInput = postTitleInput;
    this.postTxt = postTxt;
    this.postVisibilityBtn = postVisibilityBtn;
    this.separator = separator;
    this.topContainer = topContainer;
    this.userList = userList;
    this.view3 = view3;
  }

  /**
   * Assigning mPrivatePost directly would not refresh any view. The implementing setter also sets
   * a dirty bit, notifies observers and requests a rebind.
   */
  public abstract void setPrivatePost(@Nullable Boolean privatePost);

  @Nullable
  public Boolean getPrivatePost() {
    // Returns whatever the last setter stored; it is null until a setter runs.
    return mPrivatePost;
  }

  public abstract void setShowMedia(@Nullable Boolean showMedia);

  @Nullable
  public Boolean getShowMedia() {
    return mShowMedia;
  }

  public abstract void setShowLinkSkeleton(@Nullable Boolean showLinkSkeleton);

  @Nullable
  public Boolean getShowLinkSkeleton() {
    return mShowLinkSkeleton;
  }

  public abstract void setShowLink(@Nullable Boolean showLink);

  @Nullable
  public Boolean getShowLink() {
    return mShowLink;
  }

  public abstract void setShowLinkImage(@Nullable Boolean showLinkImage);

  @Nullable
  public Boolean getShowLinkImage() {
    return mShowLinkImage;
  }

  @NonNull
  public static SocialFeedCreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only given layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SocialFeedCreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, as the overload below shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedCreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding is built, so the result is the binding for the
    // create-post layout.
    return ViewDataBinding.<SocialFeedCreatePostFragmentBinding>inflateInternal(inflater, R.layout.social_feed_create_post_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SocialFeedCreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialFeedCreatePostFragmentBinding>inflateInternal(inflater, R.layout.social_feed_create_post_fragment, null, false, component);
  }

  /**
   * For a view tree already inflated from social_feed_create_post_fragment, such as a fragment's
   * root view.
   */
  public static SocialFeedCreatePostFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialFeedCreatePostFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding produced for this layout id being of this type.
    return (SocialFeedCreatePostFragmentBinding)bind(component, view, R.layout.social_feed_create_post_fragment);
  }
}
