/*
 * Sets three dependencies on a NavigationFragment after it is built: a MapSettingsRepository, a
 * CurrentRideRepository and a SharedPrefManager. injectMembers asks each held provider for one
 * value, in that order, and hands each value to a static setter. The map settings setter belongs
 * to MapCommunicatingFragment_MembersInjector, so that field is written through the ui.map helper
 * and not here. The static setters in this class can also be called directly with ready objects,
 * without going through the providers.
 */
package se.talrolor.detecht.ui.planroute;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;
import se.talrolor.detecht.data.repositories.CurrentRideRepository;
import se.talrolor.detecht.data.repositories.MapSettingsRepository;
import se.talrolor.detecht.ui.map.MapCommunicatingFragment_MembersInjector;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public NavigationFragment_MembersInjector(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<NavigationFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new NavigationFragment_MembersInjector(mapSettingsRepositoryProvider, currentRideRepositoryProvider, sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    // This class has no setter of its own for the map settings field, so it relies on the ui.map
    // helper, which accepts this fragment type.
    MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
    injectCurrentRideRepository(instance, currentRideRepositoryProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  /**
   * Each static setter only assigns the given object to the fragment's field, with no checking, so
   * a null passed in is stored as is.
   */
  public static void injectCurrentRideRepository(NavigationFragment instance,
      CurrentRideRepository currentRideRepository) {
    instance.currentRideRepository = currentRideRepository;
  }

  public static void injectSharedPrefManager(NavigationFragment instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
