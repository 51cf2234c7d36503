/*
 * Wraps a callback in a View.OnClickListener that drops rapid repeat clicks, timed on the
 * elapsed-realtime clock so changes to the wall clock do not affect it.
 */
package se.talrolor.detecht.data.extensions

import android.os.SystemClock
import android.view.View

/** A click listener that ignores clicks coming within debounceTime ms of the last handled one. */
class SafeClickListener(
    private val debounceTime: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // A dropped click does not restart the window, so the next click passes once debounceTime
        // ms have gone by since the last handled click.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
