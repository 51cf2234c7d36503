/*
 * Shows a user's profile screen and picks its data source by whether AuthManager.isOtherUser says
 * userId names someone other than the signed-in user. newInstance stores the arguments, and
 * onCreate reads them back and starts loading another user's profile. onCreateView then builds the
 * toolbar, the header and the tabs; for another user the tabs wait until that user's posts are
 * fetched, so the adapter knows whether there are any. The header is filled by LiveData observers
 * on the profile, the vehicles and the statistics, so bindProfile runs again on each emission. The
 * private state starts from the argument and is recomputed by updatePrivate once both the viewed
 * profile and the friends map are known.
 */
package se.talrolor.detecht.ui.profile

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.stfalcon.imageviewer.StfalconImageViewer
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.FriendsManager
import se.talrolor.detecht.data.managers.ImageSize
import se.talrolor.detecht.data.model.DrivingStatistics
import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.data.model.FriendStatus
import se.talrolor.detecht.data.model.Message
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.secondsToHoursAndMinutes
import se.talrolor.detecht.data.utils.setProfileImage
import se.talrolor.detecht.data.utils.toCommaSeparatedString
import se.talrolor.detecht.databinding.ProfileFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.DetechtAlert
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.ui.socialfeed.OnFeedPostClickListener
import se.talrolor.detecht.ui.socialfeed.SocialFeedViewModel

/**
 * A user's profile: your own (userId null or yours) with completion cards and settings, or another
 * user's with friend button, mutual friends, block/report menu and the private-profile view.
 */
class ProfileFragment : Fragment(), FriendClickListener, OnProfileProgressCardClickListener, OnFeedPostClickListener {

    lateinit var binding: ProfileFragmentBinding
    /**
     * Null means the signed-in user's own profile; isOtherUser and uid are both derived from it.
     */
    var userId: String? = null
    /**
     * Null when the argument was not given, which is distinct from false; it only seeds
     * binding.isPrivate until updatePrivate recomputes it.
     */
    private var isPrivate: Boolean? = null
    /**
     * Created lazily on first access through createViewModelLazy with store and factory producers
     * built from this fragment; it supplies the signed-in user's profile, friends, blocked users,
     * vehicles and statistics.
     */
    val currentUserViewModel: CurrentUserViewModel by createViewModelLazy(
        CurrentUserViewModel::class, ActivityViewModelStoreProvider1(this), ActivityViewModelFactoryProvider2(this))
    private val socialFeedViewModel: SocialFeedViewModel by createViewModelLazy(
        SocialFeedViewModel::class, ActivityViewModelStoreProvider3(this), ActivityViewModelFactoryProvider4(this))
    /**
     * Obtained in onCreate through ViewModelProvider(this), so it is scoped to this fragment; it
     * holds the profile and statistics of the user being viewed.
     */
    lateinit var viewingProfileViewModel: ViewingProfileViewModel
    lateinit var activityCommunicator: ActivityCommunicator
    /**
     * A getter, so it is recomputed from userId on every access rather than cached.
     */
    private val isOtherUser get() = AuthManager.isOtherUser(userId)
    /**
     * Falls back to the signed-in uid and then to "" when nobody is signed in; for example, userId
     * null with signed-in uid "abc" gives "abc".
     */
    private val uid get() = userId ?: AuthManager.currentUser?.uid ?: ""

