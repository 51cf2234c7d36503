/*
 * Sets the mapSettingsRepository field on a MapCommunicatingFragment from a provider.
 * injectMembers resolves the provider and forwards the result to the static setter.
 */
package se.talrolor.detecht.ui.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.MapSettingsRepository;

public final class MapCommunicatingFragment_MembersInjector implements MembersInjector<MapCommunicatingFragment> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  public MapCommunicatingFragment_MembersInjector(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
  }

  public static MembersInjector<MapCommunicatingFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    return new MapCommunicatingFragment_MembersInjector(mapSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(MapCommunicatingFragment instance) {
    // The provider is asked once for each injected fragment.
    injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
  }

  public static void injectMapSettingsRepository(MapCommunicatingFragment instance,
      MapSettingsRepository mapSettingsRepository) {
    // The MapFragment injector also calls this static setter for that subclass's inherited field,
    // so changing its name or parameters affects both injectors.
    instance.mapSettingsRepository = mapSettingsRepository;
  }
}
