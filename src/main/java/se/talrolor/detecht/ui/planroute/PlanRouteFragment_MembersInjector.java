/*
 * Gives a PlanRouteFragment its MapSettingsRepository after construction. injectMembers asks the
 * held provider for one repository and passes it to the static setter, which writes the fragment's
 * field. That setter can also be called on its own with a ready repository.
 */
package se.talrolor.detecht.ui.planroute;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.MapSettingsRepository;

public final class PlanRouteFragment_MembersInjector implements MembersInjector<PlanRouteFragment> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  public PlanRouteFragment_MembersInjector(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
  }

  public static MembersInjector<PlanRouteFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    return new PlanRouteFragment_MembersInjector(mapSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanRouteFragment instance) {
    // A value is requested from the provider on every call and is not cached here.
    injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
  }

  public static void injectMapSettingsRepository(PlanRouteFragment instance,
      MapSettingsRepository mapSettingsRepository) {
    instance.mapSettingsRepository = mapSettingsRepository;
  }
}
