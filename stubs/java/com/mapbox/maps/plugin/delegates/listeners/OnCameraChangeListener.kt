// Stand-in for Mapbox Maps SDK v10 OnCameraChangeListener.
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData

fun interface OnCameraChangeListener { fun onCameraChanged(eventData: CameraChangedEventData) }
