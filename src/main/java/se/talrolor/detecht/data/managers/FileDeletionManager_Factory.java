/*
 * Builds FileDeletionManager instances for Dagger. get() reads one Context and one
 * SharedPrefManager from the stored providers and hands them to the static newInstance, which
 * calls the constructor. create wraps the two providers in a new factory, and newInstance can also
 * be called on its own with ready-made dependencies.
 */
package se.talrolor.detecht.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDeletionManager_Factory implements Factory<FileDeletionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public FileDeletionManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public FileDeletionManager get() {
    // The arguments follow the constructor's order, with the context first.
    return newInstance(contextProvider.get(), sharedPrefManagerProvider.get());
  }

  public static FileDeletionManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new FileDeletionManager_Factory(contextProvider, sharedPrefManagerProvider);
  }

  public static FileDeletionManager newInstance(Context context,
      SharedPrefManager sharedPrefManager) {
    return new FileDeletionManager(context, sharedPrefManager);
  }
}
