/*
 * Builds the view models of one view-model scope, wiring each to dependencies held by the
 * singleton component. The constructor creates one SwitchingProvider per view model, each tagged
 * with an id from 0 to 31, and getHiltViewModelMap publishes those providers keyed by view-model
 * class name. When a caller looks up a class in the map and calls get() on the provider it finds,
 * SwitchingProvider.get runs the switch case for that id. That case fetches dependencies from
 * singletonCImpl and, for four view models, uses the SavedStateHandle given to this component.
 * Every get() call constructs a new view model, and nothing in this class keeps the result.
 */
package jp.co.valvilio.slide;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import jp.co.valvilio.slide.common.ads.presentation.AdViewModel;
import jp.co.valvilio.slide.common.mock.MockModule;
import jp.co.valvilio.slide.common.prefs.AppPref;
import jp.co.valvilio.slide.common.setting.SettingService;
import jp.co.valvilio.slide.common.tracking.Analytics;
import jp.co.valvilio.slide.common.user.UserViewModel;
import jp.co.valvilio.slide.common.user.data.UserRepository;
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel;
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugViewModel;
import jp.co.valvilio.slide.debug.seepointget.SeePointViewModel;
import jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel;
import jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementViewModel;
import jp.co.valvilio.slide.feature.home.presentation.HomeViewModel;
import jp.co.valvilio.slide.feature.home.splash.SplashViewModel;
import jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel;
import jp.co.valvilio.slide.feature.luckycoin.history.presentation.LuckyCoinHistoryViewModel;
import jp.co.valvilio.slide.feature.mission.RewardViewModel;
import jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel;
import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryViewModel;
import jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeViewModel;
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel;
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel;
import jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsRepository;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialViewModel;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel;
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel;
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao;
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao;
import jp.co.valvilio.slide.feature.search.domain.usecase.GetResultUrl;
import jp.co.valvilio.slide.feature.search.domain.usecase.GetSearchContent;
import jp.co.valvilio.slide.feature.search.domain.usecase.RefreshSearchContent;
import jp.co.valvilio.slide.feature.search.domain.usecase.SaveSearchMission;
import jp.co.valvilio.slide.feature.search.domain.usecase.SaveSearchQuery;
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeViewModel;
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsViewModel;
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryViewModel;
import jp.co.valvilio.slide.feature.setting.SettingViewModel;
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingViewModel;
import jp.co.valvilio.slide.feature.shorts.domain.usecase.GetShortsContentUseCase;
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsViewModel;
import jp.co.valvilio.slide.service.account.AccountService;
import jp.co.valvilio.slide.service.firebase.FirebasePerformanceTrace;
import jp.co.valvilio.slide.service.firebase.FirebasePerformanceTraceImpl;
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService;
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel;

/**
 * Per-scope container that keeps only the singleton component and the SavedStateHandle; every view
 * model it hands out reaches both through the SwitchingProvider fields below.
 */
final class DaggerSlideApp_HiltComponents_SingletonC$ViewModelCImpl extends SlideApp_HiltComponents$ViewModelC {
    /**
     * Source of every dependency the view models receive. Each SwitchingProvider gets this same
     * reference, and some cases read it back through viewModelCImpl.singletonCImpl, which is the
     * same object.
     */
    public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Shared by every view model built here that takes a handle: cases 21, 22, 29 and 31
     * (SearchHome, SearchResults, TermsOfService, User) all receive this one instance.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Each provider field holds a SwitchingProvider. The field's view-model type, the id passed in
     * the constructor and the key string in getHiltViewModelMap must all name the same class, and
     * nothing compares them.
     */
    public final Provider<AdViewModel> adViewModelProvider;

    public final Provider<AnnouncementViewModel> announcementViewModelProvider;

    public final Provider<EditUserPrefsViewModel> editUserPrefsViewModelProvider;

    public final Provider<HomeViewModel> homeViewModelProvider;

    public final Provider<LockScreenDebugViewModel> lockScreenDebugViewModelProvider;

