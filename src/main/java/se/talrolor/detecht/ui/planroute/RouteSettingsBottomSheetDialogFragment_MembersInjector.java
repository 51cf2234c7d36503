/*
 * Gives a RouteSettingsBottomSheetDialogFragment its MapSettingsRepository after the fragment is
 * built. injectMembers asks the held provider for a repository on each call and hands it to the
 * static setter, which assigns the fragment's field. Other code can call that setter directly with
 * any repository.
 */
package se.talrolor.detecht.ui.planroute;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.MapSettingsRepository;

public final class RouteSettingsBottomSheetDialogFragment_MembersInjector implements MembersInjector<RouteSettingsBottomSheetDialogFragment> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  public RouteSettingsBottomSheetDialogFragment_MembersInjector(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
  }

  public static MembersInjector<RouteSettingsBottomSheetDialogFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider) {
    return new RouteSettingsBottomSheetDialogFragment_MembersInjector(mapSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(RouteSettingsBottomSheetDialogFragment instance) {
    // Calling injectMembers again overwrites the field with whatever the provider returns at that
    // moment.
    injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
  }

  public static void injectMapSettingsRepository(RouteSettingsBottomSheetDialogFragment instance,
      MapSettingsRepository mapSettingsRepository) {
    instance.mapSettingsRepository = mapSettingsRepository;
  }
}
