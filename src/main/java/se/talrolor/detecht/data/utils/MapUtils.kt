/*
 * Helpers around a Mapbox map: they animate the camera, convert between Point, CustomGeopoint and
 * Coordinate, thin a Route into waypoints, and run asynchronous Mapbox geocoding lookups whose
 * results come back through callbacks or listeners. Several functions read
 * UserCameraManager.latestLocation, and when it is null they do nothing or return an empty or null
 * result. Route data flows through splitRoute into getWaypointsFromGeoPoints, which
 * getSplitWaypointsFromCoordinates chains together. Geocoding functions only enqueue the request,
 * so every result arrives later in the Retrofit callback and never as a return value.
 */
package se.talrolor.detecht.data.utils

import android.animation.Animator
import com.mapbox.api.geocoding.v5.GeocodingCriteria
import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.api.geocoding.v5.models.GeocodingResponse
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.talrolor.detecht.data.extensions.roundTo
import se.talrolor.detecht.data.local.PlacesSearchResult
import se.talrolor.detecht.data.local.WaypointModel
import se.talrolor.detecht.data.managers.UserCameraManager
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.CustomGeopoint
import se.talrolor.detecht.data.model.Route

/**
 * A pitch of 0 keeps the camera looking straight down.
 */
const val STANDARD_TILT = 0.0

/**
 * Default zoom for animateToLocation and animateToUser.
 */
const val DEFAULT_ZOOM = 14.0
const val MAX_WAYPOINTS = 21
/**
 * Lower bound on the sample count that splitRoute aims for on routes longer than 30 coordinates.
 */
const val MIN_WAYPOINTS = 5
const val MAP_STYLE_LIGHT = "mapbox://styles/example-user/cksriemdi00rx18o2ceah2se3"
const val MAP_STYLE_DARK = "mapbox://styles/example-user/ck6ryt7xy0ty51ir064sit6ct"
const val MAP_STYLE_SATELLITE = "mapbox://styles/example-user/ckssz6cp63p0x18mr1795lsbk"


/**
 * Flies to the location with the given pitch and zoom. In navigation mode a top inset of 100 is
 * added, so the target sits below the centre of the view.
 */
fun animateToLocation(
    mapBoxMap: MapboxMap,
    duration: Int,
    location: Point,
    tilt: Double = STANDARD_TILT,
    zoom: Double = DEFAULT_ZOOM,
    isInNavigationMode: Boolean = false
) {
    mapBoxMap.flyTo(
        CameraOptions.Builder()
            .center(location)
            .pitch(tilt).zoom(zoom).apply {
                // apply mutates the builder in place, so the padding call needs no reassignment.
                if (isInNavigationMode)
                    this.padding(EdgeInsets(100.0, 0.0, 0.0, 0.0))
            }.build(), MapAnimationOptions.Builder().duration(duration.toLong()).build()
    )
}

/**
 * Only the centre is set, so the current zoom, pitch and bearing are kept during the flight.
 */
fun flyToPoint(
    mapBoxMap: MapboxMap,
    duration: Int,
    location: Point
) {

    mapBoxMap.flyTo(
        CameraOptions.Builder()
            .center(location)
            .build(), MapAnimationOptions.Builder().duration(duration.toLong()).build()
    )
}

fun animateToUser(
    mapBoxMap: MapboxMap,
    duration: Int,
    tilt: Double = STANDARD_TILT,
    zoom: Double = DEFAULT_ZOOM,
    onCancel: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null,
) {
    // With no known location nothing happens, and neither onCancel nor onFinish is invoked.
    UserCameraManager.latestLocation?.let {
        mapBoxMap.flyTo(
            CameraOptions.Builder()
                .center(it)
                .pitch(tilt).zoom(zoom).build(),
            MapAnimationOptions.Builder()
                .duration(duration.toLong())
                .animatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}

                    // Android's Animator also calls onAnimationEnd after a cancel, so a cancelled
                    // flight fires onCancel and then onFinish.
                    override fun onAnimationEnd(animation: Animator?) {
                        onFinish?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        onCancel?.invoke()
                    }

                    override fun onAnimationStart(animation: Animator?) {}
                })
                .build())
    }
}

fun rotateCamera(
    mapBoxMap: MapboxMap,
    duration: Int,
    rotation: Double = 0.0,
    callback: (() -> Unit)? = null
) {
    // Only the bearing changes. The callback runs from onAnimationEnd, which Animator also reaches
    // after a cancellation.
    mapBoxMap.flyTo(CameraOptions.Builder().bearing(rotation).build(),
        MapAnimationOptions.mapAnimationOptions {
            duration(duration.toLong())
            animatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { callback?.invoke() }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        })
}

/**
 * Each geopoint becomes a waypoint whose text is its "latitude, longitude" pair. The same text is
 * passed as both the first and the third argument, while the Point is built longitude first.
 */
