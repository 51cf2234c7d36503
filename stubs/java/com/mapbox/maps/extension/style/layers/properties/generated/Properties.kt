// Stand-in for Mapbox Maps SDK v10 layer property enums (IconAnchor, LineCap, LineJoin) with their style-spec values.
package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * Holds only two of the style spec's nine anchors.
 */
enum class IconAnchor(val value: String) { CENTER("center"), BOTTOM("bottom") }

enum class LineCap(val value: String) { BUTT("butt"), ROUND("round") }

enum class LineJoin(val value: String) { MITER("miter"), ROUND("round") }
