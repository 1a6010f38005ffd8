/*
 * Serves as the per-activity dependency container of the app's Hilt graph. One instance is built
 * for each Activity and holds references to the application-wide singleton component and the
 * activity-retained component. Each inject method fills an activity's fields by pulling objects
 * from those parents' providers. Most values come straight from singleton provider fields, while a
 * few objects are assembled here on every call, such as CoinApiCenter, TrackBehaviorEventUseCase,
 * UserBasedAdService, the logging network and the GenericBehaviorLoggingDao. The only object
 * cached at component level is one LockScreenPopupsHelper, created on first request through
 * SwitchingProvider behind a DoubleCheck wrapper. Fragment, view, rewarded-ad and view-model
 * builders are handed out with this component or its retained parent as their parent.
 */
package jp.co.valvilio.slide;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import jp.co.valvilio.sdtd.user.LoginManager;

import jp.co.valvilio.slide.common.BaseTrackingActivity;
import jp.co.valvilio.slide.common.BaseTrackingFragmentActivity;
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity;
import jp.co.valvilio.slide.common.tracking.TrackingModule;
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDao;
import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity;
import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity_MembersInjector;
import jp.co.valvilio.slide.common.user.UserViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.common.user.data.UserBasedAdService;
import jp.co.valvilio.slide.common.user.data.UserBasedAdTrackingGatewayImpl;
import jp.co.valvilio.slide.debug.AppListRefactorActivity;
import jp.co.valvilio.slide.debug.AppListRefactorActivity_MembersInjector;
import jp.co.valvilio.slide.debug.FastPassActivity;
import jp.co.valvilio.slide.debug.LauncherActivity;
import jp.co.valvilio.slide.debug.LocalClickTestActivity;
import jp.co.valvilio.slide.debug.SdkActivity;
import jp.co.valvilio.slide.debug.SdkActivity_MembersInjector;
import jp.co.valvilio.slide.debug.TemplateScrollingActivity;
import jp.co.valvilio.slide.debug.TrackingTestActivity;
import jp.co.valvilio.slide.debug.TrackingTestActivity_MembersInjector;
import jp.co.valvilio.slide.common.tracking.LoggingServiceNetwork;
import jp.co.valvilio.slide.common.tracking.LoggingServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.debug.debugapp.adjust.AdjustDebugActivity;
import jp.co.valvilio.slide.debug.debugapp.idsdk.IdSdkTestActivity;
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugActivity;
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.debugapp.shorts.DebugShortsActivity;
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericBehaviorTrackingEventLogActivity;
import jp.co.valvilio.slide.debug.seepointget.SeePointViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase;
import jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.appdriver.AppDriverActivity;
import jp.co.valvilio.slide.feature.flyer.FlyerTabActivity;
import jp.co.valvilio.slide.feature.home.presentation.HomeViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.home.splash.SplashActivity;
import jp.co.valvilio.slide.feature.home.splash.SplashViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity;
import jp.co.valvilio.slide.feature.linkshare.LinkShareActivity;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity_MembersInjector;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenPopupsHelper;
import jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter;
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinHomeActivity;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinHomeActivity_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeActivity;
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeActivity_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeResultActivity;
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeResultActivity_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivity;
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivityRefactor;
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivity_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.history.presentation.LuckyCoinHistoryViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.mission.RewardViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsWebViewActivity;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialWebviewActivity;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity;
import jp.co.valvilio.slide.feature.onboarding.tutorial.TransparentLockscreenExplainActivity;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryActivity;
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.search.screen.SearchActivity;
import jp.co.valvilio.slide.feature.setting.SettingViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivity;
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivityNew;
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivity_MembersInjector;
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity;
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity_MembersInjector;
import jp.co.valvilio.slide.feature.setting.privacymanagement.PrivacyManagementActivity;
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.feature.shorts.ShortsActivity;
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.geo.GeoActivity;
import jp.co.valvilio.slide.module.UserBasedAdModule;
import jp.co.valvilio.slide.service.maintenance.MaintenanceActivityV2;
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.webview.view.CookieWebViewActivity;
import jp.co.valvilio.slide.webview.view.CookieWebViewActivity_MembersInjector;
import jp.co.valvilio.slide.webview.view.GuideWebViewActivity;
import jp.co.valvilio.slide.webview.view.GuideWebViewActivity_MembersInjector;
import jp.co.valvilio.slide.webview.view.PushWebViewActivity;
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity;
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity_MembersInjector;
import jp.co.valvilio.slide.webview.view.WebViewActivity3;
import jp.co.valvilio.slide.webview.view.WebViewActivity3_MembersInjector;

/**
 * Activity-level component. The constructor needs both parent components: nearly every inject
 * method reads singletonCImpl, and the builders handed out below also need activityRetainedCImpl.
 * One instance exists per Activity, so anything cached here, such as the LockScreenPopupsHelper,
 * is tied to that one activity and is not shared with others.
 */
final class DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl extends SlideApp_HiltComponents$ActivityC {

    /**
     * The Activity this component was built for. SwitchingProvider reads it only when the
     * LockScreenPopupsHelper is first created, so the helper is bound to this exact activity
     * instance.
     */
    public final Activity activity;

    /**
     * Parent for the activity-retained scope. No inject method reads it directly; it is passed on
     * to the fragment, view, rewarded-ad and view-model builders so their components can reach
     * retained-scope bindings.
     */
    public final DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    /**
     * An alias for this component, passed as the parent argument when child builders are created.
     * Through it, fragment, view and rewarded-ad components reach activity-level bindings such as
     * lockScreenPopupsHelperProvider.
     */
    public final DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl self = this;
    /**
     * Source of nearly every object injected below. Whether a get() on one of its provider fields
     * returns a shared instance or a fresh one is decided there, not in this class.
     */
    public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    /**
     * Memoizing provider for the one activity-scoped binding. The first get() runs
     * SwitchingProvider.get(), and every later call on any thread returns that same helper. For
     * example, if PointHistoryActivity is injected twice through the same component, it receives
     * one LockScreenPopupsHelper both times.
     */
    public final Provider<LockScreenPopupsHelper> lockScreenPopupsHelperProvider;

