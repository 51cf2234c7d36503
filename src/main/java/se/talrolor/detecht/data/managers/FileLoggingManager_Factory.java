/*
 * Builds FileLoggingManager instances for Dagger from a single Context provider. get() fetches the
 * Context and passes it to newInstance, which calls the constructor.
 */
package se.talrolor.detecht.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileLoggingManager_Factory implements Factory<FileLoggingManager> {
  private final Provider<Context> contextProvider;

  public FileLoggingManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileLoggingManager get() {
    // Each call constructs a new manager, and this factory holds no instance of its own.
    return newInstance(contextProvider.get());
  }

  public static FileLoggingManager_Factory create(Provider<Context> contextProvider) {
    return new FileLoggingManager_Factory(contextProvider);
  }

  public static FileLoggingManager newInstance(Context context) {
    return new FileLoggingManager(context);
  }
}
