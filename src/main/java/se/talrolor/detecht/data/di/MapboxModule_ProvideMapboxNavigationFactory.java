/*
 * Supplies a MapboxNavigation to Dagger. On each get() it takes a Context and a SharedPrefManager
 * from the stored providers and passes them to MapboxModule.INSTANCE.provideMapboxNavigation. The
 * static create builds the factory from the two providers, and the static provideMapboxNavigation
 * can be called directly with ready-made arguments.
 */
package se.talrolor.detecht.data.di;

import android.content.Context;

import com.mapbox.navigation.core.MapboxNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.talrolor.detecht.data.managers.SharedPrefManager;

public final class MapboxModule_ProvideMapboxNavigationFactory implements Factory<MapboxNavigation> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public MapboxModule_ProvideMapboxNavigationFactory(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public MapboxNavigation get() {
    // Both providers are asked again on every call. Whether the same navigation object comes back
    // depends on how the providers and this binding are scoped, not on this factory.
    return provideMapboxNavigation(contextProvider.get(), sharedPrefManagerProvider.get());
  }

  public static MapboxModule_ProvideMapboxNavigationFactory create(
      Provider<Context> contextProvider, Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new MapboxModule_ProvideMapboxNavigationFactory(contextProvider, sharedPrefManagerProvider);
  }

  public static MapboxNavigation provideMapboxNavigation(Context context,
      SharedPrefManager sharedPrefManager) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module method
    // returns null, so callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(MapboxModule.INSTANCE.provideMapboxNavigation(context, sharedPrefManager));
  }
}