fun getWaypointsFromGeoPoints(geopoints: ArrayList<CustomGeopoint>): ArrayList<WaypointModel>{
    val addedPoints = ArrayList<WaypointModel>()

    geopoints.forEach { point ->
        val mapBoxPoint = Point.fromLngLat(point.longitude, point.latitude)
        val address = "${point.latitude.toDecimals(3)}, ${point.longitude.toDecimals(3)}"
        addedPoints.add(WaypointModel(address, mapBoxPoint, address))
    }

    return addedPoints
}

// Samples roughly one point per 2 km of the route (5 to 18 points) plus the end point
fun splitRoute(route: Route): ArrayList<CustomGeopoint> {
    val points = route.routeDetails.coordinates

    if (points.size <= 30)
        // Short routes keep only their endpoints, whatever their distance. An empty coordinate
        // list makes first() throw NoSuchElementException.
        return arrayListOf(points.first(), points.last())

    val size = points.size
    // The metre distance is divided per 2 km and truncated, e.g. 25,000 m gives 12.5, then 12.
    val size2km = route.distance / 2000
    val total = size2km.toInt().coerceAtMost(18)

    // Example: 500 coordinates over 25 km give targetSize 12 and index 500 / 12 = 41. Because size
    // is above 30 and targetSize is at most 18, index is always at least 1.
    val targetSize = maxOf(MIN_WAYPOINTS, total)

    val index = size / targetSize

    val list = arrayListOf<CustomGeopoint>()
    // Index 0 is always kept and the stride rounds down, so more than targetSize points can pass.
    // In the example, indices 0 to 492 give 13 points.
    val filter = points.filterIndexed { i, _ -> i % index == 0 }

    list.addAll(filter)
    // The final coordinate is appended unconditionally. It appears twice if its own index is a
    // multiple of the stride.
    list.add(points.last())

    return list
}

fun getSplitWaypointsFromCoordinates(route: Route): ArrayList<WaypointModel> =
    getWaypointsFromGeoPoints(splitRoute(route))

/**
 * CustomGeopoint stores latitude and longitude separately, while Point.fromLngLat takes longitude
 * first. The argument order here does that swap.
 */
fun pointsFromCustomGeopoints(coordinates: ArrayList<CustomGeopoint>): ArrayList<Point> {
    val points = arrayListOf<Point>()
    coordinates.forEach {
        points.add(Point.fromLngLat( it.longitude, it.latitude))
    }

    return points
}

fun getPointsFromCoordinates(coordinates: ArrayList<Coordinate>): ArrayList<Point> {
    val points = arrayListOf<Point>()
    coordinates.forEach {
        points.add(Point.fromLngLat(it.longitude, it.latitude))
    }

    return points
}

/**
 * Reverse of pointsFromCustomGeopoints: latitude is passed first to CustomGeopoint.
 */
fun getCustomGeopointsFromPoints(coordinates: ArrayList<Point>): ArrayList<CustomGeopoint> {
    val points = arrayListOf<CustomGeopoint>()
    coordinates.forEach {
        points.add(CustomGeopoint(it.latitude(), it.longitude()))
    }

    return points
}

fun getUserLocation(): Point? = UserCameraManager.latestLocation

fun getGPSAccuracy(mapView: MapView): Float? = null

/**
 * Encodes the latest known location at the given precision, or returns null when no location is
 * known.
 */
fun getUserLocationHash(mapBoxMap: MapboxMap, precision: Int): String? {
    return UserCameraManager.latestLocation?.let {
        toGeohash(it.latitude(), it.longitude(), precision)
    }
}

/**
 * A null point builds no request, so the callback is never invoked. Otherwise only the first
 * feature of an English-language reverse lookup is used.
 */
fun getUserLocationFromPoint(
    accessToken: String,
    point: Point?,
    callback: (country: String?, region: String?, city: String?) -> Unit
) {
    val reverseGeocode = point?.let {
        MapboxGeocoding.builder()
            .accessToken(accessToken)
            .languages(Locale.ENGLISH)
            .query(it)
            .limit(1)
            .build()
    }

    reverseGeocode?.enqueueCall(object : Callback<GeocodingResponse> {
        override fun onResponse(
            call: Call<GeocodingResponse>,
            response: Response<GeocodingResponse>
        ) {
            // A missing body reports empty strings, the same as a network failure, while a
            // response with no features reports nulls. Callers can tell these cases apart.
            val body = response.body() ?: run {
                callback("", "", "")
                return
            }
            val result = body.features()

            if (result.size > 0) {
                val context = result[0].context()
                // Context entries are matched by substring of their id. Any part that is not found
                // is passed as null.
                val country = context?.firstOrNull { it.id()?.contains("country") ?: false }
                val region = context?.firstOrNull { it.id()?.contains("region") ?: false }
                val city = context?.firstOrNull { it.id()?.contains("place") ?: false }
                callback(country?.text(), region?.text(), city?.text())

            } else {
                callback(null, null, null)
            }
        }

        override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
            callback("", "", "")
            t.printStackTrace()
        }
    })
}

