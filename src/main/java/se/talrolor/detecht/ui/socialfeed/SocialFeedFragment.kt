/*
 * Hosts a social feed with four tabs (global, local, friends, you) shown in a ViewPager2 whose
 * swiping is turned off, so tabs change only through the pill buttons or a new-post upload.
 * binding.listType holds the selected tab and must match the pager's current page, since
 * analytics, scroll-to-top and pill scrolling all read it. onCreateView builds the pager, tab
 * buttons, toolbar listeners and notification badge, and watches for uploaded posts. onResume
 * registers a page-change callback for screen tracking, which onPause removes, and starts a
 * location lookup when the shared view model has none. Taps from the feed lists arrive through
 * OnFeedPostClickListener and open fullscreen screens through the hosting activity.
 */
package se.talrolor.detecht.ui.socialfeed

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import q.rorbin.badgeview.QBadgeView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.Analytics.ScreenState
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.extensions.jumpScrollToTop
import se.talrolor.detecht.data.extensions.toGeoPoint
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.model.CommentModel
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedLocationModel
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.databinding.ButtonWithIconBinding
import se.talrolor.detecht.databinding.SocialFeedFragmentBinding
import se.talrolor.detecht.ui.activityfeed.ActivityFeedFragment
import se.talrolor.detecht.ui.activityfeed.ActivityFeedViewModel
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.RootFragment
import se.talrolor.detecht.ui.deals.DealsFragment
import se.talrolor.detecht.ui.profile.ProfileFragment

/**
 * The hosting activity must implement both ActivityCommunicator and MapCommunicator, because
 * onCreateView casts it to each and the cast throws ClassCastException otherwise.
 */
class SocialFeedFragment : RootFragment(R.id.container), OnFeedPostClickListener {

    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator

    private lateinit var binding: SocialFeedFragmentBinding
    /**
     * All four view models are scoped to the activity, so the location, post lists and new-post
     * flag outlive this fragment's view and are the same instances other fragments of that
     * activity get.
     */
    private val viewModel: SocialFeedViewModel by activityViewModels()
    private val firestoreViewModel: FirestoreViewModel by activityViewModels()
    private val activityFeedViewModel: ActivityFeedViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    /**
     * Maps the selected tab to an analytics screen state; any other value, such as NONE, gives
     * null.
     */
    private fun getScreenState(): ScreenState? =
        when (binding.listType) {
            SocialFeedListType.GLOBAL -> ScreenState.GLOBAL
            SocialFeedListType.LOCAL -> ScreenState.LOCAL
            SocialFeedListType.FRIENDS -> ScreenState.FRIENDS
            SocialFeedListType.YOU -> ScreenState.YOU
            else -> null
        }

    /**
     * With no map position the location is set to null at once; because onResume only looks up a
     * location while it is null, the lookup is tried again on the next resume.
     */
    private fun getUserLocation() {
        val userPosition = mapCommunicator.getUserPosition()
        if (userPosition != null) {
            // Loading is flagged only when a lookup actually starts; a null address result clears
            // the flag again and sets the location to null.
            viewModel.setLocalStartLoading()
            CloudFunctionsManager.getRegionAndCountryFromCoordinate(userPosition) { addresses ->
                if (addresses != null && activity != null) {
                    val geoPoint = userPosition.toGeoPoint()
                    val locale = requireActivity().getLocale().toLanguageTag()
                    val locality = addresses["region"]
                    val country = addresses["country"]
                    val location = SocialFeedLocationModel(geoPoint, locale, locality, country)
                    viewModel.setupLocation(location)
                } else {
                    viewModel.isLocalLoading = false
                    viewModel.setupLocation(null)
                }
            }
        } else {
            viewModel.setupLocation(null)
        }
    }

    /**
     * Animates the pill menu's scrollX over 200 ms so the chosen button's centre sits at the
     * menu's centre: target = button x + half its width − half the menu width, e.g. x 300, width
     * 120, menu 400 gives 300 + 60 − 200 = 160.
     */
    private fun scrollPillMenu(listType: SocialFeedListType) {
        val button: ButtonWithIconBinding = when (listType) {
            SocialFeedListType.GLOBAL -> binding.globalButton
            SocialFeedListType.LOCAL -> binding.localButton
            SocialFeedListType.FRIENDS -> binding.friendsButton
            SocialFeedListType.YOU -> binding.myPostsButton
            else -> return
        }
        ObjectAnimator.ofInt(
            binding.pillMenu, "scrollX",
            binding.pillMenu.scrollX, (button.root.x.toInt() + (button.root.width / 2) - (binding.pillMenu.width / 2)),
        )
            .setDuration(200).start()
    }

