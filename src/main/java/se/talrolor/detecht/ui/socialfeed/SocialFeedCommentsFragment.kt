/*
 * Shows the comment thread of one feed post and lets the user add a comment with optional mentions
 * and at most one image. setup observes either a shared list of posts filtered by postId or the
 * single non-list post. Each usable emission rebuilds the adapter, stores the post and runs
 * setupRest, which wires mentions, input, media and send handling. Attached media lives in a
 * fragment-scoped CommentInputViewModel, filled from picker results in onSuccess. Sending builds a
 * CommentModel, hands it to the activity-scoped SocialFeedViewModel and clears the input.
 */
package se.talrolor.detecht.ui.socialfeed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.firebase.Timestamp
import java.util.UUID
import se.talrolor.detecht.R
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FileType
import se.talrolor.detecht.data.managers.MediaCallback
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.MediaManagerOptions
import se.talrolor.detecht.data.managers.MentionsManager
import se.talrolor.detecht.data.model.CommentModel
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.data.model.ImagesMediaModel
import se.talrolor.detecht.data.model.Mentionable
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.getSizeFromUri
import se.talrolor.detecht.data.utils.setImage
import se.talrolor.detecht.data.viewModels.CommentInputViewModel
import se.talrolor.detecht.databinding.SocialFeedCommentsFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.PopupDialog
import se.talrolor.detecht.ui.profile.ProfileFragment

class SocialFeedCommentsFragment() : Fragment(), OnFeedPostClickListener, MediaCallback {
    // The post id and list type are kept in the arguments, so the system can rebuild the page.
    constructor(postId: String, listType: SocialFeedListType) : this() {
        arguments = Bundle().apply { putString("postId", postId); putParcelable("listType", listType) }
    }

    /**
     * Both getters read the arguments on every access, and the !! throws if the fragment was built
     * without them.
     */
    private val postId get() = requireArguments().getString("postId")!!
    private val listType get() = requireArguments().getParcelable<SocialFeedListType>("listType")!!
    private lateinit var binding: SocialFeedCommentsFragmentBinding
    private lateinit var activityCommunicator: ActivityCommunicator
    private val socialFeedViewModel: SocialFeedViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val commentInputViewModel: CommentInputViewModel by viewModels()
    /**
     * Only assigned inside setup's observers, so every method that reads it must run after the
     * first matching post arrives; setupRest is called right after the assignment for that reason.
     */
    private lateinit var post: FeedPostModel
    private lateinit var mentionsManager: MentionsManager

    override fun onFailure() {}

    /**
     * The picker is opened with single pick, so only the first uri is used and an empty result is
     * ignored.
     */
    override fun onSuccess(uriList: ArrayList<Uri>) {
        val uri = uriList.firstOrNull()
        // set uri to ViewModel
        uri?.let {
            // The image size is measured from the uri, and a random UUID becomes the image id
            // before the one-image model is handed to the input view model.
            val (width, height) = getSizeFromUri(activity!!, uri)
            val id = UUID.randomUUID().toString()

            val mediaModel = ImagesMediaModel()
            mediaModel.images.add(ImagesMediaModel.ImageModel(id, width, height, uri))

            commentInputViewModel.addMedia(mediaModel)
        }
    }

    override fun onResume() {
        super.onResume()

        MixpanelService.Screen.track(context, Screen.POST_COMMENTS)

        EventService.setScreenName(EventScreen.socialPostCommentsScreen)
    }

    // Gets the users who are relevant to the post (friends, author and people who commented)
    private fun getRelevantUsers(): ArrayList<Friend> {
        val relevantUsers = ArrayList<Friend>()

        var friends =
            currentUserViewModel.friends.value?.values?.mapNotNull {
                if (it.isFriends) {
                    // A friendship holds two user ids, and the one that is not the current user is
                    // picked: with users [me, x], index 0 is not the other user, so x is taken. A
                    // missing list yields a null id, stored as an empty string.
                    val incomingUser = if (AuthManager.isOtherUser(it.users?.get(0))) it.users?.get(0) else it.users?.get(1)
                    val incomingUserName = it.names?.get(incomingUser)
                    Friend(incomingUser ?: "", incomingUserName ?: "", "")
                } else {
                    null
                }
            }
        // When the friends LiveData has no value yet, the chain is null and an empty list is used
        // instead.
        friends = friends?.toList() ?: emptyList()
        relevantUsers.addAll(friends)

        if (AuthManager.isOtherUser(post.userId)) {
            relevantUsers.add(Friend(post.userId ?: "", post.userName ?: "", ""))
        }

        post.comments.forEach {
            if (AuthManager.isOtherUser(it.userId)) {
                // A commenter is added only when no entry with the same userId is already present,
                // so someone who commented several times appears once.
                if (relevantUsers.none { r -> r.userId == it.userId }) {
                    relevantUsers.add(Friend(it.userId ?: "", it.userName ?: "", ""))
                }
            }
        }

        return relevantUsers
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.social_feed_comments_fragment,
                container,
                false,
            )
        // Throws ClassCastException if the host activity does not implement ActivityCommunicator.
        activityCommunicator = activity as ActivityCommunicator
        binding.lifecycleOwner = this

        // Resize keeps the input bar above the keyboard while this view exists. onDestroyView then
        // switches the window to pan whatever mode it had before.
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

