/*
 * Shows one social feed list, chosen by a list type read from the fragment arguments and backed by
 * a view model shared with the host activity. onCreateView reads the arguments and builds the
 * adapters, scroll listener and refresh handler in setupSocialFeed. It then registers LiveData
 * observers and starts a first fetch when the type's list is empty. Raw posts and deals are merged
 * at random deal positions and passed to the view model's updatePosts, while a separate fetched
 * list is what the adapter shows. Per-type loading flags on the view model decide whether the
 * skeleton list, the real list or an empty state is visible.
 */
package se.talrolor.detecht.ui.socialfeed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.extensions.jumpScrollToTop
import se.talrolor.detecht.data.extensions.toGeoPoint
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.model.DealModel
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedLocationModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.getScreenSize
import se.talrolor.detecht.databinding.SocialFeedListBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.main.MainActivity

/**
 * The host activity must implement ActivityCommunicator and MapCommunicator, and the parent
 * fragment must implement OnFeedPostClickListener, because onCreateView and setupSocialFeed cast
 * to them directly.
 */
class SocialFeedListFragment : Fragment() {

    /**
     * Scoped to the activity, so every list fragment in the same activity shares one view model
     * with its per-type post lists, deals and loading flags.
     */
    private val viewModel: SocialFeedViewModel by activityViewModels()
    /**
     * Assigned in onCreateView from the arguments; almost every method reads it, so it must be set
     * before setupSocialFeed runs.
     */
    private lateinit var listType: SocialFeedListType
    lateinit var binding: SocialFeedListBinding
    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var socialFeedAdapter: SocialFeedAdapter
    private lateinit var socialFeedSkeletonAdapter: SocialFeedSkeletonAdapter
    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var scrollListener: RecyclerView.OnScrollListener
    /**
     * Passed to the adapter and used by showEmptyState to choose between the "youEmpty" and
     * "profileEmpty" empty types.
     */
    private var withHeader = true
    /**
     * Set true when a drag starts and back to false when a page is requested, so one drag gesture
     * requests at most one page.
     */
    private var isScrolling: Boolean = false

