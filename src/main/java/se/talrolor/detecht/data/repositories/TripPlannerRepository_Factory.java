/*
 * Builds TripPlannerRepository instances for Dagger from two routing services: a
 * RouteRequesterService typed to DirectionsRoute and a DetechtRoutingApiService. get() pulls one
 * of each from the stored providers, and newInstance passes them to the constructor in that order.
 * create wraps the two providers in a new factory.
 */
package se.talrolor.detecht.data.repositories;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.interfaces.RouteRequesterService;
import se.talrolor.detecht.data.services.DetechtRoutingApiService;

public final class TripPlannerRepository_Factory implements Factory<TripPlannerRepository> {
  private final Provider<RouteRequesterService<DirectionsRoute>> routeRequesterServiceProvider;

  /**
   * The object from this provider becomes the constructor's second argument, which is named
   * curvyRouteRequesterService there.
   */
  private final Provider<DetechtRoutingApiService> curvyRouteRequesterServiceProvider;

  public TripPlannerRepository_Factory(
      Provider<RouteRequesterService<DirectionsRoute>> routeRequesterServiceProvider,
      Provider<DetechtRoutingApiService> curvyRouteRequesterServiceProvider) {
    this.routeRequesterServiceProvider = routeRequesterServiceProvider;
    this.curvyRouteRequesterServiceProvider = curvyRouteRequesterServiceProvider;
  }

  @Override
  public TripPlannerRepository get() {
    // A new repository is returned on each call, and the generic provider is read before the
    // second one.
    return newInstance(routeRequesterServiceProvider.get(), curvyRouteRequesterServiceProvider.get());
  }

  public static TripPlannerRepository_Factory create(
      Provider<RouteRequesterService<DirectionsRoute>> routeRequesterServiceProvider,
      Provider<DetechtRoutingApiService> curvyRouteRequesterServiceProvider) {
    return new TripPlannerRepository_Factory(routeRequesterServiceProvider, curvyRouteRequesterServiceProvider);
  }

  public static TripPlannerRepository newInstance(
      RouteRequesterService<DirectionsRoute> routeRequesterService,
      DetechtRoutingApiService curvyRouteRequesterService) {
    return new TripPlannerRepository(routeRequesterService, curvyRouteRequesterService);
  }
}
