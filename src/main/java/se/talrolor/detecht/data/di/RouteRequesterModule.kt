/*
 * Tells Hilt which concrete classes satisfy the routing interfaces. Injecting
 * RouteRequesterService<DirectionsRoute> yields MapboxRouteRequesterService, and injecting
 * RoutingApiService yields DetechtRoutingApiService.
 */
package se.talrolor.detecht.data.di

import com.mapbox.api.directions.v5.models.DirectionsRoute
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import se.talrolor.detecht.data.interfaces.RouteRequesterService
import se.talrolor.detecht.data.interfaces.RoutingApiService
import se.talrolor.detecht.data.services.DetechtRoutingApiService
import se.talrolor.detecht.data.services.MapboxRouteRequesterService

@Module
@InstallIn(SingletonComponent::class)
abstract class RouteRequesterModule {

    /**
     * This binding covers only the DirectionsRoute type argument, so a request for
     * RouteRequesterService with any other type argument has no binding here.
     */
    @Binds
    abstract fun bindRouteRequesterService(
        mapboxRouteRequesterService: MapboxRouteRequesterService
    ): RouteRequesterService<DirectionsRoute>

    @Binds
    abstract fun bindRoutingApiService(
        detechtRoutingApiService: DetechtRoutingApiService
    ): RoutingApiService
}
