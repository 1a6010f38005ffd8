/*
 * Declares the graph that backs ViewModel creation. It is a child of the activity-retained graph,
 * and the activity graph hands out its Builder to the ViewModel factory. One graph is built per
 * ViewModel request from a SavedStateHandle and a ViewModelLifecycle. The graph then exposes a map
 * from class name to provider, from which the requested ViewModel is created.
 */
package jp.co.valvilio.slide;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

import jp.co.valvilio.slide.common.splash.SplashViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.debug.debugapp.seepointget.SeePointViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.debug.debugapp.userprefs.EditUserPrefsViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.debug.ui.luckycoin.LuckyCoinViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.debug.ui.notifications.PointHistoyViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.debug.ui.webview.SlideWebViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.viewmodel.AdViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.viewmodel.UserViewModel_HiltModules$BindsModule;
import jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialViewModel_HiltModules$BindsModule;

/**
 * Each BindsModule puts one ViewModel provider into the map under its class name; it must match
 * the KeyModule for the same ViewModel on the retained graph.
 */
@Subcomponent(
    modules = {
      AdViewModel_HiltModules$BindsModule.class,
      EditUserPrefsViewModel_HiltModules$BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      LuckyCoinViewModel_HiltModules$BindsModule.class,
      OnboardingTutorialViewModel_HiltModules$BindsModule.class,
      PointHistoyViewModel_HiltModules$BindsModule.class,
      SeePointViewModel_HiltModules$BindsModule.class,
      SlideWebViewModel_HiltModules$BindsModule.class,
      SplashViewModel_HiltModules$BindsModule.class,
      UserViewModel_HiltModules$BindsModule.class
    }
)
public abstract class App_HiltComponents$ViewModelC
    implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
  // Lookup is by class name string; a name missing from the map yields no provider, so that
  // ViewModel cannot be created through this graph.
  @Override
  public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

  @Subcomponent.Builder
  public interface Builder extends ViewModelComponentBuilder {
    /**
     * Required before build(); it makes the SavedStateHandle of the ViewModel being created
     * injectable into its constructor.
     */
    @Override
    ViewModelComponentBuilder savedStateHandle(@BindsInstance SavedStateHandle savedStateHandle);

    /**
     * Also required before build(); it lets bindings here register work to run when the ViewModel
     * is cleared.
     */
    @Override
    ViewModelComponentBuilder viewModelLifecycle(@BindsInstance ViewModelLifecycle viewModelLifecycle);
  }
}
