/*
 * Gives every list item the same side margins and a bottom gap. Only the first item gets a top
 * gap, so neighbouring items end up exactly one spaceHeight apart.
 */
package se.talrolor.detecht.ui.deals

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration(private val spaceHeight : Int,
                           private val topHeight: Int? = null,
                           private val horizontalHeight: Int? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        if(parent.getChildAdapterPosition(view) == 0){
            outRect.top = topHeight ?: spaceHeight
        }

        // If horizontalHeight is null, both sides fall back to spaceHeight, the same value used
        // for the bottom gap.
        outRect.left = horizontalHeight ?: spaceHeight
        outRect.right = horizontalHeight ?: spaceHeight
        outRect.bottom = spaceHeight

    }
}
