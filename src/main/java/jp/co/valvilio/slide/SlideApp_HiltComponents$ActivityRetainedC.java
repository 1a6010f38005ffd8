/*
 * Declares the subcomponent that sits between SingletonC and the per-Activity components.
 * SingletonC installs its builder module, and it in turn installs the builder modules of ActivityC
 * and ViewModelC, so both are its children and see its bindings. Its builder takes a
 * SavedStateHandleHolder, and its modules add the view-model KeyModule classes plus lifecycle and
 * saved-state support. Code holding this component obtains the ActivityC builder and the
 * ActivityRetainedLifecycle through the entry-point interfaces it implements.
 */
package jp.co.valvilio.slide;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

import jp.co.valvilio.slide.common.ads.presentation.AdViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.common.user.UserViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.seepointget.SeePointViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.home.presentation.HomeViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.home.splash.SplashViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.luckycoin.history.presentation.LuckyCoinHistoryViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.mission.RewardViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.setting.SettingViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel_HiltModules$KeyModule;

/**
 * ActivityC and ViewModelC both hang below this component, so anything installed here, such as the
 * KeyModule classes or the saved-state module, is visible to both. A binding from ActivityC's
 * modules, by contrast, is not visible to ViewModelC. Each view model named by a KeyModule here
 * also has a BindsModule in ViewModelC, and the two lists name the same set; keep them in step
 * when a view model is added or removed.
 */
@Subcomponent(
    modules = {
      AdViewModel_HiltModules$KeyModule.class,
      AnnouncementViewModel_HiltModules$KeyModule.class,
      EditUserPrefsViewModel_HiltModules$KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      HomeViewModel_HiltModules$KeyModule.class,
      LockScreenDebugViewModel_HiltModules$KeyModule.class,
      LockScreenViewModel_HiltModules$KeyModule.class,
      LoginViewModel_HiltModules$KeyModule.class,
      LuckyCoinHistoryViewModel_HiltModules$KeyModule.class,
      LuckyCoinViewModel_HiltModules$KeyModule.class,
      MainViewModel_HiltModules$KeyModule.class,
      OmikujiGameViewModel_HiltModules$KeyModule.class,
      OmikujiHistoryViewModel_HiltModules$KeyModule.class,
      OmikujiHomeViewModel_HiltModules$KeyModule.class,
      OmikujiResultViewModel_HiltModules$KeyModule.class,
      OmikujiVideoViewModel_HiltModules$KeyModule.class,
      OmikujiViewModel_HiltModules$KeyModule.class,
      OnboardingTutorialViewModel_HiltModules$KeyModule.class,
      PinVerificationViewModel_HiltModules$KeyModule.class,
      PointHistoryViewModel_HiltModules$KeyModule.class,
      RewardViewModel_HiltModules$KeyModule.class,
      SearchDebugViewModel_HiltModules$KeyModule.class,
      SearchHomeViewModel_HiltModules$KeyModule.class,
      SearchResultsViewModel_HiltModules$KeyModule.class,
      SearchTextEntryViewModel_HiltModules$KeyModule.class,
      SeePointViewModel_HiltModules$KeyModule.class,
      SettingViewModel_HiltModules$KeyModule.class,
      ShortsViewModel_HiltModules$KeyModule.class,
      SlideApp_HiltComponents$ActivityCBuilderModule.class,
      SlideApp_HiltComponents$ViewModelCBuilderModule.class,
      SlideWebViewModel_HiltModules$KeyModule.class,
      SplashViewModel_HiltModules$KeyModule.class,
      TermsOfServiceViewModel_HiltModules$KeyModule.class,
      ThemeSettingViewModel_HiltModules$KeyModule.class,
      UserViewModel_HiltModules$KeyModule.class
    }
)
public abstract class SlideApp_HiltComponents$ActivityRetainedC
    implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
  // Overrides the accessor declared by the retained-lifecycle entry point, so code holding this
  // component can read its ActivityRetainedLifecycle. Dagger must find a binding for that type
  // among the modules above or in SingletonC, or the build fails.
  @Override
  public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

  // Builder that SingletonC's builder module exposes as ActivityRetainedComponentBuilder. Each
  // call to the inherited build() creates a new component instance.
  @Subcomponent.Builder
  public interface Builder extends ActivityRetainedComponentBuilder {
    /**
     * Binds the given SavedStateHandleHolder so the saved-state module and all descendants can
     * inject it. The builder throws NullPointerException for null, and IllegalStateException if
     * build() runs before this is set.
     */
    @Override
    ActivityRetainedComponentBuilder savedStateHandleHolder(
        @BindsInstance SavedStateHandleHolder savedStateHandleHolder);
  }
}
