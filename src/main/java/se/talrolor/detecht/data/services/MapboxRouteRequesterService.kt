package se.talrolor.detecht.data.services

import android.content.Context
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.Bearing
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.navigation.base.extensions.applyDefaultNavigationOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import se.talrolor.detecht.R
import se.talrolor.detecht.data.interfaces.RouteRequesterService
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.utils.getLocale

/**
 * A service that requests routes from Mapbox.
 *
 * @property context The application context.
 * @property mapboxDirections The [MapboxDirections] object.
 * @property sharedPrefManager The [SharedPrefManager] object.
 */
@Singleton
class MapboxRouteRequesterService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPrefManager: SharedPrefManager,
) : RouteRequesterService<DirectionsRoute> {

    private var mapboxDirections: MapboxDirections? = null

    /**
     * Requests a route from Mapbox.
     *
     * @param coordinates The list of [Coordinate] objects to use as waypoints.
     * @param avoidHighway Whether to avoid highways.
     * @param avoidFerries Whether to avoid ferries.
     * @param avoidTolls Whether to avoid tolls.
     * @param avoidUnpaved Whether to avoid unpaved roads.
     * @param waypointIndices The list of waypoint indices to use.
     * @param bearing The bearing at the first coordinate.
     * @param onResult The function to call when the route is received.
     */
    override fun requestRoute(
        coordinates: List<Coordinate>,
        avoidHighway: Boolean,
        avoidFerries: Boolean,
        avoidTolls: Boolean,
        avoidUnpaved: Boolean,
        waypointIndices: List<Int>?,
        bearing: Float?,
        onResult: (DirectionsRoute?) -> Unit
    ) {
        // Cancel any request still in flight so only the latest routing request stays pending.
        mapboxDirections?.cancelCall()

        val points = coordinates.map { it.toPoint() }

        val optionsBuilder = RouteOptions.builder()
            .applyDefaultNavigationOptions()
            .steps(true)
            .enableRefresh(false)
            .bannerInstructions(true)
            .voiceInstructions(true)
            .language(getLocale(context).language)
            .voiceUnits(
                if (sharedPrefManager.getDistanceUnit() == DistanceUnit.KILOMETER)
                    DirectionsCriteria.METRIC
                else
                    DirectionsCriteria.IMPERIAL
            )
            .profile(DirectionsCriteria.PROFILE_DRIVING)
            .coordinatesList(points)
            .roundaboutExits(false)
            .apply {
                // Null leaves waypoint indices unset on the options.
                waypointIndices?.let { waypointIndicesList(it) }
            }
            .apply {
                // The bearings list is built to hold one entry per point. With 3 points and
                // bearing 90f it is [90.0, empty, empty]. With no points it still holds the single
                // angle entry.
                if (bearing != null) {
                    val bearings: MutableList<Bearing> = mutableListOf()
                    bearings.add(
                        Bearing.builder()
                            .angle(bearing.toDouble())
                            .build(),
                    )
                    // Only the first point gets a bearing; the rest get empty ones
                    for (i in points.indices) {
                        if (i == 0) continue
                        bearings.add(Bearing.builder().build())
                    }
                    bearingsList(bearings)
                }
            }

        // The exclude list is only set when at least one avoid flag is true. Otherwise the options
        // carry no exclusions. "unpaved" is passed as a raw string.
        val excludes: MutableList<String> = mutableListOf()
        if (avoidHighway) {
            excludes.add(DirectionsCriteria.EXCLUDE_MOTORWAY)
        }
        if (avoidFerries) {
            excludes.add(DirectionsCriteria.EXCLUDE_FERRY)
        }
        if (avoidTolls) {
            excludes.add(DirectionsCriteria.EXCLUDE_TOLL)
        }
        if (avoidUnpaved) {
            excludes.add("unpaved")
        }

        if (excludes.isNotEmpty()) {
            optionsBuilder.excludeList(excludes)
        }

        // Reusing the previous instance's builder keeps its access token. Only the first request
        // reads the token from resources. The route options are replaced on every call.
        mapboxDirections = (
            mapboxDirections?.toBuilder()
                ?: MapboxDirections.builder()
                    .accessToken(context.getString(R.string.mapbox_access_token))
            )
            .routeOptions(optionsBuilder.build())
            .build()

        mapboxDirections?.enqueueCall(
            object : Callback<DirectionsResponse> {
                // Any failure reports null, the same as a response without routes.
                override fun onFailure(call: Call<DirectionsResponse>, t: Throwable) {
                    onResult(null)
                }

                override fun onResponse(
                    call: Call<DirectionsResponse>,
                    response: Response<DirectionsResponse>,
                ) {
                    // Only the first route is used. A null body, as on an HTTP error, or an empty
                    // route list gives null.
                    onResult(response.body()?.routes()?.firstOrNull())
                }
            },
        )
    }
}
