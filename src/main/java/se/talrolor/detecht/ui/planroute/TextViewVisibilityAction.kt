/*
 * Applies the visibility value given at construction to a text view.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.TextView

class TextViewVisibilityAction(private val visibility: Int) : (TextView) -> Unit {
    override fun invoke(view: TextView) { view.visibility = visibility }
}
