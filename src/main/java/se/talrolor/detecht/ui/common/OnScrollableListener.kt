/*
 * Reports whether scrolling is possible, with the last touch event if one exists.
 */
package se.talrolor.detecht.ui.common

import android.view.MotionEvent

interface OnScrollableListener {
    fun onScrollable(isScrollable: Boolean, last: MotionEvent?)
}
