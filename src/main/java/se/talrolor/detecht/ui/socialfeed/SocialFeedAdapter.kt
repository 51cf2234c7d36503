/*
 * Renders feed posts in a RecyclerView. SocialFeedAdapter gives each item one of two view types
 * and hands the row to a holder: DealHolder for deals and FeedPostViewHolder for every other post.
 * ListAdapter diffs each submitted list with FeedPostDiffCallback. FeedPostViewHolder fills in the
 * author, text, media pager, link preview and likes. It sends each user action either to the
 * OnFeedPostClickListener, tagged with listType, or to the ActivityCommunicator for full-screen
 * pages.
 */
package se.talrolor.detecht.ui.socialfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.model.DealModel
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostType
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.setProfileImage
import se.talrolor.detecht.data.utils.timeAgo
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.webview.WebViewFragment

/**
 * Feed rows: user, featured and youtube posts in social_feed_post_item, deals in deal_item (image
 * and url picked by countryCode, falling back to "en").
 */
class SocialFeedAdapter(
    private val listType: SocialFeedListType,
    private val activityCommunicator: ActivityCommunicator,
    private val listener: OnFeedPostClickListener,
    private val screenWidthPx: Int,
    private val uid: String,
    private val countryCode: String,
    withHeader: Boolean
) : ListAdapter<FeedPostModel, RecyclerView.ViewHolder>(FeedPostDiffCallback()) {

    /**
     * Type 1 marks a deal row and 0 marks every other post; onCreateViewHolder depends on exactly
     * these two values.
     */
    override fun getItemViewType(position: Int) = if (getItem(position).type == FeedPostType.DEAL) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than 1 gets the post holder.
        return if (viewType == 1) DealHolder(inflater.inflate(R.layout.deal_item, parent, false))
        else FeedPostViewHolder(inflater.inflate(R.layout.social_feed_post_item, parent, false), listType, listener, activityCommunicator, uid, screenWidthPx)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val post = getItem(position)
        // A deal row whose deal is null is not bound at all.
        if (holder is DealHolder) post.deal?.let { holder.bind(it) } else (holder as FeedPostViewHolder).bind(post)
    }

    /**
     * Declared inner so that bind can read the adapter's countryCode and activityCommunicator.
     */
    private inner class DealHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.image)

        fun bind(deal: DealModel) {
            // For example, with countryCode "sv" the "sv" image loads if the map has one;
            // otherwise the "en" image loads.
            Glide.with(image).load(deal.imageUrl[countryCode] ?: deal.imageUrl["en"]).into(image)
            // The url is resolved once, at bind time, using the same country fallback as the
            // image.
            val url = deal.url[countryCode] ?: deal.url["en"]
            image.setOnClickListener {
                // When neither key has a url, the tap does nothing, and nothing is tracked either.
                url ?: return@setOnClickListener
                // A missing deal id is sent as an empty string to both analytics calls.
                MixpanelService.Event.Deals.DealOpened(deal.id ?: "", deal.name).track(image.context)
                EventService.logEvent(Event.deals, EventParameters(hashMapOf(EventParameterKey.id to (deal.id ?: ""))))
                activityCommunicator.navigateFullscreen(WebViewFragment.newInstance(url), R.animator.slide_up, R.animator.slide_down)
            }
        }
    }
}

/**
 * Posts match by id, and a matched post is rebound only when equals finds a difference, so a
 * changed like count needs a model that is no longer equal to the old one.
 */
class FeedPostDiffCallback : DiffUtil.ItemCallback<FeedPostModel>() {
    override fun areItemsTheSame(oldItem: FeedPostModel, newItem: FeedPostModel) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: FeedPostModel, newItem: FeedPostModel) = oldItem == newItem
}

/**
 * Binds one post into a view holding the post ids (social_feed_post_item, and the top of
 * social_feed_post_detail_fragment). The menu offers edit and delete on own posts, report on others.
 */
