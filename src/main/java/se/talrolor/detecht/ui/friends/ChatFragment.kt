/*
 * A chat screen between the signed-in user and one friend. It lists the chat's messages live from
 * a Firestore query in a reversed RecyclerView, sends typed text, marks the friend's messages as
 * read, and shows image, tracked-route and planned-route attachments. The chat id, friend id and
 * friend name come from the arguments built by newInstance and are read in onCreate. The view and
 * recycler are set up in onCreateView, the banner in onViewCreated, and the input handlers and
 * adapter in onActivityCreated. onStart and onStop then start and stop the adapter's snapshot
 * listening, so the adapter has to exist before the fragment starts.
 */
package se.talrolor.detecht.ui.friends

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.firestore.FirestoreRecyclerAdapter
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import com.google.firebase.storage.StorageReference
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.ImageSize
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.ChatMessage
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.ImagesMediaModel
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.PlannedRouteMediaModel
import se.talrolor.detecht.data.model.RouteMediaModel
import se.talrolor.detecht.data.model.SocialFeedModels.MediaType
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.FirestoreViewModel
import se.talrolor.detecht.data.utils.SpinnerSize
import se.talrolor.detecht.data.utils.checkIfNewAndGlideLoad
import se.talrolor.detecht.data.utils.setImage
import se.talrolor.detecht.databinding.ChatFragmentBinding
import se.talrolor.detecht.hideKeyboard
import se.talrolor.detecht.isUsingNightMode
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.LightBoxOverlay
import se.talrolor.detecht.ui.profile.ProfileFragment

class ChatFragment : Fragment() {

    private lateinit var binding: ChatFragmentBinding
    /**
     * Stays null until onActivityCreated builds it, which is why onStart and onStop reach it
     * through safe calls.
     */
    private var adapter: FirestoreRecyclerAdapter<ChatMessage, ChatViewHolder>? = null
    private lateinit var manager: LinearLayoutManager
    /**
     * View model scoped to the host activity; its current user's uid decides which messages count
     * as the user's own.
     */
    private val firestoreViewModel by activityViewModels<FirestoreViewModel>()
    private lateinit var recycler: RecyclerView
    /**
     * Chat id from the "chat" argument; it keys the message query, outgoing messages and image
     * storage paths.
     */
    private lateinit var friendsModelId: String
    internal lateinit var friendUserId: String
    private lateinit var friendName: String
    internal lateinit var activityCommunicator: ActivityCommunicator

    private fun getQuery(): Query {
        return FirestoreManager.getMessagesQuery(friendsModelId)
    }

