// Stand-in for Mapbox Maps SDK v10 logo ornament plugin: keeps whether it is shown (nothing is drawn).
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin internal constructor() { var enabled = true }

val MapView.logo: LogoPlugin get() = plugin { LogoPlugin() }
