// Stand-in for Mapbox Maps SDK v10 CameraChangedEventData: when the camera changed.
package com.mapbox.maps.extension.observable.eventdata

data class CameraChangedEventData(val begin: Long, val end: Long?)