    //Nav util functions
    private fun navigateToProfile() {

        // A null activity or fragment manager falls to the else branch, so hasStack is false only
        // when the activity's fragment list is exactly empty.
        val hasStack = when ((activity?.supportFragmentManager)?.fragments?.size) {
            0 -> false
            else -> true
        }

        if (hasStack) {
            // The index comes from parentFragmentManager's list size but is looked up in the
            // activity's list; getOrNull returns null when it is out of range (a size of 1 gives
            // index -1), and null is not a ProfileFragment, so navigation goes ahead.
            val lastFragmentBeforeCurrent =
                activity?.supportFragmentManager?.fragments?.getOrNull(parentFragmentManager.fragments.size - 2)

            // If the fragment just below this chat is already a ProfileFragment, tapping the
            // avatar does nothing.
            if (lastFragmentBeforeCurrent !is ProfileFragment) {
                activityCommunicator.navigateFullscreen(
                    ProfileFragment.newInstance(friendUserId),
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
            }
        }
    }

    private fun resetMessageInputState() {
        binding.textInput.editText?.let {
            it.text?.clear()
        }
    }

    /**
     * With reverseLayout on, position 0 is the newest message, shown at the bottom.
     */
    internal fun scrollToBottom() {
        recycler.smoothScrollToPosition(0)
    }

    /**
     * The message is only written through FirestoreManager; it appears in the list once the
     * adapter's query listener delivers it.
     */
    private fun sendChatMessage(text: String) {
        FirestoreManager.sendChatMessage(text, friendsModelId)
        MixpanelService.Event.Friends.ChatMessageSent.track(context)
    }

    private fun setupBackButton() {
        binding.backButtonContainer.setOnClickListener {
            hideKeyboard(this)
            // Popping waits 100 ms after the keyboard is asked to hide.
            Handler(Looper.getMainLooper()).postDelayed({ activityCommunicator.popStack() }, 100)
        }
    }

    private fun handleSend() {
        val text =
            binding.textInput.editText?.text?.toString() ?: ""

        // Empty or whitespace-only text is not sent, although the callers still clear the input
        // afterwards.
        if (!text.isBlank()) {
            sendChatMessage(text)
        }
    }

    private fun setupSendButton() {

        binding.sendButton.setOnClickListener {
            // Must run before resetMessageInputState, because handleSend reads the text that the
            // reset clears.
            handleSend()
            resetMessageInputState()
        }
    }

    private fun setupMessageInput() {
        binding.textInput.editText?.let {
            it.imeOptions = EditorInfo.IME_ACTION_SEND
            // The IME action is set to send, so the keyboard's action key sends the message just
            // like the send button.
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    handleSend()
                    resetMessageInputState()
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after sending.
                false
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        setupSendButton()

        setupBackButton()

        setupMessageInput()

        // The host activity must implement ActivityCommunicator, or this cast throws; the click
        // listeners set up above use it only when clicked, after this assignment.
        activityCommunicator = activity as ActivityCommunicator

        //Navigation to other users profile
        binding.avatar.setOnClickListener {
            navigateToProfile()
        }

        manager = LinearLayoutManager(activity)
        // Scroll to bottom on new messages
        manager.reverseLayout = true
        recycler.layoutManager = manager

        val query = getQuery()

        // Each snapshot is parsed with data!!, so a message document with no data throws here.
        val options = FirestoreRecyclerOptions.Builder<ChatMessage>()
            .setQuery(query) { snapshot ->
                ChatMessage.parse(snapshot.data!!)
            }
            .build()


        adapter = object : FirestoreRecyclerAdapter<ChatMessage, ChatViewHolder>(options) {
            // Returns 0 for messages written by the current user and 1 for everyone else; for
            // example, a message whose userId matches the current uid gives 0 and gets the sender
            // layout.
            override fun getItemViewType(position: Int): Int {

                val messageID = firestoreViewModel.getUser().uid

                val propertyOfMessage =
                    ChatMessage.parse((snapshots.getSnapshot(position)).data!!)

                // True when the message's author differs from the current user.
                val itemViewType = propertyOfMessage.userId != messageID

                return if (!itemViewType)
                    0
                else
                    1
            }


            // Holders are recycled, so both media containers are hidden and their click listeners
            // removed, so nothing carries over from a previous binding.
            private fun hideMediaContainers(holder: ChatViewHolder) {
                holder.itemView.findViewById<CardView>(R.id.image_container).visibility = View.GONE
                holder.itemView.findViewById<CardView>(R.id.image_container).setOnClickListener(null)

                holder.itemView.findViewById<CardView>(R.id.route_container).visibility = View.GONE
                holder.itemView.findViewById<CardView>(R.id.route_container).setOnClickListener(null)
            }


            // View type 0 inflates message_sender; any other value inflates message_receiver.
            override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ChatViewHolder {
                val inflater = LayoutInflater.from(viewGroup.context)
                return when (viewType) {
                    0 -> {
                        val view =
                            inflater.inflate(
                                R.layout.message_sender, viewGroup,
                                false
                            )
                        ChatViewHolder(
                            view
                        )
                    }
                    else -> {
                        val view =
                            inflater.inflate(
                                R.layout.message_receiver, viewGroup,
                                false
                            )
                        ChatViewHolder(
                            view
                        )
                    }

                }
            }

            override fun onBindViewHolder(
                holder: ChatViewHolder,
                position: Int, model: ChatMessage
            ) {

                // The message's Firestore document, used for the read update and for building
                // image storage paths.
                val chatMessageRef = snapshots.getSnapshot(position).reference
                val currentUserId = firestoreViewModel.getUser().uid

                val chatMessage = model

                // Mark messages from the friend as read
                if (chatMessage.userId!! != currentUserId && chatMessage.userId == friendUserId) {
                    // This write changes the document in the listened query, so the adapter
                    // receives the update as a data change.
                    chatMessageRef.update(hashMapOf("read" to true))
                }

                // read!! throws if the field is missing; true shows the read label and false the
                // sent label.
                when (chatMessage.read!!) {
                    true ->
                        holder.itemView.findViewById<TextView>(R.id.seen_text).text =
                            getString(R.string.read)


                    false ->
                        holder.itemView.findViewById<TextView>(R.id.seen_text).text =
                            getString(R.string.Sent)
                }

                // shouldShowSeen lives only on the bound model and is toggled by tapping the
                // message.
                if (chatMessage.shouldShowSeen) {
                    holder.itemView.findViewById<TextView>(R.id.seen_text).visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.seen_text).visibility =
                        View.GONE
                }

                // The disclaimer title shows only on incoming messages that ask for it; the user's
                // own messages always hide it.
                if (chatMessage.userId != currentUserId && chatMessage.shouldShowDisclaimer) {
                    holder.itemView.findViewById<TextView>(R.id.disclaimer).text =
                        chatMessage.disclaimer?.title
                    holder.itemView.findViewById<TextView>(R.id.disclaimer).visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.disclaimer).visibility =
                        View.GONE
                }

                // Media is dispatched by type; an unknown type or missing media hides both
                // containers.
                if (chatMessage.media != null) {

                    when (chatMessage.media?.type) {
                        MediaType.IMAGE -> handleImageMedia(
                            holder,
                            chatMessage,
                            chatMessageRef
                        )
                        MediaType.ROUTE -> handleSharedRoute(
                            holder,
                            chatMessage
                        )
                        MediaType.PLANNED_ROUTE -> handleSharedPlannedRoute(
                            holder,
                            chatMessage
                        )
                        else -> hideMediaContainers(holder)
                    }


                } else {
                    hideMediaContainers(holder)
                }


                // The text view is hidden when the message has no text, for example a message
                // carrying only an image.
                if (chatMessage.text.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.textView).visibility =
                        View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textView).visibility =
                        View.VISIBLE
                }
                //this is also where we bind an onclicklistener to the chat message holder
                holder.bindTo(
                    chatMessage,
                    chatMessage.userId == currentUserId && chatMessage.media == null,
                    View.OnClickListener {

                        // Flips the seen label, then notifyItemChanged rebinds this row so the
                        // visibility check above applies the new value.
                        chatMessage.shouldShowSeen = !chatMessage.shouldShowSeen

                        notifyItemChanged(holder.bindingAdapterPosition)
                    })
            }

