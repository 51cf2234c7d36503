/*
 * Binds one route card in a list: the route's stats, up to three scenery badges, its like and
 * comment counts, the author's avatar and a horizontally snapping image pager. Every visual state
 * is set again on each bind because the holder is recycled between routes. The pager position is
 * shared through CacheService.routePhotosIndexes under the route id, or under "0" when the id is
 * null. bind seeds that entry with a random index if it is empty, scrolls to it, and from then on
 * the snap listener writes back each page the user settles on. Likes change the icon and count
 * only after the like listener reports success.
 */
package se.talrolor.detecht.ui.routes

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.signature.ObjectKey
import java.util.Locale
import java.util.Random
import kotlin.math.abs
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.attachSnapHelperWithListener
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.local.sceneries
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.getRouteListType
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.utils.convertLengthUnit
import se.talrolor.detecht.data.utils.convertShortLengthUnit
import se.talrolor.detecht.data.utils.getPresentableDistanceUnit
import se.talrolor.detecht.data.utils.getPresentableShortDistanceUnit
import se.talrolor.detecht.data.utils.RoutesQuery
import se.talrolor.detecht.data.utils.secondsToElapsedTimeString
import se.talrolor.detecht.data.utils.timestampToDateString
import se.talrolor.detecht.ui.common.OnAvatarClickedListener
import se.talrolor.detecht.ui.common.OnLikedListener
import se.talrolor.detecht.ui.common.OnShareListener
import se.talrolor.detecht.ui.common.OnSnapPositionChangeListener
import timber.log.Timber