/**
 * A null annotation still yields a waypoint, with a null point and the text ", ".
 */
fun getWaypointFromAnnotation(annotation: PointAnnotation?): WaypointModel {
    val point = annotation?.geometry
    val address =
        "${point?.latitude()?.roundTo(3) ?: ""}, ${
            point?.longitude()?.roundTo(3) ?: ""
        }"
    return WaypointModel(address, point)
}

/**
 * Reverse geocoding limited to address results. On a hit the listener first receives the whole
 * feature, then either its place name or onFailure, so one response can trigger two listener
 * calls.
 */
fun getAddressFromPoint(accessToken: String, point: Point, locale: Locale,
                        listener: onGetAddress
) {
    val reverseGeocode = MapboxGeocoding.builder()
        .accessToken(accessToken)
        .languages(locale)
        .query(point)
        .geocodingTypes(GeocodingCriteria.TYPE_ADDRESS)
        .build()

    reverseGeocode.enqueueCall(object : Callback<GeocodingResponse> {
        override fun onResponse(
            call: Call<GeocodingResponse>,
            response: Response<GeocodingResponse>
        ) {
            // A missing body and an empty feature list both end in onFailure, just like a
            // transport error.
            val body = response.body() ?: run {
                listener.onFailure()
                return
            }
            val result = body.features()
            if (result.size > 0) {
                listener.onSuccess(result[0])
                result[0].placeName()?.let {
                    listener.onSuccess(it)
                } ?: run {
                    listener.onFailure()
                }
            } else {
                listener.onFailure()
            }

        }

        override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
            listener.onFailure()
            t.printStackTrace()
        }
    })
}

/**
 * Sends the same request and follows the same listener call order as getAddressFromPoint.
 */
fun getAddressFromLatLng(
    accessToken: String, point: Point, locale: Locale,
    listener: onGetAddress
) {
    val reverseGeocode = MapboxGeocoding.builder()
        .accessToken(accessToken)
        .languages(locale)
        .query(point)
        .geocodingTypes(GeocodingCriteria.TYPE_ADDRESS)
        .build()

    reverseGeocode.enqueueCall(object : Callback<GeocodingResponse> {
        override fun onResponse(
            call: Call<GeocodingResponse>,
            response: Response<GeocodingResponse>
        ) {
            val body = response.body() ?: run {
                listener.onFailure()
                return
            }
            val result = body.features()
            if (result.size > 0) {
                listener.onSuccess(result[0])
                result[0].placeName()?.let {
                    listener.onSuccess(it)
                } ?: run {
                    listener.onFailure()
                }
            } else {
                listener.onFailure()
            }

        }

        override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
            listener.onFailure()
            t.printStackTrace()
        }
    })
}

fun getSearchResult(
    accessToken: String,
    query: String,
    locale: Locale,
    onSearchResult: OnGetSearchResult,
    proximity: Point?=null
) {

    // An empty query builds no request, so neither onSuccess nor onFailure is ever called.
    val geocodingBuilder = if (query.isNotEmpty()) {
        // When given, proximity biases the forward search toward that point.
        val geocodeBuilder = if (proximity==null){
            MapboxGeocoding.builder().accessToken(accessToken).languages(locale).query(query)
        }else{
            MapboxGeocoding.builder().accessToken(accessToken).languages(locale).query(query)
                .proximity(proximity)
        }

        geocodeBuilder.build()
    } else {
        null
    }

    geocodingBuilder?.enqueueCall(object : Callback<GeocodingResponse> {
        override fun onResponse(
            call: Call<GeocodingResponse>,
            response: Response<GeocodingResponse>
        ) {
            val body = response.body()
            // A missing body is treated as zero results, so onSuccess receives an empty list
            // rather than onFailure being called.
            val list = body?.features() ?: emptyList()
            val results = arrayListOf<PlacesSearchResult>()
            list.forEach { results.add(PlacesSearchResult(it)) }
            onSearchResult.onSuccess(results)
        }

        override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
            t.printStackTrace()
            onSearchResult.onFailure(t)
        }
    })
}

/**
 * Returns the user's geohash cell with its neighbours, or an empty list when no location is known
 * yet.
 */
fun getUserHashNeighborsAndCenter(precision: Int): ArrayList<String> {
    val center = UserCameraManager.latestLocation
    return if (center != null)
        getNeighborsAndCenter(center.latitude(), center.longitude(), precision)
    else
        arrayListOf()
}
