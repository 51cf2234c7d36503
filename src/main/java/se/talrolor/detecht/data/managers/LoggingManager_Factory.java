/*
 * Builds LoggingManager instances for Dagger. get() takes a Context and a SharedPrefManager from
 * the stored providers and passes them to newInstance, which invokes the constructor. The static
 * create builds the factory from those two providers.
 */
package se.talrolor.detecht.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggingManager_Factory implements Factory<LoggingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public LoggingManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public LoggingManager get() {
    // Nothing is cached here, so each call yields a new LoggingManager.
    return newInstance(contextProvider.get(), sharedPrefManagerProvider.get());
  }

  public static LoggingManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new LoggingManager_Factory(contextProvider, sharedPrefManagerProvider);
  }

  public static LoggingManager newInstance(Context context, SharedPrefManager sharedPrefManager) {
    return new LoggingManager(context, sharedPrefManager);
  }
}