class RouteViewHolder(val mView: View, val distanceUnit: DistanceUnit) :
    RecyclerView.ViewHolder(mView) {

    val TAG = "RouteRecyclerView"

    val imageRecyclerView: RecyclerView = mView.findViewById(R.id.image_pager)

    val routeName: TextView = mView.findViewById(R.id.route_name)

    val durationContainer: View = mView.findViewById(R.id.duration)
    val durationIcon: ImageView = durationContainer.findViewById(R.id.icon)
    val durationValue: TextView = durationContainer.findViewById(R.id.value)

    val altitudeIcon: ImageView = mView.findViewById<View>(R.id.altitude).findViewById(R.id.icon)
    val altitudeValue: TextView = mView.findViewById<View>(R.id.altitude).findViewById(R.id.value)

    val distanceIcon: ImageView = mView.findViewById<View>(R.id.distance).findViewById(R.id.icon)
    val distanceValue: TextView = mView.findViewById<View>(R.id.distance).findViewById(R.id.value)

    val heartIcon: ImageView = mView.findViewById<View>(R.id.heart_icon).findViewById(R.id.icon)
    val likesValue: TextView = mView.findViewById<View>(R.id.heart_icon).findViewById(R.id.value)
    val likes: View = mView.findViewById(R.id.heart_icon)

    val comments: View = mView.findViewById(R.id.comment_icon)
    val commentsIcon: ImageView = mView.findViewById<View>(R.id.comment_icon).findViewById(R.id.icon)
    val commentsValue: TextView = mView.findViewById<View>(R.id.comment_icon).findViewById(R.id.value)

    val share: View = mView.findViewById(R.id.share_icon)
    val shareIcon: ImageView = share.findViewById(R.id.icon)

    val imagePagerIndicator: ScrollingPagerIndicator = mView.findViewById(R.id.image_pager_indicator)

    val avatar: ImageView = mView.findViewById(R.id.avatar)

    val cardView: CardView = mView.findViewById(R.id.routeCard)

    val contentView: TextView = mView.findViewById(R.id.content)

    val scenery1: View = mView.findViewById(R.id.scenery1)
    val scenery2: View = mView.findViewById(R.id.scenery2)
    val scenery3: View = mView.findViewById(R.id.scenery3)

    /**
     * Listed in reverse, so the first matching scenery fills scenery3, the second scenery2 and the
     * third scenery1.
     */
    val sceneryViews: ArrayList<View> = arrayListOf(
        scenery3,
        scenery2,
        scenery1
    )

    val importedGPXView: TextView = mView.findViewById(R.id.imported_gpx_view)

    /**
     * Maps the liked state to a drawable, with a filled heart when liked and an empty small heart
     * when not.
     */
    private fun likedIcon(liked: Boolean): Int {
        return if (liked) {
            R.drawable.heart_icon
        } else {
            R.drawable.heart_icon_empty_small
        }
    }

    /**
     * Must run on the main thread, since it writes views and attaches listeners directly. Repeated
     * binds of the same holder replace the click, fling and scroll listeners, but each bind adds
     * another item touch listener.
     */
    fun bind(
        item: Route,
        clickListener: RoutesRootFragment.OnItemSelectedListener,
        onAvatarListener: OnAvatarClickedListener,
        onLikedListener: OnLikedListener,
        distanceUnit: DistanceUnit,
        onShareListener: OnShareListener,
        shouldSetRandomImageIndex: Boolean,
        routesQuery: RoutesQuery
    ) {

        val imageRefs = StorageManager.getRouteImageRefs(item)

        val imageAdapter = RouteImageAdapter(
            item,
            imageRefs,
            clickListener
        )

        val time = secondsToElapsedTimeString(item.duration)

        // Values are converted with the holder's unit, labels use the bound unit
        val elevation = item.elevation
        val convertedElevation = convertShortLengthUnit(this.distanceUnit, elevation)
        // "%.0f" rounds to a whole number, so a converted elevation of 1234.6 shows as "1235".
        // Locale.US keeps the digits the same whatever the device locale.
        val elevationStr = "%.0f".format(Locale.US, convertedElevation) + " " + mView.context.resources.getString(getPresentableShortDistanceUnit(distanceUnit))

        val distance = item.distance
        val convertedDistance = convertLengthUnit(this.distanceUnit, distance)
        val distanceStr = "%.0f".format(Locale.US, convertedDistance) + " " + mView.context.resources.getString(getPresentableDistanceUnit(distanceUnit))

        // A route with no end timestamp gets an empty date, so the content line reads "userName, "
        // with nothing after the comma.
        val dateString = when (val timestamp = item.endTimestamp) {
            null -> {
                ""
            }
            else -> {
                timestampToDateString(timestamp)
            }
        }

        routeName.text = item.name

        imageRecyclerView.adapter = imageAdapter

        contentView.text = "${item.userName}, $dateString"

        durationContainer.setBackgroundResource(R.drawable.horizontal_separator)

        durationIcon.setImageResource(R.drawable.ic_duration)
        durationValue.text = time

        altitudeIcon.setImageResource(R.drawable.altitude_icon)
        altitudeValue.text = elevationStr
        altitudeIcon.scaleType = ImageView.ScaleType.FIT_XY

        distanceIcon.setImageResource(R.drawable.ic_road)
        distanceValue.text = distanceStr

        shareIcon.setImageResource(R.drawable.ic_share)

        commentsIcon.setImageResource(R.drawable.comments_icon)

        commentsValue.text = "0"
        likesValue.text = "0"

        // The filter keeps the order of the global sceneries list, not the order of item.scenery.
        // Any matches past the third have no view and are not shown.
        val routeSceneries = sceneries.filter { item.scenery.contains(it.scenery.fieldName) }

        sceneryViews.forEachIndexed { index, it ->
            it.visibility = View.INVISIBLE

            if (index < routeSceneries.size) {
                val scenery = routeSceneries[index]
                it.visibility = View.VISIBLE
                it.findViewById<ImageView>(R.id.icon).setImageResource(scenery.notChosenIcon)
            }
        }

        likes.setOnClickListener {

        }

        comments.setOnClickListener {

        }

        share.setOnClickListener {

        }

        commentsValue.text = "${item.nrOfComments.toInt()}"

        shareIcon.setSafeOnClickListener { onShareListener.onShare(item) }

        commentsIcon.setSafeOnClickListener { clickListener.onItemSelected(item) }

        val likedBy = item.likedBy
        likesValue.text = "${likedBy.size}"
        // With no signed-in user the uid is null, so the heart starts empty.
        var isLiked = likedBy.contains(AuthManager.currentUser?.uid)
        var likesCount = likedBy.size

        val heartIconResource = likedIcon(isLiked)

        heartIcon.setImageResource(heartIconResource)
        heartIcon.setOnClickListener {
            // The listener gets the requested new state. The callback changes the icon, count and
            // isLiked only when completion is true, so a failed request leaves the card as it was.
            onLikedListener.onLiked(
                item,
                !isLiked,
                { completion ->
                    if (completion) {
                        val updatedHeartResource = likedIcon(!isLiked)
                        heartIcon.setImageResource(updatedHeartResource)
                        // The count starts from the likedBy list captured at bind time and follows
                        // each toggle. With 3 likers and isLiked true, a successful unlike shows 2;
                        // with isLiked false it shows 4.
                        likesCount = if (isLiked) likesCount - 1 else likesCount + 1
                        likesValue.text = "$likesCount"
                        isLiked = !isLiked
                    }
                }
            )
        }

        if (shouldSetRandomImageIndex) {
            // The index is chosen only once per route id, so later rebinds keep the same starting
            // image. Routes without an id all share the "0" entry.
            if (CacheService.routePhotosIndexes[item.id ?: "0"] == null) {
                // nextInt(count + 1) returns 0..count inclusive; with 3 photos the start position
                // is 0, 1, 2 or 3.
                val randomIndex = Random().nextInt(item.photos.count() + 1)
                Timber.tag("scroll_pos_index").d("set random ${item.id}, $randomIndex")
                CacheService.routePhotosIndexes[item.id ?: "0"] = randomIndex
            }
        }

        imageRecyclerView.layoutManager = LinearLayoutManager(imageRecyclerView.context, RecyclerView.HORIZONTAL, false)
        // Removes scroll listeners left by earlier binds of this recycled holder before new ones
        // are attached.
        imageRecyclerView.clearOnScrollListeners()

        // Disable overscroll glow effect
        imageRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        imageRecyclerView.adapter = imageAdapter

        val yBuffer = ViewConfiguration.get(imageRecyclerView.context).scaledPagingTouchSlop

        var preX = 0F
        var preY = 0F

        val helper = PagerSnapHelper()

        // A RecyclerView that already has a fling listener makes a SnapHelper fail to attach.
        // Clearing the listener lets the pager snap again after recycling.
        imageRecyclerView.onFlingListener = null

        // Restore the last shown image of this route
        CacheService.routePhotosIndexes[item.id ?: "0"]?.toInt()?.let { currentPos ->
            (imageRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPosition(currentPos)
        }

        imageRecyclerView.attachSnapHelperWithListener(helper, object : OnSnapPositionChangeListener {
            override fun onSnapPositionChange(position: Int) {
                Timber.tag("scroll_pos_index").d("set ${item.id}, $position")
                // Stores the settled page so the next bind of this route scrolls back to it.
                CacheService.routePhotosIndexes[item.id ?: "0"] = position
            }
        })

        // Keep horizontal swipes inside the image pager, hand vertical scrolls back to the parent
        imageRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Each touch begins with the parent barred from taking the gesture, so a swipe
                // starts inside the pager.
                if (e.action == MotionEvent.ACTION_DOWN) {
                    imageRecyclerView.parent.requestDisallowInterceptTouchEvent(true)
                }

                if (e.action == MotionEvent.ACTION_MOVE) {
                    // preX and preY hold the previous event's coordinates, so the deltas are
                    // measured per event, not from the down point. With dx 10 and dy 4 the pager
                    // keeps the gesture. With dx 2, dy 20 and a yBuffer of 16 the parent may take
                    // it over for vertical scrolling.
                    if (abs(e.x - preX) > abs(e.y - preY)) {
                        imageRecyclerView.parent.requestDisallowInterceptTouchEvent(true)
                    } else if (abs(e.y - preY) > yBuffer) {
                        imageRecyclerView.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                preX = e.x
                preY = e.y
                // Returning false never consumes the event, so the pager still scrolls and snaps
                // on its own.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        // Attached after the layout manager and adapter are set so the dots match the pages of
        // this route.
        imagePagerIndicator.attachToRecyclerView(imageRecyclerView)

        val imageRef = StorageManager.getUserImageRef(item.userId)

        // An avatar already held in CacheService.profileImages takes precedence over loading the
        // storage reference. Placeholder and error both fall back to the helmet drawable.
        if (CacheService.profileImages.containsKey(item.userId)) {
            GlideApp.with(mView)
                .load(CacheService.profileImages[item.userId])
                .placeholder(R.drawable.helmet_v2)
                .error(R.drawable.helmet_v2)
                .circleCrop()
                .into(avatar)
        } else {
            // A stored signature for this path becomes part of Glide's cache key, so a changed
            // signature loads the image again instead of reusing the old cached copy.
            if (CacheService.imageRefSignatures.containsKey(imageRef.path)) {
                GlideApp.with(mView)
                    .load(imageRef)
                    .placeholder(R.drawable.helmet_v2)
                    .error(R.drawable.helmet_v2)
                    .circleCrop()
                    .signature(ObjectKey(CacheService.imageRefSignatures[imageRef.path]!!))
                    .into(avatar)
            } else {
                GlideApp.with(mView)
                    .load(imageRef)
                    .placeholder(R.drawable.helmet_v2)
                    .error(R.drawable.helmet_v2)
                    .circleCrop()
                    .into(avatar)
            }
        }

        // Stores the bound route on the root view so code holding only the view can reach its
        // Route.
        mView.tag = item

        avatar.setSafeOnClickListener { onAvatarListener.onAvatarClicked(item.userId) }

        // Selection runs first, then a routeCardOpen event is logged with the list type taken from
        // routesQuery and the route id.
        cardView.setSafeOnClickListener {
            clickListener.onItemSelected(item)
            val listType = getRouteListType(routesQuery)
            EventService.logEvent(Event.routeCardOpen, EventParameters(hashMapOf(
                EventParameterKey.routeListType to listType,
                EventParameterKey.routeId to item.id
            )))
        }

        // Both branches set the visibility, so a recycled card never keeps the badge from an
        // earlier imported route. GONE also frees the badge's space.
        if (item.importedGPX) {
            importedGPXView.visibility = View.VISIBLE
        } else {
            importedGPXView.visibility = View.GONE
        }
    }
}
