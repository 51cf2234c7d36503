/*
 * Fills the injected fields of a TrackingService that already exists, rather than constructing
 * one. injectMembers takes a CurrentRideRepository and a LoggingManager from the stored providers
 * and writes each into its matching field through the static inject methods. Either static method
 * can also be used alone to set a single field.
 */
package se.talrolor.detecht.data.managers;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.CurrentRideRepository;

public final class TrackingService_MembersInjector implements MembersInjector<TrackingService> {
  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<LoggingManager> loggingManagerProvider;

  public TrackingService_MembersInjector(
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<LoggingManager> loggingManagerProvider) {
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.loggingManagerProvider = loggingManagerProvider;
  }

  public static MembersInjector<TrackingService> create(
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<LoggingManager> loggingManagerProvider) {
    return new TrackingService_MembersInjector(currentRideRepositoryProvider, loggingManagerProvider);
  }

  @Override
  public void injectMembers(TrackingService instance) {
    // The repository field is set before the logging manager. A null instance fails with a
    // NullPointerException at the first field assignment.
    injectCurrentRideRepository(instance, currentRideRepositoryProvider.get());
    injectLoggingManager(instance, loggingManagerProvider.get());
  }

  public static void injectCurrentRideRepository(TrackingService instance,
      CurrentRideRepository currentRideRepository) {
    instance.currentRideRepository = currentRideRepository;
  }

  public static void injectLoggingManager(TrackingService instance, LoggingManager loggingManager) {
    instance.loggingManager = loggingManager;
  }
}
