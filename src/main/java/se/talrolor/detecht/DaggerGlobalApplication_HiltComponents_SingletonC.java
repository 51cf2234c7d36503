/*
 * Wires the app's object graph for Hilt. A root component holds the application-wide managers,
 * repositories and MapboxNavigation. Nested components for retained activity state, activities,
 * fragments, views, view models and services reach back to the root for those shared instances.
 * The root is created through Builder, which requires an ApplicationContextModule, and its
 * constructor fills every root provider field before any object can be requested. Root objects
 * come from SwitchingProvider instances keyed by an integer id, and most are wrapped in
 * DoubleCheck so the first get builds the object and later calls return that same one. Child
 * components are made on demand from builders their parent hands out, and the inject methods copy
 * provider results into fields of activities, fragments, the tracking service and the application.
 */
package se.talrolor.detecht;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.mapbox.navigation.core.MapboxNavigation;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import se.talrolor.detecht.data.di.MapboxModule;
import se.talrolor.detecht.data.di.MapboxModule_ProvideMapboxNavigationFactory;
import se.talrolor.detecht.data.managers.FileDeletionManager;
import se.talrolor.detecht.data.managers.FileLoggingManager;
import se.talrolor.detecht.data.managers.LoggingManager;
import se.talrolor.detecht.data.managers.SharedPrefManager;
import se.talrolor.detecht.data.managers.TrackingService;
import se.talrolor.detecht.data.managers.TrackingService_MembersInjector;
import se.talrolor.detecht.data.repositories.BlockedUserRepository;
import se.talrolor.detecht.data.repositories.CurrentRideRepository;
import se.talrolor.detecht.data.repositories.FriendRepository;
import se.talrolor.detecht.data.repositories.MapSettingsRepository;
import se.talrolor.detecht.data.repositories.TrackedRideRepository;
import se.talrolor.detecht.data.repositories.TripPlannerRepository;
import se.talrolor.detecht.data.services.DetechtRoutingApiService;
import se.talrolor.detecht.data.services.MapboxRouteRequesterService;
import se.talrolor.detecht.data.utils.FirestoreViewModel;
import se.talrolor.detecht.data.utils.FirestoreViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.detecht.data.workers.CrashLogFileUploadWorker;
import se.talrolor.detecht.data.workers.CrashLogFileUploadWorker_AssistedFactory;
import se.talrolor.detecht.data.workers.RideTrackingFileUploadWorker;
import se.talrolor.detecht.data.workers.RideTrackingFileUploadWorker_AssistedFactory;
import se.talrolor.detecht.ui.activityfeed.ActivityFeedViewModel;
import se.talrolor.detecht.ui.activityfeed.ActivityFeedViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.detecht.ui.common.CurrentUserViewModel;
import se.talrolor.detecht.ui.common.CurrentUserViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.detecht.ui.friends.AllUsersFragment;
import se.talrolor.detecht.ui.friends.AllUsersFragment_MembersInjector;
import se.talrolor.detecht.ui.main.MainActivity;
import se.talrolor.detecht.ui.main.MainActivity_MembersInjector;
import se.talrolor.detecht.ui.map.MapCommunicatingFragment_MembersInjector;
import se.talrolor.detecht.ui.map.MapFragment;
import se.talrolor.detecht.ui.map.MapFragment_MembersInjector;
import se.talrolor.detecht.ui.map.MapSettingsFragment;
import se.talrolor.detecht.ui.map.MapSettingsFragment_MembersInjector;
import se.talrolor.detecht.ui.map.MapSettingsViewModel;
import se.talrolor.detecht.ui.map.MapSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.detecht.ui.onboarding.OnboardingActivity;
import se.talrolor.detecht.ui.onboarding.OnboardingActivity_MembersInjector;
import se.talrolor.detecht.ui.planroute.NavigationFragment;
import se.talrolor.detecht.ui.planroute.NavigationFragment_MembersInjector;
import se.talrolor.detecht.ui.planroute.PlanRouteFragment;
import se.talrolor.detecht.ui.planroute.PlanRouteFragment_MembersInjector;
import se.talrolor.detecht.ui.planroute.PreviewRouteFragment;
import se.talrolor.detecht.ui.planroute.PreviewRouteFragment_MembersInjector;
import se.talrolor.detecht.ui.planroute.RouteSettingsBottomSheetDialogFragment;
import se.talrolor.detecht.ui.planroute.RouteSettingsBottomSheetDialogFragment_MembersInjector;
import se.talrolor.detecht.ui.planroute.TripPlannerViewModel;
import se.talrolor.detecht.ui.planroute.TripPlannerViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.detecht.ui.routes.FilterRoutesViewModel;
import se.talrolor.detecht.ui.routes.FilterRoutesViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.detecht.ui.routes.PlannedRouteDetailFragment;
import se.talrolor.detecht.ui.routes.PlannedRouteDetailFragment_MembersInjector;
import se.talrolor.detecht.ui.routes.SaveRouteFragment;
import se.talrolor.detecht.ui.routes.SaveRouteFragment_MembersInjector;
import se.talrolor.detecht.ui.routes.SaveRouteViewModel;
import se.talrolor.detecht.ui.routes.SaveRouteViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.detecht.ui.routes.TrackedAndPlannedRoutesRootFragment;
import se.talrolor.detecht.ui.routes.UploadMenuRoutesRootFragment;
import se.talrolor.detecht.ui.settings.SettingsActivity;
import se.talrolor.detecht.ui.settings.SettingsActivity_MembersInjector;
import se.talrolor.detecht.ui.shareroute.ShareToFriendsFragment;
import se.talrolor.detecht.ui.shareroute.ShareToFriendsViewModel;
import se.talrolor.detecht.ui.shareroute.ShareToFriendsViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.detecht.ui.socialfeed.SocialFeedViewModel;
import se.talrolor.detecht.ui.socialfeed.SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory;
import se.talrolor.detecht.ui.viewmodels.RideUploadViewModel;
import se.talrolor.detecht.ui.viewmodels.RideUploadViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Root component. It keeps the application context module and one provider per application-wide
 * type. The unchecked and rawtypes suppressions cover the casts to raw Provider used when typed
 * providers are stored in maps whose value type is a wildcard or a supertype.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerGlobalApplication_HiltComponents_SingletonC extends GlobalApplication_HiltComponents.SingletonC {
  // Supplies the application Context and Application to the managers, repositories and services
  // built here. It is set once in the constructor and read again later, for example by
  // ActivityCImpl when it builds the view model factory.
  private final ApplicationContextModule applicationContextModule;

  // Self reference passed to every builder, child component and SwitchingProvider so their code
  // can reach the root providers and factory methods.
  private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC = this;

  // Caching provider for the one SharedPrefManager. Most other root objects call get on it while
  // they are being built, so in practice it is usually the first object created.
  private Provider<SharedPrefManager> sharedPrefManagerProvider;

  // Not wrapped in DoubleCheck. Every get returns a new anonymous factory, and that factory holds
  // only a reference back to this component.
  private Provider<CrashLogFileUploadWorker_AssistedFactory> crashLogFileUploadWorker_AssistedFactoryProvider;

  private Provider<RideTrackingFileUploadWorker_AssistedFactory> rideTrackingFileUploadWorker_AssistedFactoryProvider;

  // Shared by TrackedRideRepository and CurrentRideRepository, so both write through the same
  // FileLoggingManager instance.
  private Provider<FileLoggingManager> fileLoggingManagerProvider;

  private Provider<TrackedRideRepository> trackedRideRepositoryProvider;

  private Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  // Cached like the others, but MainActivity receives it through a Lazy, so the navigation object
  // is not created until the activity first asks for it.
  private Provider<MapboxNavigation> provideMapboxNavigationProvider;

  // One FriendRepository serves MainActivity and every view model that takes one.
  private Provider<FriendRepository> friendRepositoryProvider;

  private Provider<FileDeletionManager> fileDeletionManagerProvider;

  private Provider<CurrentRideRepository> currentRideRepositoryProvider;

  private Provider<BlockedUserRepository> blockedUserRepositoryProvider;

  private Provider<MapboxRouteRequesterService> mapboxRouteRequesterServiceProvider;

  // Building this repository first builds MapboxRouteRequesterService through its own cached
  // provider.
  private Provider<TripPlannerRepository> tripPlannerRepositoryProvider;

  private Provider<LoggingManager> loggingManagerProvider;

  // Private, so instances come only from Builder.build, which has already checked that the module
  // is set. initialize must run here before the instance escapes, because every provider field is
  // null until it does.
  private DaggerGlobalApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam);

  }

  // Entry point for callers. If applicationContextModule is not set, build throws.
  public static Builder builder() {
    return new Builder();
  }

  // Builds a new worker on every call, because WorkManager supplies a new Context and
  // WorkerParameters for each run. The SharedPrefManager passed in is the cached shared one.
  private CrashLogFileUploadWorker crashLogFileUploadWorker(Context context, WorkerParameters workerParams) {
    return new CrashLogFileUploadWorker(context, workerParams, sharedPrefManagerProvider.get());
  }

  // The TrackedRideRepository is passed as a Lazy over the cached provider. Nothing is built until
  // the worker first calls get on it, and then it returns the same repository the rest of the app
  // uses.
  private RideTrackingFileUploadWorker rideTrackingFileUploadWorker(Context context,
      WorkerParameters workerParams) {
    return new RideTrackingFileUploadWorker(context, workerParams, DoubleCheck.lazy(trackedRideRepositoryProvider), sharedPrefManagerProvider.get());
  }

  // Reached only through SwitchingProvider id 1 behind DoubleCheck. So although the method creates
  // a new object per call, this constructor runs once per root component.
  private SharedPrefManager sharedPrefManager() {
    return new SharedPrefManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // Wraps the worker map in a HiltWorkerFactory. It is called from injectGlobalApplication2, so
  // each injection gets a new factory, and every such factory is backed by the same provider
  // fields.
  private HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  // Keys are fully qualified worker class names, and HiltWorkerFactory picks the assisted factory
  // by the class name WorkManager asks for. Renaming or moving a worker class without changing its
  // key here breaks that lookup. ImmutableMap.of throws IllegalArgumentException on a duplicate
  // key.
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
      ) {
    return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("se.talrolor.detecht.data.workers.CrashLogFileUploadWorker", ((Provider) crashLogFileUploadWorker_AssistedFactoryProvider), "se.talrolor.detecht.data.workers.RideTrackingFileUploadWorker", ((Provider) rideTrackingFileUploadWorker_AssistedFactoryProvider));
  }

  // Example: WorkManager asks for CrashLogFileUploadWorker. The map yields the provider with id 0,
  // whose get returns this factory, and create builds the worker with the given context and
  // parameters plus the cached SharedPrefManager.
  private CrashLogFileUploadWorker_AssistedFactory crashLogFileUploadWorker_AssistedFactory() {
    return new CrashLogFileUploadWorker_AssistedFactory() {
      @Override
      public CrashLogFileUploadWorker create(Context context0, WorkerParameters workerParams1) {
        return singletonC.crashLogFileUploadWorker(context0, workerParams1);
      }
    };
  }

  // Same pattern as the crash log factory, reached through provider id 2, but the worker also
  // receives a Lazy TrackedRideRepository.
  private RideTrackingFileUploadWorker_AssistedFactory rideTrackingFileUploadWorker_AssistedFactory(
      ) {
    return new RideTrackingFileUploadWorker_AssistedFactory() {
      @Override
      public RideTrackingFileUploadWorker create(Context context0, WorkerParameters workerParams1) {
        return singletonC.rideTrackingFileUploadWorker(context0, workerParams1);
      }
    };
  }

  // Only reached through provider id 4, so a single FileLoggingManager exists per root component.
  private FileLoggingManager fileLoggingManager() {
    return new FileLoggingManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  // The first request for this repository also builds its dependencies. get on id 3 calls this
  // method, which calls get on ids 1 and 4, and each of those builds its object on first use.
  private TrackedRideRepository trackedRideRepository() {
    return new TrackedRideRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sharedPrefManagerProvider.get(), fileLoggingManagerProvider.get());
  }

  private MapSettingsRepository mapSettingsRepository() {
    return new MapSettingsRepository(sharedPrefManagerProvider.get());
  }

  // Delegates to MapboxModule's static provision method with the context and the shared
  // preferences. No MapboxModule instance is needed, which is why Builder.mapboxModule only
  // null-checks its argument.
  private MapboxNavigation mapboxNavigation() {
    return MapboxModule_ProvideMapboxNavigationFactory.provideMapboxNavigation(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sharedPrefManagerProvider.get());
  }

  // Runs once through provider id 8. MainActivity is the only consumer shown here.
  private FileDeletionManager fileDeletionManager() {
    return new FileDeletionManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sharedPrefManagerProvider.get());
  }

  // Shares FileLoggingManager with TrackedRideRepository. The same CurrentRideRepository instance
  // is handed to the tracking service, MapFragment, NavigationFragment, SettingsActivity and
  // SaveRouteViewModel.
  private CurrentRideRepository currentRideRepository() {
    return new CurrentRideRepository(sharedPrefManagerProvider.get(), fileLoggingManagerProvider.get());
  }

  private MapboxRouteRequesterService mapboxRouteRequesterService() {
    return new MapboxRouteRequesterService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sharedPrefManagerProvider.get());
  }

  // Creates a new DetechtRoutingApiService on each call. Because this method runs only through
  // cached provider id 12, the repository and its service are made once.
  // PlannedRouteDetailFragment receives its own separate service instance.
  private TripPlannerRepository tripPlannerRepository() {
    return new TripPlannerRepository(mapboxRouteRequesterServiceProvider.get(), new DetechtRoutingApiService());
  }

  // Used only by the tracking service injection in ServiceCImpl. Provider id 13 caches the result.
  private LoggingManager loggingManager() {
    return new LoggingManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sharedPrefManagerProvider.get());
  }

  // Fills each root provider field. Assignment order does not matter, because SwitchingProvider
  // reads the other fields only inside get, and no get runs before the constructor returns. What
  // does matter is that each id matches its case in SwitchingProvider.get. DoubleCheck.provider
  // builds once, locks around concurrent first calls, and returns the cached result afterward. The
  // two worker factory providers are left unwrapped.
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    this.sharedPrefManagerProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefManager>(singletonC, 1));
    this.crashLogFileUploadWorker_AssistedFactoryProvider = new SwitchingProvider<>(singletonC, 0);
    this.rideTrackingFileUploadWorker_AssistedFactoryProvider = new SwitchingProvider<>(singletonC, 2);
    this.fileLoggingManagerProvider = DoubleCheck.provider(new SwitchingProvider<FileLoggingManager>(singletonC, 4));
    this.trackedRideRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TrackedRideRepository>(singletonC, 3));
    this.mapSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MapSettingsRepository>(singletonC, 5));
    this.provideMapboxNavigationProvider = DoubleCheck.provider(new SwitchingProvider<MapboxNavigation>(singletonC, 6));
    this.friendRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FriendRepository>(singletonC, 7));
    this.fileDeletionManagerProvider = DoubleCheck.provider(new SwitchingProvider<FileDeletionManager>(singletonC, 8));
    this.currentRideRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CurrentRideRepository>(singletonC, 9));
    this.blockedUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BlockedUserRepository>(singletonC, 10));
    this.mapboxRouteRequesterServiceProvider = DoubleCheck.provider(new SwitchingProvider<MapboxRouteRequesterService>(singletonC, 11));
    this.tripPlannerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TripPlannerRepository>(singletonC, 12));
    this.loggingManagerProvider = DoubleCheck.provider(new SwitchingProvider<LoggingManager>(singletonC, 13));
  }

  // Called by the application to receive its injected members. The work happens in
  // injectGlobalApplication2.
  @Override
  public void injectGlobalApplication(GlobalApplication globalApplication) {
    injectGlobalApplication2(globalApplication);
  }

  // Returns a new builder, and therefore a new retained component, on each call.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Returns a new builder on each call. The caller must supply a Service before calling build.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // Sets the application's worker factory field. A new HiltWorkerFactory is made here on each
  // call.
  private GlobalApplication injectGlobalApplication2(GlobalApplication instance) {
    GlobalApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
    return instance;
  }

  // Only applicationContextModule is required. The two deprecated methods accept a module just to
  // null-check it.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A null argument is rejected here with NullPointerException, not later at build time.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The argument is checked and then discarded. The worker factory comes from the static call in
     * hiltWorkerFactory, not from this module object.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * Checked and discarded like the worker module. The Mapbox provision is a static call in
     * mapboxNavigation.
     */
    @Deprecated
    public Builder mapboxModule(MapboxModule mapboxModule) {
      Preconditions.checkNotNull(mapboxModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule was never set. Otherwise it
     * constructs the root, which runs initialize before returning.
     */
    public GlobalApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerGlobalApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  // Needs no seed value. build creates a new ActivityRetainedCImpl linked to the root.
  private static final class ActivityRetainedCBuilder implements GlobalApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerGlobalApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public GlobalApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Collects the Service for a ServiceCImpl. build throws IllegalStateException if service was
  // never set.
  private static final class ServiceCBuilder implements GlobalApplication_HiltComponents.ServiceC.Builder {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerGlobalApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Builder for a view component nested under a fragment. It carries the root, retained, activity
  // and fragment components so the view component has all its ancestors.
  private static final class ViewWithFragmentCBuilder implements GlobalApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for a fragment component. It needs a non-null Fragment before build, and it links the
  // new component to the activity component and its retained component.
  private static final class FragmentCBuilder implements GlobalApplication_HiltComponents.FragmentC.Builder {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for a view attached directly under an activity, without a fragment. A view must be set
  // before build.
  private static final class ViewCBuilder implements GlobalApplication_HiltComponents.ViewC.Builder {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Requires a SavedStateHandle. Its parent is the retained component rather than the activity
  // component, so view model components hold no reference to a particular activity instance.
  private static final class ViewModelCBuilder implements GlobalApplication_HiltComponents.ViewModelC.Builder {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Requires an Activity before build. The new activity component is tied to the retained
  // component this builder was created from.
  private static final class ActivityCBuilder implements GlobalApplication_HiltComponents.ActivityC.Builder {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public GlobalApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // Service component. The builder checks that a Service was supplied, but this constructor does
  // not keep it, and injection draws only on root providers.
  private static final class ServiceCImpl extends GlobalApplication_HiltComponents.ServiceC {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }

    @Override
    public void injectTrackingService(TrackingService trackingService) {
      injectTrackingService2(trackingService);
    }

    /**
     * Sets the tracking service's CurrentRideRepository and LoggingManager to the root's cached
     * instances. As a result, the service and the map and navigation screens work on one
     * CurrentRideRepository.
     */
    private TrackingService injectTrackingService2(TrackingService instance) {
      TrackingService_MembersInjector.injectCurrentRideRepository(instance, singletonC.currentRideRepositoryProvider.get());
      TrackingService_MembersInjector.injectLoggingManager(instance, singletonC.loggingManagerProvider.get());
      return instance;
    }
  }

  // Keeps references to all its ancestor components but provides and injects nothing of its own.
  // The View parameter is not stored.
  private static final class ViewWithFragmentCImpl extends GlobalApplication_HiltComponents.ViewWithFragmentC {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment component. It fills fragment fields from root providers, hands out builders for views
  // inside the fragment, and borrows the activity's view model factory.
  private static final class FragmentCImpl extends GlobalApplication_HiltComponents.FragmentC {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, so a fragment gets the same view model keys as its
     * activity and a view model builder under the same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Returns a new builder on each call, with this fragment component as the parent of the view.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectAllUsersFragment(AllUsersFragment allUsersFragment) {
      injectAllUsersFragment2(allUsersFragment);
    }

    /**
     * This fragment and the two below have no fields for this component to set, so these calls
     * return without doing anything.
     */
    @Override
    public void injectShareToFriendsFragment(ShareToFriendsFragment shareToFriendsFragment) {
    }

    @Override
    public void injectTrackedAndPlannedRoutesRootFragment(
        TrackedAndPlannedRoutesRootFragment trackedAndPlannedRoutesRootFragment) {
    }

    @Override
    public void injectUploadMenuRoutesRootFragment(
        UploadMenuRoutesRootFragment uploadMenuRoutesRootFragment) {
    }

    @Override
    public void injectMapFragment(MapFragment mapFragment) {
      injectMapFragment2(mapFragment);
    }

    @Override
    public void injectMapSettingsFragment(MapSettingsFragment mapSettingsFragment) {
      injectMapSettingsFragment2(mapSettingsFragment);
    }

    @Override
    public void injectPlannedRouteDetailFragment(PlannedRouteDetailFragment fragment) {
      injectPlannedRouteDetailFragment2(fragment);
    }

    @Override
    public void injectRouteSettingsBottomSheetDialogFragment(
        RouteSettingsBottomSheetDialogFragment fragment) {
      injectRouteSettingsBottomSheetDialogFragment2(fragment);
    }

    @Override
    public void injectPreviewRouteFragment(PreviewRouteFragment previewRouteFragment) {
      injectPreviewRouteFragment2(previewRouteFragment);
    }

    @Override
    public void injectSaveRouteFragment(SaveRouteFragment fragment) {
      injectSaveRouteFragment2(fragment);
    }

    @Override
    public void injectPlanRouteFragment(PlanRouteFragment planRouteFragment) {
      injectPlanRouteFragment2(planRouteFragment);
    }

    @Override
    public void injectNavigationFragment(NavigationFragment navigationFragment) {
      injectNavigationFragment2(navigationFragment);
    }

    private AllUsersFragment injectAllUsersFragment2(AllUsersFragment instance) {
      AllUsersFragment_MembersInjector.injectBlockedUserRepository(instance, singletonC.blockedUserRepositoryProvider.get());
      return instance;
    }

    /**
     * MapFragment's map settings field is set through MapCommunicatingFragment's injector, because
     * that field is declared there. The fragment's own fields follow. PreviewRouteFragment and
     * NavigationFragment are filled the same way.
     */
    private MapFragment injectMapFragment2(MapFragment instance) {
      MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, singletonC.mapSettingsRepositoryProvider.get());
      MapFragment_MembersInjector.injectCurrentRideRepository(instance, singletonC.currentRideRepositoryProvider.get());
      MapFragment_MembersInjector.injectSharedPrefManager(instance, singletonC.sharedPrefManagerProvider.get());
      return instance;
    }

    private MapSettingsFragment injectMapSettingsFragment2(MapSettingsFragment instance) {
      MapSettingsFragment_MembersInjector.injectMapSettingsRepository(instance, singletonC.mapSettingsRepositoryProvider.get());
      return instance;
    }

    private PlannedRouteDetailFragment injectPlannedRouteDetailFragment2(
        PlannedRouteDetailFragment instance) {
      // The route requester comes from the cached root provider. The routing API service, however,
      // is constructed fresh on every injection and is separate from the one inside
      // TripPlannerRepository.
      PlannedRouteDetailFragment_MembersInjector.injectMapboxRouteRequesterService(instance, singletonC.mapboxRouteRequesterServiceProvider.get());
      PlannedRouteDetailFragment_MembersInjector.injectDetechtRequesterService(instance, new DetechtRoutingApiService());
      return instance;
    }

    private RouteSettingsBottomSheetDialogFragment injectRouteSettingsBottomSheetDialogFragment2(
        RouteSettingsBottomSheetDialogFragment instance) {
      RouteSettingsBottomSheetDialogFragment_MembersInjector.injectMapSettingsRepository(instance, singletonC.mapSettingsRepositoryProvider.get());
      return instance;
    }

    private PreviewRouteFragment injectPreviewRouteFragment2(PreviewRouteFragment instance) {
      MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, singletonC.mapSettingsRepositoryProvider.get());
      // SharedPrefManager is the same cached instance used by MapFragment, NavigationFragment and
      // SaveRouteFragment.
      PreviewRouteFragment_MembersInjector.injectSharedPrefManager(instance, singletonC.sharedPrefManagerProvider.get());
      return instance;
    }

    private SaveRouteFragment injectSaveRouteFragment2(SaveRouteFragment instance) {
      SaveRouteFragment_MembersInjector.injectSharedPrefManager(instance, singletonC.sharedPrefManagerProvider.get());
      return instance;
    }

    private PlanRouteFragment injectPlanRouteFragment2(PlanRouteFragment instance) {
      PlanRouteFragment_MembersInjector.injectMapSettingsRepository(instance, singletonC.mapSettingsRepositoryProvider.get());
      return instance;
    }

    private NavigationFragment injectNavigationFragment2(NavigationFragment instance) {
      MapCommunicatingFragment_MembersInjector.injectMapSettingsRepository(instance, singletonC.mapSettingsRepositoryProvider.get());
      NavigationFragment_MembersInjector.injectCurrentRideRepository(instance, singletonC.currentRideRepositoryProvider.get());
      NavigationFragment_MembersInjector.injectSharedPrefManager(instance, singletonC.sharedPrefManagerProvider.get());
      return instance;
    }
  }

  // View component for a view directly under an activity. It stores its ancestors, drops the View
  // parameter, and injects nothing.
  private static final class ViewCImpl extends GlobalApplication_HiltComponents.ViewC {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity component. It injects activity fields and builds the view model factory, then hands
  // out builders for fragments and views, plus new view model component builders under its
  // retained component.
  private static final class ActivityCImpl extends GlobalApplication_HiltComponents.ActivityC {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new factory on each call from the Application, the set of view model keys, and a
     * new ViewModelCBuilder under this activity's retained component. The keys name the view model
     * classes this graph can construct.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * Ten keys, one for each view model that ViewModelCImpl builds. This set and the map in
     * getHiltViewModelMap list the same ten classes, so adding a view model means updating both.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(ActivityFeedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CurrentUserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FilterRoutesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FirestoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MapSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RideUploadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SaveRouteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ShareToFriendsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TripPlannerViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Returns a new builder on each call, parented to the retained component, not to this
     * activity.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity2(onboardingActivity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      injectSettingsActivity2(settingsActivity);
    }

    /**
     * MapboxNavigation is injected as a Lazy over the cached provider. MapboxModule's provision
     * runs only when the activity first calls get, and later gets return that same instance. The
     * other four fields receive cached root instances at injection time.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectMapSettingsRepository(instance, singletonC.mapSettingsRepositoryProvider.get());
      MainActivity_MembersInjector.injectMapboxNavigation(instance, DoubleCheck.lazy(singletonC.provideMapboxNavigationProvider));
      MainActivity_MembersInjector.injectSharedPrefManager(instance, singletonC.sharedPrefManagerProvider.get());
      MainActivity_MembersInjector.injectFriendRepository(instance, singletonC.friendRepositoryProvider.get());
      MainActivity_MembersInjector.injectFileDeletionManager(instance, singletonC.fileDeletionManagerProvider.get());
      return instance;
    }

    /**
     * Onboarding receives only the shared SharedPrefManager.
     */
    private OnboardingActivity injectOnboardingActivity2(OnboardingActivity instance) {
      OnboardingActivity_MembersInjector.injectSharedPrefManager(instance, singletonC.sharedPrefManagerProvider.get());
      return instance;
    }

    /**
     * Getting trackedRideRepository here may also build SharedPrefManager and FileLoggingManager
     * if they do not exist yet.
     */
    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectCurrentRideRepository(instance, singletonC.currentRideRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectTrackedRideRepository(instance, singletonC.trackedRideRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectSharedPrefManager(instance, singletonC.sharedPrefManagerProvider.get());
      return instance;
    }
  }

  // View model component, created once per SavedStateHandle. It exposes a map, keyed by class
  // name, of providers that construct view models from the root's cached repositories.
  private static final class ViewModelCImpl extends GlobalApplication_HiltComponents.ViewModelC {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<ActivityFeedViewModel> activityFeedViewModelProvider;

    private Provider<CurrentUserViewModel> currentUserViewModelProvider;

    private Provider<FilterRoutesViewModel> filterRoutesViewModelProvider;

    private Provider<FirestoreViewModel> firestoreViewModelProvider;

    private Provider<MapSettingsViewModel> mapSettingsViewModelProvider;

    private Provider<RideUploadViewModel> rideUploadViewModelProvider;

    private Provider<SaveRouteViewModel> saveRouteViewModelProvider;

    private Provider<ShareToFriendsViewModel> shareToFriendsViewModelProvider;

    private Provider<SocialFeedViewModel> socialFeedViewModelProvider;

    private Provider<TripPlannerViewModel> tripPlannerViewModelProvider;

    /**
     * The SavedStateHandle is passed to initialize, but none of the view models built here take
     * it.
     */
    private ViewModelCImpl(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * These accessors forward to root providers, so every view model gets the same repository
     * instances as the activities and fragments.
     */
    private BlockedUserRepository blockedUserRepository() {
      return singletonC.blockedUserRepositoryProvider.get();
    }

    private SharedPrefManager sharedPrefManager() {
      return singletonC.sharedPrefManagerProvider.get();
    }

    private FriendRepository friendRepository() {
      return singletonC.friendRepositoryProvider.get();
    }

    private TrackedRideRepository trackedRideRepository() {
      return singletonC.trackedRideRepositoryProvider.get();
    }

    private MapSettingsRepository mapSettingsRepository() {
      return singletonC.mapSettingsRepositoryProvider.get();
    }

    private CurrentRideRepository currentRideRepository() {
      return singletonC.currentRideRepositoryProvider.get();
    }

    private TripPlannerRepository tripPlannerRepository() {
      return singletonC.tripPlannerRepositoryProvider.get();
    }

    /**
     * Plain SwitchingProvider, not DoubleCheck, so each get builds a new view model. Ids 0 to 9
     * must match the cases in SwitchingProvider.get.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.activityFeedViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.currentUserViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.filterRoutesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.firestoreViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.mapSettingsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.rideUploadViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.saveRouteViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.shareToFriendsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.socialFeedViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.tripPlannerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
    }

    /**
     * Builds a new map on each call, with fully qualified view model class names as keys; the
     * builder throws IllegalArgumentException on a duplicate key. Example: asking for
     * TripPlannerViewModel finds provider id 9, whose get constructs it with the cached
     * TripPlannerRepository, SharedPrefManager and MapSettingsRepository.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(10).put("se.talrolor.detecht.ui.activityfeed.ActivityFeedViewModel", ((Provider) activityFeedViewModelProvider)).put("se.talrolor.detecht.ui.common.CurrentUserViewModel", ((Provider) currentUserViewModelProvider)).put("se.talrolor.detecht.ui.routes.FilterRoutesViewModel", ((Provider) filterRoutesViewModelProvider)).put("se.talrolor.detecht.data.utils.FirestoreViewModel", ((Provider) firestoreViewModelProvider)).put("se.talrolor.detecht.ui.map.MapSettingsViewModel", ((Provider) mapSettingsViewModelProvider)).put("se.talrolor.detecht.ui.viewmodels.RideUploadViewModel", ((Provider) rideUploadViewModelProvider)).put("se.talrolor.detecht.ui.routes.SaveRouteViewModel", ((Provider) saveRouteViewModelProvider)).put("se.talrolor.detecht.ui.shareroute.ShareToFriendsViewModel", ((Provider) shareToFriendsViewModelProvider)).put("se.talrolor.detecht.ui.socialfeed.SocialFeedViewModel", ((Provider) socialFeedViewModelProvider)).put("se.talrolor.detecht.ui.planroute.TripPlannerViewModel", ((Provider) tripPlannerViewModelProvider)).build();
    }

    /**
     * Maps an id to one view model constructor, so a single class serves all ten view model
     * providers of this component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An id outside 0 to 9 reaches the default branch and throws AssertionError carrying that
        // id.
        switch (id) {
          case 0: // se.talrolor.detecht.ui.activityfeed.ActivityFeedViewModel
          return (T) new ActivityFeedViewModel(viewModelCImpl.blockedUserRepository());

          case 1: // se.talrolor.detecht.ui.common.CurrentUserViewModel
          return (T) new CurrentUserViewModel(viewModelCImpl.sharedPrefManager(), viewModelCImpl.friendRepository(), viewModelCImpl.blockedUserRepository());

          case 2: // se.talrolor.detecht.ui.routes.FilterRoutesViewModel
          return (T) new FilterRoutesViewModel(viewModelCImpl.sharedPrefManager());

          case 3: // se.talrolor.detecht.data.utils.FirestoreViewModel
          // Both FirestoreViewModel and CurrentUserViewModel take the shared friend and
          // blocked-user repositories, so changes made through one are seen by the other.
          return (T) new FirestoreViewModel(viewModelCImpl.trackedRideRepository(), viewModelCImpl.friendRepository(), viewModelCImpl.blockedUserRepository());

          case 4: // se.talrolor.detecht.ui.map.MapSettingsViewModel
          return (T) new MapSettingsViewModel(viewModelCImpl.mapSettingsRepository());

          case 5: // se.talrolor.detecht.ui.viewmodels.RideUploadViewModel
          return (T) new RideUploadViewModel(viewModelCImpl.trackedRideRepository());

          case 6: // se.talrolor.detecht.ui.routes.SaveRouteViewModel
          return (T) new SaveRouteViewModel(viewModelCImpl.currentRideRepository(), viewModelCImpl.trackedRideRepository(), viewModelCImpl.sharedPrefManager());

          case 7: // se.talrolor.detecht.ui.shareroute.ShareToFriendsViewModel
          return (T) new ShareToFriendsViewModel(viewModelCImpl.friendRepository());

          case 8: // se.talrolor.detecht.ui.socialfeed.SocialFeedViewModel
          return (T) new SocialFeedViewModel(viewModelCImpl.friendRepository(), viewModelCImpl.blockedUserRepository());

          case 9: // se.talrolor.detecht.ui.planroute.TripPlannerViewModel
          // If they are not built yet, this also builds TripPlannerRepository,
          // MapboxRouteRequesterService and SharedPrefManager through their cached root providers.
          return (T) new TripPlannerViewModel(viewModelCImpl.tripPlannerRepository(), viewModelCImpl.sharedPrefManager(), viewModelCImpl.mapSettingsRepository());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Retained component. It owns one lifecycle object and hands out activity component builders;
  // view model builders reach it through ActivityCImpl.
  private static final class ActivityRetainedCImpl extends GlobalApplication_HiltComponents.ActivityRetainedC {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerGlobalApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;


      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps a single ActivityRetainedLifecycle per retained component, so repeated
      // getActivityRetainedLifecycle calls return the same object.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Only id 0 is defined here. Any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerGlobalApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Maps an integer id to a root factory method so one class serves every root type. On its own,
  // get builds a new object per call; the caching comes from the DoubleCheck wrappers set up in
  // initialize.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerGlobalApplication_HiltComponents_SingletonC singletonC;

    private final int id;

    SwitchingProvider(DaggerGlobalApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Example: sharedPrefManagerProvider wraps id 1. Its first get reaches case 1 and calls
      // sharedPrefManager(). Later gets are answered by DoubleCheck without coming here.
      switch (id) {
        case 0: // se.talrolor.detecht.data.workers.CrashLogFileUploadWorker_AssistedFactory
        return (T) singletonC.crashLogFileUploadWorker_AssistedFactory();

        case 1: // se.talrolor.detecht.data.managers.SharedPrefManager
        return (T) singletonC.sharedPrefManager();

        case 2: // se.talrolor.detecht.data.workers.RideTrackingFileUploadWorker_AssistedFactory
        return (T) singletonC.rideTrackingFileUploadWorker_AssistedFactory();

        case 3: // se.talrolor.detecht.data.repositories.TrackedRideRepository
        return (T) singletonC.trackedRideRepository();

        case 4: // se.talrolor.detecht.data.managers.FileLoggingManager
        return (T) singletonC.fileLoggingManager();

        case 5: // se.talrolor.detecht.data.repositories.MapSettingsRepository
        return (T) singletonC.mapSettingsRepository();

        case 6: // com.mapbox.navigation.core.MapboxNavigation
        return (T) singletonC.mapboxNavigation();

        // FriendRepository and BlockedUserRepository take no constructor arguments, so they are
        // built inline without a factory method on the root.
        case 7: // se.talrolor.detecht.data.repositories.FriendRepository
        return (T) new FriendRepository();

        case 8: // se.talrolor.detecht.data.managers.FileDeletionManager
        return (T) singletonC.fileDeletionManager();

        case 9: // se.talrolor.detecht.data.repositories.CurrentRideRepository
        return (T) singletonC.currentRideRepository();

        case 10: // se.talrolor.detecht.data.repositories.BlockedUserRepository
        return (T) new BlockedUserRepository();

        case 11: // se.talrolor.detecht.data.services.MapboxRouteRequesterService
        return (T) singletonC.mapboxRouteRequesterService();

        case 12: // se.talrolor.detecht.data.repositories.TripPlannerRepository
        return (T) singletonC.tripPlannerRepository();

        case 13: // se.talrolor.detecht.data.managers.LoggingManager
        return (T) singletonC.loggingManager();

        // Reached only for an id not listed above. The AssertionError message is that id.
        default: throw new AssertionError(id);
      }
    }
  }
}