    companion object {
        /**
         * Together with ITEMS_PER_AD_MIN, bounds the slot range for deals without their own
         * minIndex and maxIndex: slot n picks a position from 13n to 17n.
         */
        private const val ITEMS_PER_AD_MAX = 17

        private const val ITEMS_PER_AD_MIN = 13

        private const val LIST_TYPE = "listType"

        private const val WITH_HEADER = "withHeader"

        /**
         * Stores the list type as a Parcelable and the header flag in the arguments so they
         * survive fragment recreation; onCreateView reads them back with the same keys.
         */
        fun newInstance(listType: SocialFeedListType = SocialFeedListType.GLOBAL, withHeader: Boolean = true): SocialFeedListFragment {
            val fragment = SocialFeedListFragment()
            val bundle = Bundle()
            bundle.putParcelable(LIST_TYPE, listType)
            bundle.putBoolean(WITH_HEADER, withHeader)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Works on a clone so the observed posts list is left unchanged; the result, with or without
     * deals inserted, is always handed to updatePosts for the current list type.
     */
    private fun calculateListMerge(posts: ArrayList<FeedPostModel>, deals: ArrayList<DealModel>) {
        val items = posts.clone() as ArrayList<FeedPostModel>
        // Deals are inserted at random positions, either within the deal's own range or spread per ad slot
        if (posts.size > 20) {
            deals.forEachIndexed { index, deal ->
                val position = index + 1
                val post = FeedPostModel(deal)
                val rand = if (deal.minIndex != null && deal.maxIndex != null) {
                    (deal.minIndex!!..deal.maxIndex!!).random()
                }
                else {
                    (ITEMS_PER_AD_MIN.times(position)..ITEMS_PER_AD_MAX.times(position)).random()
                }
                // The bound is the original post count, while items already contains earlier
                // deals, so each insert index stays within items and counts the deals inserted
                // before it.
                if (rand < posts.size) {
                    items.add(rand, post)
                }
            }
        }
        viewModel.updatePosts(listType, items)
    }

    /**
     * Resolves the map's user position to region and country through a cloud function, then stores
     * a SocialFeedLocationModel in the view model; with no position or no data it stores null and
     * stops the refresh spinner.
     */
    private fun getUserLocation() {
        val userPosition = mapCommunicator.getUserPosition()
        userPosition?.let {
            CloudFunctionsManager.getRegionAndCountryFromCoordinate(it) { data ->
                data?.let {
                    val geoPoint = userPosition.toGeoPoint()
                    // If the fragment is no longer attached to an activity, the callback returns
                    // here without setting any location.
                    val lang = getLocale(activity ?: return@getRegionAndCountryFromCoordinate).toLanguageTag()
                    val locationModel = SocialFeedLocationModel(
                        coordinate = geoPoint,
                        language = lang,
                        region = data["region"],
                        country = data["country"]
                    )
                    viewModel.setupLocation(locationModel)
                } ?: run {
                    viewModel.setupLocation(null)
                    binding.feedSwipeContainer.isRefreshing = false
                }
            }
        } ?: run {
            viewModel.setupLocation(null)
            binding.feedSwipeContainer.isRefreshing = false
        }
    }

    /**
     * Requests the next page of the current list as the user nears the end; the friends list never
     * pages through this listener.
     */
    private fun setRecyclerViewScrollListener() {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (listType == SocialFeedListType.FRIENDS) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // This holds the last visible position, not the first. A page is requested once
                // it is 10 or fewer short of the item count, so a jump past that point still
                // triggers a load.
                val firstVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.getItemCount()
                // USER and NONE fall back to the global last-item flag.
                val isLastReached: Boolean = when(listType) {
                    SocialFeedListType.GLOBAL -> viewModel.isGlobalLastItemReached
                    SocialFeedListType.LOCAL -> viewModel.isLocalLastItemReached
                    SocialFeedListType.YOU -> viewModel.isYouLastItemReached
                    else -> viewModel.isGlobalLastItemReached
                }
                Log.d("scroll_test", isLastReached.toString())
                // Load the next page when the user scrolls to 10 items before the end
                if (isScrolling && (firstVisibleItem + 10 >= totalItemCount)) {
                    if (!isLastReached) {
                        isScrolling = false
                        viewModel.getPosts(listType)
                    }
                }
            }
        }
        binding.socialFeedList.addOnScrollListener(scrollListener)
    }