    companion object {
        private const val USER_ID = "USER_ID"
        private const val IS_PRIVATE = "IS_PRIVATE"

        /**
         * IS_PRIVATE is put only when non-null, so onCreate can tell a missing value apart from
         * false.
         */
        fun newInstance(userId: String? = null, isPrivate: Boolean? = null) = ProfileFragment().apply {
            arguments = Bundle().apply {
                putString(USER_ID, userId)
                isPrivate?.let { putBoolean(IS_PRIVATE, it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getString(USER_ID)
        // The containsKey check keeps isPrivate null when the key is absent, because getBoolean
        // alone would return false.
        isPrivate = arguments?.takeIf { it.containsKey(IS_PRIVATE) }?.getBoolean(IS_PRIVATE)
        viewingProfileViewModel = ViewModelProvider(this).get(ViewingProfileViewModel::class.java)
        // Only another user's profile is fetched here; the own profile comes from
        // currentUserViewModel.
        if (isOtherUser) viewingProfileViewModel.getProfile(uid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_fragment, container, false)
        // This cast throws ClassCastException if the host activity does not implement
        // ActivityCommunicator.
        activityCommunicator = activity as ActivityCommunicator
        // Before anything loads, only another user's profile can be shown as private, and only
        // when the argument said so.
        binding.isPrivate = isPrivate == true && isOtherUser
        setupToolbar()
        setupHeader()
        if (isOtherUser) {
            setupFriendButton()
            // Tabs are built inside the callback with withPosts false when the user has no posts;
            // until the callback runs, the view pager has no adapter.
            socialFeedViewModel.fetchOtherUserPosts(userId) { setupTabs(it.isNotEmpty()) }
        } else {
            setupTabs(true)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to this screen counts as another view.
        MixpanelService.Screen.track(context, if (isOtherUser) Screen.PROFILE else Screen.CURRENT_USER_PROFILE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the viewed user's state is cleared; the signed-in user's data stays in the view
        // models.
        if (isOtherUser) {
            socialFeedViewModel.clearOtherUser()
            viewingProfileViewModel.clearViewingProfile()
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.profileToolbar
        // The own profile gets an Edit action and no back button, and the early return skips the
        // report and block menu.
        if (!isOtherUser) {
            toolbar.setHideBackButton(true)
            toolbar.setActionText(getString(R.string.Edit))
            toolbar.setOnClickAction(EditProfileClickListener(this))
            return
        }
        toolbar.setIsModal(true)
        toolbar.setHideAction(true)
        toolbar.setOnClickBack { activityCommunicator.popStack() }
        // Read once here only to choose the title of the block menu item.
        val isBlocked = currentUserViewModel.getBlockedUsers().contains(userId)
        // Item id 0 is report and id 1 is block or unblock; the click listener below branches on
        // these ids.
        toolbar.defaultToolbar.menu.add(0, 0, 0, R.string.report)
        toolbar.defaultToolbar.menu.add(0, 1, 1, if (isBlocked) R.string.unblock_user else R.string.block_user)
        // The blocked list is read again on each click so the action matches the current state;
        // every choice first asks for confirmation in an alert whose primary button runs the
        // action and reuses the item's title.
        toolbar.defaultToolbar.setOnMenuItemClickListener { item ->
            val action: () -> Unit = if (item.itemId == 0) ReportUserAction(this)
                else BlockToggleAction(currentUserViewModel.getBlockedUsers().contains(userId), this)
            DetechtAlert.Builder(requireActivity())
                .setTitle(item.title.toString())
                .setDescription(getString(R.string.Are_you_sure_you_want_to_continue))
                .setPrimaryButton(item.title.toString(), R.color.colorAlarm, action)
                .setSecondaryButton()
                .build()
                .show()
            // Returning true marks the menu click as handled.
            true
        }
    }

    /**
     * Chooses whose profile stream drives the header; the vehicle observer also calls it to read
     * the latest value.
     */
    private fun profileData(): LiveData<UserModel> =
        if (isOtherUser) viewingProfileViewModel.viewedProfile else currentUserViewModel.currentUserProfile

    private fun setupHeader() {
        binding.settingsButton.isVisible = !isOtherUser
        binding.friendButton.root.isVisible = isOtherUser
        binding.settingsButton.setOnClickListener { activityCommunicator.startNewActivity(SettingsActivity::class.java) }
        binding.premiumBanner.setOnClickListener(PremiumBannerClickListener(this))
        binding.friends.text = getString(R.string.Friends)
        binding.friendsContainer.setOnClickListener {
            activityCommunicator.navigateFullscreen(ProfileFriendList.newInstance(uid), R.anim.slide_in_right, R.anim.slide_out_right)
        }
        // Hidden until bindCompletion finds missing cards; since bindCompletion runs only for the
        // own profile, another user's profile never shows it.
        binding.containerCollapse.isVisible = false
        binding.containerCollapse.setOnClickListener {
            // Toggles the completion cards and turns the arrow 180 degrees while they are open.
            binding.viewpagerCollapsedContainer.isVisible = !binding.viewpagerCollapsedContainer.isVisible
            binding.iconArrowProfile.rotation = if (binding.viewpagerCollapsedContainer.isVisible) 180f else 0f
        }
        // Observers use viewLifecycleOwner so they stop when the view is destroyed even while the
        // fragment lives on in the back stack; the statistics observer below passes only the
        // totals on.
        profileData().observe(viewLifecycleOwner) { bindProfile(it) }
        // A vehicle that loads or is added after the profile completes the vehicle card.
        if (!isOtherUser) currentUserViewModel.currentUserVehicles.observe(viewLifecycleOwner) { profileData().value?.let(::bindProfile) }
        (if (isOtherUser) viewingProfileViewModel.viewedProfileStatistics else currentUserViewModel.currentUserStatistics)
            .observe(viewLifecycleOwner) { bindStatistics(it.total) }
    }

    private fun bindProfile(profile: UserModel) {
        // Loads the avatar at medium size for uid, which is the viewed user or the signed-in user.
        binding.avatar.setProfileImage(uid, profile.fullName, ImageSize.MEDIUM)
        binding.avatar.setOnClickListener {
            // The viewer gets a one-item list holding a null placeholder; the image is supplied
            // through ProfileImageLoader, built from uid and the profile.
            StfalconImageViewer.Builder<Bitmap>(requireContext(), listOf<Bitmap?>(null), ProfileImageLoader(uid, profile, this))
                .withTransitionFrom(binding.avatar)
                .show()
        }
        binding.name.text = profile.fullName
        // Joins city and country into one comma-separated line.
        binding.location.text = toCommaSeparatedString(profile.city, profile.country)
        binding.bio.text = profile.bio
        // The bio is hidden when it is blank or while the profile is shown as private.
        binding.bioContainer.isVisible = !profile.bio.isNullOrBlank() && binding.isPrivate != true
        binding.premiumLogo.isVisible = profile.isPremium
        binding.premiumBorder.isVisible = profile.isPremium
        // The premium banner shows only on the signed-in user's own profile, and only when that
        // user is not premium.
        binding.premiumBanner.isVisible = !isOtherUser && !profile.isPremium
        binding.friendsNumber.text = profile.friendsList.size.toString()
        if (isOtherUser) {
            bindMutualFriends(profile)
            // The profile is one of the two inputs to the private state, so each profile emission
            // recomputes it.
            updatePrivate()
        } else {
            // Completion is refreshed before bindCompletion reads
            // privateProps.profileCompletionProgress.
            currentUserViewModel.updateProfileCompletion()
            bindCompletion(profile)
        }
    }

    private fun bindStatistics(total: DrivingStatistics) {
        // The viewer's own distance unit is used, even when the statistics belong to another user.
        val unit = currentUserViewModel.distanceUnit
        binding.statistics1.setTopTextFirst(total.sessions.toString())
        binding.statistics1.setBottomText(getString(R.string.Number_of_routes))
        // The converted distance is truncated, not rounded: 12.9 shows as 12.
        binding.statistics2.setTopTextFirst(convertLengthUnit(unit, total.distance).toInt().toString())
        // The leading space separates the unit from the number in the first text.
        binding.statistics2.setTopTextSecond(" ${getString(unit.getPresentableDistanceUnit())}")
        binding.statistics2.setBottomText(getString(R.string.Total_distance))
        binding.statistics3.setTopTextFirst(secondsToHoursAndMinutes(total.duration))
        binding.statistics3.setBottomText(getString(R.string.Duration))
    }

    private fun bindMutualFriends(profile: UserModel) {
        // These are the signed-in user's friend ids; if that profile has not loaded yet, the set
        // is empty and no mutual friends show until the next profile emission.
        val myFriends = currentUserViewModel.currentUserProfile.value?.friendsList.orEmpty().map { it.userId }.toSet()
        val mutual = profile.friendsList.filter { it.userId in myFriends }
        binding.mutualFriendsContainer.isVisible = mutual.isNotEmpty()
        // Up to three avatars are filled in order; with two mutual friends the first two show and
        // the third is hidden, while the text still gives the full count.
        listOf(binding.mutualFriendsAvatar1, binding.mutualFriendsAvatar2, binding.mutualFriendsAvatar3).forEachIndexed { i, avatar ->
            avatar.isVisible = i < mutual.size
            mutual.getOrNull(i)?.let { avatar.setProfileImage(it.userId, it.username) }
        }
        binding.mutualFriendsText.text = getString(R.string.mutual_friends, mutual.size)
    }

    private fun setupFriendButton() {
        // Starts with an empty list; updatePrivate fills it and casts the adapter back, so this
        // must run before updatePrivate, and for another user it does.
        binding.privateSuggestedUsersRecyclerView.adapter = SuggestedUsersAdapter(arrayListOf(), this)
        // The friends map is keyed by the other user's id, and a missing entry means NOT_FRIENDS;
        // each change rebuilds the status and click handler, and the observer does nothing while
        // nobody is signed in.
        currentUserViewModel.friends.observe(viewLifecycleOwner) { friends ->
            val me = AuthManager.currentUser?.uid ?: return@observe
            val friendsModel = friends[userId]
            val status = friendsModel?.parseFriendStatus(me) ?: FriendStatus.NOT_FRIENDS
            val onClick = SafeClickListener(onSafeClick = FriendRequestButtonHandler(this, status, friendsModel))
            binding.friendButton.setFriendStatus(status)
            binding.friendButton.setOnClick(onClick)
            // The private view's button gets the same handler as the friend button.
            binding.privateButton.setOnClickListener(onClick)
            // The friends map is the second input to the private state.
            updatePrivate()
        }
    }

    /** Private applies to another user's private profile while you are not friends. */
    private fun updatePrivate() {
        // Returns until the viewed profile has a value, leaving the current private state as it
        // is.
        val viewed = viewingProfileViewModel.viewedProfile.value ?: return
        // Until the profile has loaded, the isPrivate argument stands.
        if (viewed.firstName == null && viewed.lastName == null) return
        // Nothing is recomputed while nobody is signed in.
        val me = AuthManager.currentUser?.uid ?: return
        val friends = currentUserViewModel.friends.value.orEmpty()
        // A private profile stays hidden for any status other than FRIENDS, including a request
        // that has been sent or received.
        binding.isPrivate = viewed.isPrivate && friends[userId]?.parseFriendStatus(me) != FriendStatus.FRIENDS
        (binding.privateSuggestedUsersRecyclerView.adapter as SuggestedUsersAdapter).updateList(
            viewed.friendsList.filter { it.userId != me }.map { friend ->
                friend.apply {
                    // The viewed user's friends, minus the signed-in user, get their status and
                    // friend model id set in place through apply before they go to the suggested
                    // list.
                    friendStatus = friends[friend.userId]?.parseFriendStatus(me) ?: FriendStatus.NOT_FRIENDS
                    friendModelId = friends[friend.userId]?.id
                }
            })
    }

    private fun bindCompletion(profile: UserModel) {
        // The progress map is keyed "image", "city", "bio" and "vehicle"; a missing key or a null
        // map counts as not done.
        val progress = currentUserViewModel.privateProps?.profileCompletionProgress.orEmpty()
        val cards = listOf(
            Triple(SwipeCardType.IMAGE, "image", R.string.profile_completion_image),
            Triple(SwipeCardType.CITY, "city", R.string.profile_completion_city),
            Triple(SwipeCardType.BIO, "bio", R.string.profile_completion_bio),
            Triple(SwipeCardType.VEHICLE, "vehicle", R.string.profile_completion_vehicle)
        )
        val missing = cards.filter { progress[it.second] != true }
        // Integer percent of done cards: with 3 of 4 done, (4-1)*100/4 gives 75, and with none
        // done it gives 0.
        val percent = (cards.size - missing.size) * 100 / cards.size
        binding.containerCollapse.isVisible = missing.isNotEmpty()
        binding.avatarProfile.setProfileImage(uid, profile.fullName)
        binding.progressBarText.text = "$percent%"
        binding.locationProgressBar.progress = percent
        // One card per missing item, in the fixed order above; the adapter reads the map keys id,
        // image, buttonText and text.
        binding.viewpagerCollapsed.adapter = ProfileProgressCardsAdapter(ArrayList(missing.map {
            mapOf<String, Any>(
                "id" to it.first,
                "image" to R.drawable.add_fields_profile,
                "buttonText" to getString(if (it.first == SwipeCardType.VEHICLE) R.string.add_vehicle else R.string.edit_info),
                "text" to getString(it.third)
            )
        }), this)
        // The indicator is attached after the adapter is set, so it sees the current card count.
        binding.imagePagerIndicator.setViewPager2(binding.viewpagerCollapsed)
    }

    private fun setupTabs(withPosts: Boolean) {
        binding.viewpager.adapter = ProfileAdapter(this, userId, isOtherUser, withPosts)
        // titles[position] is read per page, so the list must cover every page of ProfileAdapter:
        // four for another user, and five with planned routes for the own profile.
        val titles = if (isOtherUser) listOf(R.string.Garage, R.string.Routes, R.string.Statistics, R.string.Posts)
            else listOf(R.string.Garage, R.string.Routes, R.string.planned_routes, R.string.Statistics, R.string.Posts)
        TabLayoutMediator(binding.tabBar, binding.viewpager) { tab, position -> tab.text = getString(titles[position]) }.attach()
    }

    fun handleFriendButtonClicked(friend: Friend) {
        val me = AuthManager.currentUser?.uid ?: return
        // Each status leads to one step: send, cancel, accept or remove.
        when (friend.friendStatus) {
            // A blocked user gets an error alert instead of a friend request.
            FriendStatus.NOT_FRIENDS -> if (currentUserViewModel.getBlockedUsers().contains(friend.userId)) {
                DetechtAlert.showErrorAlert(requireActivity(), getString(R.string.you_have_blocked_user), getString(R.string.you_have_blocked_user_description))
            } else {
                // Names are keyed by uid; the own name is "" if the profile has not loaded yet.
                val names = hashMapOf(me to (currentUserViewModel.currentUserProfile.value?.fullName ?: ""), friend.userId to friend.username)
                FriendsManager.sendFriendRequest(listOf(me, friend.userId), names) {
                    MixpanelService.Event.Friends.FriendRequestSent(EntryPoint.PROFILE).track(context)
                }
            }
            // A sent request is withdrawn by removing its friend model; when friendModelId is null
            // nothing happens.
            FriendStatus.REQUEST_SENT -> friend.friendModelId?.let { FriendsManager.removeFriend(it, ProfileFragmentHandleRemove1) }
            FriendStatus.REQUEST_RECEIVED -> friend.friendModelId?.let {
                // Accepting sends a starter message with it.
                FriendsManager.acceptFriendRequest(it, Message(false, getString(R.string.detecht), getString(R.string.Start_chatting), null, null))
            }
            // Removing an existing friend first asks for confirmation, and only the Delete button
            // removes them.
            FriendStatus.FRIENDS -> friend.friendModelId?.let { id ->
                DetechtAlert.Builder(requireActivity())
                    .setTitle(getString(R.string.Are_you_sure))
                    .setPrimaryButton(getString(R.string.Delete), R.color.colorAlarm) { FriendsManager.removeFriend(id, ProfileFragmentHandleRemove1) }
                    .setSecondaryButton()
                    .build()
                    .show()
            }
        }
    }

    override fun goToProfile(userId: String) {
        // Opens another ProfileFragment on top, so profiles stack as the user follows links.
        activityCommunicator.navigateFullscreen(newInstance(userId), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun handleFriendButton(friend: Friend) = handleFriendButtonClicked(friend)

    override fun onItemClicked(type: SwipeCardType) {
        if (type == SwipeCardType.VEHICLE) {
            activityCommunicator.navigateFullscreen(ProfileAddVehicleFragment(), R.animator.slide_up, R.animator.slide_down)
        } else {
            // Non-vehicle cards reuse the toolbar's edit handler, with no view passed.
            EditProfileClickListener(this).onClick(null)
        }
    }
}
