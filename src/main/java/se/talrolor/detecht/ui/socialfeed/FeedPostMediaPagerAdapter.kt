/*
 * Shows the media items of one feed post as a paged list and opens them in a fullscreen gallery
 * when tapped. The adapter is a ListAdapter, so items arrive through submitList and are compared
 * by MediaDiffCallback. Each holder binds one item by its position, showing the image and, for
 * videos, a formatted length badge. An image comes from its local uri, or from a storage reference
 * built from the post's user id, post id and media id when that uri is Uri.EMPTY. A tap logs
 * analytics, rebuilds the source list from every item, and opens StfalconImageViewer at the tapped
 * position, passing each fullscreen page change to onMediaPagerItemFullscreenScroll.
 */
package se.talrolor.detecht.ui.socialfeed

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.MediaType
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.SpinnerSize
import se.talrolor.detecht.data.utils.setImage
import se.talrolor.detecht.ui.common.LightBoxOverlay

/**
 * post supplies the ids used for storage references and analytics, and the listener receives the
 * gallery index whenever the fullscreen viewer changes page.
 */
class FeedPostMediaPagerAdapter(val post:FeedPostModel, val onMediaPagerItemFullscreenScroll: OnMediaPagerItemFullscreenScroll)
    : ListAdapter<SocialFeedMediaModel, FeedPostMediaPagerAdapter.ViewHolder>(MediaDiffCallback()) {

    override fun onBindViewHolder(holder: FeedPostMediaPagerAdapter.ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedPostMediaPagerAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.social_feed_post_image, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val imageView: ImageView = view.findViewById(R.id.post_image)
        private val videoLength: TextView = view.findViewById(R.id.video_length)
        private val videoLengthContainer: CardView = view.findViewById(R.id.video_length_container)
        /**
         * Holds the open fullscreen viewer so the overlay's close button can reach it. It is null
         * until the first tap and is replaced on each later tap.
         */
        var viewer: StfalconImageViewer<Any>? = null

        val context: Context = view.context

        fun bind(position: Int) {

            val item = getItem(position)

            // formatElapsedTime takes seconds, so a length of 75 shows as 01:15. A null length or
            // null item gives an empty string, and the badge stays hidden unless the type is
            // VIDEO.
            videoLength.text = item?.videoLength?.let { DateUtils.formatElapsedTime(it) } ?: ""
            videoLengthContainer.visibility = if(item?.type == MediaType.VIDEO) View.VISIBLE else View.GONE

            // Media without a local uri is loaded from storage
            if (item?.uri != Uri.EMPTY)
                imageView.setImage(item?.uri, SpinnerSize.BIG)
            else
                imageView.setImage(item?.id?.let { StorageManager.getSocialFeedPostImageRef(post.userId ?: "", post.id, it) }, SpinnerSize.BIG)

            // The listener is set again on every bind, so a recycled holder opens the gallery for
            // its current item and not its previous one.
            imageView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View?) {

                    EventService.logEvent(Event.postContentClicked,
                            EventParameters(hashMapOf(
                                    EventParameterKey.postId to post.id,
                                    EventParameterKey.postContentType to EventParameterValue.image)
                            ))

                    MixpanelService.Screen.track(context, Screen.POST_DETAILS_MEDIA_GALLERY)
                    MixpanelService.Event.SocialFeed.postMediaClicked(context, post)

                    val imageList = arrayListOf<Any>()
                    var i = 0
                    // Visits every adapter item in order. An item with an empty uri and no id adds
                    // nothing, so the gallery list can hold fewer entries than itemCount. A null
                    // post.userId becomes an empty string in the storage path.
                    while (i < itemCount) {
                        val mediaModel = getItem(i++)
                        if (mediaModel.uri != Uri.EMPTY)
                            imageList.add(mediaModel.uri)
                        else
                            mediaModel.id?.let { StorageManager.getSocialFeedPostImageRef(post.userId ?: "", post.id, it) }?.let { imageList.add(it) }
                    }

                    // The list is typed Any because it mixes Uri values and storage references,
                    // and the same setImage extension loads either kind into each gallery page.
                    // The start position is the bind position this holder captured, and the open
                    // animation runs from the tapped imageView.
                    viewer = StfalconImageViewer.Builder<Any>(context, imageList) { view, image -> view.setImage(image, SpinnerSize.BIG, false) }
                            .withBackgroundColorResource(R.color.colorBackgroundDark)
                            .withTransitionFrom(imageView)
                            .withOverlayView(LightBoxOverlay(context).apply{
                                update()
                                // viewer is read when the close button is clicked, not when the
                                // overlay is built. show() has returned and its result has been
                                // stored in the field by then.
                                onCloseClick = { viewer?.close() }
                            })
                            .withImageChangeListener(object : OnImageChangeListener {
                                override fun onImageChange(position: Int) {
                                    // Passes the zero-based gallery index, so swiping to the third
                                    // image reports 2.
                                    onMediaPagerItemFullscreenScroll.onScroll(position)
                                }
                            })
                            .withStartPosition(position)
                            .withHiddenStatusBar(true)
                            .show()
                }
            })
        }
    }

}
