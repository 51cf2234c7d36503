/*
 * Drag state lives in dragFrom and dragTo: onSelectedChanged records where a drag begins, each
 * onMove updates the target, and clearView reports the net move and resets the start. For example,
 * dragging position 2 to 0 while passing over 1 gives onItemMoving(2, 1), then onItemMoving(2, 0),
 * then onItemMoved(2, 0) on drop.
 */
package se.talrolor.detecht.ui.common

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.ui.socialfeed.CreateSocialFeedPostMediaAdapter.MediaHolder

/**
 * Reorders media by long-press drag: the contract hears every step (onItemMoving, from where the
 * drag began) and, on drop, the whole move once (onItemMoved). No swiping.
 */
class ItemMoveCallback(private val contract: ItemTouchHelperContract) : ItemTouchHelper.Callback() {

    interface ItemTouchHelperContract {
        fun onItemMoving(from: Int, to: Int)
        fun onItemMoved(from: Int, to: Int)
        fun onItemSelected(viewHolder: MediaHolder?)
        fun onItemClear(viewHolder: MediaHolder?)
    }

    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION

    override fun isItemViewSwipeEnabled() = false

    /**
     * Rows may be dragged in all four directions; no swipe direction is allowed.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        dragTo = target.adapterPosition
        contract.onItemMoving(dragFrom, dragTo)
        // Returning true lets the drag carry on to the target.
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragFrom = viewHolder.adapterPosition
            dragTo = dragFrom
            contract.onItemSelected(viewHolder as? MediaHolder)
        }
        // Release arrives with the idle state and a null holder, so nothing is reset here;
        // clearView does that.
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A drop where the item came back to its start reports no move.
        if (dragFrom != RecyclerView.NO_POSITION && dragTo != dragFrom) contract.onItemMoved(dragFrom, dragTo)
        dragFrom = RecyclerView.NO_POSITION
        contract.onItemClear(viewHolder as? MediaHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
