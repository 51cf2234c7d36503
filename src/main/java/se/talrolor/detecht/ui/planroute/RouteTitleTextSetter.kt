/*
 * Writes the route name held by the given RouteSettings into a text view, replacing any earlier
 * title.
 */
package se.talrolor.detecht.ui.planroute

import android.widget.TextView

import se.talrolor.detecht.data.model.RouteSettings

/**
 * Sets the RouteTitleText
 */
internal class RouteTitleTextSetter(private val routeSettings: RouteSettings) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.text = routeSettings.routeName
    }
}
