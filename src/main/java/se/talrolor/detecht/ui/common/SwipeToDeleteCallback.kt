/*
 * A swipe-only helper callback: drag directions are 0 and onMove always refuses, so rows can't be
 * reordered, while context stays reachable by subclasses.
 */
package se.talrolor.detecht.ui.common

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Rows are swiped away left or right; subclasses say what a swipe deletes in onSwiped. */
abstract class SwipeToDeleteCallback(val context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
}
