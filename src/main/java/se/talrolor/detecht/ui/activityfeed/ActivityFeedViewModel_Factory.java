/*
 * Builds ActivityFeedViewModel objects from a provided BlockedUserRepository: get resolves the
 * provider and forwards the result to newInstance, which calls the constructor directly.
 */
package se.talrolor.detecht.ui.activityfeed;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.detecht.data.repositories.BlockedUserRepository;

public final class ActivityFeedViewModel_Factory implements Factory<ActivityFeedViewModel> {
  private final Provider<BlockedUserRepository> blockedUserRepositoryProvider;

  public ActivityFeedViewModel_Factory(
      Provider<BlockedUserRepository> blockedUserRepositoryProvider) {
    this.blockedUserRepositoryProvider = blockedUserRepositoryProvider;
  }

  @Override
  public ActivityFeedViewModel get() {
    // The provider is asked again on every call, so two view models share one repository only if
    // that provider hands back the same object.
    return newInstance(blockedUserRepositoryProvider.get());
  }

  public static ActivityFeedViewModel_Factory create(
      Provider<BlockedUserRepository> blockedUserRepositoryProvider) {
    return new ActivityFeedViewModel_Factory(blockedUserRepositoryProvider);
  }

  public static ActivityFeedViewModel newInstance(BlockedUserRepository blockedUserRepository) {
    return new ActivityFeedViewModel(blockedUserRepository);
  }
}
