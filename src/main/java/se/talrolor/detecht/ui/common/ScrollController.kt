/*
 * Switches a screen's scrolling on or off, passing along the touch event, if any.
 */
package se.talrolor.detecht.ui.common

import android.view.MotionEvent

/** A screen whose scrolling its parent can switch on or off. */
interface ScrollController {
    fun setScrollEnabled(enabled: Boolean, event: MotionEvent?)
}
