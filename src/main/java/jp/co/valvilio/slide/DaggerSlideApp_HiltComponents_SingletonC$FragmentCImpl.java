/*
 * Injects dependencies into the app's fragments and dialog fragments for one fragment-level Dagger
 * scope. Each inject method reads providers mostly from the singleton component, a few from the
 * activity component, and the two fragment-scoped providers held here. It writes the results into
 * the target's fields or setters, or through a MembersInjector helper. OmikujiErrorHandler and
 * SearchNavigator are built lazily by SwitchingProvider, chosen by an int id and cached by
 * DoubleCheck, so all fragments injected through one instance share them. View-model factories are
 * delegated to the activity component.
 */
package jp.co.valvilio.slide;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import jp.co.valvilio.slide.common.BaseTrackingFragment;
import jp.co.valvilio.slide.common.ui.HomeBottomSheetDialogFragment;
import jp.co.valvilio.slide.common.ui.PopupDialog;
import jp.co.valvilio.slide.debug.debugapp.client.ClientDataDebugFragment;
import jp.co.valvilio.slide.feature.home.HomeFragment;
import jp.co.valvilio.slide.feature.home.HomeFragment_MembersInjector;
import jp.co.valvilio.slide.feature.home.MockHomeFeedFragment;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment_MembersInjector;
import jp.co.valvilio.slide.feature.omikuji.OmikujiFragment;
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiErrorHandler;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryFragment;
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryFragment;
import jp.co.valvilio.slide.feature.search.navigation.SearchNavigator;
import jp.co.valvilio.slide.feature.search.screen.SearchBaseFragment;
import jp.co.valvilio.slide.feature.search.screen.home.SearchHomeFragment;
import jp.co.valvilio.slide.feature.search.screen.home.SearchHomeFragment_MembersInjector;
import jp.co.valvilio.slide.feature.search.screen.result.SearchResultFragment;
import jp.co.valvilio.slide.feature.search.screen.result.SearchResultFragment_MembersInjector;
import jp.co.valvilio.slide.feature.search.screen.textentry.SearchTextEntryFragment;
import jp.co.valvilio.slide.feature.setting.SettingsFragment;

final class DaggerSlideApp_HiltComponents_SingletonC$FragmentCImpl extends SlideApp_HiltComponents$FragmentC {
  public final DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public final DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Cached per component: the first get() builds an OmikujiErrorHandler from the Activity and the
   * singleton's omikuji tracking, and later calls return that same object; OmikujiFragment and
   * OmikujiHistoryFragment both read it.
   */
  public final Provider<OmikujiErrorHandler> omikujiErrorHandlerProvider;

  /**
   * Cached the same way; the search home, text-entry, result and base fragments read it.
   */
  public final Provider<SearchNavigator> searchNavigatorProvider;

