/*
 * Shows a single post through a FeedPostViewHolder bound to this fragment's own layout, with a
 * comments list underneath, and acts as the click listener for both. Where the post comes from
 * depends on the list type argument. NONE asks SocialFeedViewModel to fetch the post into
 * nonListPost and closes the screen if that fails; any other type looks the post up by id in that
 * list's LiveData. Sending, deleting and liking go through the same activity-scoped view model.
 * onDestroyView clears nonListPost so the next NONE detail screen does not first show this post.
 */
package se.talrolor.detecht.ui.socialfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.Timestamp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.model.CommentModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.utils.getScreenSize
import se.talrolor.detecht.databinding.SocialFeedPostDetailFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.profile.ProfileFragment

/**
 * One post with its comments and a comment input. A post of a feed list is read from that list;
 * NONE loads it into the view model's single non-list post.
 */
class SocialFeedPostDetailFragment : Fragment(), OnFeedPostClickListener {

    private lateinit var binding: SocialFeedPostDetailFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    /**
     * The view model is activity-scoped, so its feed lists and nonListPost are the same instances
     * the other feed screens use.
     */
    private val viewModel: SocialFeedViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private lateinit var postId: String
    private lateinit var listType: SocialFeedListType

    companion object {
        private const val POST_ID = "postId"
        private const val LIST_TYPE = "listType"

        /**
         * The arguments go in a Bundle so they survive the fragment being recreated; onCreateView
         * reads them back.
         */
        fun newInstance(postId: String, listType: SocialFeedListType) = SocialFeedPostDetailFragment().apply {
            arguments = Bundle().apply {
                putString(POST_ID, postId)
                putParcelable(LIST_TYPE, listType)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing id becomes an empty string, and a missing type becomes NONE, which then
        // fetches by that id.
        postId = requireArguments().getString(POST_ID) ?: ""
        listType = requireArguments().getParcelable(LIST_TYPE) ?: SocialFeedListType.NONE
        binding = DataBindingUtil.inflate(inflater, R.layout.social_feed_post_detail_fragment, container, false)
        // The hosting activity must implement ActivityCommunicator, or this cast throws.
        activityCommunicator = activity as ActivityCommunicator
        // The holder gets the signed-in uid (empty when signed out) and the screen width in
        // pixels.
        val holder = FeedPostViewHolder(binding.root, listType, this, activityCommunicator,
            AuthManager.currentUser?.uid ?: "", getScreenSize(requireActivity()).widthPixels)
        // Both sources use this. Each emission re-binds the post and replaces the comments adapter
        // with a new one over post.comments, so comment changes reach the screen only through a
        // new post emission.
        val show = { post: FeedPostModel ->
            holder.bind(post)
            binding.commentsList.adapter = SocialFeedCommentsAdapter(post.comments, post.numberOfComments.toInt(), this, PopupDialog(requireActivity()))
        }
        if (listType == SocialFeedListType.NONE) {
            // The fetch starts before observing. A null value, such as the one resetNonListPost
            // leaves, is ignored.
            viewModel.getPost(postId)
            viewModel.nonListPost.observe(viewLifecycleOwner) { it?.let(show) }
            viewModel.nonListPostFailed.observe(viewLifecycleOwner) { if (it) activityCommunicator.popStack() }
        } else {
            // If the post is not, or is no longer, in the list, nothing is shown or changed.
            viewModel.getPostsInList(listType).observe(viewLifecycleOwner) { posts -> posts.firstOrNull { it.id == postId }?.let(show) }
        }
        // This runs for both sources; show reads the comments from post.comments.
        viewModel.loadComments(postId)
        binding.backBtnContainer.setOnClickListener { activityCommunicator.popStack() }
        binding.inputContainer.addImage.visibility = View.GONE
        binding.inputContainer.sendButton.setOnClickListener { sendComment() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the NONE source uses nonListPost; posts from a list stay in their list.
        if (listType == SocialFeedListType.NONE) viewModel.resetNonListPost()
    }

    private fun sendComment() {
        val text = binding.inputContainer.input.editText?.text?.toString() ?: ""
        // Blank or whitespace-only input sends nothing and keeps the text.
        if (text.isBlank()) return
        val name = currentUserViewModel.currentUserProfile.value?.fullName ?: ""
        // The comment gets the current time and the signed-in uid, which is null when signed out.
        // The name is empty until the profile has loaded.
        viewModel.postComment(postId, CommentModel(text, Timestamp.now(), AuthManager.currentUser?.uid, name))
        // The input is cleared right away, without waiting for the post to succeed.
        binding.inputContainer.input.editText?.setText("")
        hideKeyboard()
    }

    override fun onItemProfileClicked(userId: String) {
        activityCommunicator.navigateFullscreen(ProfileFragment.newInstance(userId), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun onItemLikeClicked(post: FeedPostModel, didLikeCallback: (Boolean) -> Unit) {
        val name = currentUserViewModel.currentUserProfile.value?.fullName ?: ""
        viewModel.toggleLike(context, AuthManager.currentUser?.uid ?: "fail", name, post)
        // The callback is told the like went through as soon as toggleLike is called.
        didLikeCallback(true)
    }

    override fun onItemLikesClicked(postId: String, listType: SocialFeedListType) {
        // Loading starts before the likes screen is pushed.
        viewModel.loadLikes(postId)
        activityCommunicator.navigateFullscreen(SocialFeedLikesFragment(postId, listType), R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun onItemCommentsClicked(postId: String, listType: SocialFeedListType) {
        // The comments are already shown on this screen, so the comments button only focuses the
        // input.
        binding.inputContainer.input.editText?.requestFocus()
    }

    override fun onItemDeleteClicked(post: FeedPostModel) {
        viewModel.deletePost(context, post)
        // The screen closes right after asking for the deletion, without waiting for it to finish.
        activityCommunicator.popStack()
    }

    override fun onItemShowMoreClicked(post: FeedPostModel, listType: SocialFeedListType) {
        viewModel.toggleShowMore(post, listType)
    }

    override fun onItemDeleteCommentClicked(comment: CommentModel) {
        // The comment is deleted under this screen's post id.
        viewModel.deleteComment(postId, comment)
    }
}
