/*
 * Sets two routing services on a PlannedRouteDetailFragment after construction: a
 * RouteRequesterService typed to Mapbox DirectionsRoute results, and a DetechtRoutingApiService.
 * injectMembers asks each held provider for a value, the DirectionsRoute requester first, and
 * passes each value to its own static setter, which assigns the matching field. Either setter can
 * be called alone with a ready service.
 */
package se.talrolor.detecht.ui.routes;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.interfaces.RouteRequesterService;
import se.talrolor.detecht.data.services.DetechtRoutingApiService;

public final class PlannedRouteDetailFragment_MembersInjector implements MembersInjector<PlannedRouteDetailFragment> {
  /**
   * The type argument is part of the binding key, so the binding must supply a
   * RouteRequesterService of DirectionsRoute specifically, not just any RouteRequesterService.
   */
  private final Provider<RouteRequesterService<DirectionsRoute>> mapboxRouteRequesterServiceProvider;

  private final Provider<DetechtRoutingApiService> detechtRequesterServiceProvider;

  public PlannedRouteDetailFragment_MembersInjector(
      Provider<RouteRequesterService<DirectionsRoute>> mapboxRouteRequesterServiceProvider,
      Provider<DetechtRoutingApiService> detechtRequesterServiceProvider) {
    this.mapboxRouteRequesterServiceProvider = mapboxRouteRequesterServiceProvider;
    this.detechtRequesterServiceProvider = detechtRequesterServiceProvider;
  }

  public static MembersInjector<PlannedRouteDetailFragment> create(
      Provider<RouteRequesterService<DirectionsRoute>> mapboxRouteRequesterServiceProvider,
      Provider<DetechtRoutingApiService> detechtRequesterServiceProvider) {
    return new PlannedRouteDetailFragment_MembersInjector(mapboxRouteRequesterServiceProvider, detechtRequesterServiceProvider);
  }

  @Override
  public void injectMembers(PlannedRouteDetailFragment instance) {
    // If the first provider throws, neither field changes. If the second provider throws, the
    // DirectionsRoute requester field has already been set.
    injectMapboxRouteRequesterService(instance, mapboxRouteRequesterServiceProvider.get());
    injectDetechtRequesterService(instance, detechtRequesterServiceProvider.get());
  }

  public static void injectMapboxRouteRequesterService(PlannedRouteDetailFragment instance,
      RouteRequesterService<DirectionsRoute> mapboxRouteRequesterService) {
    instance.mapboxRouteRequesterService = mapboxRouteRequesterService;
  }

  public static void injectDetechtRequesterService(PlannedRouteDetailFragment instance,
      DetechtRoutingApiService detechtRequesterService) {
    instance.detechtRequesterService = detechtRequesterService;
  }
}
