/*
 * Sets the mapSettingsRepository field of a MapSettingsFragment from a provider. injectMembers
 * resolves the provider and forwards the result to the static setter, which callers can also use
 * directly with a repository already in hand.
 */
package se.talrolor.detecht.ui.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.MapSettingsRepository;

public final class MapSettingsFragment_MembersInjector implements MembersInjector<MapSettingsFragment> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  public MapSettingsFragment_MembersInjector(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
  }

  public static MembersInjector<MapSettingsFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    return new MapSettingsFragment_MembersInjector(mapSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(MapSettingsFragment instance) {
    injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
  }

  public static void injectMapSettingsRepository(MapSettingsFragment instance,
      MapSettingsRepository mapSettingsRepository) {
    // This is a direct field assignment, so the field must be reachable from this package. The
    // repository is stored as given, without checks.
    instance.mapSettingsRepository = mapSettingsRepository;
  }
}