class FeedPostViewHolder(
    view: View,
    private val listType: SocialFeedListType,
    private val listener: OnFeedPostClickListener,
    private val activityCommunicator: ActivityCommunicator,
    private val uid: String,
    private val screenWidthPx: Int
) : RecyclerView.ViewHolder(view), OnMediaPagerItemFullscreenScroll {
    private val profileImage: ImageView = view.findViewById(R.id.profile_image)
    private val userName: TextView = view.findViewById(R.id.user_name)
    private val timestamp: TextView = view.findViewById(R.id.timestamp)
    /**
     * The parts of each badge are grouped so that one visibility flag shows or hides them
     * together.
     */
    private val edited = listOf<View>(view.findViewById(R.id.edited_dot), view.findViewById(R.id.edited_text))
    private val featured = listOf<View>(view.findViewById(R.id.featured_dot), view.findViewById(R.id.featured_text), view.findViewById(R.id.featured_border))
    private val title: TextView = view.findViewById(R.id.content_title)
    private val description: TextView = view.findViewById(R.id.content_description)
    private val imagePager: RecyclerView = view.findViewById(R.id.image_pager)
    private val indicator: ScrollingPagerIndicator = view.findViewById(R.id.image_pager_indicator)
    private val linkContainer: View = view.findViewById(R.id.link_container)
    private val linkImage: ImageView = view.findViewById(R.id.link_image)
    private val linkTitle: TextView = view.findViewById(R.id.link_title)
    private val linkUrl: TextView = view.findViewById(R.id.link_url)
    private val thumbIcon: ImageView = view.findViewById(R.id.thumb_icon)
    private val numberOfLikes: TextView = view.findViewById(R.id.number_of_likes)

    init {
        // Done once in init rather than in bind, because attaching a second snap helper to the
        // same RecyclerView throws when a fling listener is already set.
        PagerSnapHelper().attachToRecyclerView(imagePager)
    }

    /**
     * Visibility is set on every call because holders are reused across posts and would otherwise
     * keep the previous post's state.
     */
    fun bind(post: FeedPostModel) {
        // A post without a userId uses an empty string for both the avatar and the profile click.
        val userId = post.userId ?: ""
        profileImage.setProfileImage(userId, post.userName ?: "")
        userName.text = post.userName
        listOf(profileImage, userName).forEach { it.setSafeOnClickListener { listener.onItemProfileClicked(userId) } }
        // With no created time the text is blanked rather than left from the previous post.
        timestamp.text = post.created?.let { timeAgo(it.toDate(), itemView.context) } ?: ""
        // Any updated timestamp marks the post as edited.
        edited.forEach { it.isVisible = post.updated != null }
        featured.forEach { it.isVisible = post.type == FeedPostType.FEATURED }
        title.text = post.content.title
        title.isVisible = !post.content.title.isNullOrBlank()
        description.text = post.content.description
        description.isVisible = !post.content.description.isNullOrBlank()
        // When showMore is set, all lines are shown; otherwise the description is cut at 4 lines.
        description.maxLines = if (post.showMore) Int.MAX_VALUE else 4
        // The tap hands the post and listType to the listener; maxLines is not changed here.
        description.setOnClickListener { listener.onItemShowMoreClicked(post, listType) }
        val media = post.content.media.orEmpty()
        imagePager.isVisible = media.isNotEmpty()
        // The pager shows from one media item, and the page indicator only from two.
        indicator.isVisible = media.size > 1
        if (media.isNotEmpty()) {
            // The first item's ratio is treated as width over height. With screenWidthPx 1080 and
            // ratio 1.5 the pager is 720 px tall; a ratio of 0 or less falls back to 1.0, giving
            // 1080 px.
            imagePager.layoutParams.height = (screenWidthPx / (media.first().ratio.takeIf { it > 0 } ?: 1.0)).toInt()
            // A new pager adapter is made on every bind and is given this holder, so onScroll
            // requests reach this pager.
            imagePager.adapter = FeedPostMediaPagerAdapter(post, this).apply { submitList(media) }
            indicator.attachToRecyclerView(imagePager)
        }
        // hasLink decides whether the container shows; its fields are filled only when link is not
        // null.
        linkContainer.isVisible = post.hasLink()
        post.content.link?.let { link ->
            linkTitle.text = link.title
            // The source is shown when present, otherwise the raw url.
            linkUrl.text = link.source ?: link.url
            Glide.with(linkImage).load(link.image).into(linkImage)
            linkContainer.setSafeOnClickListener {
                // A link without a url makes the container tap do nothing.
                link.url?.let { activityCommunicator.navigateFullscreen(WebViewFragment.newInstance(it), R.animator.slide_up, R.animator.slide_down) }
            }
        }
        thumbIcon.setImageResource(if (post.isLikedByMe) R.drawable.heart_icon else R.drawable.heart_icon_empty)
        numberOfLikes.text = post.numberOfLikes.toString()
        // The completion callback is empty, so the icon and count change only on a later bind.
        itemView.findViewById<View>(R.id.thumb_icon_container).setSafeOnClickListener { listener.onItemLikeClicked(post) {} }
        itemView.findViewById<View>(R.id.likes).setSafeOnClickListener { listener.onItemLikesClicked(post.id, listType) }
        itemView.findViewById<View>(R.id.comments_icon_container).setSafeOnClickListener { listener.onItemCommentsClicked(post.id, listType) }
        itemView.findViewById<View>(R.id.falafel_container).setOnClickListener { showMenu(it, post) }
        // A tap anywhere else on the row opens the post through the listener.
        itemView.setOnClickListener { listener.onItemClicked(post, listType) }
    }

    private fun showMenu(anchor: View, post: FeedPostModel) {
        // A post with a null userId never equals uid, so it gets the report menu.
        val own = post.userId == uid
        PopupMenu(anchor.context, anchor).apply {
            if (own) {
                // Item ids are 0 for edit, 1 for delete and 2 for report; the click handler
                // switches on these ids.
                menu.add(0, 0, 0, R.string.Edit)
                menu.add(0, 1, 1, R.string.Delete)
            } else {
                menu.add(0, 2, 0, R.string.report)
            }
            // Any id other than 0 or 1, which in practice is only report's 2, opens
            // SocialFeedReportFragment sliding in from the right.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // Edit reopens the create-post screen for this post's id, with
                    // CreatePostStartIn.NONE.
                    0 -> activityCommunicator.navigateFullscreen(
                        SocialFeedCreatePostFragment.newInstance(post.id, true, listType, CreatePostStartIn.NONE),
                        R.animator.slide_up, R.animator.slide_down)
                    // Delete goes straight to the listener, with no confirmation step here.
                    1 -> listener.onItemDeleteClicked(post)
                    else -> activityCommunicator.navigateFullscreen(SocialFeedReportFragment(post), R.anim.slide_in_right, R.anim.slide_out_right)
                }
                // Returning true marks the menu click as handled.
                true
            }
        }.show()
    }

    /**
     * Jumps to the position without animation.
     */
    override fun onScroll(position: Int) {
        imagePager.scrollToPosition(position)
    }
}
