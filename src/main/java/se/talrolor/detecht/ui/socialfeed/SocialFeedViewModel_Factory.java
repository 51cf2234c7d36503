/*
 * Creates SocialFeedViewModel objects from two providers, one for the friend repository and one
 * for the blocked-user repository. get resolves both and passes them to newInstance, which calls
 * the constructor. create is a static equivalent of the constructor for callers holding the
 * providers.
 */
package se.talrolor.detecht.ui.socialfeed;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.BlockedUserRepository;
import se.talrolor.detecht.data.repositories.FriendRepository;

public final class SocialFeedViewModel_Factory implements Factory<SocialFeedViewModel> {
  private final Provider<FriendRepository> friendRepositoryProvider;

  private final Provider<BlockedUserRepository> blockedUserRepositoryProvider;

  public SocialFeedViewModel_Factory(Provider<FriendRepository> friendRepositoryProvider,
      Provider<BlockedUserRepository> blockedUserRepositoryProvider) {
    this.friendRepositoryProvider = friendRepositoryProvider;
    this.blockedUserRepositoryProvider = blockedUserRepositoryProvider;
  }

  @Override
  public SocialFeedViewModel get() {
    // Both providers are queried on every call, friends first, so each get builds a separate view
    // model from whatever the providers return at that moment.
    return newInstance(friendRepositoryProvider.get(), blockedUserRepositoryProvider.get());
  }

  public static SocialFeedViewModel_Factory create(
      Provider<FriendRepository> friendRepositoryProvider,
      Provider<BlockedUserRepository> blockedUserRepositoryProvider) {
    return new SocialFeedViewModel_Factory(friendRepositoryProvider, blockedUserRepositoryProvider);
  }

  public static SocialFeedViewModel newInstance(FriendRepository friendRepository,
      BlockedUserRepository blockedUserRepository) {
    return new SocialFeedViewModel(friendRepository, blockedUserRepository);
  }
}
