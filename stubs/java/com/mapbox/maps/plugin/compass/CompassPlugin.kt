// Stand-in for Mapbox Maps SDK v10 compass ornament plugin: keeps whether it is shown (nothing is drawn).
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin internal constructor() { var enabled = true }

val MapView.compass: CompassPlugin get() = plugin { CompassPlugin() }
