/*
 * Dagger members injector that sets the application's workerFactory field from a provider whenever
 * injectMembers runs.
 */
package se.talrolor.detecht;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalApplication_MembersInjector implements MembersInjector<GlobalApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public GlobalApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<GlobalApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new GlobalApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(GlobalApplication instance) {
    // Calls get() on each injection, so the provider's own scoping decides whether the same
    // factory instance is reused.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(GlobalApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
