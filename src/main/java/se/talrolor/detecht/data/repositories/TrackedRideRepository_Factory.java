/*
 * Builds TrackedRideRepository instances for Dagger from three dependencies: a Context, a
 * SharedPrefManager and a FileLoggingManager. get() pulls one of each from the stored providers
 * and passes them to newInstance, which calls the constructor in that same order. create wraps the
 * three providers in a new factory, and newInstance can be called directly with ready-made
 * objects.
 */
package se.talrolor.detecht.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.FileLoggingManager;
import se.talrolor.detecht.data.managers.SharedPrefManager;

public final class TrackedRideRepository_Factory implements Factory<TrackedRideRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FileLoggingManager> fileLoggingManagerProvider;

  public TrackedRideRepository_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FileLoggingManager> fileLoggingManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.fileLoggingManagerProvider = fileLoggingManagerProvider;
  }

  @Override
  public TrackedRideRepository get() {
    // The providers are read left to right, context first, and a new repository is built on each
    // call.
    return newInstance(contextProvider.get(), sharedPrefManagerProvider.get(), fileLoggingManagerProvider.get());
  }

  public static TrackedRideRepository_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FileLoggingManager> fileLoggingManagerProvider) {
    return new TrackedRideRepository_Factory(contextProvider, sharedPrefManagerProvider, fileLoggingManagerProvider);
  }

  public static TrackedRideRepository newInstance(Context context,
      SharedPrefManager sharedPrefManager, FileLoggingManager fileLoggingManager) {
    return new TrackedRideRepository(context, sharedPrefManager, fileLoggingManager);
  }
}
