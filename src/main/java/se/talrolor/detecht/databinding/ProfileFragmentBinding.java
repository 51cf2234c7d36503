/*
 * Holds typed handles to every view and included binding of the profile_fragment layout, plus the
 * one bindable value, isPrivate. The protected constructor takes views a subclass has already
 * looked up and stores each in a final field, passing the binding component, root and
 * observed-field count on to ViewDataBinding. The static inflate overloads inflate
 * R.layout.profile_fragment through ViewDataBinding.inflateInternal, and bind wraps an already
 * inflated view. The short overloads supply DataBindingUtil's default component and delegate to
 * deprecated overloads that take the component explicitly. Setting isPrivate is left abstract;
 * getIsPrivate only returns the stored value.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import se.talrolor.detecht.R;

/**
 * Abstract and with a protected constructor, so instances come only from the static factories
 * below or from a subclass, which supplies the view lookup and the rebind logic.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarProfile;

  @NonNull
  public final ConstraintLayout avatarsContainer;

  @NonNull
  public final TextView bio;

  /**
   * Shown only while isPrivate unboxes to false; the subclass sets it GONE otherwise, together
   * with frameLayoutContainer, tabBar and viewpager.
   */
  @NonNull
  public final LinearLayout bioContainer;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout containerCollapse;

  @NonNull
  public final FrameLayout frameLayoutContainer;

  /**
   * Holds a binding for an included layout rather than a view; the subclass registers it as a
   * child, so its rebinds, lifecycle owner and pending state follow this binding's.
   */
  @NonNull
  public final FriendButtonBinding friendButton;

  @NonNull
  public final TextView friends;

  @NonNull
  public final ConstraintLayout friendsContainer;

  @NonNull
  public final TextView friendsNumber;

  @NonNull
  public final ImageView iconArrowProfile;

  @NonNull
  public final WormDotsIndicator imagePagerIndicator;

  @NonNull
  public final TextView location;

  @NonNull
  public final ProgressBar locationProgressBar;

  @NonNull
  public final AppBarLayout mainContainer;

  @NonNull
  public final ImageView mutualFriendsAvatar1;

  @NonNull
  public final ImageView mutualFriendsAvatar2;

  @NonNull
  public final ImageView mutualFriendsAvatar3;

  @NonNull
  public final ConstraintLayout mutualFriendsContainer;

  @NonNull
  public final TextView mutualFriendsText;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView premiumBanner;

  @NonNull
  public final View premiumBorder;

  @NonNull
  public final ImageView premiumLogo;

  @NonNull
  public final TextView privateBody;

  @NonNull
  public final Button privateButton;

  @NonNull
  public final ImageView privateImage;

  @NonNull
  public final ConstraintLayout privateProfile;

  /**
   * Works the reverse way from bioContainer: it is visible only when isPrivate is true, so exactly
   * one of the two groups shows at a time.
   */
  @NonNull
  public final LinearLayout privateProfileContainer;

  @NonNull
  public final LinearLayout privateSuggestedUsers;

  @NonNull
  public final RecyclerView privateSuggestedUsersRecyclerView;

  @NonNull
  public final TextView privateSuggestedUsersText;

  @NonNull
  public final LinearLayout privateSuggestedUsersTop;

  @NonNull
  public final TextView privateTitle;

  @NonNull
  public final View privateTopLine;

  @NonNull
  public final TextView progressBarText;

  @NonNull
  public final CoordinatorLayout scrollView;

  @NonNull
  public final ImageView settingsButton;

  /**
   * Receives scroll flags 0 when isPrivate is true and 1 otherwise, through a binding adapter that
   * the subclass calls.
   */
  @NonNull
  public final CollapsingToolbarLayout topContainer;

  @NonNull
  public final View topLine;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final ViewPager2 viewpagerCollapsed;

  @NonNull
  public final LinearLayout viewpagerCollapsedContainer;

  @NonNull
  public final DefaultToolbarBinding profileToolbar;

  /**
   * All three statistics columns come from one included layout and so share a type; the subclass
   * observes each one as its own local field.
   */
  @NonNull
  public final TextColumnBinding statistics1;

  @NonNull
  public final TextColumnBinding statistics2;

  @NonNull
  public final TextColumnBinding statistics3;

  @NonNull
  public final LinearLayout statisticsContainer;

  @NonNull
  public final TabLayout tabBar;

  /**
   * Null until it is set, and it may stay null; when binding, a null value unboxes to false, so
   * the profile is drawn as not private.
   */
  @Bindable
  protected Boolean mIsPrivate;

  /**
   * Parameters are in alphabetical order, which differs from the field order for profileToolbar,
   * the statistics fields and tabBar. The subclass passes its arguments by position, so swapping
   * two adjacent parameters of the same type, such as the three mutual-friend avatars, would still
   * compile but wire the wrong view.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView avatarProfile, ConstraintLayout avatarsContainer, TextView bio,
      LinearLayout bioContainer, View bottomLine, LinearLayout containerCollapse,
      FrameLayout frameLayoutContainer, FriendButtonBinding friendButton, TextView friends,
      ConstraintLayout friendsContainer, TextView friendsNumber, ImageView iconArrowProfile,
      WormDotsIndicator imagePagerIndicator, TextView location, ProgressBar locationProgressBar,
      AppBarLayout mainContainer, ImageView mutualFriendsAvatar1, ImageView mutualFriendsAvatar2,
      ImageView mutualFriendsAvatar3, ConstraintLayout mutualFriendsContainer,
      TextView mutualFriendsText, TextView name, ImageView premiumBanner, View premiumBorder,
      ImageView premiumLogo, TextView privateBody, Button privateButton, ImageView privateImage,
      ConstraintLayout privateProfile, LinearLayout privateProfileContainer,
      LinearLayout privateSuggestedUsers, RecyclerView privateSuggestedUsersRecyclerView,
      TextView privateSuggestedUsersText, LinearLayout privateSuggestedUsersTop,
      TextView privateTitle, View privateTopLine, DefaultToolbarBinding profileToolbar,
      TextView progressBarText, CoordinatorLayout scrollView, ImageView settingsButton,
      TextColumnBinding statistics1, TextColumnBinding statistics2, TextColumnBinding statistics3,
      LinearLayout statisticsContainer, TabLayout tabBar, CollapsingToolbarLayout topContainer,
      View topLine, ViewPager2 viewpager, ViewPager2 viewpagerCollapsed,
      LinearLayout viewpagerCollapsedContainer) {
    // _localFieldCount is the number of observed objects the subclass tracks by local field id; it
    // passes 5, one for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarProfile = avatarProfile;
    this.avatarsContainer = avatarsContainer;
    this.bio = bio;
    this.bioContainer = bioContainer;
    this.bottomLine = bottomLine;
    this.containerCollapse = containerCollapse;
    this.frameLayoutContainer = frameLayoutContainer;
    this.friendButton = friendButton;
    this.friends = friends;
    this.friendsContainer = friendsContainer;
    this.friendsNumber = friendsNumber;
    this.iconArrowProfile = iconArrowProfile;
    this.imagePagerIndicator = imagePagerIndicator;
    this.location = location;
    this.locationProgressBar = locationProgressBar;
    this.mainContainer = mainContainer;
    this.mutualFriendsAvatar1 = mutualFriendsAvatar1;
    this.mutualFriendsAvatar2 = mutualFriendsAvatar2;
    this.mutualFriendsAvatar3 = mutualFriendsAvatar3;
    this.mutualFriendsContainer = mutualFriendsContainer;
    this.mutualFriendsText = mutualFriendsText;
    this.name = name;
    this.premiumBanner = premiumBanner;
    this.premiumBorder = premiumBorder;
    this.premiumLogo = premiumLogo;
    this.privateBody = privateBody;
    this.privateButton = privateButton;
    this.privateImage = privateImage;
    this.privateProfile = privateProfile;
    this.privateProfileContainer = privateProfileContainer;
    this.privateSuggestedUsers = privateSuggestedUsers;
    this.privateSuggestedUsersRecyclerView = privateSuggestedUsersRecyclerView;
    this.privateSuggestedUsersText = privateSuggestedUsersText;
    this.privateSuggestedUsersTop = privateSuggestedUsersTop;
    this.privateTitle = privateTitle;
    this.privateTopLine = privateTopLine;
    this.profileToolbar = profileToolbar;
    this.progressBarText = progressBarText;
    this.scrollView = scrollView;
    this.settingsButton = settingsButton;
    this.statistics1 = statistics1;
    this.statistics2 = statistics2;
    this.statistics3 = statistics3;
    this.statisticsContainer = statisticsContainer;
    this.tabBar = tabBar;
    this.topContainer = topContainer;
    this.topLine = topLine;
    this.viewpager = viewpager;
    this.viewpagerCollapsed = viewpagerCollapsed;
    this.viewpagerCollapsedContainer = viewpagerCollapsedContainer;
  }

  /**
   * The subclass stores the value, marks it dirty, notifies property listeners and requests a
   * rebind, so the views change on the next bind pass rather than during this call.
   */
  public abstract void setIsPrivate(@Nullable Boolean isPrivate);

  /**
   * Returns whatever was last set, including null, without unboxing it.
   */
  @Nullable
  public Boolean getIsPrivate() {
    return mIsPrivate;
  }

  /**
   * Passes DataBindingUtil's default component to the four-argument overload; root can supply
   * layout params even when attachToRoot is false.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root element's layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from profile_fragment, using the default component.
   */
  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every non-deprecated inflate overload with a root still ends here; inflateInternal inflates
   * R.layout.profile_fragment and returns its binding typed by the generic argument.
   */
  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, but with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id; the cast relies on the view having been
   * inflated from profile_fragment.
   */
  @Deprecated
  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileFragmentBinding)bind(component, view, R.layout.profile_fragment);
  }
}
