/*
 * Applies the visibility value given at construction to any view group.
 */
package se.talrolor.detecht.ui.planroute

import android.view.ViewGroup

class ViewGroupVisibilityAction(private val visibility: Int) : (ViewGroup) -> Unit {
    override fun invoke(layout: ViewGroup) { layout.visibility = visibility }
}
