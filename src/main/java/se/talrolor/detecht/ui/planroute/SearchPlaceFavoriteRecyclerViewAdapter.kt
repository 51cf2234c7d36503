/*
 * Binds a list of favorite waypoints to rows that each have an icon button, a label and an edit
 * marker, and sends taps and long-presses to the FavoritePressedHandler. The row's FavoriteType,
 * whether a waypoint is saved, and the isEditing flag together pick the icon, the text, the tint
 * and what a tap does. The adapter shares the favorites list with its caller and changes isEditing
 * on those same objects through updateIsEditing, which then rebinds every row. The handler only
 * hears that editing was requested through onEditingChanged; the row flags change only when
 * updateIsEditing is called.
 */
package se.talrolor.detecht.ui.planroute

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.FavoriteType.*
import se.talrolor.detecht.data.model.FavoriteWaypointModel

class SearchPlaceFavoriteRecyclerViewAdapter(
    private val activity: Activity,
    private val favorites: ArrayList<FavoriteWaypointModel>,
    val favoritePressedHandler: FavoritePressedHandler
) : RecyclerView.Adapter<SearchPlaceFavoriteRecyclerViewAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return favorites.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = favorites[position]
        // This is read before the let block, but the icon is set only when type is non-null, and
        // an editing EDITFAVORITES row shows the crossed pencil instead of this image.
        val imageId = item.type?.image

        item.type?.let {
            if (item.type == EDITFAVORITES && item.isEditing) {
                holder.imageButton.setImageDrawable(activity.getDrawable(R.drawable.edit_pencil_crossed))
            } else {
                holder.imageButton.setImageDrawable(activity.getDrawable(imageId!!))
            }
        }
        // A null type gives empty text. HOME and WORK with no saved waypoint show an "add" prompt,
        // and a CUSTOM row with no waypoint gets null text.
        holder.text.text = when (item.type) {
            null -> ""
            MYPOSITION -> {
                activity.getString(R.string.My_position)
            }
            HOME -> {
                activity.getString(if (item.waypointModel == null) R.string.Add_Home else {
                    if (item.isEditing) R.string.edit_home else R.string.Home
                })
            }
            WORK -> {
                activity.getString(if (item.waypointModel == null) R.string.Add_Work else {
                    if (item.isEditing) R.string.edit_work else R.string.Work
                })
            }
            CUSTOM -> {
                if (item.waypointModel == null) null else {
                    // The edit label puts the waypoint's address into the string resource, while
                    // the normal label shows its title.
                    if (item.isEditing) activity.getString(R.string.edit_custom, item.waypointModel?.address) else {
                        item.waypointModel?.title
                    }
                }
            }
            ADDFAVORITE -> {
                this.activity.getString(R.string.add_favorite)
            }
            EDITFAVORITES -> {
                this.activity.getString(if (item.isEditing) R.string.Finish_Editing else R.string.Edit_Favorites)
            }
        }

        // The marker appears on rows that are being edited, but not on the EDITFAVORITES toggle,
        // which shows editing through its own icon and text.
        holder.editIndicator.visibility = if (item.isEditing && item.type != EDITFAVORITES) View.VISIBLE else View.GONE

        // Rows with no saved waypoint, such as an unset Home, get a gray tint, and saved ones get
        // the primary color.
        if (item.waypointModel == null) {
            holder.imageButton.background.setTint(activity.getColor(R.color.colorGray5))
        } else {
            holder.imageButton.background.setTint(activity.getColor(R.color.colorPrimary))
        }

        // The listener is set again on every bind because holders are recycled, so it must capture
        // the item at the current position.
        holder.imageButton.setOnClickListener {
            when (item.type) {
                MYPOSITION -> favoritePressedHandler.onSelectedFavorite(item)
                HOME, WORK -> {
                    if (item.waypointModel == null) {
                        favoritePressedHandler.onAddFavoritePressed(item)
                    } else {
                        favoritePressedHandler.onSelectedFavorite(item)
                    }
                }
                CUSTOM -> favoritePressedHandler.onSelectedFavorite(item)
                ADDFAVORITE -> favoritePressedHandler.onAddFavoritePressed(item)
                EDITFAVORITES -> {
                    // This asks for the opposite of the current state. The row's own flag is left
                    // alone here and changes only when updateIsEditing runs.
                    val editing = !item.isEditing
                    favoritePressedHandler.onEditingChanged(editing)
                }
                else -> {
                }
            }
        }
        // A long-press starts editing only on saved favorites other than My position. In other
        // cases the listener is cleared so a recycled holder keeps no stale one.
        if (item.waypointModel != null && item.type != MYPOSITION) {
            holder.imageButton.setOnLongClickListener {
                favoritePressedHandler.onEditingChanged(true)
                true
            }
        } else {
            holder.imageButton.setOnLongClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.favorite_waypoint_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageButton: ImageButton = view.findViewById(R.id.image)
        val text: TextView = view.findViewById(R.id.text)
        val editIndicator: ImageView = view.findViewById(R.id.editIndicator)
    }

    /**
     * The flag is set on the same rows that allow a long-press, plus the toggle row, since &&
     * binds tighter than ||. This changes the shared list in place, and the full rebind redraws
     * every label and icon.
     */
    fun updateIsEditing(isEditing: Boolean) {
        favorites.forEach { favorite ->
            if (favorite.waypointModel != null && favorite.type != MYPOSITION || favorite.type == EDITFAVORITES) {
                favorite.isEditing = isEditing
            }
        }
        notifyDataSetChanged()
    }
}