    public final Provider<LockScreenViewModel> lockScreenViewModelProvider;

    public final Provider<LoginViewModel> loginViewModelProvider;

    public final Provider<LuckyCoinHistoryViewModel> luckyCoinHistoryViewModelProvider;

    public final Provider<LuckyCoinViewModel> luckyCoinViewModelProvider;

    /**
     * MainViewModel sits in this class's own package, so its type needs no import here; case 9
     * builds it from the search user and announcement repositories.
     */
    public final Provider<MainViewModel> mainViewModelProvider;

    public final Provider<OmikujiGameViewModel> omikujiGameViewModelProvider;

    public final Provider<OmikujiHistoryViewModel> omikujiHistoryViewModelProvider;

    public final Provider<OmikujiHomeViewModel> omikujiHomeViewModelProvider;

    public final Provider<OmikujiResultViewModel> omikujiResultViewModelProvider;

    public final Provider<OmikujiVideoViewModel> omikujiVideoViewModelProvider;

    public final Provider<OmikujiViewModel> omikujiViewModelProvider;

    public final Provider<OnboardingTutorialViewModel> onboardingTutorialViewModelProvider;

    public final Provider<PinVerificationViewModel> pinVerificationViewModelProvider;

    public final Provider<PointHistoryViewModel> pointHistoryViewModelProvider;

    public final Provider<RewardViewModel> rewardViewModelProvider;

    public final Provider<SearchDebugViewModel> searchDebugViewModelProvider;

    public final Provider<SearchHomeViewModel> searchHomeViewModelProvider;

    public final Provider<SearchResultsViewModel> searchResultsViewModelProvider;

    public final Provider<SearchTextEntryViewModel> searchTextEntryViewModelProvider;

    public final Provider<SeePointViewModel> seePointViewModelProvider;

    public final Provider<SettingViewModel> settingViewModelProvider;

    public final Provider<ShortsViewModel> shortsViewModelProvider;

    public final Provider<SlideWebViewModel> slideWebViewModelProvider;

    public final Provider<SplashViewModel> splashViewModelProvider;

    public final Provider<TermsOfServiceViewModel> termsOfServiceViewModelProvider;

    public final Provider<ThemeSettingViewModel> themeSettingViewModelProvider;

    public final Provider<UserViewModel> userViewModelProvider;