            // Runs after each batch of snapshot changes is applied, so every update scrolls to
            // position 0, the newest message.
            override fun onDataChanged() {
                super.onDataChanged()
                scrollToBottom()
            }
        }

        recycler.adapter = adapter

    }

    /**
     * Shows the image container and hides the route container; if the media is not an
     * ImagesMediaModel, only the route container is hidden. Every image in the loop loads into the
     * same image_view and replaces the same click listener, so the shown and opened picture come
     * from the last entry.
     */
    internal fun handleImageMedia(
        holder: ChatViewHolder,
        chatMessage: ChatMessage,
        chatMessageRef: DocumentReference
    ) {
        holder.itemView.findViewById<CardView>(R.id.route_container).visibility = View.GONE

        val media = chatMessage.media as? ImagesMediaModel

        media?.let {

            holder.itemView.findViewById<CardView>(R.id.image_container).visibility = View.VISIBLE

            for (image in media.images) {
                // The medium size fills the chat bubble, while the XL reference below is what the
                // full-screen viewer loads.
                val reference = StorageManager.getChatMessageImageRef(
                    chatId = friendsModelId,
                    chatMessageId = chatMessageRef.id,
                    mediaId = image.id,
                    size = ImageSize.MEDIUM
                )

                val xlReference = StorageManager.getChatMessageImageRef(
                    chatId = friendsModelId,
                    chatMessageId = chatMessageRef.id,
                    mediaId = image.id,
                    size = ImageSize.XL
                )

                GlideApp.with(holder.itemView).load(reference)
                    .into(holder.itemView.findViewById<ImageView>(R.id.image_view))

                holder.itemView.findViewById<CardView>(R.id.image_container).setSafeOnClickListener {

                    // Declared before the builder so the overlay's close callback can capture it;
                    // it gets its value from show().
                    var viewer: StfalconImageViewer<StorageReference>? = null

                    viewer = StfalconImageViewer.Builder<StorageReference>(
                        context,
                        listOf(xlReference),
                        object : ImageLoader<StorageReference> {
                            override fun loadImage(view: ImageView, image: StorageReference) {
                                view.setImage(image, SpinnerSize.BIG)
                            }
                        }
                    )
                        .withBackgroundColorResource(R.color.colorBackgroundDark)
                        .withOverlayView(LightBoxOverlay(requireContext()).also {
                            it.update()
                        }.also {
                            it.onCloseClick = {
                                viewer?.close()
                            }
                        })
                        .withTransitionFrom(holder.itemView.findViewById(R.id.image_view))
                        .withStartPosition(0)
                        .withHiddenStatusBar(true)
                        .show()
                }
            }
        }
    }

    /**
     * Shows a tracked-route card in place of the image container, using the route's map image,
     * name and a tracked-route label; if the media is not a RouteMediaModel, only the image
     * container is hidden.
     */
    internal fun handleSharedRoute(
        holder: ChatViewHolder,
        chatMessage: ChatMessage
    ) {
        holder.itemView.findViewById<CardView>(R.id.image_container).visibility = View.GONE

        val media = chatMessage.media as? RouteMediaModel

        media?.let {

            holder.itemView.findViewById<CardView>(R.id.route_container).visibility = View.VISIBLE

            // The map image variant follows the theme: dark when the context reports night mode,
            // otherwise light, including when the context is null.
            val reference = StorageManager.getMapImageRef(
                media.userId,
                media.id,
                if (context?.isUsingNightMode() == true) LIGHT_MODE.DARK else LIGHT_MODE.LIGHT
            )

            GlideApp.with(holder.itemView).load(reference)
                .into(holder.itemView.findViewById<ImageView>(R.id.route_map_image))

            holder.itemView.findViewById<TextView>(R.id.route_name).text =
                media.name

            holder.itemView.findViewById<TextView>(R.id.route_type_name).text =
                getString(R.string.tracked_route)

            holder.itemView.findViewById<CardView>(R.id.route_container).setSafeOnClickListener {

                // Opens the shared route by id through the host activity, passing false as the
                // second argument.
                activityCommunicator.navigateToRoute(media.id, false)
                //Go to overview screen passing id to find the details
            }
        }
    }

    /**
     * Does the same as handleSharedRoute for PlannedRouteMediaModel, with a planned-route label,
     * and also logs an analytics event on open.
     */
    internal fun handleSharedPlannedRoute(
        holder: ChatViewHolder,
        chatMessage: ChatMessage
    ) {
        holder.itemView.findViewById<CardView>(R.id.image_container).visibility = View.GONE

        val media = chatMessage.media as? PlannedRouteMediaModel

        media?.let {

            holder.itemView.findViewById<CardView>(R.id.route_container).visibility = View.VISIBLE

            val reference = StorageManager.getMapImageRef(
                media.userId,
                media.id,
                if (context?.isUsingNightMode() == true) LIGHT_MODE.DARK else LIGHT_MODE.LIGHT
            )

            GlideApp.with(holder.itemView).load(reference)
                .into(holder.itemView.findViewById<ImageView>(R.id.route_map_image))

            holder.itemView.findViewById<TextView>(R.id.route_name).text =
                media.name

            holder.itemView.findViewById<TextView>(R.id.route_type_name).text =
                getString(R.string.planned_route)

            holder.itemView.findViewById<CardView>(R.id.route_container).setSafeOnClickListener {
                // The open is logged before navigating, so it is recorded even if navigation then
                // fails.
                MixpanelService.Event.PlannedRoute.sharedOpened(requireContext(), media.id)
                //Go to overview screen passing id to find the details
                activityCommunicator.navigateToPlannedRoute(media.id)
            }
        }
    }

    /**
     * Each argument is read with !!, so a missing key throws; if arguments are null, the lateinit
     * ids stay unset and their first use throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            friendsModelId = args.getString("chat")!!
            friendUserId = args.getString("friend")!!
            friendName = args.getString("friend name")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.chat_fragment,
            container, false
        )
        // Resize mode shrinks the layout above the keyboard so the input and newest messages stay
        // visible; onDestroy sets the window back to pan mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        recycler = binding.messageList
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.CHAT)
        EventService.setScreenName(EventScreen.chatScreen)
    }

    override fun onStart() {
        super.onStart()
        // Listening is tied to the started state, so no Firestore updates or read writes happen
        // while the fragment is stopped.
        adapter?.startListening()

    }

    override fun onStop() {
        super.onStop()
        adapter?.stopListening()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Setup chat banner
        val reference = StorageManager.getUserImageRef(friendUserId)

        binding.toolbarTitle.text = friendName

        // Shows the helmet drawable while loading and on failure, and crops the friend's picture
        // to a circle.
        val requestBuilder = GlideApp.with(this).load(reference)
            .placeholder(R.drawable.helmet_v2)
            .error(R.drawable.helmet_v2)
            .circleCrop()

        // The prepared request and the avatar view are handed to the storage reference's extension
        // to load.
        reference.checkIfNewAndGlideLoad(
            requestBuilder,
            binding.avatar
        )
    }

    companion object {

        /**
         * friendId may be null here, but onCreate reads it with !!, so a null friend id throws
         * when the fragment is created.
         */
        fun newInstance(path: String, friendId: String?, friendName: String): ChatFragment {

            val myFragment = ChatFragment()
            val args = Bundle()
            args.putString("chat", path)
            args.putString("friend", friendId)
            args.putString("friend name", friendName)
            myFragment.arguments = args

            return myFragment
        }
    }
}
