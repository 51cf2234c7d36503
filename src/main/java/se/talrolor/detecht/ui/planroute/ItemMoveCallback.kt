/*
 * Connects ItemTouchHelper's drag events for waypoint rows to an ItemMoveListener. onMove reports
 * each step of a drag as a pair of adapter positions, onSelectedChanged reports when a row is
 * picked up, and clearView reports when it is dropped. Only vertical moves are allowed. Since long
 * press is off, a drag has to begin with ItemTouchHelper.startDrag.
 */
package se.talrolor.detecht.ui.planroute

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets waypoint rows be dragged up or down; drags start only by hand (the drag handle), never by
 * long press, and rows cannot be swiped away.
 */
class ItemMoveCallback(private val listener: ItemMoveListener) : ItemTouchHelper.Callback() {

    interface ItemMoveListener {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(itemViewHolder: PlanRouteAdapter.WaypointHolder)
        fun onRowClear(itemViewHolder: PlanRouteAdapter.WaypointHolder)
        fun onSwiped(itemViewHolder: PlanRouteAdapter.WaypointHolder, direction: Int)
    }

    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true tells ItemTouchHelper that the move took effect, so onRowMoved has to
        // reorder the backing list and notify the adapter, or the rows and the data fall out of
        // step.
        listener.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // When a drag ends, ItemTouchHelper calls this with ACTION_STATE_IDLE and a null holder,
        // so only pickups reach onRowSelected; the drop arrives through clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is PlanRouteAdapter.WaypointHolder) {
            listener.onRowSelected(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super runs first, so the row's drag translation and elevation are reset before the
        // listener restyles it.
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is PlanRouteAdapter.WaypointHolder) listener.onRowClear(viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder is PlanRouteAdapter.WaypointHolder) listener.onSwiped(viewHolder, direction)
    }
}