        setup()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
    }

    override fun onItemProfileClicked(userId: String) {
        activityCommunicator.navigateFullscreen(
            ProfileFragment.newInstance(userId),
            R.anim.slide_in_right,
            R.anim.slide_out_right,
        )
    }

    override fun onItemDeleteCommentClicked(comment: CommentModel) {
        MixpanelService.Event.SocialFeed.deleteCommentPost(context, post)

        // The deletion is recorded in analytics first and then passed to the shared view model,
        // and the list is refreshed through the observers in setup.
        socialFeedViewModel.deleteComment(postId, comment)
    }

    private fun removeAddedMedia() {
        commentInputViewModel.removeAllMedia()
    }

    private fun resetMessageInputState() {
        commentInputViewModel.reset()
        binding.inputContainer.input.editText?.text?.clear()
    }

    private fun handleSend() {
        val message = binding.inputContainer.input.editText?.text.toString()
        // A comment is sent when the text is non-blank or media is attached, so "   " with an
        // image still goes out with a whitespace message.
        if (!message.isBlank() || commentInputViewModel.media.value != null) {
            val now = Timestamp.now()
            val data = CommentModel(
                message,
                now,
                AuthManager.currentUser?.uid,
                currentUserViewModel.currentUserProfile.value!!.fullName
            )

            val addedMedia = commentInputViewModel.media.value
            data.media = addedMedia
            // If allMentions is not an ArrayList, the cast fails softly and the comment is sent
            // with no mentions.
            data.mentions = mentionsManager.allMentions as? ArrayList<Friend> ?: ArrayList()

            MixpanelService.Event.SocialFeed.commentPost(context, post)

            MixpanelService.User.SocialFeed.IncrementSocialPostCommentsGiven(context)

            socialFeedViewModel.postComment(postId, data)
            hideKeyboard()

            binding.inputContainer.input.editText?.setText("")
        }
    }

    private fun setup() {
        // NONE marks a post opened outside any list, which is served by nonListPost instead of a
        // list lookup.
        if (listType != SocialFeedListType.NONE) {
            socialFeedViewModel.getPostsInList(listType).observe(viewLifecycleOwner) {
                it ?: return@observe
                // If the post is not in the emitted list, the emission is skipped and the screen
                // keeps what it showed before.
                val singularPost = it.find { post -> post.id == postId }
                singularPost?.let {
                    val comments = singularPost.comments
                    val commentCount = singularPost.numberOfComments.toInt()
                    // Every emission replaces the adapter, so comment changes show up as a fully
                    // rebuilt list.
                    binding.commentsList.adapter =
                        SocialFeedCommentsAdapter(comments, commentCount, this, PopupDialog(activity!!))
                    this.post = singularPost
                    // Runs again on each matching emission, which recreates the MentionsManager
                    // from the latest comments and sets the listeners again.
                    setupRest()
                }
            }
        } else {
            socialFeedViewModel.nonListPost.observe(viewLifecycleOwner) {
                it ?: return@observe
                val comments = it.comments
                val commentCount = it.numberOfComments.toInt()
                binding.commentsList.adapter =
                    SocialFeedCommentsAdapter(comments, commentCount, this, PopupDialog(activity!!))
                this.post = it
                setupRest()
            }
        }
    }

    private fun setupRest() {
        setupMentions()
        setupOnClickListeners()
        setupMessageInput()
        setupSendButton()
    }

    private fun openMediaBottomSheet() {
        // Registers this fragment as the MediaCallback, so picker results arrive in onSuccess or
        // onFailure.
        MediaManager.start(activity!!, this)
        MediaManager.openMediaPicker(
            tag,
            MediaManagerOptions.Builder()
                .withMultiPick(false)
                .setMediaType(FileType.IMAGE)
                .build()
        )
    }

    private fun setupSendButton() {
        binding.inputContainer.sendButton.setOnClickListener {
            handleSend()
            // Runs after handleSend even when nothing was sent, so a blank draft is also reset.
            resetMessageInputState()
        }
    }

    private fun setupMentions() {
        val input = binding.inputContainer.input.editText

        // MentionsManager watches the input text, and its search results feed the user list below.
        // Picking a user inserts the mention back into the input.
        mentionsManager = MentionsManager(context, input, getRelevantUsers())
        val usersAdapter = UsersAdapter(object : OnUserMentionClickListener {
            override fun onUserSelected(friend: Friend) {
                mentionsManager.insertMention(friend)
            }
        })

        binding.inputContainer.userList.adapter = usersAdapter

        mentionsManager.searchedUsersResult.observe(viewLifecycleOwner) {
            usersAdapter.submitList(it)
        }
    }

    private fun setupMessageInput() {
        binding.inputContainer.viewModel = commentInputViewModel

        commentInputViewModel.media.observe(viewLifecycleOwner) {
            // Only image media is previewed, and its first image is shown because single pick
            // allows no more.
            if (it is ImagesMediaModel) {
                // update image within input
                binding.inputContainer.commentMedia.setImage(it.images.first().uri, null, false)
            }
        }

        binding.inputContainer.input.editText?.let { input ->
            input.imeOptions = EditorInfo.IME_ACTION_SEND

            input.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    handleSend()
                    resetMessageInputState()
                }

                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after sending.
                false
            }
        }

        binding.inputContainer.addImage.setSafeOnClickListener {
            // render image drawer
            openMediaBottomSheet()
        }

        binding.inputContainer.deleteBtn.setSafeOnClickListener {
            removeAddedMedia()
        }
    }

    private fun setupOnClickListeners() {
        binding.backBtnContainer.setOnClickListener {
            // The keyboard is hidden before the fragment is popped so it does not stay open over
            // the previous screen.
            hideKeyboard()
            activityCommunicator.popStack()
        }
    }
}