    /**
     * The badge is attached to the notification button container, and its count is observed with
     * viewLifecycleOwner so updates stop when the view is destroyed.
     */
    private fun setupActivitiesIcon() {
        val badge = QBadgeView(context)
            .setBadgeNumber(0)
            .setExactMode(false)
            .setBadgeGravity(Gravity.BOTTOM or Gravity.END)
            .setBadgeBackgroundColor(requireActivity().getColor(R.color.colorPrimary))
            .setGravityOffset(18f, 25f, true)

        val notificationBadge = badge.bindTarget(binding.socialFeedToolbar.toolbarNotiBtnContainer)
        activityFeedViewModel.badgeCount.observe(viewLifecycleOwner) { count ->
            if (count > 0) {
                binding.socialFeedToolbar.toolbarNotiBtn.setImageResource(R.drawable.noti_bell_active)
                notificationBadge.setBadgeNumber(count)
            } else {
                binding.socialFeedToolbar.toolbarNotiBtn.setImageResource(R.drawable.noti_bell)
                notificationBadge.hide(false)
            }
        }
    }

    // Toolbar buttons open the create post, activity feed and deals screens
    private fun setupClickListener() {
        binding.socialFeedToolbar.toolbarCreatePostBtnContainer.setOnClickListener {
            activityCommunicator
                .navigateFullscreen(
                    SocialFeedCreatePostFragment.newInstance(
                        null,
                        false,
                        SocialFeedListType.NONE,
                        CreatePostStartIn.TEXT
                    ),
                    R.animator.slide_up,
                    R.animator.slide_down
                )
        }
        binding.socialFeedToolbar.toolbarNotiBtnContainer.setOnClickListener {
            activityCommunicator.navigateFullscreen(
                ActivityFeedFragment.newInstance(),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
        binding.socialFeedToolbar.toolbarDealBtnContainer.setOnClickListener {
            activityCommunicator.navigateFullscreen(DealsFragment.newInstance(), R.animator.slide_up, R.animator.slide_down)
        }
    }

    /**
     * Tapping the tab that is already selected scrolls its list to the top; the comparison must
     * run before listType is reassigned, or it would always match.
     */
    private fun setupPillButton(button: ButtonWithIconBinding, listType: SocialFeedListType) {
        button.setOnClick(SafeClickListener(500) {
            if (binding.listType == listType) {
                scrollToTop()
            }
            binding.listType = listType
            // listType.index must equal the adapter's page position for that tab, or the pill and
            // the page would disagree.
            binding.pager.setCurrentItem(listType.index, true)
            scrollPillMenu(listType)
        })
    }

    private fun setupTopTabBar() {
        // The pill state starts on GLOBAL while setupViewPager opens page TAB_INDEX (0); the two
        // agree only if GLOBAL.index is 0.
        binding.listType = SocialFeedListType.GLOBAL

        val globalButton = binding.globalButton
        setupPillButton(globalButton, SocialFeedListType.GLOBAL)

        val localButton = binding.localButton
        setupPillButton(localButton, SocialFeedListType.LOCAL)

        val friendsButton = binding.friendsButton
        setupPillButton(friendsButton, SocialFeedListType.FRIENDS)

        val myPostsButton = binding.myPostsButton
        setupPillButton(myPostsButton, SocialFeedListType.YOU)
    }

    private fun setupViewPager() {
        // Keeps up to four pages on each side attached, which also lets findViewWithTag reach
        // another tab's list, as the new-post observer does for YOU.
        binding.pager.offscreenPageLimit = 4
        binding.pager.adapter = SocialFeedViewPagerAdapter(this)
        binding.pager.setCurrentItem(TAB_INDEX)
        // Swiping is off, so only code sets the page and binding.listType stays the one record of
        // the selected tab.
        binding.pager.isUserInputEnabled = false
    }

    /**
     * A new callback is made in each onResume and removed in onPause; the isInitialized check
     * stops onPause from touching an unset lateinit.
     */
    lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.social_feed_fragment, container, false)
        activityCommunicator = activity as ActivityCommunicator
        mapCommunicator = activity as MapCommunicator

        setupViewPager()
        setupTopTabBar()
        setupClickListener()
        setupActivitiesIcon()

        // After an upload the YOU tab is shown without animation, and its list, tagged
        // "socialFeedListYOU", is scrolled to the first item if it is attached.
        viewModel.newPostUploaded.observe(viewLifecycleOwner) {
            if (it) {
                binding.listType = SocialFeedListType.YOU
                binding.pager.setCurrentItem(SocialFeedListType.YOU.index, false)
                val rv = binding.pager.findViewWithTag<RecyclerView>("socialFeedList${SocialFeedListType.YOU}")
                if (rv != null) rv.scrollToPosition(0)
                // Resetting the trigger stops the observer from repeating the jump when LiveData
                // replays its latest value, for example after the view is recreated.
                viewModel.resetNewPostTrigger()
            }
        }

        return binding.root
    }

