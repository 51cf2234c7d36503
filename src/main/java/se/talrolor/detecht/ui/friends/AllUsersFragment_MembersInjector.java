/*
 * Fills the blockedUserRepository field of an AllUsersFragment that already exists. injectMembers
 * resolves the provider and delegates to the static setter, which can also be called on its own
 * with a repository already in hand.
 */
package se.talrolor.detecht.ui.friends;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.BlockedUserRepository;

public final class AllUsersFragment_MembersInjector implements MembersInjector<AllUsersFragment> {
  private final Provider<BlockedUserRepository> blockedUserRepositoryProvider;

  public AllUsersFragment_MembersInjector(
      Provider<BlockedUserRepository> blockedUserRepositoryProvider) {
    this.blockedUserRepositoryProvider = blockedUserRepositoryProvider;
  }

  public static MembersInjector<AllUsersFragment> create(
      Provider<BlockedUserRepository> blockedUserRepositoryProvider) {
    return new AllUsersFragment_MembersInjector(blockedUserRepositoryProvider);
  }

  @Override
  public void injectMembers(AllUsersFragment instance) {
    injectBlockedUserRepository(instance, blockedUserRepositoryProvider.get());
  }

  public static void injectBlockedUserRepository(AllUsersFragment instance,
      BlockedUserRepository blockedUserRepository) {
    // This is a plain field write, so the field cannot be private. Calling injectMembers again
    // replaces the earlier value.
    instance.blockedUserRepository = blockedUserRepository;
  }
}
