/*
 * Creates RideUploadViewModel objects from a TrackedRideRepository provider. get resolves the
 * repository and passes it to newInstance, which calls the constructor.
 */
package se.talrolor.detecht.ui.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.TrackedRideRepository;

public final class RideUploadViewModel_Factory implements Factory<RideUploadViewModel> {
  private final Provider<TrackedRideRepository> trackedRideRepositoryProvider;

  public RideUploadViewModel_Factory(Provider<TrackedRideRepository> trackedRideRepositoryProvider) {
    this.trackedRideRepositoryProvider = trackedRideRepositoryProvider;
  }

  @Override
  public RideUploadViewModel get() {
    return newInstance(trackedRideRepositoryProvider.get());
  }

  public static RideUploadViewModel_Factory create(
      Provider<TrackedRideRepository> trackedRideRepositoryProvider) {
    return new RideUploadViewModel_Factory(trackedRideRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model directly, without the
   * provider. get also goes through this method, so both paths construct the view model the same
   * way.
   */
  public static RideUploadViewModel newInstance(
      TrackedRideRepository trackedRideRepository) {
    return new RideUploadViewModel(trackedRideRepository);
  }
}
