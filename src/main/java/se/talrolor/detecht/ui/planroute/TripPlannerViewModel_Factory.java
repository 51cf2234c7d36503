/*
 * Builds TripPlannerViewModel objects under Dagger's Factory contract. The factory keeps providers
 * for a TripPlannerRepository, a SharedPrefManager and a MapSettingsRepository. Each get call asks
 * all three for a value and passes them to newInstance, which calls the view model's constructor
 * with the arguments in that order. create does the same as the public constructor, and
 * newInstance can be used alone when the three dependencies are already at hand.
 */
package se.talrolor.detecht.ui.planroute;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;
import se.talrolor.detecht.data.repositories.MapSettingsRepository;
import se.talrolor.detecht.data.repositories.TripPlannerRepository;

public final class TripPlannerViewModel_Factory implements Factory<TripPlannerViewModel> {
  private final Provider<TripPlannerRepository> tripPlannerRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  public TripPlannerViewModel_Factory(
      Provider<TripPlannerRepository> tripPlannerRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    this.tripPlannerRepositoryProvider = tripPlannerRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
  }

  @Override
  public TripPlannerViewModel get() {
    // Every get builds a new view model. The providers are asked in argument order, so if one of
    // them throws, the providers after it are not asked.
    return newInstance(tripPlannerRepositoryProvider.get(), sharedPrefManagerProvider.get(), mapSettingsRepositoryProvider.get());
  }

  public static TripPlannerViewModel_Factory create(
      Provider<TripPlannerRepository> tripPlannerRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    return new TripPlannerViewModel_Factory(tripPlannerRepositoryProvider, sharedPrefManagerProvider, mapSettingsRepositoryProvider);
  }

  public static TripPlannerViewModel newInstance(TripPlannerRepository tripPlannerRepository,
      SharedPrefManager sharedPrefManager, MapSettingsRepository mapSettingsRepository) {
    return new TripPlannerViewModel(tripPlannerRepository, sharedPrefManager, mapSettingsRepository);
  }
}
