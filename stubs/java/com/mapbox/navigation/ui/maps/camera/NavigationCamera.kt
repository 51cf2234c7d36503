// Stand-in for Mapbox Navigation SDK v2 NavigationCamera: moves the map to the viewport data source's following or overview camera and keeps it there as the data source updates.
package com.mapbox.navigation.ui.maps.camera

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.data.ViewportData

/**
 * This stub has no transition states, while the Mapbox enum also has TRANSITION_TO_FOLLOWING and
 * TRANSITION_TO_OVERVIEW.
 */
enum class NavigationCameraState { IDLE, FOLLOWING, OVERVIEW }

class NavigationCamera(private val mapboxMap: MapboxMap, private val cameraPlugin: CameraAnimationsPlugin, private val viewportDataSource: MapboxNavigationViewportDataSource) {
    var state = NavigationCameraState.IDLE
        private set

    init {
        // Later frames jump into place with setCamera here, while Mapbox animates them.
        viewportDataSource.observers.add { data -> frame(data)?.let { mapboxMap.setCamera(it) } }
    }

    private fun frame(data: ViewportData) = when (state) {
        NavigationCameraState.FOLLOWING -> data.cameraForFollowing
        NavigationCameraState.OVERVIEW -> data.cameraForOverview
        NavigationCameraState.IDLE -> null
    }

    fun requestNavigationCameraToFollowing() {
        state = NavigationCameraState.FOLLOWING
        cameraPlugin.easeTo(viewportDataSource.getViewportData().cameraForFollowing)
    }

    fun requestNavigationCameraToOverview() {
        state = NavigationCameraState.OVERVIEW
        cameraPlugin.easeTo(viewportDataSource.getViewportData().cameraForOverview)
    }

    fun requestNavigationCameraToIdle() {
        state = NavigationCameraState.IDLE
        cameraPlugin.cancelAllAnimators()
    }

    fun resetFrame() { frame(viewportDataSource.getViewportData())?.let { mapboxMap.setCamera(it) } }
}
