package se.talrolor.detecht.data.local

import se.talrolor.detecht.data.model.RouteField

/**
 * enabled starts true and is mutable, so items can be toggled.
 */
data class ShareDataItem (
    val iconResource: Int,
    val titleResource: Int,
    val routeField: RouteField,
    var enabled: Boolean = true
)
