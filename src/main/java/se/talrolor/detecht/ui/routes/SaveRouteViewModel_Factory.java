/*
 * Creates SaveRouteViewModel objects under Dagger's Factory contract. It holds providers for a
 * CurrentRideRepository, a TrackedRideRepository and a SharedPrefManager. get asks each for a
 * value and passes all three to newInstance, which calls the view model's constructor with them in
 * that order. create wraps the public constructor, and newInstance lets callers build the view
 * model from objects they already have.
 */
package se.talrolor.detecht.ui.routes;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;
import se.talrolor.detecht.data.repositories.CurrentRideRepository;
import se.talrolor.detecht.data.repositories.TrackedRideRepository;

public final class SaveRouteViewModel_Factory implements Factory<SaveRouteViewModel> {
  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<TrackedRideRepository> trackedRideRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public SaveRouteViewModel_Factory(Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<TrackedRideRepository> trackedRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.trackedRideRepositoryProvider = trackedRideRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public SaveRouteViewModel get() {
    // Each get constructs a new view model. The providers are asked in argument order, so if one
    // throws, the ones after it are not asked and no view model is returned.
    return newInstance(currentRideRepositoryProvider.get(), trackedRideRepositoryProvider.get(), sharedPrefManagerProvider.get());
  }

  public static SaveRouteViewModel_Factory create(
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<TrackedRideRepository> trackedRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new SaveRouteViewModel_Factory(currentRideRepositoryProvider, trackedRideRepositoryProvider, sharedPrefManagerProvider);
  }

  public static SaveRouteViewModel newInstance(CurrentRideRepository currentRideRepository,
      TrackedRideRepository trackedRideRepository, SharedPrefManager sharedPrefManager) {
    return new SaveRouteViewModel(currentRideRepository, trackedRideRepository, sharedPrefManager);
  }
}
