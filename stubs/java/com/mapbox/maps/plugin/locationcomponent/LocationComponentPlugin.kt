// Stand-in for Mapbox Maps SDK v10 location component plugin: keeps the puck settings and listeners; when enabled it reports the device's own GPS fixes (none are invented).
package com.mapbox.maps.plugin.locationcomponent

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import java.util.concurrent.CopyOnWriteArraySet

fun interface OnIndicatorPositionChangedListener { fun onIndicatorPositionChanged(point: Point) }

fun interface OnIndicatorBearingChangedListener { fun onIndicatorBearingChanged(bearing: Double) }

open class LocationComponentSettings internal constructor() {
    var enabled = false
        set(value) { field = value; onEnabledChanged() }
    /**
     * The pulsing settings and locationPuck are only stored in this stub, while the Mapbox plugin
     * draws the puck on the map with them.
     */
    var pulsingEnabled = false
    var pulsingColor = 0
    var locationPuck: LocationPuck = LocationPuck2D()

    internal open fun onEnabledChanged() {}
}

class LocationComponentPlugin internal constructor(private val context: Context) : LocationComponentSettings() {
    private val positionListeners = CopyOnWriteArraySet<OnIndicatorPositionChangedListener>()
    private val bearingListeners = CopyOnWriteArraySet<OnIndicatorBearingChangedListener>()
    private var listening = false
    private val deviceListener = LocationListener { report(it) }

    fun updateSettings(block: LocationComponentSettings.() -> Unit) = block(this)

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { positionListeners.add(listener) }
    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) { bearingListeners.add(listener) }

    private fun report(location: Location) {
        val point = Point.fromLngLat(location.longitude, location.latitude)
        // Listeners get each GPS fix as it arrives in this stub, while the Mapbox plugin reports
        // the animated puck's interpolated positions.
        positionListeners.forEach { it.onIndicatorPositionChanged(point) }
        if (location.hasBearing()) bearingListeners.forEach { it.onIndicatorBearingChanged(location.bearing.toDouble()) }
    }

    override fun onEnabledChanged() {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            if (enabled && !listening) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, deviceListener, Looper.getMainLooper())
                listening = true
                manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { report(it) }
            } else if (!enabled && listening) {
                manager.removeUpdates(deviceListener)
                listening = false
            }
        } catch (e: SecurityException) {
            listening = false
        } catch (e: IllegalArgumentException) {
            listening = false
        }
    }
}

val MapView.location: LocationComponentPlugin get() = plugin { LocationComponentPlugin(context) }