  public DaggerSlideApp_HiltComponents_SingletonC$FragmentCImpl(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
    // The ids 0 and 1 passed here must match the case labels in SwitchingProvider.get(); a
    // mismatch would build the wrong type behind an unchecked cast.
    this.omikujiErrorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<OmikujiErrorHandler>(singletonCImpl, activityCImpl, 0));
    this.searchNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<SearchNavigator>(singletonCImpl, activityCImpl, 1));
  }

  /**
   * One class serves both fragment-scoped bindings, and the id given at construction picks which
   * object get() builds. It keeps both parent components so it can reach the Activity and the
   * singleton providers when get() runs, after the constructor has finished.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public final DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

    public final int id;

    public SwitchingProvider(
        DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
        DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Example: the provider made with id 1 returns new SearchNavigator(activity), while id 0
      // first pulls omikuji tracking from the singleton component and then builds the error
      // handler.
      switch (id) {
        case 0: // jp.co.valvilio.slide.feature.omikuji.common.OmikujiErrorHandler
        return (T) new OmikujiErrorHandler(activityCImpl.activity, singletonCImpl.omikujiTrackingProvider.get());

        case 1: // jp.co.valvilio.slide.feature.search.navigation.SearchNavigator
        return (T) new SearchNavigator(activityCImpl.activity);

        // Any other id is a wiring error, so this fails fast instead of returning null.
        default: throw new AssertionError(id);
      }
    }
  }

  @Override
  public final void injectSearchHomeFragment(SearchHomeFragment searchHomeFragment) {
    // The first three assignments repeat inject(BaseFragment) for the inherited members; the
    // search-specific members follow.
    searchHomeFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    searchHomeFragment.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    searchHomeFragment.analytics = singletonCImpl.analyticsProvider.get();
    searchHomeFragment.navigator = searchNavigatorProvider.get();
    // dispatchers() is a method on the singleton component rather than a provider field, so it is
    // called again on every injection.
    searchHomeFragment.dispatchers = singletonCImpl.dispatchers();
    searchHomeFragment.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
    searchHomeFragment.webViewCache = singletonCImpl.infoSeekWebViewCacheProvider.get();
    searchHomeFragment.rewardManager = singletonCImpl.rewardManagerProvider.get();
    searchHomeFragment.firebaseCrashlytics = singletonCImpl.firebaseCrashlyticsProvider.get();
    // The interstitial loader is set through the MembersInjector helper instead of a direct field
    // write, and it comes from the same close-search-button loader provider that
    // SearchResultFragment uses.
    SearchHomeFragment_MembersInjector.injectInterstitialAdLoader(searchHomeFragment, singletonCImpl.closeSearchBtnAdLoaderProvider.get());
  }

  @Override
  public final void inject(BaseFragment baseFragment) {
    baseFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    baseFragment.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    baseFragment.analytics = singletonCImpl.analyticsProvider.get();
  }

  @Override
  public final void inject(SearchTextEntryFragment searchTextEntryFragment) {
    // The same base trio as inject(BaseFragment), plus the cached SearchNavigator and dispatchers;
    // unlike the home and result screens it gets no config holder, web view cache or ad loader.
    searchTextEntryFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    searchTextEntryFragment.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    searchTextEntryFragment.analytics = singletonCImpl.analyticsProvider.get();
    searchTextEntryFragment.navigator = searchNavigatorProvider.get();
    searchTextEntryFragment.dispatchers = singletonCImpl.dispatchers();
  }

  @Override
  public final void inject(SearchResultFragment searchResultFragment) {
    searchResultFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    searchResultFragment.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    searchResultFragment.analytics = singletonCImpl.analyticsProvider.get();
    searchResultFragment.navigator = searchNavigatorProvider.get();
    searchResultFragment.dispatchers = singletonCImpl.dispatchers();
    searchResultFragment.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
    searchResultFragment.firebaseCrashlytics = singletonCImpl.firebaseCrashlyticsProvider.get();
    // Same close-search-button loader provider as in injectSearchHomeFragment.
    SearchResultFragment_MembersInjector.injectInterstitialAdLoader(searchResultFragment, singletonCImpl.closeSearchBtnAdLoaderProvider.get());
  }

  @Override
  public final void injectBaseTrackingFragment(BaseTrackingFragment baseTrackingFragment) {
    // Only the screen-transition tracker is set; the fragments below that need it set it through
    // the same setter in their own inject methods.
    baseTrackingFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
  }

  @Override
  public final void injectOmikujiFragment(OmikujiFragment omikujiFragment) {
    omikujiFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    // Each injection creates a fresh rewarded-ad builder bound to this fragment's parent
    // components, and nothing about it is cached here. The fragment must set the ad-network Bundle
    // on it before calling build().
    omikujiFragment.rewardedAdBuilder = new DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    omikujiFragment.omikujiTracking = singletonCImpl.omikujiTrackingProvider.get();
    // The cached error handler, so an OmikujiFragment and an OmikujiHistoryFragment injected from
    // the same FragmentCImpl share one instance.
    omikujiFragment.omikujiErrorHandler = omikujiErrorHandlerProvider.get();
  }

  @Override
  public final void injectHomeFragment(HomeFragment homeFragment) {
    homeFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    homeFragment.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    homeFragment.analytics = singletonCImpl.analyticsProvider.get();
    // adTrackingService and mAdTrackingService are filled by two separate get() calls on the same
    // provider; whether they hold one object depends on how that provider is scoped in the
    // singleton component.
    homeFragment.mAdTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    homeFragment.tutorialHelper = singletonCImpl.tutorialHelper();
    homeFragment.mContentListService = singletonCImpl.contentListServiceProvider.get();
    homeFragment.mLocalAdService = singletonCImpl.localAdServiceProvider.get();
    homeFragment.mUserLiveMonitor = singletonCImpl.userLiveMonitorProvider.get();
    homeFragment.mMockService = singletonCImpl.mockServiceProvider.get();
    homeFragment.themeRepository = singletonCImpl.themeRepositoryProvider.get();
    // lockScreenPopupsHelper comes from the activity component rather than the singleton one;
    // PointHistoryFragment gets it the same way.
    homeFragment.lockScreenPopupsHelper = activityCImpl.lockScreenPopupsHelperProvider.get();
    homeFragment.loginFlowHelper = singletonCImpl.loginFlowHelperProvider.get();
    homeFragment.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
    homeFragment.checkLoginStatusUseCase = singletonCImpl.checkLoginStatusUseCaseProvider.get();
    // HomeFragment's interstitial loader comes from the cpe ad loader provider, not from the
    // search loader.
    HomeFragment_MembersInjector.injectInterstitialAdLoader(homeFragment, singletonCImpl.cpeAdLoaderProvider.get());
    homeFragment.firebaseCrashlytics = singletonCImpl.firebaseCrashlyticsProvider.get();
    // networkConnectivityChecker() and tutorialHelper() are singleton-component methods, not
    // providers cached here, so every injection calls them again.
    homeFragment.networkConnectivityChecker = singletonCImpl.networkConnectivityChecker();
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Fragments reuse the activity component's factory, so their view models are built with the
    // same factory setup as the activity's.
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public final void inject(PopupDialog popupDialog) {
    // Dialogs receive only what they read: PopupDialog gets the theme repository and
    // HomeBottomSheetDialogFragment gets the screen tracker.
    popupDialog.themeRepository = singletonCImpl.themeRepositoryProvider.get();
  }

  @Override
  public final void inject(HomeBottomSheetDialogFragment homeBottomSheetDialogFragment) {
    homeBottomSheetDialogFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
  }

  @Override
  public final void injectOmikujiHistoryFragment(OmikujiHistoryFragment omikujiHistoryFragment) {
    omikujiHistoryFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    // Shares the cached error handler with OmikujiFragment when both are injected from the same
    // component.
    omikujiHistoryFragment.omikujiErrorHandler = omikujiErrorHandlerProvider.get();
  }

  @Override
  public final void injectMockHomeFeedFragment(MockHomeFeedFragment mockHomeFeedFragment) {
    mockHomeFeedFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    mockHomeFeedFragment.themeRepository = singletonCImpl.themeRepositoryProvider.get();
    mockHomeFeedFragment.mockService = singletonCImpl.mockServiceProvider.get();
    mockHomeFeedFragment.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
    mockHomeFeedFragment.mLocalAdService = singletonCImpl.localAdServiceProvider.get();
  }

  @Override
  public final void injectSearchBaseFragment(SearchBaseFragment searchBaseFragment) {
    // Sets the base trio plus the navigator, but no dispatchers, unlike the concrete search
    // screens.
    searchBaseFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    searchBaseFragment.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    searchBaseFragment.analytics = singletonCImpl.analyticsProvider.get();
    searchBaseFragment.navigator = searchNavigatorProvider.get();
  }

  @Override
  public final void inject(SettingsFragment settingsFragment) {
    settingsFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    settingsFragment.clickTrackingService = singletonCImpl.clickTrackingServiceProvider.get();
    settingsFragment.mUserLiveMonitor = singletonCImpl.userLiveMonitorProvider.get();
    settingsFragment.mUserPref = singletonCImpl.userPrefProvider.get();
    settingsFragment.mAppPref = singletonCImpl.appPrefProvider.get();
    settingsFragment.themeRepository = singletonCImpl.themeRepositoryProvider.get();
    settingsFragment.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
    // Settings receives the dispatchers under the field name coroutineDispatchers rather than
    // dispatchers.
    settingsFragment.coroutineDispatchers = singletonCImpl.dispatchers();
  }

  @Override
  public final void injectLuckyCoinFragment(LuckyCoinFragment luckyCoinFragment) {
    luckyCoinFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    luckyCoinFragment.clickTrackingService = singletonCImpl.clickTrackingServiceProvider.get();
    luckyCoinFragment.mockService = singletonCImpl.mockServiceProvider.get();
    luckyCoinFragment.analytics = singletonCImpl.analyticsProvider.get();
    // createCoinApiCenter() on the activity component is invoked on each injection rather than
    // read from a provider cached here.
    luckyCoinFragment.coinApiCenter = activityCImpl.createCoinApiCenter();
    luckyCoinFragment.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
    luckyCoinFragment.networkConnectivityChecker = singletonCImpl.networkConnectivityChecker();
    // Three separate loader providers, one for each ad slot (coin get, watch video, watch later),
    // are each set through their own MembersInjector helper.
    LuckyCoinFragment_MembersInjector.injectCoinGetInterstitialAdLoader(luckyCoinFragment, singletonCImpl.luckyCoinGetAdLoaderProvider.get());
    LuckyCoinFragment_MembersInjector.injectWatchVideoInterstitialAdLoader(luckyCoinFragment, singletonCImpl.luckyCoinWatchVideoAdLoaderProvider.get());
    LuckyCoinFragment_MembersInjector.injectWatchLaterInterstitialAdLoader(luckyCoinFragment, singletonCImpl.luckyCoinWatchLaterAdLoaderProvider.get());
    luckyCoinFragment.firebaseCrashlytics = singletonCImpl.firebaseCrashlyticsProvider.get();
  }

  @Override
  public final void inject(PointHistoryFragment pointHistoryFragment) {
    pointHistoryFragment.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    pointHistoryFragment.mContentListService = singletonCImpl.contentListServiceProvider.get();
    pointHistoryFragment.clickTrackingService = singletonCImpl.clickTrackingServiceProvider.get();
    pointHistoryFragment.mAdTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    pointHistoryFragment.lockScreenPopupsHelper = activityCImpl.lockScreenPopupsHelperProvider.get();
    pointHistoryFragment.networkConnectivityChecker = singletonCImpl.networkConnectivityChecker();
    pointHistoryFragment.themeRepository = singletonCImpl.themeRepositoryProvider.get();
  }

  @Override
  public final void inject(ClientDataDebugFragment clientDataDebugFragment) {
    // The debug fragment gets the mock client-data repository and no screen-transition tracker.
    clientDataDebugFragment.clientDataRepositoryMockImpl = singletonCImpl.clientDataRepositoryMockImplProvider.get();
    clientDataDebugFragment.mockService = singletonCImpl.mockServiceProvider.get();
    clientDataDebugFragment.announcementRepository = singletonCImpl.announcementRepositoryProvider.get();
  }
}
