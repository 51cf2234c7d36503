/*
 * Supplies a SaveRouteFragment with its SharedPrefManager after construction. injectMembers reads
 * one value from the held provider and passes it to the static setter, which assigns the
 * fragment's field. The setter can also be called directly with a ready manager.
 */
package se.talrolor.detecht.ui.routes;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;

public final class SaveRouteFragment_MembersInjector implements MembersInjector<SaveRouteFragment> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public SaveRouteFragment_MembersInjector(Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<SaveRouteFragment> create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new SaveRouteFragment_MembersInjector(sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(SaveRouteFragment instance) {
    // The provider is queried on each call; nothing is cached in this injector.
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  public static void injectSharedPrefManager(SaveRouteFragment instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
