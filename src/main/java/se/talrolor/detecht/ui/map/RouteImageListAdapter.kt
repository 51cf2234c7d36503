/*
 * Thumbnails come from a copy filtered once at construction, so the positions passed to onClick
 * index that filtered list and not the original images list.
 */
package se.talrolor.detecht.ui.map

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.local.RouteImage
import se.talrolor.detecht.data.utils.SpinnerSize
import se.talrolor.detecht.data.utils.setImage

/**
 * Thumbnails of a route's images not flagged deleted (a local Uri or a storage reference); a tap
 * reports the position among them. readOnly (the route is not editable) changes nothing here.
 */
class RouteImageListAdapter(
    private val activity: Activity,
    images: ArrayList<RouteImage>,
    private val onClick: (Int) -> Unit,
    @Suppress("UNUSED_PARAMETER") readOnly: Boolean
) : RecyclerView.Adapter<RouteImageListAdapter.ViewHolder>() {

    /**
     * filter builds a new list, so an image flagged deleted or added later is not reflected until
     * a new adapter is made.
     */
    private val shown = images.filter { !it.isDeleted }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.route_image)
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(activity.layoutInflater.inflate(R.layout.route_image_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.image.setImage(shown[position].mediaRef, SpinnerSize.SMALL)
        // adapterPosition is read when the tap happens, not captured from position, so the index
        // matches the holder's current place. It can be RecyclerView.NO_POSITION (-1) if the item
        // was just removed.
        holder.image.setOnClickListener { onClick(holder.adapterPosition) }
    }
}