    public DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl(
            DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
            DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
            Activity activityParam) {
        // The three fields are assigned before the provider is created. The SwitchingProvider
        // keeps a reference to this component and reads activity and singletonCImpl only when
        // get() first runs. Nothing in this constructor calls get() before those fields are set.
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activity = activityParam;
        // DoubleCheck.provider makes creation happen once, using double-checked locking. Without
        // the wrapper, each get() would build a new LockScreenPopupsHelper, because
        // SwitchingProvider.get() constructs one on every call.
        this.lockScreenPopupsHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this));
    }

    /**
     * Assembles a new CoinApiCenter on every call, so each lucky-coin activity injection below
     * gets its own instance; only the services inside come from the singleton component. The
     * object is made with its no-argument constructor and then filled through the member injector.
     * Its services are therefore absent until all six inject calls below have run.
     */
    public final CoinApiCenter createCoinApiCenter() {
        CoinApiCenter result = new CoinApiCenter();
        // Each of the six services is fetched with one get() per CoinApiCenter built. Whether two
        // CoinApiCenters share a service object depends on that singleton provider.
        CoinApiCenter_MembersInjector.injectStatusService(result, singletonCImpl.luckyCoinStatusServiceProvider.get());
        CoinApiCenter_MembersInjector.injectCheckInService(result, singletonCImpl.luckyCoinCheckInServiceProvider.get());
        CoinApiCenter_MembersInjector.injectLotteryService(result, singletonCImpl.luckyCoinLotteryServiceProvider.get());
        CoinApiCenter_MembersInjector.injectVideoService(result, singletonCImpl.luckyCoinVideoServiceProvider.get());
        CoinApiCenter_MembersInjector.injectHistoryService(result, singletonCImpl.luckyCoinHistoryServiceProvider.get());
        CoinApiCenter_MembersInjector.injectResetService(result, singletonCImpl.luckyCoinResetServiceProvider.get());
        return result;
    }

    /**
     * Builds a fresh TrackBehaviorEventUseCase per call from three singleton bindings plus the IO
     * dispatcher read from the coroutine module. FlyerTabActivity and SearchActivity therefore
     * each hold their own use-case object, even when the services inside are shared.
     */
    public final TrackBehaviorEventUseCase createTrackBehaviorEventUseCase() {
        return new TrackBehaviorEventUseCase(
                singletonCImpl.genericBehaviorTrackingServiceProvider.get(),
                singletonCImpl.userLiveMonitorProvider.get(),
                singletonCImpl.appConfigHolderProvider.get(),
                CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(
                        singletonCImpl.coroutineModule));
    }

    /**
     * Returns a new fragment component builder on each call. Its parent chain is singleton,
     * activity-retained and this component, so fragments of this activity can use everything bound
     * here, including the cached LockScreenPopupsHelper.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new DaggerSlideApp_HiltComponents_SingletonC$FragmentCBuilder(singletonCImpl, activityRetainedCImpl, self);
    }

    /**
     * Uses the same parent chain as the fragment builder and also creates a new builder per call.
     * View components share nothing with each other except what these parents hold.
     */
    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new DaggerSlideApp_HiltComponents_SingletonC$ViewCBuilder(singletonCImpl, activityRetainedCImpl, self);
    }

    @Override
    public final void inject(BaseAuthActivity baseAuthActivity) {
        baseAuthActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        baseAuthActivity.analytics = singletonCImpl.analyticsProvider.get();
        baseAuthActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        baseAuthActivity.userPref = singletonCImpl.userPrefProvider.get();
        baseAuthActivity.idService = singletonCImpl.idServiceProvider.get();
        // userPref2 and userPref are filled by two separate get() calls on the same provider. They
        // refer to one object only if that provider returns one. If either line is changed, keep
        // them in step.
        baseAuthActivity.userPref2 = singletonCImpl.userPrefProvider.get();
        baseAuthActivity.requestQueue = singletonCImpl.requestQueueProvider.get();
    }

    @Override
    public final void injectBaseTrackingActivity(BaseTrackingActivity baseTrackingActivity) {
        // BaseTrackingActivity receives only the screen-transition tracking service, through its
        // setter rather than a field write. It gets none of the analytics, ad tracking or
        // preference fields that most other activities receive.
        baseTrackingActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    }

    @Override
    public final void injectLocalClickTestActivity(LocalClickTestActivity localClickTestActivity) {
        // Writes the common four values, then the slide ad repository. No other field of this
        // activity is filled here.
        localClickTestActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        localClickTestActivity.analytics = singletonCImpl.analyticsProvider.get();
        localClickTestActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        localClickTestActivity.userPref = singletonCImpl.userPrefProvider.get();
        localClickTestActivity.slideAdRepository = singletonCImpl.slideAdRepositoryProvider.get();
    }

    @Override
    public final void injectPrivacyManagementActivity(PrivacyManagementActivity privacyManagementActivity) {
        // Adds the theme repository, the application object from slideAppProvider and the app
        // config holder on top of the common four.
        privacyManagementActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        privacyManagementActivity.analytics = singletonCImpl.analyticsProvider.get();
        privacyManagementActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        privacyManagementActivity.userPref = singletonCImpl.userPrefProvider.get();
        privacyManagementActivity.themeRepository = singletonCImpl.themeRepositoryProvider.get();
        privacyManagementActivity.slideApp = singletonCImpl.slideAppProvider.get();
        privacyManagementActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
    }

    @Override
    public final void injectPushWebViewActivity(PushWebViewActivity pushWebViewActivity) {
        // Only the common four values are written. Nothing else in this component fills this
        // activity's fields, so any new dependency it needs has to be added here.
        pushWebViewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        pushWebViewActivity.analytics = singletonCImpl.analyticsProvider.get();
        pushWebViewActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        pushWebViewActivity.userPref = singletonCImpl.userPrefProvider.get();
    }

    @Override
    public final void injectSimpleWebViewActivity(SimpleWebViewActivity simpleWebViewActivity) {
        // After the common four, the remaining values go through the static methods of
        // SimpleWebViewActivity_MembersInjector. The staging flag is the boolean isTestMode()
        // returns at injection time, and the activity keeps that copied value.
        simpleWebViewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        simpleWebViewActivity.analytics = singletonCImpl.analyticsProvider.get();
        simpleWebViewActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        simpleWebViewActivity.userPref = singletonCImpl.userPrefProvider.get();
        SimpleWebViewActivity_MembersInjector.injectStaging(simpleWebViewActivity, singletonCImpl.isTestMode());
        SimpleWebViewActivity_MembersInjector.injectSlideApp(simpleWebViewActivity, singletonCImpl.slideAppProvider.get());
        SimpleWebViewActivity_MembersInjector.injectIdSdkHelper(simpleWebViewActivity, singletonCImpl.idSdkHelperProvider.get());
        SimpleWebViewActivity_MembersInjector.injectCheckLoginStatusUseCase(simpleWebViewActivity, singletonCImpl.checkLoginStatusUseCaseProvider.get());
        SimpleWebViewActivity_MembersInjector.injectAppConfigHolder(simpleWebViewActivity, singletonCImpl.appConfigHolderProvider.get());
    }

    @Override
    public final void injectTemplateScrollingActivity(TemplateScrollingActivity templateScrollingActivity) {
        // Adds the content list service and the app config holder to the common four values.
        templateScrollingActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        templateScrollingActivity.analytics = singletonCImpl.analyticsProvider.get();
        templateScrollingActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        templateScrollingActivity.userPref = singletonCImpl.userPrefProvider.get();
        templateScrollingActivity.mContentListService = singletonCImpl.contentListServiceProvider.get();
        templateScrollingActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        templateScrollingActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    }

    @Override
    public final void inject(BaseActivity baseActivity) {
        // Writes exactly the common four values. injectSdkActivity and injectTrackingTestActivity
        // call this overload first, so a field added here also reaches those two activities.
        baseActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        baseActivity.analytics = singletonCImpl.analyticsProvider.get();
        baseActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        baseActivity.userPref = singletonCImpl.userPrefProvider.get();
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // The largest injection in the class, with more than thirty values, all read from the
        // singleton component. MainActivity therefore holds no activity-scoped object from this
        // component. Injector helpers are used only for isStaging and the two interstitial
        // loaders; every other value is a direct field or setter write.
        mainActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        mainActivity.analytics = singletonCImpl.analyticsProvider.get();
        mainActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        mainActivity.userPref = singletonCImpl.userPrefProvider.get();
        mainActivity.rewardManager = singletonCImpl.rewardManagerProvider.get();
        mainActivity.mAccountService = singletonCImpl.accountServiceProvider.get();
        mainActivity.mPointsService = singletonCImpl.pointsServiceProvider.get();
        mainActivity.mMockService = singletonCImpl.mockServiceProvider.get();
        mainActivity.mSettingService = singletonCImpl.settingServiceProvider.get();
        mainActivity.clickTrackingService = singletonCImpl.clickTrackingServiceProvider.get();
        // mAdTrackingService is filled by its own get() on the same provider as adTrackingService
        // above. The two fields hold one object only if that provider returns a shared one.
        mainActivity.mAdTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        mainActivity.inAppUpdateHelper = singletonCImpl.inAppUpdateHelperProvider.get();
        // Staging is the isTestMode() value at the moment of injection, copied into the activity
        // as a plain boolean.
        MainActivity_MembersInjector.injectIsStaging(mainActivity, singletonCImpl.isTestMode());
        mainActivity.mSlideAdRepository = singletonCImpl.slideAdRepositoryProvider.get();
        mainActivity.mUserLiveMonitor = singletonCImpl.userLiveMonitorProvider.get();
        mainActivity.themeRepository = singletonCImpl.themeRepositoryProvider.get();
        mainActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        mainActivity.loginFlowHelper = singletonCImpl.loginFlowHelperProvider.get();
        // tutorialHelper() is a method on the singleton component rather than a provider field, so
        // whether each call returns a new helper depends on that method.
        mainActivity.tutorialHelper = singletonCImpl.tutorialHelper();
        mainActivity.maintenanceService = singletonCImpl.maintenanceServiceProvider.get();
        mainActivity.rootChecker = singletonCImpl.rootCheckerProvider.get();
        mainActivity.genericBehaviorTrackingService = singletonCImpl.genericBehaviorTrackingServiceProvider.get();
        mainActivity.inAppReviewHelper = singletonCImpl.inAppReviewHelperProvider.get();
        mainActivity.idSdkHelper = singletonCImpl.idSdkHelperProvider.get();
        mainActivity.cookieInjectionUseCase = singletonCImpl.cookieInjectionUseCaseProvider.get();
        mainActivity.checkLoginStatusUseCase = singletonCImpl.checkLoginStatusUseCaseProvider.get();
        mainActivity.genericKpiTrackingService = singletonCImpl.genericKpiTrackingServiceProvider.get();
        // The two interstitial loaders come from different providers
        // (closeLuckyCoinAdLoaderProvider and closeBtnAdLoaderProvider) and go to differently
        // named injector methods. When editing these lines, keep each loader paired with its own
        // injector method.
        MainActivity_MembersInjector.injectCloseLuckycoinInterstitialAdLoader(mainActivity, singletonCImpl.closeLuckyCoinAdLoaderProvider.get());
        MainActivity_MembersInjector.injectCloseFlyerInterstitialAdLoader(mainActivity, singletonCImpl.closeBtnAdLoaderProvider.get());
        mainActivity.firebaseCrashlytics = singletonCImpl.firebaseCrashlyticsProvider.get();
        mainActivity.slideApp = singletonCImpl.slideAppProvider.get();
        mainActivity.deeplinkRepository = singletonCImpl.deeplinkRepositoryProvider.get();
        mainActivity.galmedexMonitorProvider = singletonCImpl.galmedexMonitorProvider.get();
    }

    @Override
    public final void inject(NotificationRichActivity notificationRichActivity) {
        // Writes the common four values, then passes one more analytics value from a separate
        // get() through NotificationRichActivity_MembersInjector.
        notificationRichActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        notificationRichActivity.analytics = singletonCImpl.analyticsProvider.get();
        notificationRichActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        notificationRichActivity.userPref = singletonCImpl.userPrefProvider.get();
        NotificationRichActivity_MembersInjector.injectAnalytics(notificationRichActivity, singletonCImpl.analyticsProvider.get());
    }

    @Override
    public final void injectLauncherActivity(LauncherActivity launcherActivity) {
        // The launcher receives no screen-transition tracking service and none of the common four
        // field names. Its preference fields are mUserPref and mAppPref, so changes made to the
        // common fields elsewhere do not apply to this activity.
        launcherActivity.mAccountService = singletonCImpl.accountServiceProvider.get();
        launcherActivity.mMockService = singletonCImpl.mockServiceProvider.get();
        launcherActivity.mSlideAdRepository = singletonCImpl.slideAdRepositoryProvider.get();
        launcherActivity.mNotificationDataHandler = singletonCImpl.notificationDataHandlerProvider.get();
        launcherActivity.mAppPref = singletonCImpl.appPrefProvider.get();
        launcherActivity.mUserPref = singletonCImpl.userPrefProvider.get();
        launcherActivity.mInAppUpdateHelper = singletonCImpl.inAppUpdateHelperProvider.get();
        launcherActivity.loginFlowHelper = singletonCImpl.loginFlowHelperProvider.get();
        launcherActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        launcherActivity.rootChecker = singletonCImpl.rootCheckerProvider.get();
        launcherActivity.themeRepository = singletonCImpl.themeRepositoryProvider.get();
        launcherActivity.termsRepository = singletonCImpl.termsRepositoryProvider.get();
        launcherActivity.deeplinkRepository = singletonCImpl.deeplinkRepositoryProvider.get();
    }

    @Override
    public final void injectBaseTrackingFragmentActivity(BaseTrackingFragmentActivity baseTrackingFragmentActivity) {
        // Mirrors injectBaseTrackingActivity for the fragment-activity base class: one setter call
        // and nothing else.
        baseTrackingFragmentActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    }

    /**
     * The method name does not match the class name LoginActivityV3, but the parameter type
     * chooses the activity. The common four values are followed by theme, config, id SDK helper,
     * user repository and deeplink repository.
     */
    @Override
    public final void injectLoginActivity(LoginActivityV3 loginActivityV3) {
        loginActivityV3.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        loginActivityV3.analytics = singletonCImpl.analyticsProvider.get();
        loginActivityV3.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        loginActivityV3.userPref = singletonCImpl.userPrefProvider.get();
        loginActivityV3.themeRepository = singletonCImpl.themeRepositoryProvider.get();
        loginActivityV3.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        loginActivityV3.idSdkHelper = singletonCImpl.idSdkHelperProvider.get();
        loginActivityV3.userRepository = singletonCImpl.userRepositoryProvider.get();
        loginActivityV3.deeplinkRepository = singletonCImpl.deeplinkRepositoryProvider.get();
    }

    @Override
    public final void injectTermsWebViewActivity(TermsWebViewActivity termsWebViewActivity) {
        // Adds coroutine dispatchers, obtained from the singleton's dispatchers() method, to the
        // common four values.
        termsWebViewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        termsWebViewActivity.analytics = singletonCImpl.analyticsProvider.get();
        termsWebViewActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        termsWebViewActivity.userPref = singletonCImpl.userPrefProvider.get();
        termsWebViewActivity.dispatchers = singletonCImpl.dispatchers();
    }

    @Override
    public final void injectVideoRewardAdActivity(VideoRewardAdActivity videoRewardAdActivity) {
        videoRewardAdActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        videoRewardAdActivity.analytics = singletonCImpl.analyticsProvider.get();
        videoRewardAdActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        videoRewardAdActivity.userPref = singletonCImpl.userPrefProvider.get();
        // UserBasedAdService has no provider field on the singleton. It is produced on each
        // injection by passing the shared gateway to UserBasedAdModule's provide method.
        UserBasedAdTrackingGatewayImpl gatewayImpl = singletonCImpl.userBasedAdTrackingGatewayImplProvider.get();
        UserBasedAdService userBasedAdService = UserBasedAdModule.INSTANCE.provideUserBasedAdService(gatewayImpl);
        // checkNotNullFromProvides throws a NullPointerException if the module method returned
        // null. A null result therefore fails here, at injection, rather than later inside the
        // activity.
        Preconditions.checkNotNullFromProvides(userBasedAdService);
        videoRewardAdActivity.userBasedAdService = userBasedAdService;
        videoRewardAdActivity.localAdService = singletonCImpl.localAdServiceProvider.get();
        // Stores a new rewarded-ad builder whose parent is this component. The activity can then
        // build rewarded-ad components that see activity-level bindings; nothing is built until
        // the activity uses the builder.
        videoRewardAdActivity.rewardedAdBuilder = new DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCBuilder(
                singletonCImpl, activityRetainedCImpl, self);
        videoRewardAdActivity.mockService = singletonCImpl.mockServiceProvider.get();
        videoRewardAdActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        videoRewardAdActivity.inAppReviewHelper = singletonCImpl.inAppReviewHelperProvider.get();
    }

    @Override
    public final void injectSplashActivity(SplashActivity splashActivity) {
        // The splash screen gets no analytics, ad tracking or user preference values. It receives
        // the tracking service, the review helper, the theme repository and dispatchers.
        splashActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        splashActivity.inAppReviewHelper = singletonCImpl.inAppReviewHelperProvider.get();
        splashActivity.themeRepository = singletonCImpl.themeRepositoryProvider.get();
        splashActivity.dispatchers = singletonCImpl.dispatchers();
    }

    @Override
    public final void injectLockScreenKotlinActivity(LockScreenKotlinActivity lockScreenKotlinActivity) {
        lockScreenKotlinActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        lockScreenKotlinActivity.analytics = singletonCImpl.analyticsProvider.get();
        lockScreenKotlinActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        lockScreenKotlinActivity.userPref = singletonCImpl.userPrefProvider.get();
        // mAdTrackingService is read from the same provider as adTrackingService two lines up,
        // through a separate get(). The staging flag is written last, through the member injector.
        lockScreenKotlinActivity.mAdTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        lockScreenKotlinActivity.mMockService = singletonCImpl.mockServiceProvider.get();
        lockScreenKotlinActivity.rootChecker = singletonCImpl.rootCheckerProvider.get();
        lockScreenKotlinActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        lockScreenKotlinActivity.idSdkHelper = singletonCImpl.idSdkHelperProvider.get();
        lockScreenKotlinActivity.cookieInjectionUseCase = singletonCImpl.cookieInjectionUseCaseProvider.get();
        lockScreenKotlinActivity.maintenanceService = singletonCImpl.maintenanceServiceProvider.get();
        LockScreenKotlinActivity_MembersInjector.injectStaging(lockScreenKotlinActivity, singletonCImpl.isTestMode());
    }

    @Override
    public final void inject(OnboardingTutorialWebviewActivity onboardingTutorialWebviewActivity) {
        // Adds the review helper and the theme repository to the common four values.
        onboardingTutorialWebviewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        onboardingTutorialWebviewActivity.analytics = singletonCImpl.analyticsProvider.get();
        onboardingTutorialWebviewActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        onboardingTutorialWebviewActivity.userPref = singletonCImpl.userPrefProvider.get();
        onboardingTutorialWebviewActivity.inAppReviewHelper = singletonCImpl.inAppReviewHelperProvider.get();
        onboardingTutorialWebviewActivity.themeRepository = singletonCImpl.themeRepositoryProvider.get();
    }

    @Override
    public final void inject(OverlayTutorialActivity overlayTutorialActivity) {
        // The overlay tutorial gets ad tracking under the m-prefixed field name, plus the tutorial
        // helper from the singleton's method and the root checker. It gets no analytics or user
        // preference values.
        overlayTutorialActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        overlayTutorialActivity.mAdTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        overlayTutorialActivity.tutorialHelper = singletonCImpl.tutorialHelper();
        overlayTutorialActivity.rootChecker = singletonCImpl.rootCheckerProvider.get();
    }

    @Override
    public final void inject(TransparentLockscreenExplainActivity transparentLockscreenExplainActivity) {
        // Only the tracking setter and the ad tracking field are filled for this activity.
        transparentLockscreenExplainActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        transparentLockscreenExplainActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    }

    @Override
    public final void inject(AnnouncementActivity announcementActivity) {
        // Writes the same seven values as inject(BaseAuthActivity), in the same order, then adds
        // app preferences and the application object. This method does not call that overload, so
        // a change to the BaseAuthActivity list must be copied here by hand.
        announcementActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        announcementActivity.analytics = singletonCImpl.analyticsProvider.get();
        announcementActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        announcementActivity.userPref = singletonCImpl.userPrefProvider.get();
        announcementActivity.idService = singletonCImpl.idServiceProvider.get();
        announcementActivity.userPref2 = singletonCImpl.userPrefProvider.get();
        announcementActivity.requestQueue = singletonCImpl.requestQueueProvider.get();
        AnnouncementActivity_MembersInjector.injectAppPref(announcementActivity, singletonCImpl.appPrefProvider.get());
        AnnouncementActivity_MembersInjector.injectSlideApp(announcementActivity, singletonCImpl.slideAppProvider.get());
    }

    @Override
    public final void inject(AnnouncementActivityNew announcementActivityNew) {
        // Only two fields are set, the theme repository and Firebase analytics. Neither the
        // tracking setter nor any of the common four values is written for this activity.
        announcementActivityNew.themeRepository = singletonCImpl.themeRepositoryProvider.get();
        announcementActivityNew.firebaseAnalytics = singletonCImpl.firebaseAnalyticsProvider.get();
    }

    @Override
    public final void inject(PinVerificationActivity pinVerificationActivity) {
        // Only the common four values are written.
        pinVerificationActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        pinVerificationActivity.analytics = singletonCImpl.analyticsProvider.get();
        pinVerificationActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        pinVerificationActivity.userPref = singletonCImpl.userPrefProvider.get();
    }

    @Override
    public final void injectWebViewActivity3(WebViewActivity3 webViewActivity3) {
        webViewActivity3.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        webViewActivity3.analytics = singletonCImpl.analyticsProvider.get();
        webViewActivity3.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        webViewActivity3.userPref = singletonCImpl.userPrefProvider.get();
        webViewActivity3.idSdkHelper = singletonCImpl.idSdkHelperProvider.get();
        // Each DoubleCheck.lazy wrapper defers its service: nothing is requested from the
        // singleton provider until the activity calls get() on the Lazy, and after that the same
        // Lazy keeps returning its first value. Ten services are wrapped this way, so injection
        // itself builds none of them.
        webViewActivity3.mAdListServiceLazy = DoubleCheck.lazy(singletonCImpl.adListServiceProvider);
        webViewActivity3.mAccountServiceLazy = DoubleCheck.lazy(singletonCImpl.accountServiceProvider);
        webViewActivity3.mAdTrackingServiceLazy = DoubleCheck.lazy(singletonCImpl.adTrackingServiceProvider);
        webViewActivity3.mContentListServiceLazy = DoubleCheck.lazy(singletonCImpl.contentListServiceProvider);
        webViewActivity3.mIdServiceLazy = DoubleCheck.lazy(singletonCImpl.idServiceProvider);
        webViewActivity3.mSlideAdRepositoryLazy = DoubleCheck.lazy(singletonCImpl.slideAdRepositoryProvider);
        webViewActivity3.mUserLiveMonitorLazy = DoubleCheck.lazy(singletonCImpl.userLiveMonitorProvider);
        webViewActivity3.inAppReviewHelperLazy = DoubleCheck.lazy(singletonCImpl.inAppReviewHelperProvider);
        webViewActivity3.mAppPrefLazy = DoubleCheck.lazy(singletonCImpl.appPrefProvider);
        webViewActivity3.mUserPrefLazy = DoubleCheck.lazy(singletonCImpl.userPrefProvider);
        webViewActivity3.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        webViewActivity3.videoEngagementRepository = singletonCImpl.videoEngagementRepositoryProvider.get();
        webViewActivity3.mockService = singletonCImpl.mockServiceProvider.get();
        webViewActivity3.adStatusCache = singletonCImpl.adStatusCacheProvider.get();
        // The CPE interstitial loader and the staging flag go through
        // WebViewActivity3_MembersInjector. injectFlyerTabActivity calls the same two helpers with
        // its own activity.
        WebViewActivity3_MembersInjector.injectInterstitialAdLoader(webViewActivity3, singletonCImpl.cpeAdLoaderProvider.get());
        webViewActivity3.firebaseCrashlytics = singletonCImpl.firebaseCrashlyticsProvider.get();
        WebViewActivity3_MembersInjector.injectStaging(webViewActivity3, singletonCImpl.isTestMode());
    }

    @Override
    public final void injectCookieWebViewActivity(CookieWebViewActivity cookieWebViewActivity) {
        // Writes the common four values and staging, then a login service taken from the shared
        // LoginManager. That call can configure the manager if this is its first use.
        cookieWebViewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        cookieWebViewActivity.analytics = singletonCImpl.analyticsProvider.get();
        cookieWebViewActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        cookieWebViewActivity.userPref = singletonCImpl.userPrefProvider.get();
        CookieWebViewActivity_MembersInjector.injectStaging(cookieWebViewActivity, singletonCImpl.isTestMode());
        // The SlideApp graph binds no LoginService: the one the login manager holds is handed in.
        CookieWebViewActivity_MembersInjector.injectLoginService(cookieWebViewActivity, loginManager().getLoginService());
    }

    @Override
    public final void injectGuideWebViewActivity(GuideWebViewActivity guideWebViewActivity) {
        // After the common four, staging, app preferences and the application object are written
        // through GuideWebViewActivity_MembersInjector.
        guideWebViewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        guideWebViewActivity.analytics = singletonCImpl.analyticsProvider.get();
        guideWebViewActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        guideWebViewActivity.userPref = singletonCImpl.userPrefProvider.get();
        GuideWebViewActivity_MembersInjector.injectStaging(guideWebViewActivity, singletonCImpl.isTestMode());
        GuideWebViewActivity_MembersInjector.injectAppPref(guideWebViewActivity, singletonCImpl.appPrefProvider.get());
        GuideWebViewActivity_MembersInjector.injectSlideApp(guideWebViewActivity, singletonCImpl.slideAppProvider.get());
    }

    @Override
    public final void injectAppDriverActivity(AppDriverActivity appDriverActivity) {
        // No tracking setter or common values are set. The activity receives the theme, config, a
        // connectivity checker from the singleton's method and Firebase analytics.
        appDriverActivity.themeRepository = singletonCImpl.themeRepositoryProvider.get();
        appDriverActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        appDriverActivity.networkConnectivityChecker = singletonCImpl.networkConnectivityChecker();
        appDriverActivity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsProvider.get();
    }

    @Override
    public final void injectFlyerTabActivity(FlyerTabActivity flyerTabActivity) {
        // Repeats the whole injectWebViewActivity3 list line for line, including the ten Lazy
        // wrappers and both WebViewActivity3_MembersInjector calls. It then adds the application
        // object, a new TrackBehaviorEventUseCase and the reward manager. This method does not
        // call injectWebViewActivity3, so a field added there has to be copied here as well.
        flyerTabActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        flyerTabActivity.analytics = singletonCImpl.analyticsProvider.get();
        flyerTabActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        flyerTabActivity.userPref = singletonCImpl.userPrefProvider.get();
        flyerTabActivity.idSdkHelper = singletonCImpl.idSdkHelperProvider.get();
        flyerTabActivity.mAdListServiceLazy = DoubleCheck.lazy(singletonCImpl.adListServiceProvider);
        flyerTabActivity.mAccountServiceLazy = DoubleCheck.lazy(singletonCImpl.accountServiceProvider);
        flyerTabActivity.mAdTrackingServiceLazy = DoubleCheck.lazy(singletonCImpl.adTrackingServiceProvider);
        flyerTabActivity.mContentListServiceLazy = DoubleCheck.lazy(singletonCImpl.contentListServiceProvider);
        flyerTabActivity.mIdServiceLazy = DoubleCheck.lazy(singletonCImpl.idServiceProvider);
        flyerTabActivity.mSlideAdRepositoryLazy = DoubleCheck.lazy(singletonCImpl.slideAdRepositoryProvider);
        flyerTabActivity.mUserLiveMonitorLazy = DoubleCheck.lazy(singletonCImpl.userLiveMonitorProvider);
        flyerTabActivity.inAppReviewHelperLazy = DoubleCheck.lazy(singletonCImpl.inAppReviewHelperProvider);
        flyerTabActivity.mAppPrefLazy = DoubleCheck.lazy(singletonCImpl.appPrefProvider);
        flyerTabActivity.mUserPrefLazy = DoubleCheck.lazy(singletonCImpl.userPrefProvider);
        flyerTabActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        flyerTabActivity.videoEngagementRepository = singletonCImpl.videoEngagementRepositoryProvider.get();
        flyerTabActivity.mockService = singletonCImpl.mockServiceProvider.get();
        flyerTabActivity.adStatusCache = singletonCImpl.adStatusCacheProvider.get();
        WebViewActivity3_MembersInjector.injectInterstitialAdLoader(flyerTabActivity, singletonCImpl.cpeAdLoaderProvider.get());
        flyerTabActivity.firebaseCrashlytics = singletonCImpl.firebaseCrashlyticsProvider.get();
        WebViewActivity3_MembersInjector.injectStaging(flyerTabActivity, singletonCImpl.isTestMode());
        flyerTabActivity.slideApp = singletonCImpl.slideAppProvider.get();
        // Each flyer activity injection builds its own TrackBehaviorEventUseCase through this
        // call.
        flyerTabActivity.trackBehaviorEventUseCase = createTrackBehaviorEventUseCase();
        flyerTabActivity.rewardManager = singletonCImpl.rewardManagerProvider.get();
    }

    @Override
    public final void injectLuckyCoinHomeActivity(LuckyCoinHomeActivity luckyCoinHomeActivity) {
        luckyCoinHomeActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        luckyCoinHomeActivity.analytics = singletonCImpl.analyticsProvider.get();
        luckyCoinHomeActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        luckyCoinHomeActivity.userPref = singletonCImpl.userPrefProvider.get();
        // Each lucky-coin activity calls createCoinApiCenter() itself. The home, challenge, video
        // guidance and history screens therefore never share a CoinApiCenter object, even though
        // the services inside it come from the same singleton providers.
        LuckyCoinHomeActivity_MembersInjector.injectCoinApiCenter(luckyCoinHomeActivity, createCoinApiCenter());
        LuckyCoinHomeActivity_MembersInjector.injectAppConfigHolder(luckyCoinHomeActivity, singletonCImpl.appConfigHolderProvider.get());
    }

    @Override
    public final void injectChallengeActivity(LuckyCoinChallengeActivity luckyCoinChallengeActivity) {
        luckyCoinChallengeActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        luckyCoinChallengeActivity.analytics = singletonCImpl.analyticsProvider.get();
        luckyCoinChallengeActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        luckyCoinChallengeActivity.userPref = singletonCImpl.userPrefProvider.get();
        // The challenge screen receives the mock service, its own CoinApiCenter and a connectivity
        // checker, in addition to the common four values.
        LuckyCoinChallengeActivity_MembersInjector.injectMockService(luckyCoinChallengeActivity, singletonCImpl.mockServiceProvider.get());
        LuckyCoinChallengeActivity_MembersInjector.injectCoinApiCenter(luckyCoinChallengeActivity, createCoinApiCenter());
        LuckyCoinChallengeActivity_MembersInjector.injectConnectivityChecker(luckyCoinChallengeActivity, singletonCImpl.networkConnectivityChecker());
    }

    @Override
    public final void injectActivity(LuckyCoinVideoGuidanceActivity luckyCoinVideoGuidanceActivity) {
        luckyCoinVideoGuidanceActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        luckyCoinVideoGuidanceActivity.analytics = singletonCImpl.analyticsProvider.get();
        luckyCoinVideoGuidanceActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        luckyCoinVideoGuidanceActivity.userPref = singletonCImpl.userPrefProvider.get();
        LuckyCoinVideoGuidanceActivity_MembersInjector.injectMockService(luckyCoinVideoGuidanceActivity, singletonCImpl.mockServiceProvider.get());
        // The rewarded-ad builder is created with this component as parent, as in
        // injectVideoRewardAdActivity, and a new one is created on each injection.
        LuckyCoinVideoGuidanceActivity_MembersInjector.injectRewardedAdBuilder(luckyCoinVideoGuidanceActivity,
                new DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCBuilder(singletonCImpl, activityRetainedCImpl, self));
        LuckyCoinVideoGuidanceActivity_MembersInjector.injectCoinApiCenter(luckyCoinVideoGuidanceActivity, createCoinApiCenter());
        LuckyCoinVideoGuidanceActivity_MembersInjector.injectNetworkConnectivityChecker(luckyCoinVideoGuidanceActivity, singletonCImpl.networkConnectivityChecker());
        LuckyCoinVideoGuidanceActivity_MembersInjector.injectAppConfigHolder(luckyCoinVideoGuidanceActivity, singletonCImpl.appConfigHolderProvider.get());
    }

    @Override
    public final void injectChallengeResultActivity(LuckyCoinChallengeResultActivity luckyCoinChallengeResultActivity) {
        luckyCoinChallengeResultActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        luckyCoinChallengeResultActivity.analytics = singletonCImpl.analyticsProvider.get();
        luckyCoinChallengeResultActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        luckyCoinChallengeResultActivity.userPref = singletonCImpl.userPrefProvider.get();
        // The result screen adds only the in-app review helper, via its member injector, to the
        // common four values.
        LuckyCoinChallengeResultActivity_MembersInjector.injectInAppReviewHelper(luckyCoinChallengeResultActivity, singletonCImpl.inAppReviewHelperProvider.get());
    }

    @Override
    public final void injectActivity(LuckyCoinHistoryActivity luckyCoinHistoryActivity) {
        luckyCoinHistoryActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        luckyCoinHistoryActivity.analytics = singletonCImpl.analyticsProvider.get();
        luckyCoinHistoryActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        luckyCoinHistoryActivity.userPref = singletonCImpl.userPrefProvider.get();
        // The history screen gets its own CoinApiCenter and a connectivity checker.
        LuckyCoinHistoryActivity_MembersInjector.injectCoinApiCenter(luckyCoinHistoryActivity, createCoinApiCenter());
        LuckyCoinHistoryActivity_MembersInjector.injectNetworkConnectivityChecker(luckyCoinHistoryActivity, singletonCImpl.networkConnectivityChecker());
    }

    @Override
    public final void injectActivity(LuckyCoinHistoryActivityRefactor luckyCoinHistoryActivityRefactor) {
        luckyCoinHistoryActivityRefactor.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        luckyCoinHistoryActivityRefactor.analytics = singletonCImpl.analyticsProvider.get();
        luckyCoinHistoryActivityRefactor.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        luckyCoinHistoryActivityRefactor.userPref = singletonCImpl.userPrefProvider.get();
        // The refactored history screen receives dispatchers and no CoinApiCenter, unlike
        // LuckyCoinHistoryActivity above.
        luckyCoinHistoryActivityRefactor.dispatchers = singletonCImpl.dispatchers();
    }

    @Override
    public final void injectLockScreenSettingActivity(LockScreenSettingActivity lockScreenSettingActivity) {
        lockScreenSettingActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        lockScreenSettingActivity.analytics = singletonCImpl.analyticsProvider.get();
        lockScreenSettingActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        lockScreenSettingActivity.userPref = singletonCImpl.userPrefProvider.get();
        lockScreenSettingActivity.slideApp = singletonCImpl.slideAppProvider.get();
        LockScreenSettingActivity_MembersInjector.injectStaging(lockScreenSettingActivity, singletonCImpl.isTestMode());
    }

    @Override
    public final void inject(PointHistoryActivity pointHistoryActivity) {
        pointHistoryActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        pointHistoryActivity.analytics = singletonCImpl.analyticsProvider.get();
        pointHistoryActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        pointHistoryActivity.userPref = singletonCImpl.userPrefProvider.get();
        pointHistoryActivity.rewardManager = singletonCImpl.rewardManagerProvider.get();
        pointHistoryActivity.themeRepository = singletonCImpl.themeRepositoryProvider.get();
        pointHistoryActivity.networkConnectivityChecker = singletonCImpl.networkConnectivityChecker();
        pointHistoryActivity.dispatchers = singletonCImpl.dispatchers();
        // The only read of lockScreenPopupsHelperProvider in this class. The first call creates
        // the helper from this component's activity, and later calls on the same component return
        // that same helper.
        pointHistoryActivity.lockScreenPopupsHelper = lockScreenPopupsHelperProvider.get();
        pointHistoryActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        pointHistoryActivity.cookieInjectionUseCase = singletonCImpl.cookieInjectionUseCaseProvider.get();
    }

    @Override
    public final void inject(DebugShortsActivity debugShortsActivity) {
        // The debug shorts screen receives only the video engagement repository and cache.
        debugShortsActivity.videoEngagementRepository = singletonCImpl.videoEngagementRepositoryProvider.get();
        debugShortsActivity.videoEngagementCache = singletonCImpl.videoEngagementCacheProvider.get();
    }

    @Override
    public final void inject(IdSdkTestActivity idSdkTestActivity) {
        // The id SDK test screen receives only the id SDK helper and the app config holder.
        idSdkTestActivity.idSdkHelper = singletonCImpl.idSdkHelperProvider.get();
        idSdkTestActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
    }

    @Override
    public final void injectSearchActivity(SearchActivity searchActivity) {
        searchActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        searchActivity.analytics = singletonCImpl.analyticsProvider.get();
        searchActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        searchActivity.userPref = singletonCImpl.userPrefProvider.get();
        searchActivity.rewardManager = singletonCImpl.rewardManagerProvider.get();
        searchActivity.searchSessionCache = singletonCImpl.searchSessionCacheProvider.get();
        // Builds a separate TrackBehaviorEventUseCase for this search activity.
        searchActivity.trackBehaviorEventUseCase = createTrackBehaviorEventUseCase();
        searchActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        searchActivity.slideApp = singletonCImpl.slideAppProvider.get();
        searchActivity.searchUserRepository = singletonCImpl.searchUserRepositoryProvider.get();
        // bindFirebaseTrackingService() is called on the singleton component directly, not through
        // a provider field.
        searchActivity.firebaseTrackingService = singletonCImpl.bindFirebaseTrackingService();
    }

    @Override
    public final void inject(SearchDebugActivity searchDebugActivity) {
        // Only the tracking setter is called for the search debug screen.
        searchDebugActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    }

    @Override
    public final void injectShortsActivity(ShortsActivity shortsActivity) {
        // The shorts screen receives dispatchers and the application object only.
        shortsActivity.dispatchers = singletonCImpl.dispatchers();
        shortsActivity.slideApp = singletonCImpl.slideAppProvider.get();
    }

    @Override
    public final void injectGeoActivity(GeoActivity geoActivity) {
        // Only the tracking setter is called for the geo screen.
        geoActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
    }

    @Override
    public final void inject(GenericBehaviorTrackingEventLogActivity genericBehaviorTrackingEventLogActivity) {
        // The DAO is requested from TrackingModule on each injection, passing the logging database
        // from the singleton provider. Only the database goes through a provider; the DAO comes
        // from a direct module call.
        GenericBehaviorLoggingDao genericBehaviorLoggingDao = TrackingModule.provideGenericBehaviorLoggingDao(singletonCImpl.genericBehaviorLoggingDatabaseProvider.get());
        // Throws a NullPointerException right away if the module returned null, so the activity
        // never receives a null DAO.
        Preconditions.checkNotNullFromProvides(genericBehaviorLoggingDao);
        genericBehaviorTrackingEventLogActivity.genericBehaviorLoggingDao = genericBehaviorLoggingDao;
    }

    @Override
    public final void injectFastPassActivity(FastPassActivity fastPassActivity) {
        // Adds the setting service to the common four values.
        fastPassActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        fastPassActivity.analytics = singletonCImpl.analyticsProvider.get();
        fastPassActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        fastPassActivity.userPref = singletonCImpl.userPrefProvider.get();
        fastPassActivity.mSettingService = singletonCImpl.settingServiceProvider.get();
    }

    @Override
    public final void injectSdkActivity(SdkActivity sdkActivity) {
        // The cast selects the inject(BaseActivity) overload, which writes the common four values.
        // The request queue, login service and staging flag specific to SdkActivity are added
        // afterwards.
        inject((BaseActivity) sdkActivity);
        SdkActivity_MembersInjector.injectRequestQueue(sdkActivity, singletonCImpl.requestQueueProvider.get());
        // loginManager() may initialize the shared LoginManager the first time it runs, so this
        // injection can have that side effect.
        SdkActivity_MembersInjector.injectLoginService(sdkActivity, loginManager().getLoginService());
        SdkActivity_MembersInjector.injectStaging(sdkActivity, singletonCImpl.isTestMode());
    }

    @Override
    public final void injectTrackingTestActivity(TrackingTestActivity trackingTestActivity) {
        inject((BaseActivity) trackingTestActivity);
        // After the base values, a new logging network built by loggingServiceNetwork() is handed
        // in. Each injection gets its own instance.
        TrackingTestActivity_MembersInjector.injectLoggingService(trackingTestActivity, loggingServiceNetwork());
    }

    /** The App graph's LoggingService binding: a LoggingServiceNetwork with the graph's queue and config. */
    private LoggingServiceNetwork loggingServiceNetwork() {
        // The object is created with its no-argument constructor and then filled through the
        // member injector, with the request queue first and the config holder second.
        LoggingServiceNetwork network = new LoggingServiceNetwork();
        LoggingServiceNetwork_MembersInjector.injectRequestQueue(network, singletonCImpl.requestQueueProvider.get());
        LoggingServiceNetwork_MembersInjector.injectConfigHolder(network, singletonCImpl.appConfigHolderProvider.get());
        return network;
    }

    /**
     * The SlideApp graph binds no LoginManager: the global one is configured on first use, as the
     * App graph's AuthModule did (staging from the mock flag).
     */
    private LoginManager loginManager() {
        // Locking on LoginManager.class turns the null check and the configuration into one step
        // for every caller that takes the same lock. Two activities injected on different threads
        // therefore cannot both run the configuration. The instance is read and returned while the
        // lock is still held.
        synchronized (LoginManager.class) {
            // Only the first caller configures the manager; later calls skip this block. The
            // context and staging flag set here then apply to every later activity even if
            // isTestMode() changes. For example, if the first call runs with test mode true,
            // staging stays true for CookieWebViewActivity and SdkActivity injected afterwards.
            if (LoginManager.getInstance() == null) {
                LoginManager.Configuration configuration = new LoginManager.Configuration(
                        dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
                configuration.staging = singletonCImpl.isTestMode();
                // This code relies on initialize() making getInstance() return the configured
                // manager; getInstance() is read again below after this call.
                configuration.initialize();
            }
            return LoginManager.getInstance();
        }
    }

    @Override
    public final void injectLinkShareActivity(LinkShareActivity linkShareActivity) {
        // The link share screen receives the theme, config, a connectivity checker and Firebase
        // analytics, but no tracking setter call.
        linkShareActivity.themeRepository = singletonCImpl.themeRepositoryProvider.get();
        linkShareActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        linkShareActivity.networkConnectivityChecker = singletonCImpl.networkConnectivityChecker();
        linkShareActivity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsProvider.get();
    }

    @Override
    public final void injectDeepLinkHandlerActivity(DeepLinkHandlerActivity deepLinkHandlerActivity) {
        // The tracking setter runs, then eight repository and helper fields are written. None of
        // the analytics, ad tracking or user preference values is set for this activity.
        deepLinkHandlerActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        deepLinkHandlerActivity.loginFlowHelper = singletonCImpl.loginFlowHelperProvider.get();
        deepLinkHandlerActivity.slideApp = singletonCImpl.slideAppProvider.get();
        deepLinkHandlerActivity.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        deepLinkHandlerActivity.backdoorHelper = singletonCImpl.backdoorHelperProvider.get();
        deepLinkHandlerActivity.checkLoginStatusUseCase = singletonCImpl.checkLoginStatusUseCaseProvider.get();
        deepLinkHandlerActivity.deeplinkRepository = singletonCImpl.deeplinkRepositoryProvider.get();
        deepLinkHandlerActivity.themeRepository = singletonCImpl.themeRepositoryProvider.get();
        deepLinkHandlerActivity.searchUserRepository = singletonCImpl.searchUserRepositoryProvider.get();
    }

    @Override
    public final void injectAppListRefactorActivity(AppListRefactorActivity appListRefactorActivity) {
        // Adds only the staging flag, through the member injector, to the common four values.
        appListRefactorActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        appListRefactorActivity.analytics = singletonCImpl.analyticsProvider.get();
        appListRefactorActivity.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        appListRefactorActivity.userPref = singletonCImpl.userPrefProvider.get();
        AppListRefactorActivity_MembersInjector.injectStaging(appListRefactorActivity, singletonCImpl.isTestMode());
    }

    @Override
    public final void inject(AdjustDebugActivity adjustDebugActivity) {
        // Only one field is filled, with a value from get() on the singleton's provider.
        adjustDebugActivity.adjustIdProvider = singletonCImpl.adjustIdProvider.get();
    }

    @Override
    public final void injectMaintenanceActivityV2(MaintenanceActivityV2 maintenanceActivityV2) {
        // Adds the app config holder and the maintenance service to the common four values.
        maintenanceActivityV2.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingServiceProvider.get());
        maintenanceActivityV2.analytics = singletonCImpl.analyticsProvider.get();
        maintenanceActivityV2.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
        maintenanceActivityV2.userPref = singletonCImpl.userPrefProvider.get();
        maintenanceActivityV2.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
        maintenanceActivityV2.maintenanceService = singletonCImpl.maintenanceServiceProvider.get();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the view-model key map with a fresh view-model component builder. That builder
        // receives only the singleton and activity-retained components, not this one, so view
        // models cannot get activity-level objects such as the LockScreenPopupsHelper or the
        // Activity.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new DaggerSlideApp_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns a new builder on each call, with the same two parents as above.
        return new DaggerSlideApp_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Rebuilds the map on every call. The keys are 32 fully qualified view-model class names
        // held as strings, matching the expected size given to the builder, and LazyClassKeyMap
        // lets lookups by Class match those names. Renaming or moving a view-model class without
        // updating its string here drops that class from the map. ImmutableMap's build() throws
        // IllegalArgumentException on a duplicate key, so each name may appear only once.
        return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(32).put("jp.co.valvilio.slide.common.ads.presentation.AdViewModel", AdViewModel_HiltModules$KeyModule.provide()).put("jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementViewModel", AnnouncementViewModel_HiltModules$KeyModule.provide()).put("jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel", EditUserPrefsViewModel_HiltModules$KeyModule.provide()).put("jp.co.valvilio.slide.feature.home.presentation.HomeViewModel", HomeViewModel_HiltModules$KeyModule.provideTrue()).put("jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel", LockScreenDebugViewModel_HiltModules$KeyModule.provideKey()).put("jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel", LockScreenViewModel_HiltModules$KeyModule.provide()).put("jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel", LoginViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.luckycoin.history.presentation.LuckyCoinHistoryViewModel", LuckyCoinHistoryViewModel_HiltModules$KeyModule.provideFlag()).put("jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel", LuckyCoinViewModel_HiltModules$KeyModule.provideViewModelKey()).put("jp.co.valvilio.slide.MainViewModel", MainViewModel_HiltModules$KeyModule.provide()).put("jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel", OmikujiGameViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryViewModel", OmikujiHistoryViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeViewModel", OmikujiHomeViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel", OmikujiResultViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel", OmikujiVideoViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel", OmikujiViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialViewModel", OnboardingTutorialViewModel_HiltModules$KeyModule.provideKey()).put("jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel", PinVerificationViewModel_HiltModules$KeyModule.provideKey()).put("jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel", PointHistoryViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.mission.RewardViewModel", RewardViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.debug.debugapp.search.SearchDebugViewModel", SearchDebugViewModel_HiltModules$KeyModule.provideKey()).put("jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeViewModel", SearchHomeViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsViewModel", SearchResultsViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryViewModel", SearchTextEntryViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.debug.seepointget.SeePointViewModel", SeePointViewModel_HiltModules$KeyModule.provide()).put("jp.co.valvilio.slide.feature.setting.SettingViewModel", SettingViewModel_HiltModules$KeyModule.provide()).put("jp.co.valvilio.slide.feature.shorts.presentation.ShortsViewModel", ShortsViewModel_HiltModules$KeyModule.provideFlag()).put("jp.co.valvilio.slide.webview.presentation.SlideWebViewModel", SlideWebViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.home.splash.SplashViewModel", SplashViewModel_HiltModules$KeyModule.provideTrue()).put("jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel", TermsOfServiceViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingViewModel", ThemeSettingViewModel_HiltModules$KeyModule.provideFlag()).put("jp.co.valvilio.slide.common.user.UserViewModel", UserViewModel_HiltModules$KeyModule.provide()).build());
    }

    // Builds the activity-scoped LockScreenPopupsHelper for this component.
    public static final class SwitchingProvider<T> implements Provider<T> {

        /**
         * The owning component. get() reads its activity and singleton component when it is
         * called, not when this provider is constructed.
         */
        public final DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

        public SwitchingProvider(DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
            this.activityCImpl = activityCImpl;
        }

        /**
         * get() ignores T and always returns a LockScreenPopupsHelper, which is why the cast is
         * unchecked. This provider should only be wrapped where T is LockScreenPopupsHelper, as
         * the constructor does.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            Activity activity = activityCImpl.activity;
            // Each call constructs a new helper. The single shared instance comes from the
            // DoubleCheck wrapper in the component constructor, not from this method.
            LockScreenPopupsHelper result = new LockScreenPopupsHelper(activity);
            // The ad tracking service is written into the helper after its constructor returns, so
            // it is not available while the LockScreenPopupsHelper constructor runs.
            result.mAdTrackingService = activityCImpl.singletonCImpl.adTrackingServiceProvider.get();
            return (T) result;
        }
    }
}
