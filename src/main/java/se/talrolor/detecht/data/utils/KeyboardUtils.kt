/*
 * Watches an activity's content view for layout changes and reports when the soft keyboard appears
 * or disappears.
 */
package se.talrolor.detecht.data.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

object KeyboardUtils {
    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    /**
     * Kept in the object for the whole process, so each root view stays referenced until
     * removeAllKeyboardToggleListeners runs.
     */
    private val layoutListeners = ArrayList<Pair<View, ViewTreeObserver.OnGlobalLayoutListener>>()

    /**
     * Tells the listener each time the soft keyboard shows or hides, counting it as shown while it
     * covers more than 15% of the window.
     */
    fun addKeyboardToggleListener(activity: Activity, listener: SoftKeyboardToggleListener) {
        val root = activity.findViewById<View>(android.R.id.content)
        // Starts as null, so the first layout pass always reports the current state.
        var wasVisible: Boolean? = null
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleFrame = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            val windowHeight = root.rootView.height
            // For example, in a 2000 px window with 1200 px visible, 800 px is more than the 300
            // px threshold, so the keyboard counts as shown, while a 100 px bar does not.
            val isVisible = windowHeight - visibleFrame.height() > windowHeight * 0.15
            // Only a change of state calls the listener.
            if (isVisible != wasVisible) {
                wasVisible = isVisible
                listener.onToggleSoftKeyboard(isVisible)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        layoutListeners.add(root to layoutListener)
    }

    fun removeAllKeyboardToggleListeners() {
        // Detaches every registered listener from every activity, not only the current one.
        layoutListeners.forEach { (view, listener) -> view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        layoutListeners.clear()
    }
}
