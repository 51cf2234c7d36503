/*
 * RecyclerView helpers. The first attaches a SnapHelper together with a SnapOnScrollListener that
 * uses that same helper. The second scrolls a linear list back to its first item.
 */
package se.talrolor.detecht.data.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import se.talrolor.detecht.ui.common.OnSnapPositionChangeListener
import se.talrolor.detecht.ui.common.SnapOnScrollListener

fun RecyclerView.attachSnapHelperWithListener(
	snapHelper: SnapHelper,
	onSnapPositionChangeListener: OnSnapPositionChangeListener? = null,
	behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL
) {
	snapHelper.attachToRecyclerView(this)
	addOnScrollListener(
		SnapOnScrollListener(
			snapHelper,
			onSnapPositionChangeListener,
			behavior
		)
	)
}

fun RecyclerView.jumpScrollToTop(size: Int, smooth: Boolean = true, minDirectScroll: Int = 10) {
	val layoutManager = layoutManager as? LinearLayoutManager
	// Nothing happens unless the layout manager is a LinearLayoutManager.
	val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: return

	// Size 0, or a list that already shows its first item, is left alone.
	if (size > 0 && firstPosition != 0)
		if (smooth) {
			// When far from the top, the list first jumps to position minDirectScroll - 1, so the
			// smooth scroll only animates a short way: at item 50 with the default 10, it jumps to
			// 9 and then glides to 0.
			if (firstPosition > minDirectScroll) {
				scrollToPosition(minDirectScroll - 1)
				smoothScrollToPosition(0)
			} else {
				smoothScrollToPosition(0)
			}
		} else {
			scrollToPosition(0)
		}
}
