/*
 * Fills the three dependency fields of an already constructed SettingsActivity, taking each value
 * from its own Provider. injectMembers asks the providers in a fixed order (current ride
 * repository, then tracked ride repository, then shared-preference manager) and passes each result
 * to a static setter that writes the activity field directly. Callers that already hold a value
 * can use a setter on its own, without the providers.
 */
package se.talrolor.detecht.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;
import se.talrolor.detecht.data.repositories.CurrentRideRepository;
import se.talrolor.detecht.data.repositories.TrackedRideRepository;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private final Provider<TrackedRideRepository> trackedRideRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  /**
   * Only stores the providers, so no dependency is obtained until injectMembers runs.
   */
  public SettingsActivity_MembersInjector(
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<TrackedRideRepository> trackedRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.currentRideRepositoryProvider = currentRideRepositoryProvider;
    this.trackedRideRepositoryProvider = trackedRideRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<CurrentRideRepository> currentRideRepositoryProvider,
      Provider<TrackedRideRepository> trackedRideRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new SettingsActivity_MembersInjector(currentRideRepositoryProvider, trackedRideRepositoryProvider, sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Each get happens once per injection. Whether two activities end up sharing one repository
    // object depends on how the provider is bound, not on this class.
    injectCurrentRideRepository(instance, currentRideRepositoryProvider.get());
    injectTrackedRideRepository(instance, trackedRideRepositoryProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  public static void injectCurrentRideRepository(SettingsActivity instance,
      CurrentRideRepository currentRideRepository) {
    // Writes the field directly, so the activity field must be visible from this package. Any
    // earlier value is overwritten.
    instance.currentRideRepository = currentRideRepository;
  }

  public static void injectTrackedRideRepository(SettingsActivity instance,
      TrackedRideRepository trackedRideRepository) {
    instance.trackedRideRepository = trackedRideRepository;
  }

  public static void injectSharedPrefManager(SettingsActivity instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
