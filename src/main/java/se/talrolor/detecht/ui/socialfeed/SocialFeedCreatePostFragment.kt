/*
 * Lets the user write a new social feed post or edit an existing one, with a title, a description,
 * media, a link preview, mentions and a location. onCreate reads the launch arguments.
 * onCreateView then builds a CreateSocialFeedPostViewModel from a deep copy of the post being
 * edited (or from null), starts an async position lookup and runs setup. Text watchers, gallery
 * results, link-metadata callbacks and the position callback all write into that view model. Its
 * newPost observer redraws the media list, the link preview and the post button. The post button
 * either edits or uploads through SocialFeedManager, mirrors the change into the shared
 * SocialFeedViewModel and pops the back stack.
 */
package se.talrolor.detecht.ui.socialfeed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.bumptech.glide.Glide
import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import org.nibor.autolink.LinkExtractor
import org.nibor.autolink.LinkType
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FileType
import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SocialFeedManager
import se.talrolor.detecht.data.managers.MediaCallback
import se.talrolor.detecht.data.managers.MediaManager
import se.talrolor.detecht.data.managers.MediaManagerOptions
import se.talrolor.detecht.data.managers.MentionsManager
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostType
import se.talrolor.detecht.data.model.SocialFeedModels.MediaType
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedLocationModel
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.KeyboardUtils
import se.talrolor.detecht.data.utils.getLocale
import se.talrolor.detecht.data.utils.getRatioFromUri
import se.talrolor.detecht.databinding.SocialFeedCreatePostFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.R
import se.talrolor.detecht.showKeyboard
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.common.ItemMoveCallback
import se.talrolor.detecht.ui.common.MapCommunicator
import se.talrolor.detecht.ui.common.PopupDialog
import java.util.EnumSet
import java.util.UUID

/**
 * Implements MediaCallback so that media picked through MediaManager.openMediaPicker come back to
 * onSuccess or onFailure.
 */
