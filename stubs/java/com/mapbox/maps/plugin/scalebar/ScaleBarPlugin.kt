// Stand-in for Mapbox Maps SDK v10 scalebar ornament plugin: keeps whether it is shown (nothing is drawn).
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() { var enabled = true }

val MapView.scalebar: ScaleBarPlugin get() = plugin { ScaleBarPlugin() }