    /**
     * Creates the 32 providers but no view model. Construction waits until a provider's get() is
     * called, so building this component costs only the provider objects.
     */
    public DaggerSlideApp_HiltComponents_SingletonC$ViewModelCImpl(DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
        DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Ids run 0 to 31 in field order, which is alphabetical by view-model simple name. An id
      // pointing at the wrong case would hand back a different view model than the field's type
      // claims, and the unchecked cast in get() would not catch it.
      this.adViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 0);
      this.announcementViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 1);
      this.editUserPrefsViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 2);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 3);
      this.lockScreenDebugViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 4);
      this.lockScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 5);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 6);
      this.luckyCoinHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 7);
      this.luckyCoinViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 8);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 9);
      this.omikujiGameViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 10);
      this.omikujiHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 11);
      this.omikujiHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 12);
      this.omikujiResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 13);
      this.omikujiVideoViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 14);
      this.omikujiViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 15);
      this.onboardingTutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 16);
      this.pinVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 17);
      this.pointHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 18);
      this.rewardViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 19);
      this.searchDebugViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 20);
      this.searchHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 21);
      this.searchResultsViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 22);
      this.searchTextEntryViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 23);
      this.seePointViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 24);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 25);
      this.shortsViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 26);
      this.slideWebViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 27);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 28);
      this.termsOfServiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 29);
      this.themeSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 30);
      this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 31);
    }

    // Keys are fully qualified view model class names, resolved lazily to classes.
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Sized for 32 entries. The keys are plain strings rather than classes, so the builder is
      // raw and the unchecked warning is suppressed. Each key must equal the view model's fully
      // qualified name exactly, and Guava's build() throws IllegalArgumentException if the same
      // key is put twice.
      ImmutableMap map = ImmutableMap.builderWithExpectedSize(32).put("jp.co.valvilio.slide.common.ads.presentation.AdViewModel", adViewModelProvider).put("jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementViewModel", announcementViewModelProvider).put("jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel", editUserPrefsViewModelProvider).put("jp.co.valvilio.slide.feature.home.presentation.HomeViewModel", homeViewModelProvider).put("jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel", lockScreenDebugViewModelProvider).put("jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel", lockScreenViewModelProvider).put("jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel", loginViewModelProvider).put("jp.co.valvilio.slide.feature.luckycoin.history.presentation.LuckyCoinHistoryViewModel", luckyCoinHistoryViewModelProvider).put("jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel", luckyCoinViewModelProvider).put("jp.co.valvilio.slide.MainViewModel", mainViewModelProvider).put("jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel", omikujiGameViewModelProvider).put("jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryViewModel", omikujiHistoryViewModelProvider).put("jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeViewModel", omikujiHomeViewModelProvider).put("jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel", omikujiResultViewModelProvider).put("jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel", omikujiVideoViewModelProvider).put("jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel", omikujiViewModelProvider).put("jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialViewModel", onboardingTutorialViewModelProvider).put("jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel", pinVerificationViewModelProvider).put("jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel", pointHistoryViewModelProvider).put("jp.co.valvilio.slide.feature.mission.RewardViewModel", rewardViewModelProvider).put("jp.co.valvilio.slide.debug.debugapp.search.SearchDebugViewModel", searchDebugViewModelProvider).put("jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeViewModel", searchHomeViewModelProvider).put("jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsViewModel", searchResultsViewModelProvider).put("jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryViewModel", searchTextEntryViewModelProvider).put("jp.co.valvilio.slide.debug.seepointget.SeePointViewModel", seePointViewModelProvider).put("jp.co.valvilio.slide.feature.setting.SettingViewModel", settingViewModelProvider).put("jp.co.valvilio.slide.feature.shorts.presentation.ShortsViewModel", shortsViewModelProvider).put("jp.co.valvilio.slide.webview.presentation.SlideWebViewModel", slideWebViewModelProvider).put("jp.co.valvilio.slide.feature.home.splash.SplashViewModel", splashViewModelProvider).put("jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel", termsOfServiceViewModelProvider).put("jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingViewModel", themeSettingViewModelProvider).put("jp.co.valvilio.slide.common.user.UserViewModel", userViewModelProvider).build();
      // For example, asking the returned map for MainViewModel.class matches the key
      // "jp.co.valvilio.slide.MainViewModel" and yields mainViewModelProvider. Its get() then runs
      // case 9 and builds a new MainViewModel. A class with no key here gets no provider from this
      // map.
      return LazyClassKeyMap.of(map);
    }

    /**
     * Always empty: none of the 32 view models here is set up for assisted creation, so every one
     * must come through getHiltViewModelMap.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * A single class stands in for all 32 providers, and the id fixed at construction picks the
     * branch of the switch in get(). Adding a view model therefore needs a new field, id, map
     * entry and case, all kept in step.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The same singleton component the view-model component holds; most cases read their
       * dependencies straight from here.
       */
      public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

      /**
       * Back-reference to the owning component. It supplies the savedStateHandle and, in some
       * cases, a second route to the same singleton component.
       */
      public final DaggerSlideApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl;

      /**
       * Chooses the case in get(), and valid values are 0 to 31. Any other value reaches the
       * default branch and throws an AssertionError carrying the id, on each get() call rather
       * than at construction.
       */
      public final int id;

      public SwitchingProvider(DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
          DaggerSlideApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Builds a fresh view model on every call, fetching dependencies from the singleton
       * component at that moment. Whether two view models share one object therefore depends on
       * how the singleton component's providers and helper methods, such as
       * trackBehaviorEventUseCase() and dispatchers(), produce it. The result is cast to T without
       * a check.
       */
      @SuppressWarnings("unchecked")
      @Override
      public final T get() {
        switch (id) {
          case 0: { // jp.co.valvilio.slide.common.ads.presentation.AdViewModel 
          // AdViewModel gets two values through its constructor and four more by field assignment
          // below. The assigned fields are still unset while the constructor and any initialisers
          // run, so only the constructor arguments are usable there.
          AdViewModel adViewModel = new AdViewModel(singletonCImpl.slideAdRepositoryProvider.get(), singletonCImpl.trackBehaviorEventUseCase());
          // DoubleCheck.lazy defers adStatusCacheProvider.get() until the view model first calls
          // get() on this Lazy, then keeps and returns that first result on later calls.
          adViewModel.adStatusCacheLazy = DoubleCheck.lazy(viewModelCImpl.singletonCImpl.adStatusCacheProvider);
          adViewModel.appConfigHolder = viewModelCImpl.singletonCImpl.appConfigHolderProvider.get();
          adViewModel.canLoadTopAdUseCase = viewModelCImpl.singletonCImpl.canLoadTopAdUseCaseProvider.get();
          adViewModel.mLocalAdService = viewModelCImpl.singletonCImpl.localAdServiceProvider.get();
          return (T) adViewModel;
          }

          case 1: // jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementViewModel 
          return (T) new AnnouncementViewModel(singletonCImpl.announcementRepositoryProvider.get());

          case 2: // jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel 
          // Debug screen that receives both preference stores, each fetched as soon as the view
          // model is built.
          return (T) new EditUserPrefsViewModel(singletonCImpl.appPrefProvider.get(), singletonCImpl.userPrefProvider.get());

          case 3: // jp.co.valvilio.slide.feature.home.presentation.HomeViewModel 
          // HomeViewModel and LockScreenViewModel (case 5) take the same two dependencies: the
          // slideAppProvider value and a behaviour-event use case made for each construction.
          return (T) new HomeViewModel(singletonCImpl.slideAppProvider.get(), singletonCImpl.trackBehaviorEventUseCase());

          case 4: // jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel 
          // Receives the mock service itself. Cases 10, 13 and 14 instead derive a debug flag from
          // the same mock service.
          return (T) new LockScreenDebugViewModel(singletonCImpl.mockServiceProvider.get());

          case 5: // jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel 
          return (T) new LockScreenViewModel(singletonCImpl.slideAppProvider.get(), singletonCImpl.trackBehaviorEventUseCase());

          case 6: // jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel 
          // Eleven arguments, matched to the constructor by position. Only appPref is wrapped in
          // DoubleCheck.lazy, so it is resolved when the view model first reads it and then
          // reused. Every other dependency is fetched now.
          return (T) new LoginViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.userPrefProvider.get(), singletonCImpl.adTrackingServiceProvider.get(), DoubleCheck.lazy(singletonCImpl.appPrefProvider), singletonCImpl.accountServiceProvider.get(), singletonCImpl.loginFlowHelperProvider.get(), singletonCImpl.analyticsProvider.get(), singletonCImpl.tutorialHelper(), singletonCImpl.maintenanceServiceProvider.get(), singletonCImpl.bindFirebaseTrackingService(), singletonCImpl.appConfigHolderProvider.get());

          case 7: // jp.co.valvilio.slide.feature.luckycoin.history.presentation.LuckyCoinHistoryViewModel 
          // Also receives dispatchers(), a helper method on the singleton component that is called
          // again for each view model built.
          return (T) new LuckyCoinHistoryViewModel(singletonCImpl.luckyCoinHistoryRepositoryProvider.get(), singletonCImpl.dispatchers());

          case 8: // jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel 
          return (T) new LuckyCoinViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.slideAppProvider.get(), singletonCImpl.trackBehaviorEventUseCase());

          case 9: // jp.co.valvilio.slide.MainViewModel 
          return (T) new MainViewModel(singletonCImpl.searchUserRepositoryProvider.get(), singletonCImpl.announcementRepositoryProvider.get());

          case 10: // jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel 
          // MockModule.provideOmikujiDebugFlag computes the debug flag from the mock service when
          // this view model is built, and the flag is passed in as a constructor argument.
          return (T) new OmikujiGameViewModel(singletonCImpl.omikujiTrackingProvider.get(), singletonCImpl.omikujiRepositoryProvider.get(), MockModule.provideOmikujiDebugFlag(singletonCImpl.mockServiceProvider.get()));

          case 11: // jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryViewModel 
          // Needs only the omikuji repository, which cases 10 to 15 all obtain from the same
          // omikujiRepositoryProvider.
          return (T) new OmikujiHistoryViewModel(singletonCImpl.omikujiRepositoryProvider.get());

          case 12: // jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeViewModel 
          // Gets the application context from the ApplicationContextModule held by the singleton
          // component, not an activity context.
          return (T) new OmikujiHomeViewModel(singletonCImpl.omikujiRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.omikujiTrackingProvider.get(), singletonCImpl.appConfigHolderProvider.get());

          case 13: // jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel 
          return (T) new OmikujiResultViewModel(singletonCImpl.omikujiRepositoryProvider.get(), singletonCImpl.omikujiTrackingProvider.get(), singletonCImpl.inAppReviewHelperProvider.get(), MockModule.provideOmikujiDebugFlag(singletonCImpl.mockServiceProvider.get()));

          case 14: { // jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel 
          // Only the context, tracking and debug flag come through the constructor. The
          // repository, mockService, appConfigHolder and userRepository fields are assigned below,
          // so they are unset while the constructor and initialisers run. The mock service is
          // fetched twice: once to derive the flag and once for the mockService field.
          OmikujiVideoViewModel omikujiVideoViewModel = new OmikujiVideoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.omikujiTrackingProvider.get(), MockModule.provideOmikujiDebugFlag(singletonCImpl.mockServiceProvider.get()));
          omikujiVideoViewModel.repository = viewModelCImpl.singletonCImpl.omikujiRepositoryProvider.get();
          omikujiVideoViewModel.mockService = viewModelCImpl.singletonCImpl.mockServiceProvider.get();
          omikujiVideoViewModel.appConfigHolder = viewModelCImpl.singletonCImpl.appConfigHolderProvider.get();
          omikujiVideoViewModel.userRepository = viewModelCImpl.singletonCImpl.userRepositoryProvider.get();
          return (T) omikujiVideoViewModel;
          }

          case 15: // jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel 
          // OmikujiViewModel and UserViewModel (case 31) are the two view models here that receive
          // userLiveMonitorProvider's value.
          return (T) new OmikujiViewModel(singletonCImpl.omikujiRepositoryProvider.get(), singletonCImpl.omikujiTrackingProvider.get(), singletonCImpl.appConfigHolderProvider.get(), singletonCImpl.userLiveMonitorProvider.get());

          case 16: // jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialViewModel 
          return (T) new OnboardingTutorialViewModel(singletonCImpl.adTrackingServiceProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.appPrefProvider.get(), singletonCImpl.dispatchers(), singletonCImpl.appConfigHolderProvider.get());

          case 17: // jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel 
          // Takes the IO dispatcher straight from the coroutine module's factory, next to the
          // application context, rather than the dispatchers() bundle that several other cases
          // receive.
          return (T) new PinVerificationViewModel(singletonCImpl.accountServiceProvider.get(), singletonCImpl.adTrackingServiceProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.loginFlowHelperProvider.get(), singletonCImpl.bindFirebaseTrackingService(), singletonCImpl.analyticsProvider.get(), singletonCImpl.trackBehaviorEventUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.coroutineModule));

          case 18: // jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel 
          // networkConnectivityChecker() is a singleton-component method called once per
          // construction here. Cases 21 to 23 and 29 also call it, and case 21 calls it three
          // times.
          return (T) new PointHistoryViewModel(singletonCImpl.trackBehaviorEventUseCase(), singletonCImpl.slideAppProvider.get(), singletonCImpl.clickTrackingServiceProvider.get(), singletonCImpl.networkConnectivityChecker(), singletonCImpl.slideAdRepositoryProvider.get(), singletonCImpl.appConfigHolderProvider.get());

          case 19: // jp.co.valvilio.slide.feature.mission.RewardViewModel 
          // Takes no dependencies, so every call returns a new, unconfigured RewardViewModel.
          return (T) new RewardViewModel();

          case 20: { // jp.co.valvilio.slide.debug.debugapp.search.SearchDebugViewModel 
          // Both DAOs come from the search module applied to the search database, and
          // searchDatabaseProvider.get() is called once for each DAO.
          SearchAdDao searchAdDao = singletonCImpl.searchModule.provideSearchAdDao(singletonCImpl.searchDatabaseProvider.get());
          // checkNotNullFromProvides throws a NullPointerException if the module method returned
          // null. A missing DAO therefore fails here, while the view model is being built, rather
          // than on first use.
          Preconditions.checkNotNullFromProvides(searchAdDao);
          SearchHistoryDao searchHistoryDao = singletonCImpl.searchModule.provideSearchHistoryDao(singletonCImpl.searchDatabaseProvider.get());
          Preconditions.checkNotNullFromProvides(searchHistoryDao);
          return (T) new SearchDebugViewModel(searchAdDao, searchHistoryDao, singletonCImpl.searchUserRepositoryProvider.get(), singletonCImpl.appPrefProvider.get());
          }

          case 21: { // jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeViewModel 
          // Builds its own GetSearchContent and RefreshSearchContent for each view model, from the
          // same repository, connectivity checker and session cache it also receives directly.
          // screenSdkProvider is passed as a provider, not an instance, so the view model decides
          // when to obtain it. There are seventeen constructor arguments, matched by position.
          SearchHomeViewModel searchHomeViewModel = new SearchHomeViewModel(new GetSearchContent(viewModelCImpl.singletonCImpl.searchContentRepositoryProvider.get(), viewModelCImpl.singletonCImpl.appConfigHolderProvider.get(), viewModelCImpl.singletonCImpl.networkConnectivityChecker(), viewModelCImpl.singletonCImpl.searchSessionCacheProvider.get()), new RefreshSearchContent(viewModelCImpl.singletonCImpl.networkConnectivityChecker(), viewModelCImpl.singletonCImpl.searchContentRepositoryProvider.get(), viewModelCImpl.singletonCImpl.searchSessionCacheProvider.get()), singletonCImpl.searchContentRepositoryProvider.get(), singletonCImpl.searchUserRepositoryProvider.get(), singletonCImpl.appConfigHolderProvider.get(), singletonCImpl.networkConnectivityChecker(), singletonCImpl.searchSessionCacheProvider.get(), singletonCImpl.trackBehaviorEventUseCase(), singletonCImpl.adTrackingServiceProvider.get(), singletonCImpl.dispatchers(), singletonCImpl.newAddApiParametersToRequestUseCase(), singletonCImpl.screenSdkProvider, singletonCImpl.getSaaSDataUseCaseProvider.get(), singletonCImpl.bindFirebaseTrackingService(), singletonCImpl.idSdkHelperProvider.get(), this.viewModelCImpl.savedStateHandle, singletonCImpl.searchMissionRepositoryProvider.get());
          // Assigned after construction, so sharedPrefs is unset while the constructor
          // and initialisers run.
          searchHomeViewModel.sharedPrefs = viewModelCImpl.singletonCImpl.sharedPreferencesProvider.get();
          // Returned only after sharedPrefs is set, so the caller of get() never sees that field
          // unset.
          return (T) searchHomeViewModel;
          }

          case 22: // jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsViewModel 
          // GetResultUrl and SaveSearchQuery are created new for this view model rather than
          // shared. appConfigHolderProvider.get() is called twice, once for the use case and once
          // as a direct argument.
          return (T) new SearchResultsViewModel(new GetResultUrl(singletonCImpl.appConfigHolderProvider.get()), singletonCImpl.networkConnectivityChecker(), singletonCImpl.searchSessionCacheProvider.get(), singletonCImpl.trackBehaviorEventUseCase(), singletonCImpl.dispatchers(), new SaveSearchQuery(singletonCImpl.searchQueryRepositoryProvider.get()), this.viewModelCImpl.savedStateHandle, singletonCImpl.searchUserRepositoryProvider.get(), singletonCImpl.bindFirebaseTrackingService(), singletonCImpl.appConfigHolderProvider.get());

          case 23: // jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryViewModel 
          // The query repository reaches this view model twice, directly and inside a new
          // SaveSearchQuery. appConfigHolderProvider.get() is likewise called twice, for
          // GetResultUrl and as its own argument. rewardManagerProvider is read only by this case.
          return (T) new SearchTextEntryViewModel(singletonCImpl.searchQueryRepositoryProvider.get(), singletonCImpl.searchSessionCacheProvider.get(), singletonCImpl.networkConnectivityChecker(), singletonCImpl.trackBehaviorEventUseCase(), new SaveSearchQuery(singletonCImpl.searchQueryRepositoryProvider.get()), new GetResultUrl(singletonCImpl.appConfigHolderProvider.get()), singletonCImpl.appConfigHolderProvider.get(), singletonCImpl.dispatchers(), singletonCImpl.searchUserRepositoryProvider.get(), singletonCImpl.bindFirebaseTrackingService(), new SaveSearchMission(this.viewModelCImpl.singletonCImpl.searchMissionRepositoryProvider.get()), singletonCImpl.rewardManagerProvider.get());

          case 24: // jp.co.valvilio.slide.debug.seepointget.SeePointViewModel 
          // SeePointViewModel and ThemeSettingViewModel (case 30) are the two cases that read
          // themeRepositoryProvider.
          return (T) new SeePointViewModel(singletonCImpl.appPrefProvider.get(), singletonCImpl.themeRepositoryProvider.get());

          case 25: // jp.co.valvilio.slide.feature.setting.SettingViewModel 
          return (T) new SettingViewModel(singletonCImpl.slideAppProvider.get(), singletonCImpl.trackBehaviorEventUseCase(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.bindFirebaseTrackingService(), singletonCImpl.announcementRepositoryProvider.get(), singletonCImpl.appConfigHolderProvider.get());

          case 26: // jp.co.valvilio.slide.feature.shorts.presentation.ShortsViewModel 
          // GetShortsContentUseCase is built per view model from the engagement and content
          // repositories, which are also passed directly. The use case and the view model
          // therefore fetch them from the same providers.
          return (T) new ShortsViewModel(singletonCImpl.shortsContentRepositoryProvider.get(), singletonCImpl.videoEngagementRepositoryProvider.get(), singletonCImpl.shortsTrackingHandlerProvider.get(), singletonCImpl.appConfigHolderProvider.get(), new GetShortsContentUseCase(viewModelCImpl.singletonCImpl.videoEngagementRepositoryProvider.get(), viewModelCImpl.singletonCImpl.shortsContentRepositoryProvider.get()));

          case 27: { // jp.co.valvilio.slide.webview.presentation.SlideWebViewModel 
          // Constructed with two arguments; trackBehaviorEventUseCase is assigned afterwards, so
          // it is unset during construction.
          SlideWebViewModel slideWebViewModel = new SlideWebViewModel(singletonCImpl.slideAppProvider.get(), singletonCImpl.appConfigHolderProvider.get());
          slideWebViewModel.trackBehaviorEventUseCase = viewModelCImpl.singletonCImpl.trackBehaviorEventUseCase();
          return (T) slideWebViewModel;
          }

          case 28: // jp.co.valvilio.slide.feature.home.splash.SplashViewModel 
          // Takes the same first four dependencies, in the same order, as
          // OnboardingTutorialViewModel in case 16, but not appConfigHolder.
          return (T) new SplashViewModel(singletonCImpl.adTrackingServiceProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.appPrefProvider.get(), singletonCImpl.dispatchers());

          case 29: { // jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel 
          // The first nine constructor arguments are gathered into locals in constructor order.
          // Each is fetched from the singleton component before the remaining arguments are
          // fetched inline in the constructor call.
          SettingService settingService = singletonCImpl.settingServiceProvider.get();
          AccountService accountService = singletonCImpl.accountServiceProvider.get();
          UserRepository userRepository = singletonCImpl.userRepositoryProvider.get();
          TermsRepository termsRepository = singletonCImpl.termsRepositoryProvider.get();
          Analytics analytics = singletonCImpl.analyticsProvider.get();
          Dispatchers dispatchers = singletonCImpl.dispatchers();
          SavedStateHandle savedStateHandle = this.viewModelCImpl.savedStateHandle;
          FirebaseTrackingService firebaseTrackingService = singletonCImpl.bindFirebaseTrackingService();
          FirebasePerformanceTraceImpl firebasePerformanceTraceImpl = singletonCImpl.firebasePerformanceTraceImplProvider.get();
          // Turns the concrete FirebasePerformanceTraceImpl into the FirebasePerformanceTrace the
          // view model expects, through the provider method on AppModule.INSTANCE.
          FirebasePerformanceTrace firebasePerformanceTrace = AppModule.INSTANCE.provideFirebasePerformanceTrace(firebasePerformanceTraceImpl);
          // Throws a NullPointerException if that provider method returned null, before the view
          // model is built.
          Preconditions.checkNotNullFromProvides(firebasePerformanceTrace);
          // Sixteen arguments, matched by position. screenSdkProvider is again handed over as a
          // provider rather than an instance.
          return (T) new TermsOfServiceViewModel(settingService, accountService, userRepository, termsRepository, analytics, dispatchers, savedStateHandle, firebaseTrackingService, firebasePerformanceTrace, singletonCImpl.appConfigHolderProvider.get(), singletonCImpl.screenSdkProvider, singletonCImpl.newAddApiParametersToRequestUseCase(), singletonCImpl.cookieInjectionUseCaseProvider.get(), singletonCImpl.mockServiceProvider.get(), singletonCImpl.getSaaSDataUseCaseProvider.get(), singletonCImpl.networkConnectivityChecker());
          }

          case 30: // jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingViewModel 
          // Needs only the theme repository and the slideAppProvider value.
          return (T) new ThemeSettingViewModel(singletonCImpl.themeRepositoryProvider.get(), singletonCImpl.slideAppProvider.get());

          case 31: { // jp.co.valvilio.slide.common.user.UserViewModel 
          // Ten constructor arguments, including the shared savedStateHandle.
          // checkLoginStatusUseCase is assigned afterwards, so it is unset while the constructor
          // runs.
          UserViewModel userViewModel = new UserViewModel(singletonCImpl.userRepositoryProvider.get(), singletonCImpl.termsRepositoryProvider.get(), singletonCImpl.userLiveMonitorProvider.get(), singletonCImpl.adTrackingServiceProvider.get(), singletonCImpl.appPrefProvider.get(), singletonCImpl.searchUserRepositoryProvider.get(), singletonCImpl.bindFirebaseTrackingService(), singletonCImpl.announcementRepositoryProvider.get(), this.viewModelCImpl.savedStateHandle, singletonCImpl.appConfigHolderProvider.get());
          userViewModel.checkLoginStatusUseCase = viewModelCImpl.singletonCImpl.checkLoginStatusUseCaseProvider.get();
          return (T) userViewModel;
          }

          // Reached only for an id outside 0 to 31. The component constructor above never passes
          // one, but SwitchingProvider's constructor is public, so another caller could.
          default: throw new AssertionError(id);
        }
      }
    }
  }
