/*
 * Supplies a RecyclerView with the images of one route: an optional map image first, then the
 * route's stored photos. Each row is inflated from the route_image layout. Binding picks a storage
 * reference by position and loads it with setImage and a big spinner. The placeholder is shown
 * when setImage calls back. Taps report the whole route to the optional listener.
 */
package se.talrolor.detecht.ui.routes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.storage.StorageReference
import se.talrolor.detecht.R
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.utils.SpinnerSize
import se.talrolor.detecht.data.utils.setImage
import se.talrolor.detecht.isUsingNightMode

class RouteImageAdapter(private val route: Route, private val imageRefs: ArrayList<StorageReference> = arrayListOf(), private val clickListener: RoutesRootFragment.OnItemSelectedListener? = null, private val includeMap: Boolean = true) : RecyclerView.Adapter<RouteImageAdapter.ViewHolder>() {

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val image: ImageView = mView.findViewById(R.id.route_image)
        /**
         * Night mode is read once, when the holder is created, so the map variant chosen in
         * getMapImageRef follows the theme of that moment.
         */
        val isDarkMode = isUsingNightMode(mView.context)
        val context: Context = mView.context
        val noImagePlaceholder: FrameLayout = mView.findViewById(R.id.no_image_placeholder)
    }

    /**
     * Gives null when the route has no id, and that null is passed on to setImage.
     */
    private fun getMapImageRef(holder: ViewHolder) = route.id?.run {
        StorageManager.getMapImageRef(route.userId, this, if (holder.isDarkMode) LIGHT_MODE.DARK else LIGHT_MODE.LIGHT)
    }

    /**
     * For example, three photos with includeMap gives four items, at positions 0 to 3.
     */
    override fun getItemCount(): Int = if (includeMap) imageRefs.size + 1 else imageRefs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When the map is included it takes position 0 and the images follow it
        val imageRef = if (includeMap) {
            if (position == 0) getMapImageRef(holder) else imageRefs[position - 1]
        } else imageRefs[position]

        // Holders are recycled, so a placeholder shown for an earlier item would stay visible
        // without this reset.
        holder.noImagePlaceholder.visibility = View.GONE
        holder.image.setImage(imageRef, SpinnerSize.BIG) {
            holder.noImagePlaceholder.visibility = View.VISIBLE
        }

        // Every position, the map included, reports the same route rather than the image that was
        // tapped.
        holder.image.setSafeOnClickListener {
            clickListener?.onItemSelected(route)
        }
    }
}
