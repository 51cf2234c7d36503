/*
 * Declares the Dagger component tree behind the app's dependency injection. SingletonC is the
 * root. ActivityRetainedC and ServiceC hang from it, ActivityC and ViewModelC hang from
 * ActivityRetainedC, ActivityC parents FragmentC and ViewC, and FragmentC parents
 * ViewWithFragmentC. Each nested BuilderModule makes one component a child of whichever component
 * installs it. Hilt's component managers fetch each child's builder through the entry-point
 * interfaces its parent implements. The injector interfaces a component implements decide which
 * application, activity, fragment or service classes it can inject.
 */
package se.talrolor.detecht;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import se.talrolor.detecht.data.di.MapboxModule;
import se.talrolor.detecht.data.di.RouteRequesterModule;
import se.talrolor.detecht.data.managers.TrackingService_GeneratedInjector;
import se.talrolor.detecht.data.utils.FirestoreViewModel_HiltModules;
import se.talrolor.detecht.data.workers.CrashLogFileUploadWorker_HiltModule;
import se.talrolor.detecht.data.workers.RideTrackingFileUploadWorker_HiltModule;
import se.talrolor.detecht.ui.activityfeed.ActivityFeedViewModel_HiltModules;
import se.talrolor.detecht.ui.common.CurrentUserViewModel_HiltModules;
import se.talrolor.detecht.ui.friends.AllUsersFragment_GeneratedInjector;
import se.talrolor.detecht.ui.main.MainActivity_GeneratedInjector;
import se.talrolor.detecht.ui.map.MapFragment_GeneratedInjector;
import se.talrolor.detecht.ui.map.MapSettingsFragment_GeneratedInjector;
import se.talrolor.detecht.ui.map.MapSettingsViewModel_HiltModules;
import se.talrolor.detecht.ui.onboarding.OnboardingActivity_GeneratedInjector;
import se.talrolor.detecht.ui.planroute.NavigationFragment_GeneratedInjector;
import se.talrolor.detecht.ui.planroute.PlanRouteFragment_GeneratedInjector;
import se.talrolor.detecht.ui.planroute.PreviewRouteFragment_GeneratedInjector;
import se.talrolor.detecht.ui.planroute.RouteSettingsBottomSheetDialogFragment_GeneratedInjector;
import se.talrolor.detecht.ui.planroute.TripPlannerViewModel_HiltModules;
import se.talrolor.detecht.ui.routes.FilterRoutesViewModel_HiltModules;
import se.talrolor.detecht.ui.routes.PlannedRouteDetailFragment_GeneratedInjector;
import se.talrolor.detecht.ui.routes.SaveRouteFragment_GeneratedInjector;
import se.talrolor.detecht.ui.routes.SaveRouteViewModel_HiltModules;
import se.talrolor.detecht.ui.routes.TrackedAndPlannedRoutesRootFragment_GeneratedInjector;
import se.talrolor.detecht.ui.routes.UploadMenuRoutesRootFragment_GeneratedInjector;
import se.talrolor.detecht.ui.settings.SettingsActivity_GeneratedInjector;
import se.talrolor.detecht.ui.shareroute.ShareToFriendsFragment_GeneratedInjector;
import se.talrolor.detecht.ui.shareroute.ShareToFriendsViewModel_HiltModules;
import se.talrolor.detecht.ui.socialfeed.SocialFeedViewModel_HiltModules;
import se.talrolor.detecht.ui.viewmodels.RideUploadViewModel_HiltModules;

public final class GlobalApplication_HiltComponents {
  private GlobalApplication_HiltComponents() {
  }

  /**
   * Innermost component, built under FragmentC for views attached inside a fragment. It adds no
   * modules, so it sees only bindings inherited from its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One component per fragment, as a child of ActivityC. Each *_GeneratedInjector it implements
   * adds an inject method for one fragment class, and Hilt casts this component to that interface
   * when the fragment attaches. A fragment whose injector is not in this list cannot be injected
   * from here.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, AllUsersFragment_GeneratedInjector, MapFragment_GeneratedInjector, MapSettingsFragment_GeneratedInjector, NavigationFragment_GeneratedInjector, PlanRouteFragment_GeneratedInjector, PreviewRouteFragment_GeneratedInjector, RouteSettingsBottomSheetDialogFragment_GeneratedInjector, PlannedRouteDetailFragment_GeneratedInjector, SaveRouteFragment_GeneratedInjector, TrackedAndPlannedRoutesRootFragment_GeneratedInjector, UploadMenuRoutesRootFragment_GeneratedInjector, ShareToFriendsFragment_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views hosted directly by an activity; like ViewWithFragmentC it
   * contributes no bindings of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A fresh component per ViewModel, as a child of ActivityRetainedC. Each BindsModule binds one
   * ViewModel into the map that the Hilt ViewModel factory reads through
   * ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = {
          ActivityFeedViewModel_HiltModules.BindsModule.class,
          CurrentUserViewModel_HiltModules.BindsModule.class,
          FilterRoutesViewModel_HiltModules.BindsModule.class,
          FirestoreViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MapSettingsViewModel_HiltModules.BindsModule.class,
          RideUploadViewModel_HiltModules.BindsModule.class,
          SaveRouteViewModel_HiltModules.BindsModule.class,
          ShareToFriendsViewModel_HiltModules.BindsModule.class,
          SocialFeedViewModel_HiltModules.BindsModule.class,
          TripPlannerViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One component per activity instance, under ActivityRetainedC. Its modules install FragmentC
   * and ViewC as children and bind the activity itself. The entry points let Hilt's managers fetch
   * the fragment and view builders and the default ViewModel factories. Only the three activities
   * whose injectors appear here are injected from it.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector, SettingsActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Survives configuration changes, one per activity across recreations, and parents both
   * ActivityC and ViewModelC. The KeyModules contribute the ViewModel keys the Hilt factory checks
   * to tell whether it creates a requested class; their BindsModule counterparts live in
   * ViewModelC.
   */
  @Subcomponent(
      modules = {
          ActivityFeedViewModel_HiltModules.KeyModule.class,
          CurrentUserViewModel_HiltModules.KeyModule.class,
          FilterRoutesViewModel_HiltModules.KeyModule.class,
          FirestoreViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MapSettingsViewModel_HiltModules.KeyModule.class,
          RideUploadViewModel_HiltModules.KeyModule.class,
          SaveRouteViewModel_HiltModules.KeyModule.class,
          ShareToFriendsViewModel_HiltModules.KeyModule.class,
          SocialFeedViewModel_HiltModules.KeyModule.class,
          TripPlannerViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service child of SingletonC; implementing TrackingService_GeneratedInjector is what lets
   * the tracking service receive its fields.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, TrackingService_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          CrashLogFileUploadWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          MapboxModule.class,
          RideTrackingFileUploadWorker_HiltModule.class,
          RouteRequesterModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, GlobalApplication_GeneratedInjector {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so every fragment component sits beneath an activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed by ActivityC; view components see activity bindings but not fragment ones.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC, so ViewModels cannot reach per-activity
   * bindings such as the Activity, which would not outlive recreation.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC; a new activity component is built beneath the same retained
   * one after each recreation.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, making the retained component a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so service components skip the activity branch entirely.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
