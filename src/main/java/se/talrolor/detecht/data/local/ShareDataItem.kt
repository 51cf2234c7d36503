/*
 * Describes a route value that a shared image can show: its icon, title, route field and a mutable
 * enabled flag. The top-level list getter creates new, enabled items on every read, so toggling
 * one result does not change later reads.
 */
package se.talrolor.detecht.data.local

import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.RouteField

data class ShareDataItem (
    val iconResource: Int,
    val titleResource: Int,
    val routeField: RouteField,
    var enabled: Boolean = true
)

/** The route values a shared route image can show. */
val availableShareDataItems: ArrayList<ShareDataItem>
    get() = arrayListOf(
        ShareDataItem(R.drawable.ic_speed, R.string.Speed, RouteField.AVERAGE_SPEED),
        ShareDataItem(R.drawable.ic_road, R.string.Distance, RouteField.DISTANCE),
        ShareDataItem(R.drawable.ic_duration, R.string.Duration, RouteField.DURATION)
    )
