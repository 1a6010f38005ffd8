/*
 * Declares the graph that sits between the application graph and each activity graph and is kept
 * across configuration changes by ActivityRetainedComponentManager, which reaches its Builder
 * through the singleton parent. Activity and ViewModel graphs are children of this one, so both
 * see its bindings. The key set that decides which ViewModels Hilt creates is assembled here.
 */
package jp.co.valvilio.slide;

import dagger.Subcomponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.internal.GeneratedComponent;

import jp.co.valvilio.slide.common.splash.SplashViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.debugapp.seepointget.SeePointViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.debugapp.userprefs.EditUserPrefsViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.ui.luckycoin.LuckyCoinViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.ui.notifications.PointHistoyViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.ui.webview.SlideWebViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.viewmodel.AdViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.viewmodel.UserViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialViewModel_HiltModules$KeyModule;

/**
 * Each KeyModule adds one ViewModel class name to the key set that activity graphs read. A new
 * Hilt ViewModel needs its KeyModule here and its BindsModule on the ViewModel graph before the
 * Hilt map can serve it.
 */
@Subcomponent(
    modules = {
      AdViewModel_HiltModules$KeyModule.class,
      App_HiltComponents$ActivityCBuilderModule.class,
      App_HiltComponents$ViewModelCBuilderModule.class,
      EditUserPrefsViewModel_HiltModules$KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      LuckyCoinViewModel_HiltModules$KeyModule.class,
      OnboardingTutorialViewModel_HiltModules$KeyModule.class,
      PointHistoyViewModel_HiltModules$KeyModule.class,
      SeePointViewModel_HiltModules$KeyModule.class,
      SlideWebViewModel_HiltModules$KeyModule.class,
      SplashViewModel_HiltModules$KeyModule.class,
      UserViewModel_HiltModules$KeyModule.class
    }
)
public abstract class App_HiltComponents$ActivityRetainedC
    implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
  // Exposes the lifecycle object bound by the lifecycle module, through which retained-scope code
  // can register listeners that run when this graph is cleared.
  @Override
  public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

  // Takes no instance, so callers can invoke build() straight away.
  @Subcomponent.Builder
  public interface Builder extends ActivityRetainedComponentBuilder {
  }
}
