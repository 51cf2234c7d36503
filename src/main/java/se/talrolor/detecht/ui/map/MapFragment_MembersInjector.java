/*
 * Sets three fields on a MapFragment from providers. mapSettingsRepository is declared on its
 * parent MapCommunicatingFragment and is set through that class's own static setter.
 * currentRideRepository and sharedPrefManager are declared on MapFragment itself. injectMembers
 * resolves each provider in turn and writes the result, and the two local setters are public for
 * direct use.
 */
package se.talrolor.detecht.ui.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;
import se.talrolor.detecht.data.repositories.CurrentRideRepository;
import se.talrolor.detecht.data.repositories.MapSettingsRepository;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public MapFragment_MembersInjector(Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new MapFragment_MembersInjector(mapSettingsRepositoryProvider, currentRideRepositoryProvider, sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Passing a MapFragment where a MapCommunicatingFragment is expected relies on MapFragment
    // extending it. The inherited field is written first, before the subclass fields.
    MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
    injectCurrentRideRepository(instance, currentRideRepositoryProvider.get());
    // If a provider throws, the fields after it stay unset. Calling injectMembers twice replaces
    // all three values with whatever the providers return at that time.
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  public static void injectCurrentRideRepository(MapFragment instance,
      CurrentRideRepository currentRideRepository) {
    instance.currentRideRepository = currentRideRepository;
  }

  public static void injectSharedPrefManager(MapFragment instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
