/*
 * Shows the users who liked one feed post, reading that post from the activity-scoped
 * SocialFeedViewModel: from a feed list when the list type is a real list, or from nonListPost for
 * NONE. Each time the observed data emits, a new SocialFeedLikesAdapter is built, and the fragment
 * passes itself to it as the click listener. A tap on a liker opens that user's profile through
 * the host activity's ActivityCommunicator. The arguments must hold postId and listType before the
 * view is created.
 */
package se.talrolor.detecht.ui.socialfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.SocialFeedLikesFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.profile.ProfileFragment

class SocialFeedLikesFragment() : Fragment(), OnLikeItemClickListener {
    // The post id and list type are kept in the arguments, so the system can rebuild the page.
    constructor(postId: String, listType: SocialFeedListType) : this() {
        arguments = Bundle().apply { putString("postId", postId); putParcelable("listType", listType) }
    }

    /**
     * Both getters read the arguments on every access and throw if the no-argument constructor was
     * used without a bundle being set.
     */
    private val postId get() = requireArguments().getString("postId")!!
    private val listType get() = requireArguments().getParcelable<SocialFeedListType>("listType")!!

    private lateinit var binding: SocialFeedLikesFragmentBinding
    /**
     * activityViewModels gives this page the same instance that the activity's other fragments
     * use, so it follows the same post data they show.
     */
    private val viewModel: SocialFeedViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    private lateinit var activityCommunicator: ActivityCommunicator

    private fun setup() {
        // NONE marks a post that is shown outside any feed list, so its data lives in nonListPost
        // rather than in a list.
        if (listType != SocialFeedListType.NONE) {
            viewModel.getPostsInList(listType).observe(viewLifecycleOwner) {
                if (it == null) return@observe

                // If the post is not in the emitted list, the return leaves the current adapter
                // untouched.
                val post = it.firstOrNull { post -> post.id == postId }
                post ?: return@observe

                // The like count is passed separately from the likes list, so the adapter gets
                // both the total and the loaded entries.
                binding.likesList.adapter = SocialFeedLikesAdapter(post.likes, post.numberOfLikes.toInt(), this, currentUserViewModel, this)
            }
        } else {
            viewModel.nonListPost.observe(viewLifecycleOwner) {
                if (it == null) return@observe

                binding.likesList.adapter = SocialFeedLikesAdapter(it.likes, it.numberOfLikes.toInt(), this, currentUserViewModel, this)
            }
        }

        setupOnClickListeners()
    }

    override fun onProfileClicked(userId: String) {
        activityCommunicator.navigateFullscreen(ProfileFragment.newInstance(userId), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    private fun setupOnClickListeners() {
        binding.backBtnContainer.setOnClickListener {
            activityCommunicator.popStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.social_feed_likes_fragment, container, false)
        // The cast throws if the host activity does not implement ActivityCommunicator. The field
        // is assigned before setup, so it is set before any click listener can fire.
        activityCommunicator = (activity as ActivityCommunicator)
        // Setup runs after the binding is inflated because the observers write to
        // binding.likesList. It observes with viewLifecycleOwner, so the observers are removed
        // when the view is destroyed.
        setup()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs in onResume, so the screen is recorded each time the page returns to the
        // foreground, not only when it is first created.
        MixpanelService.Screen.track(context, Screen.POST_LIKES)
        EventService.setScreenName(EventScreen.socialPostLikesScreen)
    }
}
