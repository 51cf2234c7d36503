/*
 * Fills the sharedPrefManager field of an OnboardingActivity that already exists, under Dagger's
 * MembersInjector contract. The provider is kept from construction and asked for a value on each
 * injectMembers call.
 */
package se.talrolor.detecht.ui.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public OnboardingActivity_MembersInjector(Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new OnboardingActivity_MembersInjector(sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // The activity gets whatever this provider returns at call time, so whether that object is
    // shared or new depends on how the provider is bound.
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  public static void injectSharedPrefManager(OnboardingActivity instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }
}
