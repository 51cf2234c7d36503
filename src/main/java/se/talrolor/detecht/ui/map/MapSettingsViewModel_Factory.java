/*
 * Builds MapSettingsViewModel objects. get resolves the MapSettingsRepository provider and
 * forwards the result to newInstance, which calls the constructor. create wraps a provider in a
 * new factory.
 */
package se.talrolor.detecht.ui.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.MapSettingsRepository;

public final class MapSettingsViewModel_Factory implements Factory<MapSettingsViewModel> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  public MapSettingsViewModel_Factory(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
  }

  @Override
  public MapSettingsViewModel get() {
    // The provider is asked again on every get, so view models share a repository only if that
    // provider returns the same one.
    return newInstance(mapSettingsRepositoryProvider.get());
  }

  public static MapSettingsViewModel_Factory create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    return new MapSettingsViewModel_Factory(mapSettingsRepositoryProvider);
  }

  public static MapSettingsViewModel newInstance(MapSettingsRepository mapSettingsRepository) {
    return new MapSettingsViewModel(mapSettingsRepository);
  }
}
