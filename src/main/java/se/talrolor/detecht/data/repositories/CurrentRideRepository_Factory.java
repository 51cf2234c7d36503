/*
 * Builds CurrentRideRepository instances for Dagger from a SharedPrefManager and a
 * FileLoggingManager. get() pulls one of each from the stored providers and passes them to
 * newInstance, which calls the constructor with the shared-preferences manager first. create wraps
 * the two providers in a new factory.
 */
package se.talrolor.detecht.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.FileLoggingManager;
import se.talrolor.detecht.data.managers.SharedPrefManager;

public final class CurrentRideRepository_Factory implements Factory<CurrentRideRepository> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FileLoggingManager> fileLoggingManagerProvider;

  public CurrentRideRepository_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FileLoggingManager> fileLoggingManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.fileLoggingManagerProvider = fileLoggingManagerProvider;
  }

  @Override
  public CurrentRideRepository get() {
    // A new repository is built on every call. Whether the two managers are shared across calls
    // depends on how their providers are bound.
    return newInstance(sharedPrefManagerProvider.get(), fileLoggingManagerProvider.get());
  }

  public static CurrentRideRepository_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FileLoggingManager> fileLoggingManagerProvider) {
    return new CurrentRideRepository_Factory(sharedPrefManagerProvider, fileLoggingManagerProvider);
  }

  public static CurrentRideRepository newInstance(SharedPrefManager sharedPrefManager,
      FileLoggingManager fileLoggingManager) {
    return new CurrentRideRepository(sharedPrefManager, fileLoggingManager);
  }
}
