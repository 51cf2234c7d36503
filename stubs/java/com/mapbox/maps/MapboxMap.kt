// Stand-in for Mapbox Maps SDK v10 MapboxMap: keeps camera state and the loaded style and calls the code's listeners; nothing is rendered.
package com.mapbox.maps

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import java.util.concurrent.CopyOnWriteArraySet

class MapboxMap internal constructor(internal val context: Context, initial: CameraOptions?, private val viewSize: () -> Size) {
    private var state = merge(CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0), initial)
    private var style: Style? = null
    private var loadingStyle: Style? = null
    private val cameraListeners = CopyOnWriteArraySet<OnCameraChangeListener>()
    internal var userAnimationInProgress = false
    internal val gestures by lazy { GesturesPlugin(this) }
    internal val camera by lazy { CameraAnimationsPlugin(this) }

    val cameraState: CameraState get() = state

    fun setCamera(cameraOptions: CameraOptions) {
        state = merge(state, cameraOptions)
        val now = SystemClock.elapsedRealtime()
        cameraListeners.forEach { it.onCameraChanged(CameraChangedEventData(now, null)) }
    }

    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets, bearing: Double?, pitch: Double?): CameraOptions =
        viewSize().let { Mercator.fit(coordinates, padding, bearing, pitch, it.width.toDouble(), it.height.toDouble()) }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate =
        viewSize().let { Mercator.pixelFor(state, it.width.toDouble(), it.height.toDouble(), coordinate) }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point =
        viewSize().let { Mercator.coordinateFor(state, it.width.toDouble(), it.height.toDouble(), pixel) }

    /** The style is "loaded" on the next main-looper turn; a newer load supersedes a pending one. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        // Any URI counts as loaded here without anything being fetched, so the load never fails.
        // The SDK downloads the style and can report load errors.
        val next = Style(styleUri)
        loadingStyle = next
        Handler(Looper.getMainLooper()).post {
            if (loadingStyle === next) {
                loadingStyle = null
                style = next
                onStyleLoaded?.onStyleLoaded(next)
            }
        }
    }

    fun getStyle(): Style? = style

    fun isUserAnimationInProgress() = userAnimationInProgress

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) { cameraListeners.add(listener) }
    fun removeOnCameraChangeListener(listener: OnCameraChangeListener) { cameraListeners.remove(listener) }

    private companion object {
        fun merge(s: CameraState, o: CameraOptions?) = if (o == null) s else
            CameraState(o.center ?: s.center, o.padding ?: s.padding, o.zoom ?: s.zoom, o.bearing ?: s.bearing, o.pitch ?: s.pitch)
    }
}
