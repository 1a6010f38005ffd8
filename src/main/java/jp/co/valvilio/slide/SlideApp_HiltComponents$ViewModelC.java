/*
 * Declares the view-model subcomponent, a child of ActivityRetainedC through
 * ViewModelCBuilderModule, whose builder takes a SavedStateHandle and a ViewModelLifecycle. Its
 * modules are the view-model BindsModule classes plus HiltViewModelFactory's view-model module.
 * The two maps it exposes are what the factory side reads to construct a requested view model.
 * ActivityC hands out the builder for this component through getViewModelComponentBuilder. Control
 * therefore runs from an Activity's factory to a fresh ViewModelC and back out through these maps.
 */
package jp.co.valvilio.slide;

import androidx.lifecycle.SavedStateHandle;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import jp.co.valvilio.slide.common.ads.presentation.AdViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.common.user.UserViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.debug.seepointget.SeePointViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.home.presentation.HomeViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.home.splash.SplashViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.luckycoin.history.presentation.LuckyCoinHistoryViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.mission.RewardViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.setting.SettingViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel_HiltModules$BindsModule;

/**
 * This component hangs from ActivityRetainedC, not ActivityC. View models can therefore inject
 * SingletonC and ActivityRetainedC bindings, the handle and the lifecycle, but not the Activity or
 * anything from UserBasedAdModule. Each BindsModule here pairs with a KeyModule for the same view
 * model in ActivityRetainedC.
 */
@Subcomponent(
    modules = {
      AdViewModel_HiltModules$BindsModule.class,
      AnnouncementViewModel_HiltModules$BindsModule.class,
      EditUserPrefsViewModel_HiltModules$BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeViewModel_HiltModules$BindsModule.class,
      LockScreenDebugViewModel_HiltModules$BindsModule.class,
      LockScreenViewModel_HiltModules$BindsModule.class,
      LoginViewModel_HiltModules$BindsModule.class,
      LuckyCoinHistoryViewModel_HiltModules$BindsModule.class,
      LuckyCoinViewModel_HiltModules$BindsModule.class,
      MainViewModel_HiltModules$BindsModule.class,
      OmikujiGameViewModel_HiltModules$BindsModule.class,
      OmikujiHistoryViewModel_HiltModules$BindsModule.class,
      OmikujiHomeViewModel_HiltModules$BindsModule.class,
      OmikujiResultViewModel_HiltModules$BindsModule.class,
      OmikujiVideoViewModel_HiltModules$BindsModule.class,
      OmikujiViewModel_HiltModules$BindsModule.class,
      OnboardingTutorialViewModel_HiltModules$BindsModule.class,
      PinVerificationViewModel_HiltModules$BindsModule.class,
      PointHistoryViewModel_HiltModules$BindsModule.class,
      RewardViewModel_HiltModules$BindsModule.class,
      SearchDebugViewModel_HiltModules$BindsModule.class,
      SearchHomeViewModel_HiltModules$BindsModule.class,
      SearchResultsViewModel_HiltModules$BindsModule.class,
      SearchTextEntryViewModel_HiltModules$BindsModule.class,
      SeePointViewModel_HiltModules$BindsModule.class,
      SettingViewModel_HiltModules$BindsModule.class,
      ShortsViewModel_HiltModules$BindsModule.class,
      SlideWebViewModel_HiltModules$BindsModule.class,
      SplashViewModel_HiltModules$BindsModule.class,
      TermsOfServiceViewModel_HiltModules$BindsModule.class,
      ThemeSettingViewModel_HiltModules$BindsModule.class,
      UserViewModel_HiltModules$BindsModule.class
    }
)
public abstract class SlideApp_HiltComponents$ViewModelC
    implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
  // Raw Map that Dagger assembles from the map contributions in this component's modules and its
  // ancestors' modules. If nothing contributes, some module must declare the map, or the build
  // fails.
  @Override
  public abstract Map getHiltViewModelAssistedMap();

  // The same rule holds for this map: its entries come only from modules reachable here. A view
  // model whose BindsModule is installed neither in this component nor in an ancestor cannot be
  // found in it.
  @Override
  public abstract Map getHiltViewModelMap();

  // Builder that ViewModelCBuilderModule exposes as ViewModelComponentBuilder. Both setters are
  // required before the inherited build(), and each build() creates a new component instance.
  @Subcomponent.Builder
  public interface Builder extends ViewModelComponentBuilder {
    /**
     * The handle becomes injectable into view models resolved from this component. The builder
     * rejects null.
     */
    @Override
    ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle handle);

    /**
     * Binds the ViewModelLifecycle given for this component. Like the handle, it must be non-null
     * and set before build(), or the builder throws IllegalStateException.
     */
    @Override
    ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
  }
}