class SocialFeedCreatePostFragment : Fragment(), MediaCallback {
    companion object {
        private const val EDIT_POST_ID: String = "EDIT_POST_ID"
        private const val LIST_TYPE: String = "LIST_TYPE"
        private const val EDIT_MODE: String = "EDIT_MODE"
        private const val START_IN: String = "START_IN"

        private const val DESC_TEXT_MAX_LENGTH = 2000
        private const val TITLE_TEXT_MAX_LENGTH = 50

        /**
         * Packs the launch options into the arguments Bundle, which onCreate unpacks. listType is
         * stored by its enum name and startIn by its field string. A null editPostId means a new
         * post.
         */
        fun newInstance(
            editPostId: String?,
            editMode: Boolean,
            listType: SocialFeedListType,
            startIn: CreatePostStartIn
        ): SocialFeedCreatePostFragment {
            val fragment = SocialFeedCreatePostFragment()
            val args = Bundle()
            args.putString(EDIT_POST_ID, editPostId)
            args.putString(LIST_TYPE, listType.name)
            args.putBoolean(EDIT_MODE, editMode)
            args.putString(START_IN, startIn.field)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Not obtained from a ViewModel provider. A fresh instance is built in every onCreateView,
     * seeded with the post to edit.
     */
    lateinit var viewModel: CreateSocialFeedPostViewModel
    private val currentUserViewModel by activityViewModels<CurrentUserViewModel>()
    private val feedViewModel: SocialFeedViewModel by activityViewModels()
    private lateinit var binding: SocialFeedCreatePostFragmentBinding
    private lateinit var mediaAdapter: CreateSocialFeedPostMediaAdapter
    lateinit var popup: PopupDialog
    /**
     * Non-null only when editing; getPostToEdit uses it together with listType to find the post in
     * the feed.
     */
    private var editPostId: String? = null
    private lateinit var listType: SocialFeedListType
    private var editMode: Boolean = false
    private lateinit var startIn: CreatePostStartIn
    /**
     * Kept in step by the keyboard listener. The newPost observer uses it to hide media while
     * typing, and close uses it to delay the pop.
     */
    private var keyboardIsVisible: Boolean = false
    // The kind of file the gallery was last opened for, which the picked media are recorded as.
    private var pickedFileType = FileType.IMAGE
    lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var mapCommunicator: MapCommunicator
    private lateinit var mentionsManager: MentionsManager

    /**
     * The dialog is tied to the host activity, so it is created once the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        popup = PopupDialog(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            editPostId = it.getString(EDIT_POST_ID)
            editMode = it.getBoolean(EDIT_MODE)

            // The cast requires START_IN to be present, which newInstance always writes. An
            // unrecognised value falls back to NONE.
            val _startIn = it.getString(START_IN) as String

            startIn = when (_startIn) {
                CreatePostStartIn.TEXT.field -> CreatePostStartIn.TEXT
                CreatePostStartIn.IMAGE.field -> CreatePostStartIn.IMAGE
                CreatePostStartIn.VIDEO.field -> CreatePostStartIn.VIDEO
                CreatePostStartIn.NONE.field -> CreatePostStartIn.NONE
                else -> CreatePostStartIn.NONE
            }

            // Same rule as START_IN: LIST_TYPE must be present, and a name not matching GLOBAL,
            // LOCAL or YOU becomes NONE.
            val _listType = it.getString(LIST_TYPE) as String

            listType = when (_listType) {
                SocialFeedListType.GLOBAL.name -> {
                    SocialFeedListType.GLOBAL
                }
                SocialFeedListType.LOCAL.name -> {
                    SocialFeedListType.LOCAL
                }
                SocialFeedListType.YOU.name -> {
                    SocialFeedListType.YOU
                }
                else -> {
                    SocialFeedListType.NONE
                }
            }
        }
    }

    // [View Creation]
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //getting views
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.social_feed_create_post_fragment,
            container,
            false
        )

        //communications
        activityCommunicator = activity as ActivityCommunicator
        // The host activity must implement both ActivityCommunicator and MapCommunicator, or these
        // casts throw.
        mapCommunicator = activity as MapCommunicator

        // Must run before the view model is built, because the view model is seeded with this
        // copy. Null for a new post.
        val post = getPostToEdit()

        viewModel = CreateSocialFeedPostViewModel(post)

        // Fire-and-forget: the location is added to the view model whenever the lookup returns,
        // possibly after setup.
        getPosition()

        //set up all data dependent objects
        setup(post)

        return binding.root
    }
    // [/View Creation]

    override fun onResume() {
        super.onResume()

        //Analytics mixpanel
        if (editMode) MixpanelService.Screen.track(context, Screen.EDIT_POST)
        else MixpanelService.Screen.track(context, Screen.CREATE_POST)

        EventService.setScreenName(EventScreen.createSocialPostScreen)
    }


    // [Setup]
    private fun setup(post: FeedPostModel?) {

        // -- properties --

        // user
        val currentUserId = AuthManager.currentUser?.uid
        // Requires the current user's profile to be loaded already; the !! throws if it is not.
        val currentUserName = currentUserViewModel.currentUserProfile.value!!.fullName

        viewModel.newPost.value?.userId = currentUserId
        viewModel.newPost.value?.userName = currentUserName
        // An edited post keeps its own type; a new one starts as USER and may become FEATURED in
        // uploadPost.
        viewModel.newPost.value?.type = post?.type ?: FeedPostType.USER

        // title
        binding.postTitleInput.setText(post?.content?.title ?: "", TextView.BufferType.EDITABLE)

        // desc
        binding.postDescInput.setText(post?.content?.description ?: "", TextView.BufferType.EDITABLE)

        // keyboard magic
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // post text
        if (editMode) {
            // The same button saves in edit mode and posts otherwise; the click listener picks
            // editPost or uploadPost to match.
            binding.postTxt.text = getString(R.string.Save)
        } else {
            binding.postTxt.text = getString(R.string.post)
        }

        // -- listeners, observers and adapters --
        setupMediaRecyclerView()
        // The adapter must exist before the observers are attached, since the newPost observer
        // calls mediaAdapter.submitList. The keyboard listener references mentionsManager, which
        // setupMentions creates later in this same synchronous call.
        setupViewModelObservers()
        setupTextChangeListeners()
        setupClickListeners()
        setupStartIn()
        setupKeyboardListener()
        setupMentions(post)
    }

    // -- listeners, observers and adapters --

    private fun setupMediaRecyclerView() {
        mediaAdapter = CreateSocialFeedPostMediaAdapter(viewModel)
        // Wraps the adapter in ItemMoveCallback so media items can be reordered by dragging.
        val callback: ItemTouchHelper.Callback = ItemMoveCallback(mediaAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.mediaList)

        binding.mediaList.adapter = mediaAdapter
    }

    private fun setupViewModelObservers() {
        viewModel.showLink.observe(viewLifecycleOwner, {
            binding.showLink = it
        })

        viewModel.showLinkSkeleton.observe(viewLifecycleOwner, {
            binding.showLinkSkeleton = it
        })

        // Every change to the post redraws all derived UI at once: media list, counter, link
        // preview and post button state.
        viewModel.newPost.observe(viewLifecycleOwner, { post ->
            // add media to recycler view adapter
            val media = post.content.media?.let { ArrayList(it) }
            mediaAdapter.submitList(media)

            // if user has link, fade out buttons below text input
            binding.addVideo.visibility = View.GONE

            if (viewModel.hasLink()) {
                binding.addImage.alpha = 0.4f
                binding.addVideo.alpha = 0.4f
            } else {
                binding.addImage.alpha = 1f
                binding.addVideo.alpha = 1f
            }

            // show/hide nr of media icon
            if (media != null && media.size != 0) {
                binding.nrOfMedia.visibility = View.VISIBLE
            } else {
                binding.nrOfMedia.visibility = View.GONE
            }

            binding.nrOfMedia.text = getString(R.string.nr_of_media, media?.size)

            // show/hide media container when keyboard is visible
            val showMedia = (post.content.media?.isNotEmpty() ?: false) && !keyboardIsVisible
            binding.showMedia = showMedia

            // show/hide link preview image
            binding.showLinkImage =
                (post.content.link?.image == null || post.content.link?.image!!.isBlank())
                    .not()

            binding.linkTitle.text = post.content.link?.title
            binding.linkUrl.text = post.content.link?.source

            // set image for link preview
            Glide.with(this)
                .load(post.content.link?.image)
                .centerCrop()
                .into(binding.linkImage)

            // show/hide post button
            binding.postBtnContainer.alpha =
                if (viewModel.hasStartedPost() && (viewModel.showLinkSkeleton.value == false)) 1f else 0.4f
            binding.postBtnContainer.isClickable =
                viewModel.hasStartedPost() && (viewModel.showLinkSkeleton.value == false)
        })

        // TODO: show/hide private icon
        binding.privatePost = false
    }

    private fun setupClickListeners() {
        // close post
        binding.closeBtnContainer.setOnClickListener {
            // show popup when user has started creating a post
            if (viewModel.hasStartedPost()) {
                // Both branches confirm before discarding work and differ only in the dialog
                // title. An untouched post closes straight away.
                if (editMode)
                    popup.showChoiceDialog(
                        getString(R.string.cancel_edit),
                        getString(R.string.Are_you_sure_you_want_to_continue),
                        getString(R.string.Yes),
                        getString(R.string.No)
                    ) {
                        close()
                    }
                else
                    popup.showChoiceDialog(
                        getString(R.string.cancel_post),
                        getString(R.string.Are_you_sure_you_want_to_continue),
                        getString(R.string.Yes),
                        getString(R.string.No)
                    ) {
                        close()
                    }
            } else {
                close()
            }
        }

        // remove link
        binding.deleteLinkBtn.setOnClickListener {
            // Hides the preview before clearing the link, so the observer sees both changes and
            // re-enables the media buttons.
            viewModel.showLink(false)
            viewModel.removeLink()
        }

        // TODO: set post visibility
        binding.postVisibilityBtn.setOnClickListener {

        }

        // save post
        binding.postBtnContainer.setOnClickListener {
            // save post
            if (editMode) editPost() else uploadPost()
        }

        // add image
        binding.addImage.setOnClickListener {
            // media can't be added when the post has a link
            if (viewModel.hasLink()) return@setOnClickListener

            // open photo gallery
            openGallery(FileType.IMAGE)
        }

        // add video
        binding.addVideo.setOnClickListener {
            // media can't be added when the post has a link
            if (viewModel.hasLink()) return@setOnClickListener

            // open video gallery
            openGallery(FileType.VIDEO)
        }

    }

    private fun setupTextChangeListeners() {
        // go from title input to string input
        binding.postTitleInput.setOnEditorActionListener { _, _, _ ->
            binding.postDescInput.requestFocus()
        }

        binding.postTitleInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // At 50 or more characters the error shows and the view model is not updated. For
                // example, if the 50th character is typed, the view model keeps the 49-character
                // title.
                if (s.toString().length >= TITLE_TEXT_MAX_LENGTH) {
                    binding.postTitleInput.error = getString(R.string.text_limit_reached)
                } else {
                    binding.postTitleInput.error = null
                    viewModel.setTitle(s.toString())
                }
            }
        })

        binding.postDescInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val sString = s.toString()

                // Same rule as the title, with a limit of 2000. Text at or over the limit neither
                // updates the description nor triggers link detection.
                if ((s?.length ?: 0) >= DESC_TEXT_MAX_LENGTH) {
                    binding.postDescInput.error = getString(R.string.text_limit_reached)
                } else {
                    binding.postDescInput.error = null

                    // find url in text
                    val linkExtractor = LinkExtractor.builder()
                        .linkTypes(EnumSet.of(LinkType.URL, LinkType.WWW))
                        .build()

                    val links = linkExtractor.extractLinks(sString)
                    val linkIterator = links.iterator()

                    // add link preview for the first link found, unless the post has media
                    if (linkIterator.hasNext() && !viewModel.hasMedia()) {
                        val link = linkIterator.next()

                        val linkContent =
                            sString.substring(link.beginIndex, link.endIndex)

                        // only make a call when no link has been added yet
                        if (viewModel.getLink()?.url.isNullOrBlank()) {
                            // dont make call if link has already been added or text is being removed instead of added
                            if (viewModel.getLink()?.url != linkContent && count > before) {
                                // remove already added link so the post button can be disabled while loading
                                viewModel.showLink(false)

                                // only show skeleton
                                viewModel.showLinkSkeleton(true)

                                // add link when response is valid
                                CloudFunctionsManager.getMetadataFromUrl(linkContent) {
                                    // A null result hides the preview and shows a toast. addLink
                                    // is still called with that null, then the skeleton is turned
                                    // off in both cases.
                                    if (it == null) {
                                        viewModel.showLink(false)
                                        activityCommunicator.showToast()
                                    } else
                                        viewModel.showLink(true)

                                    viewModel.addLink(it)

                                    // stop showing skeleton
                                    viewModel.showLinkSkeleton(false)
                                }
                            }
                        }
                    }

                    // Stored whether or not a link was found, so the description always matches
                    // the input while under the limit.
                    viewModel.setDescription(s.toString())
                }
            }
        })
    }

    private fun setupStartIn() {
        // Lets the caller open straight into typing or into the image or video gallery. NONE
        // leaves the screen idle.
        when (startIn) {
            CreatePostStartIn.TEXT -> {
                binding.postDescInput.requestFocus()
                showKeyboard(this)
            }
            CreatePostStartIn.IMAGE -> {
                openGallery(FileType.IMAGE)
            }
            CreatePostStartIn.VIDEO -> {
                openGallery(FileType.VIDEO)
            }
            CreatePostStartIn.NONE -> {
            }
        }
    }

    private fun setupKeyboardListener() {
        KeyboardUtils.addKeyboardToggleListener(activity!!, object :
            KeyboardUtils.SoftKeyboardToggleListener {
            // Fades media while the keyboard is up, closes the mention suggestions when it hides,
            // and records the state for the observer and close.
            override fun onToggleSoftKeyboard(isVisible: Boolean) {
                Log.d("keyboard32", "keyboard visible: $isVisible")

                fadeMediaContainer(isVisible)

                // close mention list when keyboard disappears
                if (!isVisible) mentionsManager.closeSuggestions()

                keyboardIsVisible = isVisible
            }
        })
    }

    private fun setupMentions(post: FeedPostModel?) {
        // set up manager
        mentionsManager = MentionsManager(
            context,
            binding.postDescInput,
            getRelevantUsersToMention(),
            post?.content?.mentions ?: ArrayList()
        )

        // user list adapter
        val userList = UsersAdapter(object : OnUserMentionClickListener {
            // Picking a suggested user inserts the mention into the description through the
            // manager.
            override fun onUserSelected(friend: Friend) {
                mentionsManager.insertMention(friend)
            }
        })

        binding.userList.adapter = userList

        // get searched users
        mentionsManager.searchedUsersResult.observe(viewLifecycleOwner, {
            userList.submitList(it)
        })
    }

    /**
     * Starts a 150 ms alpha animation, then flips showMedia after the same 150 ms, so the
     * container is hidden only once it has faded.
     */
    private fun fadeMediaContainer(visible: Boolean) {
        // fade in and out
        binding.mediaContainer
            .animate()
            .alpha(if (visible) 0f else 1f)
            .setDuration(150)

        // set visibility after fade
        Handler(Looper.getMainLooper()).postDelayed({
            binding.showMedia = !visible
        }, 150)
    }
    // [/Setup]

    // [Helper Functions]
    fun close() {
        //close keyboard
        hideKeyboard(this)

        //Close with delay to fix animation
        if (keyboardIsVisible) {
            Handler(Looper.getMainLooper()).postDelayed({
                activityCommunicator.popStack()
            }, 50)
        } else {
            activityCommunicator.popStack()
        }
    }

    private fun getPosition() {
        // Nothing happens when the map has no user position. Otherwise the region and country are
        // looked up and stored with the coordinate and the locale tag.
        val point = mapCommunicator.getUserPosition()

        point?.let {
            CloudFunctionsManager.getRegionAndCountryFromCoordinate(point) { data ->
                val act = activity
                // The callback is async; the activity check skips the update if the fragment has
                // been detached in the meantime.
                if (data != null && act != null) {
                    val position = SocialFeedLocationModel(
                        GeoPoint(point.latitude(), point.longitude()),
                        act.getLocale().toLanguageTag(),
                        data["region"],
                        data["country"]
                    )
                    viewModel.addPosition(position)
                }
            }
        }
    }

    /**
     * Saves the edited copy through SocialFeedManager, passing the ids of media the user removed,
     * then updates the feed's copy and closes.
     */
    private fun editPost() {
        val post = viewModel.newPost.value!!

        // add mentions
        post.content.mentions = mentionsManager.getAllMentions() as? ArrayList<Friend> ?: ArrayList()

        SocialFeedManager.editPost(post, viewModel.deletedMediaIds.value!!, activity)

        feedViewModel.updatePost(post.removeWhiteSpace())

        close()
    }

    private fun getPostToEdit(): FeedPostModel? {
        // Deep-copies the feed's post so edits stay local until saved; cancelling leaves the
        // feed's version untouched.
        return if (editPostId != null) feedViewModel.getPostToEdit(
            editPostId!!,
            listType
        )?.deepCopy() else null
    }

    /**
     * Builds mention candidates from the friend map, keeping only confirmed friends and naming
     * each by the other member of the pair.
     */
    private fun getRelevantUsersToMention(): ArrayList<Friend> {
        val relevantUsers = ArrayList<Friend>()

        // create name tags from friend data
        val namedTags: List<Friend>? =
            currentUserViewModel.friends.value?.values?.mapNotNull {
                // only create name tags for friends
                if (!it.isFriends) return@mapNotNull null

                // fetch other user data. other user means not current user
                val users = it.users
                // If the first id is the other user it is used; otherwise the second is assumed to
                // be. A missing id or name becomes an empty string.
                val otherUserId = if (AuthManager.isOtherUser(users?.get(0))) users?.get(0) else users?.get(1)
                val otherUserName = it.names?.get(otherUserId)

                Friend(otherUserId ?: "", otherUserName ?: "", "")
            }?.toList()

        relevantUsers.addAll(namedTags ?: emptyList())

        return relevantUsers
    }

    /**
     * Uploads the post and adds it to the feed immediately, without waiting for the upload. The
     * server id is written onto the same object only when the upload callback returns.
     */
    private fun uploadPost() {
        val post = viewModel.newPost.value!!

        // add mentions
        post.content.mentions = mentionsManager.getAllMentions() as? ArrayList<Friend> ?: ArrayList()

        // set type
        currentUserViewModel.secretProps?.let {
            // Users whose secret props mark them featured publish FEATURED posts instead of the
            // type set in setup.
            if (it.featured) post.type = FeedPostType.FEATURED
        }

        // upload post
        SocialFeedManager.uploadPost(post.removeWhiteSpace(), context) {
            post.id = it
        }

        // post can be assumed as belonging to current user
        post.isCurrentUsersPost = true

        // add timestamp
        post.created = Timestamp.now()

        // add post to SocialFeedViewModel
        feedViewModel.addPost(post)

        // close fragment
        close()
    }

    // trim trailing whitespace from title and description
    private fun FeedPostModel.removeWhiteSpace(): FeedPostModel {
        content.title = content.title?.trimEnd()
        content.description = content.description?.trimEnd()
        return this
    }

    /**
     * Records the requested type before opening the picker, because onSuccess tags every returned
     * URI with it.
     */
    private fun openGallery(type: FileType) {
        // close keyboard
        hideKeyboard(this)
        pickedFileType = type

        MediaManager.start(activity!!, this)
        MediaManager.openMediaPicker(
            this.tag, MediaManagerOptions.Builder()
                .withMultiPick(true)
                .setMediaType(type)
                .build()
        )
    }

    // [for "MediaCallback" interface] callback when user has picked multiple images or videos
    override fun onSuccess(uriList: ArrayList<Uri>) {
        val validPaths = ArrayList<SocialFeedMediaModel>()
        var showToast = false

        // Media are capped at 10 per post, counting existing ones. With 8 already attached and 4
        // picked, the first 2 are added, the other 2 are skipped and the limit toast shows once.
        var mediaSize = viewModel.newPost.value?.content?.media?.size ?: 0

        uriList.forEach {
            // prevent adding more items
            if (mediaSize >= 10) {
                showToast = true
                return@forEach
            }

            // get file ratio
            val ratio = activity!!.getRatioFromUri(it)

            // add media path with generated id
            validPaths.add(
                SocialFeedMediaModel(
                    UUID.randomUUID().toString(),
                    ratio,
                    if (pickedFileType == FileType.VIDEO) MediaType.VIDEO else MediaType.IMAGE,
                    null,
                    it
                )
            )

            mediaSize++
        }

        if (showToast) activityCommunicator.showToast(getString(R.string.limit_reached), Toast.LENGTH_LONG)

        viewModel.addMedia(validPaths)
    }

    /**
     * A cancelled or failed pick is ignored and leaves the post unchanged.
     */
    override fun onFailure() {}
    // [/Helper Functions]

    override fun onDestroyView() {
        super.onDestroyView()

        // remove keyboard listeners
        KeyboardUtils.removeAllKeyboardToggleListeners()

        // reset window soft input mode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
