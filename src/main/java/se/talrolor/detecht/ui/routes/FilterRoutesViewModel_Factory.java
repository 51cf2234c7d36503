/*
 * Produces FilterRoutesViewModel objects. get asks the held provider for a SharedPrefManager and
 * passes it to newInstance, which calls the view model's one-argument constructor. Each get call
 * constructs a new view model, and newInstance can also be called directly with a manager.
 */
package se.talrolor.detecht.ui.routes;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;

public final class FilterRoutesViewModel_Factory implements Factory<FilterRoutesViewModel> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public FilterRoutesViewModel_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public FilterRoutesViewModel get() {
    return newInstance(sharedPrefManagerProvider.get());
  }

  public static FilterRoutesViewModel_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new FilterRoutesViewModel_Factory(sharedPrefManagerProvider);
  }

  public static FilterRoutesViewModel newInstance(SharedPrefManager sharedPrefManager) {
    return new FilterRoutesViewModel(sharedPrefManager);
  }
}
