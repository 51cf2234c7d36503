/*
 * Sets a PreviewRouteFragment's MapSettingsRepository and SharedPrefManager after construction.
 * injectMembers takes one value from each provider, map settings first. The map settings field is
 * written through the setter in MapCommunicatingFragment_MembersInjector, and the
 * SharedPrefManager goes through this class's own static setter.
 */
package se.talrolor.detecht.ui.planroute;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;
import se.talrolor.detecht.data.repositories.MapSettingsRepository;
import se.talrolor.detecht.ui.map.MapCommunicatingFragment_MembersInjector;

public final class PreviewRouteFragment_MembersInjector implements MembersInjector<PreviewRouteFragment> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public PreviewRouteFragment_MembersInjector(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<PreviewRouteFragment> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new PreviewRouteFragment_MembersInjector(mapSettingsRepositoryProvider, sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(PreviewRouteFragment instance) {
    // Only the SharedPrefManager has a setter in this class; the map settings field is written by
    // the ui.map helper, which accepts this fragment type.
    MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  /**
   * Stores the given manager directly, so a caller can set it without any provider.
   */
  public static void injectSharedPrefManager(PreviewRouteFragment instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
