/*
 * Builds CurrentUserViewModel objects from three provided dependencies. create stores the
 * providers, and get resolves each provider and hands the results to newInstance. newInstance
 * calls the constructor directly, so callers that already hold the three objects can bypass the
 * providers.
 */
package se.talrolor.detecht.ui.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;
import se.talrolor.detecht.data.repositories.BlockedUserRepository;
import se.talrolor.detecht.data.repositories.FriendRepository;

public final class CurrentUserViewModel_Factory implements Factory<CurrentUserViewModel> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<FriendRepository> friendRepositoryProvider;

  private final Provider<BlockedUserRepository> blockedUserRepositoryProvider;

  public CurrentUserViewModel_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FriendRepository> friendRepositoryProvider,
      Provider<BlockedUserRepository> blockedUserRepositoryProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.friendRepositoryProvider = friendRepositoryProvider;
    this.blockedUserRepositoryProvider = blockedUserRepositoryProvider;
  }

  @Override
  public CurrentUserViewModel get() {
    // Providers are resolved left to right in constructor order. If one throws, the later ones are
    // never asked and no view model is built. Every call resolves all three again.
    return newInstance(sharedPrefManagerProvider.get(), friendRepositoryProvider.get(), blockedUserRepositoryProvider.get());
  }

  public static CurrentUserViewModel_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<FriendRepository> friendRepositoryProvider,
      Provider<BlockedUserRepository> blockedUserRepositoryProvider) {
    return new CurrentUserViewModel_Factory(sharedPrefManagerProvider, friendRepositoryProvider, blockedUserRepositoryProvider);
  }

  public static CurrentUserViewModel newInstance(SharedPrefManager sharedPrefManager,
      FriendRepository friendRepository, BlockedUserRepository blockedUserRepository) {
    // Each argument goes straight to the constructor; nothing here checks or wraps it.
    return new CurrentUserViewModel(sharedPrefManager, friendRepository, blockedUserRepository);
  }
}
