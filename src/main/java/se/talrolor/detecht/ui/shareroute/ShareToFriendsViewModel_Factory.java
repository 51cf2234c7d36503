/*
 * Creates ShareToFriendsViewModel objects from a FriendRepository provider. get resolves the
 * repository and hands it to newInstance, which calls the view model constructor.
 */
package se.talrolor.detecht.ui.shareroute;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.FriendRepository;

public final class ShareToFriendsViewModel_Factory implements Factory<ShareToFriendsViewModel> {
  private final Provider<FriendRepository> friendRepositoryProvider;

  public ShareToFriendsViewModel_Factory(Provider<FriendRepository> friendRepositoryProvider) {
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  @Override
  public ShareToFriendsViewModel get() {
    // The repository is fetched on every call and newInstance always uses new, so each get returns
    // a distinct view model.
    return newInstance(friendRepositoryProvider.get());
  }

  public static ShareToFriendsViewModel_Factory create(
      Provider<FriendRepository> friendRepositoryProvider) {
    return new ShareToFriendsViewModel_Factory(friendRepositoryProvider);
  }

  public static ShareToFriendsViewModel newInstance(FriendRepository friendRepository) {
    return new ShareToFriendsViewModel(friendRepository);
  }
}
