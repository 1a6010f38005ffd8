/*
 * Supplies Hilt with one provider per ViewModel type and a map from each ViewModel's fully
 * qualified class name to that provider. Every provider is a SwitchingProvider that shares the
 * singleton component and carries an integer id. Its get() switches on the id and builds a new
 * ViewModel from dependencies read out of the singleton component's providers. The constructor
 * assigns all nine provider fields, and getHiltViewModelMap reads those fields, so the map is only
 * complete once construction has finished.
 */
package jp.co.valvilio.slide;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import jp.co.valvilio.slide.common.splash.SplashViewModel;
import jp.co.valvilio.slide.debug.debugapp.seepointget.SeePointViewModel;
import jp.co.valvilio.slide.debug.debugapp.userprefs.EditUserPrefsViewModel;
import jp.co.valvilio.slide.debug.ui.luckycoin.LuckyCoinViewModel;
import jp.co.valvilio.slide.debug.ui.notifications.PointHistoyViewModel;
import jp.co.valvilio.slide.debug.ui.webview.SlideWebViewModel;
import jp.co.valvilio.slide.service.content.SlideAdRepository;
import jp.co.valvilio.slide.viewmodel.AdViewModel;
import jp.co.valvilio.slide.viewmodel.UserViewModel;
import jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialViewModel;

/**
 * Holds nine providers, one per ViewModel, created once per instance of this component; the
 * activityRetainedCImpl argument is accepted but not kept.
 */
final class DaggerApp_HiltComponents_SingletonC$ViewModelCImpl extends App_HiltComponents$ViewModelC {
    /**
     * Source of every shared dependency used in SwitchingProvider.get; case 0 also reaches it
     * through viewModelCImpl.singletonCImpl.
     */
    public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    public Provider<AdViewModel> adViewModelProvider;
    public Provider<EditUserPrefsViewModel> editUserPrefsViewModelProvider;
    public Provider<LuckyCoinViewModel> luckyCoinViewModelProvider;
    public Provider<OnboardingTutorialViewModel> onboardingTutorialViewModelProvider;
    public Provider<PointHistoyViewModel> pointHistoyViewModelProvider;
    public Provider<SeePointViewModel> seePointViewModelProvider;
    public Provider<SlideWebViewModel> slideWebViewModelProvider;
    public Provider<SplashViewModel> splashViewModelProvider;
    public Provider<UserViewModel> userViewModelProvider;
    public DaggerApp_HiltComponents_SingletonC$ViewModelCImpl(
        DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
        DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Each id given here must match the case in SwitchingProvider.get that builds that type,
        // from 0 for AdViewModel to 8 for UserViewModel; a shifted or reused id would make a
        // provider hand back an object of the wrong class.
        this.adViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 0);
        this.editUserPrefsViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 1);
        this.luckyCoinViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 2);
        this.onboardingTutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 3);
        this.pointHistoyViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 4);
        this.seePointViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 5);
        this.slideWebViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 6);
        this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 7);
        this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 8);
    }

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are fully qualified class names, so moving or renaming a ViewModel class means
        // changing its key here too; a duplicate key makes build() throw. The raw Provider casts
        // widen each Provider of a subtype to Provider<ViewModel>, which Java generics do not
        // allow directly. A new map is built on every call, but it always holds the same provider
        // objects.
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(9).put("jp.co.valvilio.slide.viewmodel.AdViewModel", ((Provider) (adViewModelProvider))).put("jp.co.valvilio.slide.debug.debugapp.userprefs.EditUserPrefsViewModel", ((Provider) (editUserPrefsViewModelProvider))).put("jp.co.valvilio.slide.debug.ui.luckycoin.LuckyCoinViewModel", ((Provider) (luckyCoinViewModelProvider))).put("jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialViewModel", ((Provider) (onboardingTutorialViewModelProvider))).put("jp.co.valvilio.slide.debug.ui.notifications.PointHistoyViewModel", ((Provider) (pointHistoyViewModelProvider))).put("jp.co.valvilio.slide.debug.debugapp.seepointget.SeePointViewModel", ((Provider) (seePointViewModelProvider))).put("jp.co.valvilio.slide.debug.ui.webview.SlideWebViewModel", ((Provider) (slideWebViewModelProvider))).put("jp.co.valvilio.slide.common.splash.SplashViewModel", ((Provider) (splashViewModelProvider))).put("jp.co.valvilio.slide.viewmodel.UserViewModel", ((Provider) (userViewModelProvider))).build();
    }

    /**
     * Keeps no cached instance, so every get() call constructs a fresh ViewModel from whatever the
     * singleton providers return at that moment.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

        public final DaggerApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl;

        /**
         * Selects the branch in get(); only 0 through 8 are handled.
         */
        public final int id;

        public SwitchingProvider(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
            DaggerApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.viewModelCImpl = viewModelCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0: // jp.co.valvilio.slide.viewmodel.AdViewModel 
                 {
                    // The repository goes in through the constructor, but lazyAds is assigned as a
                    // field after construction, so code in the AdViewModel constructor runs before
                    // lazyAds is set.
                    SlideAdRepository repository = singletonCImpl.slideRepository.get();
                    AdViewModel instance = new AdViewModel(repository);
                    instance.lazyAds = DoubleCheck.a(viewModelCImpl.singletonCImpl.ads);
                    return (T) instance;
                }
                case 1: // jp.co.valvilio.slide.debug.debugapp.userprefs.EditUserPrefsViewModel 
                    return (T) new EditUserPrefsViewModel(singletonCImpl.appPref.get());
                case 2: // jp.co.valvilio.slide.debug.ui.luckycoin.LuckyCoinViewModel 
                    // LuckyCoinViewModel and PointHistoyViewModel both take only the user
                    // repository.
                    return (T) new LuckyCoinViewModel(singletonCImpl.userRepository.get());
                case 3: // jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialViewModel 
                    return (T) new OnboardingTutorialViewModel(singletonCImpl.adTrackingService.get(), singletonCImpl.userRepository.get(), singletonCImpl.appPref.get());
                case 4: // jp.co.valvilio.slide.debug.ui.notifications.PointHistoyViewModel 
                    return (T) new PointHistoyViewModel(singletonCImpl.userRepository.get());
                case 5: // jp.co.valvilio.slide.debug.debugapp.seepointget.SeePointViewModel 
                    return (T) new SeePointViewModel(singletonCImpl.appPref.get());
                case 6: // jp.co.valvilio.slide.debug.ui.webview.SlideWebViewModel 
                    // SlideWebViewModel gets the application context held by the singleton
                    // component's applicationContextModule instead of a repository.
                    return (T) new SlideWebViewModel(ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule));
                case 7: // jp.co.valvilio.slide.common.splash.SplashViewModel 
                    return (T) new SplashViewModel(singletonCImpl.adTrackingService.get(), singletonCImpl.userRepository.get(), singletonCImpl.appPref.get());
                case 8: // jp.co.valvilio.slide.viewmodel.UserViewModel 
                    // UserViewModel is the only case that needs four dependencies, including
                    // userLiveMonitor.
                    return (T) new UserViewModel(singletonCImpl.userRepository.get(), singletonCImpl.userLiveMonitor.get(), singletonCImpl.adTrackingService.get(), singletonCImpl.appPref.get());
                default:
                // Any id outside 0 to 8 ends here with an AssertionError whose message is the id.
                throw new AssertionError(id);
            }
        }
    }
}
