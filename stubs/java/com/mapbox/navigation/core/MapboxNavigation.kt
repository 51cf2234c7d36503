// Stand-in for Mapbox Navigation SDK v2 MapboxNavigation and MapboxNavigationProvider: keeps routes and observers; a started trip session follows the device's own GPS fixes along the first route and reports progress, banners and voice instructions.
package com.mapbox.navigation.core

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.trip.session.*
import java.util.concurrent.CopyOnWriteArraySet

class MapboxNavigation internal constructor(val navigationOptions: NavigationOptions) {
    private val routesObservers = CopyOnWriteArraySet<RoutesObserver>()
    private val progressObservers = CopyOnWriteArraySet<RouteProgressObserver>()
    private val bannerObservers = CopyOnWriteArraySet<BannerInstructionsObserver>()
    private val voiceObservers = CopyOnWriteArraySet<VoiceInstructionsObserver>()
    private val locationObservers = CopyOnWriteArraySet<LocationObserver>()
    private var routes = emptyList<DirectionsRoute>()
    private var tracker: RouteTracker? = null
    private var tripSessionState = TripSessionState.STOPPED
    private var lastLocation: Location? = null
    private var lastProgress: RouteProgress? = null
    private val deviceListener = LocationListener { onLocation(it) }
    private val locationManager get() = navigationOptions.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun setRoutes(routes: List<DirectionsRoute>) {
        this.routes = routes.toList()
        tracker = routes.firstOrNull()?.let { RouteTracker(it) }
        lastProgress = null
        val result = RoutesUpdatedResult(this.routes, if (routes.isEmpty()) "ROUTES_UPDATE_REASON_CLEAN_UP" else "ROUTES_UPDATE_REASON_NEW")
        routesObservers.forEach { it.onRoutesChanged(result) }
        if (tripSessionState == TripSessionState.STARTED) lastLocation?.let { onLocation(it) }
    }

    fun getRoutes(): List<DirectionsRoute> = routes

    fun startTripSession() {
        if (tripSessionState == TripSessionState.STARTED) return
        tripSessionState = TripSessionState.STARTED
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, deviceListener, Looper.getMainLooper())
        } catch (e: SecurityException) {
        } catch (e: IllegalArgumentException) {
        }
    }

    fun stopTripSession() {
        if (tripSessionState == TripSessionState.STOPPED) return
        tripSessionState = TripSessionState.STOPPED
        locationManager.removeUpdates(deviceListener)
    }

    fun registerRoutesObserver(observer: RoutesObserver) {
        routesObservers.add(observer)
        if (routes.isNotEmpty()) observer.onRoutesChanged(RoutesUpdatedResult(routes, "ROUTES_UPDATE_REASON_NEW"))
    }

    fun unregisterRoutesObserver(observer: RoutesObserver) { routesObservers.remove(observer) }

    fun registerRouteProgressObserver(observer: RouteProgressObserver) {
        progressObservers.add(observer)
        lastProgress?.let { observer.onRouteProgressChanged(it) }
    }

    fun unregisterRouteProgressObserver(observer: RouteProgressObserver) { progressObservers.remove(observer) }
    fun registerBannerInstructionsObserver(observer: BannerInstructionsObserver) { bannerObservers.add(observer) }
    fun unregisterBannerInstructionsObserver(observer: BannerInstructionsObserver) { bannerObservers.remove(observer) }
    fun registerVoiceInstructionsObserver(observer: VoiceInstructionsObserver) { voiceObservers.add(observer) }
    fun unregisterVoiceInstructionsObserver(observer: VoiceInstructionsObserver) { voiceObservers.remove(observer) }
    fun registerLocationObserver(observer: LocationObserver) { locationObservers.add(observer) }
    fun unregisterLocationObserver(observer: LocationObserver) { locationObservers.remove(observer) }

    fun onDestroy() {
        stopTripSession()
        listOf(routesObservers, progressObservers, bannerObservers, voiceObservers, locationObservers).forEach { it.clear() }
        routes = emptyList()
        tracker = null
    }

    private fun onLocation(location: Location) {
        lastLocation = location
        // Off-route fixes only set a flag here, while the Mapbox SDK by default also requests a
        // new route.
        val tracked = tracker?.track(location)
        // isOffRoad here is the tracker's off-route flag and speedLimit is always null, while the
        // Mapbox matcher judges off-road from road data and reports known limits.
        val result = LocationMatcherResult(tracked?.matched ?: location, emptyList(), tracked?.isOffRoute ?: false, null)
        locationObservers.forEach { it.onNewRawLocation(location); it.onNewLocationMatcherResult(result) }
        tracked ?: return
        val progress = tracked.progress
        lastProgress = progress
        progressObservers.forEach { it.onRouteProgressChanged(progress) }
        // Banner and voice observers hear only on a step change here, and only the step's first
        // instruction, while Mapbox emits each instruction once its trigger distance along the
        // step is reached.
        if (tracked.stepChanged) {
            progress.bannerInstructions?.let { b -> bannerObservers.forEach { it.onNewBannerInstructions(b) } }
            progress.voiceInstructions?.let { v -> voiceObservers.forEach { it.onNewVoiceInstructions(v) } }
        }
    }
}

object MapboxNavigationProvider {
    private var instance: MapboxNavigation? = null

    fun create(navigationOptions: NavigationOptions): MapboxNavigation {
        instance?.onDestroy()
        return MapboxNavigation(navigationOptions).also { instance = it }
    }

    fun destroy() {
        instance?.onDestroy()
        instance = null
    }
}
