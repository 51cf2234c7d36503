/*
 * Dims the button to half opacity while recalculating and restores full opacity otherwise.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.ImageButton

class RecalculatingButtonAlphaAction(private val isRecalculating: Boolean) : (ImageButton) -> Unit {
    override fun invoke(button: ImageButton) { button.alpha = if (isRecalculating) 0.5F else 1.0F }
}
