/*
 * Builds MapSettingsRepository instances for Dagger from one SharedPrefManager provider. get()
 * fetches the manager, and newInstance passes it to the constructor. create wraps the provider in
 * a new factory.
 */
package se.talrolor.detecht.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;

public final class MapSettingsRepository_Factory implements Factory<MapSettingsRepository> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public MapSettingsRepository_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public MapSettingsRepository get() {
    // The provider is asked on each call, and a new repository is returned each time.
    return newInstance(sharedPrefManagerProvider.get());
  }

  public static MapSettingsRepository_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new MapSettingsRepository_Factory(sharedPrefManagerProvider);
  }

  public static MapSettingsRepository newInstance(SharedPrefManager sharedPrefManager) {
    return new MapSettingsRepository(sharedPrefManager);
  }
}
