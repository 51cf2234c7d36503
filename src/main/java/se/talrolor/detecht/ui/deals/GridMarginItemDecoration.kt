/*
 * Adds spacing around the items of a two-column grid. The first two positions get a top gap, and
 * each item gets the full space on its outer side and half on its inner side.
 */
package se.talrolor.detecht.ui.deals

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridMarginItemDecoration(private val spaceHeight : Int, private val topHeight : Int? = null) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        if(parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1){
            outRect.top = topHeight ?: spaceHeight
        }

        // Odd positions get the full gap on the right. With a spaceHeight of 16, each item gets 8
        // on its inner side, so two items side by side are 16 apart, like the edges.
        if(parent.getChildAdapterPosition(view) % 2 != 0){
            outRect.right = spaceHeight
            outRect.left = spaceHeight/2
        }
        else{
            outRect.left = spaceHeight
            outRect.right = spaceHeight/2
        }
    }
}
