/*
 * Fills five fields of an already constructed MainActivity from providers. injectMembers resolves
 * four providers at once and writes each result through its static setter. The MapboxNavigation
 * provider is instead wrapped in a Lazy, so that object is only obtained when the activity first
 * asks for it. The static setters are public so each field can be set on its own. Each setter is a
 * direct field write, which requires the fields to be visible within this package.
 */
package se.talrolor.detecht.ui.main;

import com.mapbox.navigation.core.MapboxNavigation;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.FileDeletionManager;
import se.talrolor.detecht.data.managers.SharedPrefManager;
import se.talrolor.detecht.data.repositories.FriendRepository;
import se.talrolor.detecht.data.repositories.MapSettingsRepository;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<MapboxNavigation> mapboxNavigationProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FriendRepository> friendRepositoryProvider;

  private final Provider<FileDeletionManager> fileDeletionManagerProvider;

  public MainActivity_MembersInjector(Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<MapboxNavigation> mapboxNavigationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FriendRepository> friendRepositoryProvider,
      Provider<FileDeletionManager> fileDeletionManagerProvider) {
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.mapboxNavigationProvider = mapboxNavigationProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.friendRepositoryProvider = friendRepositoryProvider;
    this.fileDeletionManagerProvider = fileDeletionManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<MapboxNavigation> mapboxNavigationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FriendRepository> friendRepositoryProvider,
      Provider<FileDeletionManager> fileDeletionManagerProvider) {
    return new MainActivity_MembersInjector(mapSettingsRepositoryProvider, mapboxNavigationProvider, sharedPrefManagerProvider, friendRepositoryProvider, fileDeletionManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in this order. If a provider throws, the fields after it keep their earlier
    // values, which are null on a fresh activity.
    injectMapSettingsRepository(instance, mapSettingsRepositoryProvider.get());
    // DoubleCheck.lazy puts off the provider call until the first Lazy.get and then returns that
    // same cached object on later calls. Injection itself therefore never builds the navigation
    // object, so a costly or failing setup is postponed to first use.
    injectMapboxNavigation(instance, DoubleCheck.lazy(mapboxNavigationProvider));
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
    injectFriendRepository(instance, friendRepositoryProvider.get());
    injectFileDeletionManager(instance, fileDeletionManagerProvider.get());
  }

  public static void injectMapSettingsRepository(MainActivity instance,
      MapSettingsRepository mapSettingsRepository) {
    instance.mapSettingsRepository = mapSettingsRepository;
  }

  public static void injectMapboxNavigation(MainActivity instance,
      Lazy<MapboxNavigation> mapboxNavigation) {
    // This stores the wrapper, not the object. Code in the activity must call get() on it, and
    // every call after the first returns the cached instance.
    instance.mapboxNavigation = mapboxNavigation;
  }

  public static void injectSharedPrefManager(MainActivity instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  public static void injectFriendRepository(MainActivity instance,
      FriendRepository friendRepository) {
    instance.friendRepository = friendRepository;
  }

  public static void injectFileDeletionManager(MainActivity instance,
      FileDeletionManager fileDeletionManager) {
    instance.fileDeletionManager = fileDeletionManager;
  }
}
