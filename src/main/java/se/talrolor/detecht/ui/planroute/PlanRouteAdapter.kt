/*
 * Shows an editable, ordered list of route waypoints in a RecyclerView, with the first row marked
 * as start, the last as end and the rows between numbered. Row clicks are passed to the search,
 * add and delete callbacks as list indices. Pressing the drag handle starts a drag through the
 * drag listener. Each move reported to onRowMoved reorders the shared list in place, and
 * onRowClear rebinds every row once the drag ends.
 */
package se.talrolor.detecht.ui.planroute

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import se.talrolor.detecht.R
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.ui.common.OnStartDragListener

class PlanRouteAdapter (
    private val waypointModels: ArrayList<WaypointModel>,
    private val startDragListener: OnStartDragListener,
    private val onSearch: (position: Int) -> Unit,
    private val onAdd: (position: Int) -> Unit,
    private val onDelete: (position: Int) -> Unit
) :
    RecyclerView.Adapter<PlanRouteAdapter.WaypointHolder>(), ItemMoveCallback.ItemMoveListener {

    private val startIcon = R.drawable.start_location_icon
    private val middleIcon = R.drawable.stop_location_icon
    private val endIcon = R.drawable.end_location_icon

    /**
     * The checks run in order, so with a single waypoint, index 0 gets the start icon, not the end
     * icon.
     */
    private fun getTypeIcon(position: Int): Int {
        return when(position) {
            0 -> startIcon                      // Start point
            waypointModels.size - 1 -> endIcon  // End point.
            else -> middleIcon
        }
    }

    private fun isEndWaypoint(position: Int): Boolean {
        return (position == waypointModels.size - 1)
    }

    /**
     * With only two waypoints, no row counts as a middle row.
     */
    private fun isMiddleWaypoint(position: Int): Boolean {
        return (position > 0 && !isEndWaypoint(position))
    }

    override fun getItemCount(): Int {
        return waypointModels.size
    }

    override fun onBindViewHolder(holder: WaypointHolder, position: Int) {
        holder.title.text = waypointModels[position].title
        holder.typeIcon.setImageResource(getTypeIcon(position))
        // These lambdas capture the position at bind time. notifyItemMoved does not rebind rows,
        // so the positions stay stale until onRowClear rebinds them.
        holder.title.setOnClickListener{ onSearch(position) }
        // Passes the index just after this row, so tapping add on row 2 requests index 3.
        holder.addButton.setOnClickListener { onAdd(position + 1) }
        holder.deleteButton.setOnClickListener { onDelete(position) }
        // The delete button is shown only when there are more than two waypoints.
        holder.deleteButton.visibility = if (waypointModels.size > 2) View.VISIBLE else View.GONE
        holder.editContainer.visibility = View.VISIBLE

        holder.typeIconText.visibility = if (isMiddleWaypoint(position)) View.VISIBLE else View.GONE
        // Middle rows show their raw index, so the first stop after the start is labelled 1.
        holder.typeIconText.text = position.toString()

        // Returning false leaves the touch unconsumed. The edit controls hidden here are shown
        // again in onRowClear.
        holder.dragIcon.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startDragListener.requestDrag(holder)
                holder.editContainer.visibility = View.GONE
            }

            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.waypoint_item, parent, false)
        return WaypointHolder(v)
    }

    override fun onRowClear(itemViewHolder: WaypointHolder)
    {
        itemViewHolder.editContainer.visibility = View.VISIBLE
        // Rebinds all rows so icons, labels and captured positions match the new order.
        notifyDataSetChanged()
    }

    /**
     * Moves the item one adjacent swap at a time. For a move from 1 to 3, swapping (1,2) and then
     * (2,3) puts the item at 3 and shifts the rows it passed back by one.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition..<toPosition) {
                Collections.swap(waypointModels, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(waypointModels, i, i - 1)
            }
        }

        notifyItemMoved(fromPosition, toPosition)
   }

    override fun onRowSelected(itemViewHolder: WaypointHolder)
    {
        // No selection effects.
    }

    inner class WaypointHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.waypointTitle)
        val typeIcon: ImageView = view.findViewById(R.id.typeIcon)
        val typeIconText: TextView = view.findViewById(R.id.typeIconText)
        val dragIcon: ImageView = view.findViewById(R.id.dragIcon)
        val addButton: ImageButton = view.findViewById(R.id.addButton)
        val editContainer: LinearLayout = view.findViewById(R.id.editContainer)
        val deleteButton: ImageButton = view.findViewById(R.id.deleteButton)
    }

    override fun onSwiped(itemViewHolder: WaypointHolder, direction: Int) {
        // Swiping isn't supported.
    }
}