    override fun onItemClicked(post: FeedPostModel?, listType: SocialFeedListType) {
        // Taps that deliver a null post are ignored; the detail screen gets only the post id and
        // the tab it came from.
        if (post != null) {
            activityCommunicator.navigateFullscreen(
                SocialFeedPostDetailFragment.newInstance(post.id, listType),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    override fun onItemCommentsClicked(postId: String, listType: SocialFeedListType) {
        // Comments start loading in the shared view model before the comments screen opens; likes
        // work the same way.
        viewModel.loadComments(postId)
        activityCommunicator.navigateFullscreen(
            SocialFeedCommentsFragment(postId, listType),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    override fun onItemDeleteClicked(post: FeedPostModel) {
        viewModel.deletePost(context, post)
    }

    override fun onItemDeleteCommentClicked(model: CommentModel) {
        super.onItemDeleteCommentClicked(model)
    }

    override fun onItemLikeClicked(post: FeedPostModel, didLikeCallback: (Boolean) -> Unit) {
        // Check if post's author userId exists in list of blockedUsers in CurrentUserViewModel, and shows alert
        if (currentUserViewModel.getBlockedUsers().contains(post.userId)) {
            DetechtAlert.showErrorAlert(
                requireActivity(),
                getString(R.string.you_have_blocked_user),
                getString(R.string.you_have_blocked_user_description)
            )
            didLikeCallback.invoke(false)
        } else {
            val currentUser = firestoreViewModel.currentUserProfile.value
            // With no loaded profile the like is sent with user id "fail" and an empty name.
            val myUserId = currentUser?.userId ?: "fail"
            val myUserName = currentUser?.fullName ?: ""
            MixpanelService.User.SocialFeed.IncrementSocialPostLikesGiven(context)
            viewModel.toggleLike(context, myUserId, myUserName, post)
            // true is reported straight away, before anything toggleLike starts has finished.
            didLikeCallback.invoke(true)
        }
    }

    override fun onItemLikesClicked(postId: String, listType: SocialFeedListType) {
        viewModel.loadLikes(postId)
        activityCommunicator.navigateFullscreen(
            SocialFeedLikesFragment(postId, listType),
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
    }

    override fun onItemProfileClicked(userId: String) {
        // With no signed-in user the id falls back to an empty string, so any non-empty userId
        // opens a profile; tapping your own profile does nothing.
        val currentUser = AuthManager.currentUser?.uid ?: ""
        if (userId != currentUser) {
            activityCommunicator.navigateFullscreen(
                ProfileFragment.newInstance(userId),
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        }
    }

    override fun onItemShowMoreClicked(post: FeedPostModel, listType: SocialFeedListType) {
        // showMore is read before toggleShowMore runs, so false logs read-more (the post is
        // expanding) and true logs read-less.
        if (!post.showMore) {
            MixpanelService.Event.SocialFeed.postReadMoreClicked(context, post)
        } else {
            MixpanelService.Event.SocialFeed.postReadLessClicked(context, post)
        }
        viewModel.toggleShowMore(post, listType)
    }

    fun scrollToTop() {
        // Each tab's list is found by the tag "socialFeedList" plus the list type's name, e.g.
        // "socialFeedListLOCAL".
        val list = binding.pager.findViewWithTag<RecyclerView>("socialFeedList${binding.listType}")
        val items = when (binding.listType) {
            SocialFeedListType.GLOBAL -> viewModel.fetchedGlobalPosts.value
            SocialFeedListType.LOCAL -> viewModel.fetchedLocalPosts.value
            SocialFeedListType.FRIENDS -> viewModel.friendsPosts.value
            SocialFeedListType.YOU -> viewModel.fetchedYouPosts.value
            else -> null
        }
        // If the tab's LiveData has no value, or the tab is NONE, the method returns without
        // scrolling; otherwise the item count is passed to jumpScrollToTop.
        val count = items?.size ?: return
        list.jumpScrollToTop(count)
    }

    override fun onPause() {
        super.onPause()
        if (this::pageChangeCallback.isInitialized) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Portrait orientation is requested again on every resume.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        MixpanelService.Screen.track(context, Screen.SOCIAL_FEED, getScreenState())
        // Pill buttons set listType before calling setCurrentItem, so getScreenState inside
        // onPageSelected already reports the newly chosen tab.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                MixpanelService.Screen.track(context, Screen.SOCIAL_FEED, getScreenState())
            }
        }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        EventService.setScreenName(EventScreen.socialFeedScreen)
        // A location is looked up only while none is held, so a location found earlier is reused.
        if (viewModel.location.value == null) {
            getUserLocation()
        }
    }

    companion object {
        /**
         * The page the pager opens on when it is first set up.
         */
        const val TAB_INDEX = 0

        @JvmStatic
        fun newInstance(): SocialFeedFragment {
            return SocialFeedFragment()
        }
    }
}