    /**
     * Wires two streams: fetchedPosts drives what the adapter shows and which view is visible,
     * while each change of posts is merged with deals. For FRIENDS both arguments are the same
     * friendsPosts, and visibility follows isFriendsLoading instead.
     */
    private fun setupPostsObserver(fetchedPosts: LiveData<ArrayList<FeedPostModel>>, posts: LiveData<ArrayList<FeedPostModel>>) {
        fetchedPosts.observe(viewLifecycleOwner) { items ->

            val adItems = ArrayList(items)

            // Analytics for the user's own posts are sent on every emission of the YOU list, using
            // the post count and summed likes and comments over all items.
            if (listType == SocialFeedListType.YOU) {

                MixpanelService.User.SocialFeed.NrOfSocialPosts(ctx = context, posts = items.size)

                val nrOfLikesReceived = items.sumOf { it.numberOfLikes.toInt() }
                MixpanelService.User.SocialFeed.TotalSocialPostLikesReceived(ctx = context, likes = nrOfLikesReceived)

                val nrOfCommentsReceived = items.sumOf { it.numberOfComments.toInt() }
                MixpanelService.User.SocialFeed.TotalSocialPostCommentsReceived(ctx = context, comments = nrOfCommentsReceived)
            }

            socialFeedAdapter.submitList(adItems)
            // The empty container is hidden and the dark background restored first; showEmptyState
            // below undoes both only when the list is empty and not loading.
            binding.empty.emptyContainer.visibility = View.GONE
            binding.socialFeedList.setBackgroundColor(requireActivity().getColor(R.color.colorBackgroundDark))
            // An empty list while the type is still loading keeps the empty state hidden; NONE
            // never shows it.
            if (adItems.size == 0) {
                val showEmpty = when (listType) {
                    SocialFeedListType.GLOBAL -> !viewModel.isGlobalLoading
                    SocialFeedListType.LOCAL -> !viewModel.isLocalLoading
                    SocialFeedListType.YOU -> !viewModel.isYouLoading
                    // isFriendsLoading is LiveData, so a null value counts as not loading.
                    SocialFeedListType.FRIENDS -> !(viewModel.isFriendsLoading.value == true)
                    SocialFeedListType.USER -> !viewModel.isUserLoading
                    SocialFeedListType.NONE -> false
                }
                if (showEmpty) {
                    showEmptyState()
                }
            }

            // While the type is loading the skeleton list is shown and the real list hidden;
            // FRIENDS and NONE are left unchanged here.
            when(listType) {
                SocialFeedListType.GLOBAL -> {
                    if (viewModel.isGlobalLoading) {
                        binding.socialFeedList.visibility = View.INVISIBLE
                        binding.socialFeedListSkeleton.visibility = View.VISIBLE
                    }
                    else {
                        binding.socialFeedList.visibility = View.VISIBLE
                        binding.socialFeedListSkeleton.visibility = View.INVISIBLE
                    }
                }
                SocialFeedListType.LOCAL -> {
                    if (viewModel.isLocalLoading) {
                        binding.socialFeedList.visibility = View.INVISIBLE
                        binding.socialFeedListSkeleton.visibility = View.VISIBLE
                    }
                    else {
                        binding.socialFeedList.visibility = View.VISIBLE
                        binding.socialFeedListSkeleton.visibility = View.INVISIBLE
                    }
                }
                SocialFeedListType.YOU -> {
                    if (viewModel.isYouLoading) {
                        binding.socialFeedList.visibility = View.INVISIBLE
                        binding.socialFeedListSkeleton.visibility = View.VISIBLE
                    }
                    else {
                        binding.socialFeedList.visibility = View.VISIBLE
                        binding.socialFeedListSkeleton.visibility = View.INVISIBLE
                    }
                }
                SocialFeedListType.USER -> {
                    if (viewModel.isUserLoading) {
                        binding.socialFeedList.visibility = View.INVISIBLE
                        binding.socialFeedListSkeleton.visibility = View.VISIBLE
                    }
                    else {
                        binding.socialFeedList.visibility = View.VISIBLE
                        binding.socialFeedListSkeleton.visibility = View.INVISIBLE
                    }
                }
                else -> {}
            }

            // Any emission ends the pull-to-refresh animation.
            binding.feedSwipeContainer.isRefreshing = false
        }
        if (listType != SocialFeedListType.FRIENDS) {
            posts.observe(viewLifecycleOwner) { items ->
                val deals = viewModel.deals.value ?: arrayListOf()
                calculateListMerge(items, deals)
            }
        }
        else {
            // For FRIENDS the empty state is shown when loading ends with a null or empty list.
            viewModel.isFriendsLoading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    binding.socialFeedList.visibility = View.INVISIBLE
                    binding.socialFeedListSkeleton.visibility = View.VISIBLE
                    binding.empty.emptyContainer.visibility = View.GONE
                }
                else {
                    viewModel.friendsPosts.value?.let { items ->
                        if (items.isEmpty()) {
                            showEmptyState()
                        }
                    } ?: run {
                        showEmptyState()
                    }
                    binding.socialFeedList.visibility = View.VISIBLE
                    binding.socialFeedListSkeleton.visibility = View.INVISIBLE
                    binding.feedSwipeContainer.isRefreshing = false
                }
            }
        }
        // Registered for every type, FRIENDS included, so a deals change re-merges the current
        // posts value, or an empty list if posts is unset.
        viewModel.deals.observe(viewLifecycleOwner) { deals ->
            val items = posts.value ?: arrayListOf()
            calculateListMerge(items, deals)
        }
    }

    /**
     * Builds the feed adapter with the screen width, the current user id (empty when nobody is
     * signed in) and the lowercase country of the default locale, then attaches the scroll
     * listener, refresh handler and the observers for the list type.
     */
    private fun setupSocialFeed() {
        val screenSize = getScreenSize(activity as MainActivity)
        val uid = AuthManager.getCurrentUser()?.uid ?: ""
        val countryCode = Locale.getDefault().country.lowercase(Locale.getDefault())
        socialFeedAdapter = SocialFeedAdapter(
            listType,
            activityCommunicator,
            parentFragment as OnFeedPostClickListener,
            screenSize.widthPixels,
            uid,
            countryCode,
            withHeader
        )
        socialFeedSkeletonAdapter = SocialFeedSkeletonAdapter()
        binding.socialFeedListSkeleton.adapter = socialFeedSkeletonAdapter
        binding.socialFeedList.adapter = socialFeedAdapter
        binding.socialFeedList.itemAnimator = null
        binding.socialFeedList.setItemViewCacheSize(20)
        setRecyclerViewScrollListener()
        binding.feedSwipeContainer.setOnRefreshListener {
            // A pull on the local list without a location tries to resolve the location instead of
            // reloading; getUserLocation stops the spinner itself when that fails.
            if (listType == SocialFeedListType.LOCAL && viewModel.location.value == null) {
                getUserLocation()
            }
            else {
                viewModel.reloadData(listType)
            }
        }
        // NONE registers no observers.
        when (listType) {
            SocialFeedListType.GLOBAL -> {
                setupPostsObserver(viewModel.fetchedGlobalPosts, viewModel.globalPosts)
            }
            SocialFeedListType.LOCAL -> {
                setupPostsObserver(viewModel.fetchedLocalPosts, viewModel.localPosts)
            }
            SocialFeedListType.YOU -> {
                setupPostsObserver(viewModel.fetchedYouPosts, viewModel.youPosts)
            }
            SocialFeedListType.FRIENDS -> {
                setupPostsObserver(viewModel.friendsPosts, viewModel.friendsPosts)
            }
            SocialFeedListType.USER -> {
                setupPostsObserver(viewModel.fetchedUserPosts, viewModel.userPosts)
            }
            else -> {}
        }
    }

    /**
     * Only LOCAL, YOU and FRIENDS have an empty state; other types return before anything changes.
     */
    private fun showEmptyState() {
        when (listType) {
            SocialFeedListType.LOCAL -> {
                binding.empty.setType("localEmpty")
            }
            SocialFeedListType.YOU -> {
                binding.empty.setType(if (withHeader) "youEmpty" else "profileEmpty")
            }
            SocialFeedListType.FRIENDS -> {
                // Tells apart having no friends at all from having friends who have no posts.
                binding.empty.setType(if (viewModel.friends.isNullOrEmpty()) "friendsNoFriends" else "friendsEmpty")
            }
            else -> return
        }
        binding.empty.emptyContainer.visibility = View.VISIBLE
        binding.socialFeedList.setBackgroundColor(requireActivity().getColor(R.color.colorTransparent))
        binding.empty.image.setCropOffset(0f, 1f)
        // Tapping the empty state opens the create-post screen in text mode for this list type,
        // sliding up fullscreen.
        binding.empty.setOnCLick {
            activityCommunicator.navigateFullscreen(SocialFeedCreatePostFragment.newInstance(null, false, listType, CreatePostStartIn.TEXT), R.animator.slide_up, R.animator.slide_down)
        }
    }

    /**
     * Shown for the local list when no location is set; tapping opens this app's page in the
     * system settings.
     */
    private fun showNoLocationState() {
        binding.empty.setType("localNoPos")
        binding.empty.emptyContainer.visibility = View.VISIBLE
        binding.socialFeedList.setBackgroundColor(requireActivity().getColor(R.color.colorTransparent))
        binding.empty.image.setCropOffset(0f, 1f)
        binding.empty.setOnCLick {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.parse("package:${activity?.packageName}")
            intent.data = uri
            activity?.startActivityForResult(intent, 879)
        }
    }

    /**
     * Reads the arguments, inflates the layout, sets up the feed, and starts a first fetch only
     * when the type's fetched list exists but is empty.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let { args ->
            listType = args.getParcelable(LIST_TYPE) ?: SocialFeedListType.GLOBAL
            withHeader = args.getBoolean(WITH_HEADER, true)
        }
        binding = DataBindingUtil.inflate<SocialFeedListBinding>(inflater,
            R.layout.social_feed_list, container, false).apply {
            // Gives each list type's RecyclerView a distinct tag.
            socialFeedList.tag = "socialFeedList${listType}"
        }
        activityCommunicator = activity as ActivityCommunicator
        mapCommunicator = activity as MapCommunicator
        setupSocialFeed()
        // A null list value skips the fetch here; USER and NONE fall to 0 and so always fetch.
        val fetchedListSize: Int? = when(listType) {
            SocialFeedListType.GLOBAL -> viewModel.fetchedGlobalPosts.value?.size
            SocialFeedListType.LOCAL -> viewModel.fetchedLocalPosts.value?.size
            SocialFeedListType.YOU -> viewModel.fetchedYouPosts.value?.size
            SocialFeedListType.FRIENDS -> viewModel.friendsPosts.value?.size
            else -> 0
        }
        fetchedListSize?.let {
            if (it == 0) {
                if (listType == SocialFeedListType.LOCAL) {
                    // For LOCAL the fetch waits for a location; each later location emission
                    // fetches again, and a null location while not loading shows the no-location
                    // state.
                    viewModel.location.observe(viewLifecycleOwner) {
                        if (it == null && !viewModel.isLocalLoading) {
                            showNoLocationState()
                        }
                        else {
                            viewModel.getPosts(listType)
                        }
                    }
                }
                else {
                    viewModel.getPosts(listType)
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs for every list type, so friends posts are fetched whenever none are loaded and no
        // fetch is running.
        if (viewModel.friendsPosts.value.isNullOrEmpty() && viewModel.isFriendsLoading.value != true) {
            viewModel.getFriendsPosts()
        }
        // FRIENDS and USER are reported as the global screen.
        val eventScreen = when (listType) {
            SocialFeedListType.LOCAL -> {
                EventScreen.socialFeedLocalScreen
            }
            SocialFeedListType.YOU -> {
                EventScreen.socialFeedUserScreen
            }
            else -> {
                EventScreen.socialFeedGlobalScreen
            }
        }
        EventService.setScreenName(eventScreen)
    }

    /**
     * Passes the type's current fetched item count to jumpScrollToTop; USER and NONE return
     * without scrolling.
     */
    fun scrollToTop() {
        var nrOfItems = 0
        when (listType) {
            SocialFeedListType.GLOBAL -> {
                nrOfItems = viewModel.fetchedGlobalPosts.value?.size ?: 0
            }
            SocialFeedListType.LOCAL -> {
                nrOfItems = viewModel.fetchedLocalPosts.value?.size ?: 0
            }
            SocialFeedListType.YOU -> {
                nrOfItems = viewModel.fetchedYouPosts.value?.size ?: 0
            }
            SocialFeedListType.FRIENDS -> {
                nrOfItems = viewModel.friendsPosts.value?.size ?: 0
            }
            else -> return
        }
        binding.socialFeedList.jumpScrollToTop(nrOfItems.toInt())
    }
}
