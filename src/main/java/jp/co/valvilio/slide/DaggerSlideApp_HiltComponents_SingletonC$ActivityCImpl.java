package jp.co.valvilio.slide;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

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
import jp.co.valvilio.slide.debug.TemplateScrollingActivity;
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
import jp.co.valvilio.slide.module.UserBasedAdModule;
import jp.co.valvilio.slide.service.maintenance.MaintenanceActivityV2;
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.webview.view.GuideWebViewActivity;
import jp.co.valvilio.slide.webview.view.GuideWebViewActivity_MembersInjector;
import jp.co.valvilio.slide.webview.view.PushWebViewActivity;
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity;
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity_MembersInjector;
import jp.co.valvilio.slide.webview.view.WebViewActivity3;
import jp.co.valvilio.slide.webview.view.WebViewActivity3_MembersInjector;

/**
 * Activity-level injector. It fills the members of each activity from the singleton component and
 * hands out child builders for fragments, views and rewarded-ad networks. It also builds the one
 * activity-bound helper, LockScreenPopupsHelper. Almost every value comes from a singletonCImpl
 * provider. The Activity this instance was built for is used in one place only: the
 * SwitchingProvider that builds LockScreenPopupsHelper.
 */
final class DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl extends SlideApp_HiltComponents$ActivityC {

    /**
     * The Activity this component was built for. Only SwitchingProvider.get reads it, to construct
     * LockScreenPopupsHelper.
     */
    public final Activity activity;

    public final DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    /**
     * Passed to every child builder so that fragment, view and rewarded-ad components link back to
     * this activity component, not to a fresh one.
     */
    public final DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl self = this;
    public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    /**
     * The only activity-bound binding here. Of the injectors in this class, only
     * injectPointHistoryActivity reads it.
     */
    public final Provider<LockScreenPopupsHelper> lockScreenPopupsHelperProvider;

    /**
     * The three references must all be non-null before any inject method runs. Every method here
     * goes through singletonCImpl, and the child builders also take activityRetainedCImpl.
     */
    public DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl(
            DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
            DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
            Activity activityParam) {
        // These assignments must come before the provider on the last line. SwitchingProvider
        // reads activity and singletonCImpl back through this object when get() is called. Any
        // call to get() before they are set would see nulls.
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activity = activityParam;
        // SwitchingProvider only stores the reference when it is built. Nothing is constructed
        // here, and LockScreenPopupsHelper is created no earlier than the first get().
        this.lockScreenPopupsHelperProvider = DoubleCheck.b(new SwitchingProvider<>(this));
    }

    /**
     * Builds a new CoinApiCenter on every call, filled field by field. Each LuckyCoin activity
     * therefore gets its own center, while the six services inside it come from the singleton
     * providers. A service field added to CoinApiCenter stays unset unless it is also injected
     * here.
     */
    public final CoinApiCenter createCoinApiCenter() {
        // Constructed with no arguments, because all of its dependencies are supplied by the
        // member-injector calls that follow.
        CoinApiCenter result = new CoinApiCenter();
        CoinApiCenter_MembersInjector.injectLuckyCoinStatusService(result, singletonCImpl.luckyCoinStatusService.get());
        CoinApiCenter_MembersInjector.injectLuckyCoinCheckInService(result, singletonCImpl.luckyCoinCheckInService.get());
        CoinApiCenter_MembersInjector.injectLuckyCoinLotteryService(result, singletonCImpl.luckyCoinLotteryService.get());
        CoinApiCenter_MembersInjector.injectLuckyCoinVideoService(result, singletonCImpl.luckyCoinVideoService.get());
        CoinApiCenter_MembersInjector.injectLuckyCoinHistoryService(result, singletonCImpl.luckyCoinHistoryService.get());
        CoinApiCenter_MembersInjector.injectLuckyCoinResetService(result, singletonCImpl.luckyCoinResetService.get());
        return result;
    }

    /**
     * Builds a new use case on each call, so FlyerTabActivity and SearchActivity never share an
     * instance. The dispatcher comes from the IO dispatcher factory applied to the singleton's
     * coroutineModule. It is not taken from a provider.
     */
    public final TrackBehaviorEventUseCase createTrackBehaviorEventUseCase() {
        return new TrackBehaviorEventUseCase(
                singletonCImpl.genericBehaviorTrackingService.get(),
                singletonCImpl.userLiveMonitor.get(),
                singletonCImpl.appConfigHolder.get(),
                CoroutineModule_ProvidesIoDispatcherFactory.provideIoDispatcher(
                        singletonCImpl.coroutineModule));
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder on every call. It carries self so that the fragment components it builds
        // hang under this activity component.
        return new DaggerSlideApp_HiltComponents_SingletonC$FragmentCBuilder(singletonCImpl, activityRetainedCImpl, self);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // Same pattern as fragmentComponentBuilder: a new builder per call, tied to this activity
        // through self.
        return new DaggerSlideApp_HiltComponents_SingletonC$ViewCBuilder(singletonCImpl, activityRetainedCImpl, self);
    }

    /**
     * The first four assignments fill the same members that injectBaseActivity sets. The remaining
     * lines add this type's own fields.
     */
    @Override
    public final void injectBaseAuthActivity(BaseAuthActivity baseAuthActivity) {
        baseAuthActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        baseAuthActivity.analytics = singletonCImpl.analytics.get();
        baseAuthActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        baseAuthActivity.userPref = singletonCImpl.userPref.get();
        baseAuthActivity.idService = singletonCImpl.idService.get();
        // mUserPref and userPref are filled by two separate get() calls on the same provider. They
        // refer to one object only if that provider returns one. If either line is changed, keep
        // them in step.
        baseAuthActivity.mUserPref = singletonCImpl.userPref.get();
        baseAuthActivity.requestQueue = singletonCImpl.requestQueue.get();
    }

    /**
     * Only the screen-transition tracking service is set here. Activities of this type receive
     * nothing else from this component.
     */
    @Override
    public final void injectBaseTrackingActivity(BaseTrackingActivity baseTrackingActivity) {
        baseTrackingActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
    }

    @Override
    public final void injectLocalClickTestActivity(LocalClickTestActivity localClickTestActivity) {
        // LocalClickTestActivity receives the same four members as BaseActivity, plus
        // slideAdRepository.
        localClickTestActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        localClickTestActivity.analytics = singletonCImpl.analytics.get();
        localClickTestActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        localClickTestActivity.userPref = singletonCImpl.userPref.get();
        localClickTestActivity.slideAdRepository = singletonCImpl.slideAdRepository.get();
    }

    @Override
    public final void injectPrivacyManagementActivity(PrivacyManagementActivity privacyManagementActivity) {
        privacyManagementActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        privacyManagementActivity.analytics = singletonCImpl.analytics.get();
        privacyManagementActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        privacyManagementActivity.userPref = singletonCImpl.userPref.get();
        privacyManagementActivity.themeRepository = singletonCImpl.themeRepository.get();
        privacyManagementActivity.slideApp = singletonCImpl.slideApp.get();
        privacyManagementActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
    }

    @Override
    public final void injectPushWebViewActivity(PushWebViewActivity pushWebViewActivity) {
        pushWebViewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        pushWebViewActivity.analytics = singletonCImpl.analytics.get();
        pushWebViewActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        pushWebViewActivity.userPref = singletonCImpl.userPref.get();
    }

    @Override
    public final void injectSimpleWebViewActivity(SimpleWebViewActivity simpleWebViewActivity) {
        simpleWebViewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        simpleWebViewActivity.analytics = singletonCImpl.analytics.get();
        simpleWebViewActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        simpleWebViewActivity.userPref = singletonCImpl.userPref.get();
        // The staging flag is read once from isTestModeEnabled() at injection time. It stays fixed
        // for the life of this activity instance, even if test mode changes later.
        SimpleWebViewActivity_MembersInjector.injectStaging(simpleWebViewActivity, singletonCImpl.isTestModeEnabled());
        SimpleWebViewActivity_MembersInjector.injectSlideApp(simpleWebViewActivity, singletonCImpl.slideApp.get());
        SimpleWebViewActivity_MembersInjector.injectIdSdkHelper(simpleWebViewActivity, singletonCImpl.idSdkHelper.get());
        SimpleWebViewActivity_MembersInjector.injectCheckLoginStatusUseCase(simpleWebViewActivity, singletonCImpl.checkLoginStatusUseCase.get());
        SimpleWebViewActivity_MembersInjector.injectAppConfigHolder(simpleWebViewActivity, singletonCImpl.appConfigHolder.get());
    }

    @Override
    public final void injectTemplateScrollingActivity(TemplateScrollingActivity templateScrollingActivity) {
        templateScrollingActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        templateScrollingActivity.analytics = singletonCImpl.analytics.get();
        templateScrollingActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        templateScrollingActivity.userPref = singletonCImpl.userPref.get();
        // mAdTrackingService and adTrackingService each come from their own get() call on the
        // adTrackingService provider.
        templateScrollingActivity.contentListService = singletonCImpl.contentListService.get();
        templateScrollingActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        templateScrollingActivity.mAdTrackingService = singletonCImpl.adTrackingService.get();
    }

    /**
     * The common member set: screen-transition tracking, analytics, ad tracking and user
     * preferences. Most injectors below start with these same four lines.
     */
    @Override
    public final void injectBaseActivity(BaseActivity baseActivity) {
        baseActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        baseActivity.analytics = singletonCImpl.analytics.get();
        baseActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        baseActivity.userPref = singletonCImpl.userPref.get();
    }

    /**
     * The largest member set in this class. After the common four, it takes the same provider
     * values as the other screens, plus three built by factory methods or member injectors.
     */
    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        mainActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        mainActivity.analytics = singletonCImpl.analytics.get();
        mainActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        mainActivity.userPref = singletonCImpl.userPref.get();
        mainActivity.rewardManager = singletonCImpl.rewardManager.get();
        mainActivity.mAccountService = singletonCImpl.accountService.get();
        mainActivity.mPointsService = singletonCImpl.pointsService.get();
        mainActivity.mMockService = singletonCImpl.mockService.get();
        mainActivity.mSettingService = singletonCImpl.settingService.get();
        mainActivity.clickTrackingService = singletonCImpl.clickTrackingService.get();
        mainActivity.mAdTrackingService = singletonCImpl.adTrackingService.get();
        mainActivity.inAppUpdateHelper = singletonCImpl.inAppUpdateHelper.get();
        MainActivity_MembersInjector.injectStaging(mainActivity, singletonCImpl.isTestModeEnabled());
        mainActivity.mSlideAdRepository = singletonCImpl.slideAdRepository.get();
        mainActivity.mUserLiveMonitor = singletonCImpl.userLiveMonitor.get();
        mainActivity.themeRepository = singletonCImpl.themeRepository.get();
        mainActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        mainActivity.loginFlowHelper = singletonCImpl.loginFlowHelper.get();
        // Taken from createTutorialHelper on the singleton component, not from a provider.
        // OverlayTutorialActivity gets its helper the same way.
        mainActivity.tutorialHelper = singletonCImpl.createTutorialHelper();
        mainActivity.maintenanceService = singletonCImpl.maintenanceService.get();
        mainActivity.rootChecker = singletonCImpl.rootChecker.get();
        mainActivity.genericBehaviorTrackingService = singletonCImpl.genericBehaviorTrackingService.get();
        mainActivity.inAppReviewHelper = singletonCImpl.inAppReviewHelper.get();
        mainActivity.idSdkHelper = singletonCImpl.idSdkHelper.get();
        mainActivity.cookieInjectionUseCase = singletonCImpl.cookieInjectionUseCase.get();
        mainActivity.checkLoginStatusUseCase = singletonCImpl.checkLoginStatusUseCase.get();
        mainActivity.genericKpiTrackingService = singletonCImpl.genericKpiTrackingService.get();
        // Each interstitial slot has its own loader provider. One is used for closing the
        // lucky-coin screen, Two for closing the flyer screen, and Three for WebViewActivity3 and
        // FlyerTabActivity. Swapping these providers would move ads between those screens.
        MainActivity_MembersInjector.injectCloseLuckycoinInterstitialAdLoader(mainActivity, singletonCImpl.spsInterstitialAdLoaderOne.get());
        MainActivity_MembersInjector.injectCloseFlyerInterstitialAdLoader(mainActivity, singletonCImpl.spsInterstitialAdLoaderTwo.get());
        mainActivity.firebaseCrashlytics = singletonCImpl.firebaseCrashlytics.get();
        mainActivity.slideApp = singletonCImpl.slideApp.get();
        mainActivity.deeplinkRepository = singletonCImpl.deeplinkRepository.get();
        mainActivity.galmedexMonitorProvider = singletonCImpl.galmedexMonitorProvider.get();
    }

    @Override
    public final void injectNotificationRichActivity(NotificationRichActivity notificationRichActivity) {
        notificationRichActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        notificationRichActivity.analytics = singletonCImpl.analytics.get();
        notificationRichActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        notificationRichActivity.userPref = singletonCImpl.userPref.get();
        // The member injector receives a second get() on the analytics provider, this time for
        // mAnalytics. This is separate from the analytics field set two lines above.
        NotificationRichActivity_MembersInjector.injectMAnalytics(notificationRichActivity, singletonCImpl.analytics.get());
    }

    /**
     * LauncherActivity gets no screen-transition tracking service. Its list starts directly with
     * its own fields.
     */
    @Override
    public final void injectLauncherActivity(LauncherActivity launcherActivity) {
        launcherActivity.accountService = singletonCImpl.accountService.get();
        launcherActivity.mockService = singletonCImpl.mockService.get();
        launcherActivity.slideAdRepository = singletonCImpl.slideAdRepository.get();
        launcherActivity.notificationDataHandler = singletonCImpl.notificationDataHandler.get();
        launcherActivity.appPref = singletonCImpl.appPref.get();
        launcherActivity.userPref = singletonCImpl.userPref.get();
        launcherActivity.inAppUpdateHelper = singletonCImpl.inAppUpdateHelper.get();
        launcherActivity.loginFlowHelper = singletonCImpl.loginFlowHelper.get();
        launcherActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        launcherActivity.rootChecker = singletonCImpl.rootChecker.get();
        launcherActivity.themeRepository = singletonCImpl.themeRepository.get();
        launcherActivity.termsRepository = singletonCImpl.termsRepository.get();
        launcherActivity.deeplinkRepository = singletonCImpl.deeplinkRepository.get();
    }

    @Override
    public final void injectBaseTrackingFragmentActivity(BaseTrackingFragmentActivity baseTrackingFragmentActivity) {
        baseTrackingFragmentActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
    }

    @Override
    public final void injectLoginActivityV3(LoginActivityV3 loginActivityV3) {
        loginActivityV3.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        loginActivityV3.analytics = singletonCImpl.analytics.get();
        loginActivityV3.adTrackingService = singletonCImpl.adTrackingService.get();
        loginActivityV3.userPref = singletonCImpl.userPref.get();
        loginActivityV3.themeRepository = singletonCImpl.themeRepository.get();
        loginActivityV3.appConfigHolder = singletonCImpl.appConfigHolder.get();
        loginActivityV3.idSdkHelper = singletonCImpl.idSdkHelper.get();
        loginActivityV3.userRepository = singletonCImpl.userRepository.get();
        loginActivityV3.deeplinkRepository = singletonCImpl.deeplinkRepository.get();
    }

    @Override
    public final void injectTermsWebViewActivity(TermsWebViewActivity termsWebViewActivity) {
        termsWebViewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        termsWebViewActivity.analytics = singletonCImpl.analytics.get();
        termsWebViewActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        termsWebViewActivity.userPref = singletonCImpl.userPref.get();
        // A dispatcher set from createDispatchers, not from a provider. SplashActivity,
        // LuckyCoinHistoryActivityRefactor, PointHistoryActivity and ShortsActivity are filled the
        // same way.
        termsWebViewActivity.dispatchers = singletonCImpl.createDispatchers();
    }

    @Override
    public final void injectVideoRewardAdActivity(VideoRewardAdActivity videoRewardAdActivity) {
        videoRewardAdActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        videoRewardAdActivity.analytics = singletonCImpl.analytics.get();
        videoRewardAdActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        videoRewardAdActivity.userPref = singletonCImpl.userPref.get();
        // The user-based ad service is not stored as a singleton binding. It is rebuilt on every
        // injection by passing the singleton gateway through UserBasedAdModule.
        UserBasedAdTrackingGatewayImpl gatewayImpl = singletonCImpl.userBasedAdTrackingGatewayImpl.get();
        UserBasedAdService userBasedAdService = UserBasedAdModule.INSTANCE.provideUserBasedAdService(gatewayImpl);
        // The module's result goes through Preconditions.b before it reaches the field.
        Preconditions.b(userBasedAdService);
        videoRewardAdActivity.userBasedAdService = userBasedAdService;
        videoRewardAdActivity.localAdService = singletonCImpl.localAdService.get();
        // A new rewarded-ad network builder per injection. It is tied to this activity through
        // self, so the ad components it creates belong to the activity being injected.
        videoRewardAdActivity.rewardedAdBuilder = new DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCBuilder(
                singletonCImpl, activityRetainedCImpl, self);
        videoRewardAdActivity.mockService = singletonCImpl.mockService.get();
        videoRewardAdActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        videoRewardAdActivity.inAppReviewHelper = singletonCImpl.inAppReviewHelper.get();
    }

    @Override
    public final void injectSplashActivity(SplashActivity splashActivity) {
        splashActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        splashActivity.inAppReviewHelper = singletonCImpl.inAppReviewHelper.get();
        splashActivity.themeRepository = singletonCImpl.themeRepository.get();
        splashActivity.dispatchers = singletonCImpl.createDispatchers();
    }

    @Override
    public final void injectLockScreenKotlinActivity(LockScreenKotlinActivity lockScreenKotlinActivity) {
        lockScreenKotlinActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        lockScreenKotlinActivity.analytics = singletonCImpl.analytics.get();
        lockScreenKotlinActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        lockScreenKotlinActivity.userPref = singletonCImpl.userPref.get();
        lockScreenKotlinActivity.mAdTrackingService = singletonCImpl.adTrackingService.get();
        lockScreenKotlinActivity.mMockService = singletonCImpl.mockService.get();
        lockScreenKotlinActivity.rootChecker = singletonCImpl.rootChecker.get();
        lockScreenKotlinActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        lockScreenKotlinActivity.idSdkHelper = singletonCImpl.idSdkHelper.get();
        lockScreenKotlinActivity.cookieInjectionUseCase = singletonCImpl.cookieInjectionUseCase.get();
        lockScreenKotlinActivity.maintenanceService = singletonCImpl.maintenanceService.get();
        // The staging flag is injected last. Like every other staging flag here, it is read from
        // isTestModeEnabled() at injection time.
        LockScreenKotlinActivity_MembersInjector.injectStaging(lockScreenKotlinActivity, singletonCImpl.isTestModeEnabled());
    }

    @Override
    public final void injectOnboardingTutorialWebviewActivity(OnboardingTutorialWebviewActivity onboardingTutorialWebviewActivity) {
        onboardingTutorialWebviewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        onboardingTutorialWebviewActivity.analytics = singletonCImpl.analytics.get();
        onboardingTutorialWebviewActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        onboardingTutorialWebviewActivity.userPref = singletonCImpl.userPref.get();
        onboardingTutorialWebviewActivity.inAppReviewHelper = singletonCImpl.inAppReviewHelper.get();
        onboardingTutorialWebviewActivity.themeRepository = singletonCImpl.themeRepository.get();
    }

    @Override
    public final void injectOverlayTutorialActivity(OverlayTutorialActivity overlayTutorialActivity) {
        // Only four members are set here. analytics and userPref are not filled.
        overlayTutorialActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        overlayTutorialActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        overlayTutorialActivity.tutorialHelper = singletonCImpl.createTutorialHelper();
        overlayTutorialActivity.rootChecker = singletonCImpl.rootChecker.get();
    }

    @Override
    public final void injectTransparentLockscreenExplainActivity(TransparentLockscreenExplainActivity transparentLockscreenExplainActivity) {
        transparentLockscreenExplainActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        transparentLockscreenExplainActivity.adTrackingService = singletonCImpl.adTrackingService.get();
    }

    @Override
    public final void injectAnnouncementActivity(AnnouncementActivity announcementActivity) {
        announcementActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        announcementActivity.analytics = singletonCImpl.analytics.get();
        announcementActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        announcementActivity.userPref = singletonCImpl.userPref.get();
        // AnnouncementActivity gets the same auth-related members as BaseAuthActivity (idService,
        // mUserPref, requestQueue), then appPref and slideApp through its own injector.
        announcementActivity.idService = singletonCImpl.idService.get();
        announcementActivity.mUserPref = singletonCImpl.userPref.get();
        announcementActivity.requestQueue = singletonCImpl.requestQueue.get();
        AnnouncementActivity_MembersInjector.injectAppPref(announcementActivity, singletonCImpl.appPref.get());
        AnnouncementActivity_MembersInjector.injectSlideApp(announcementActivity, singletonCImpl.slideApp.get());
    }

    @Override
    public final void injectAnnouncementActivityNew(AnnouncementActivityNew announcementActivityNew) {
        // Only themeRepository and firebaseAnalytics are set; none of the common four are.
        announcementActivityNew.themeRepository = singletonCImpl.themeRepository.get();
        announcementActivityNew.firebaseAnalytics = singletonCImpl.firebaseAnalytics.get();
    }

    @Override
    public final void injectPinVerificationActivity(PinVerificationActivity pinVerificationActivity) {
        pinVerificationActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        pinVerificationActivity.analytics = singletonCImpl.analytics.get();
        pinVerificationActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        pinVerificationActivity.userPref = singletonCImpl.userPref.get();
    }

    @Override
    public final void injectWebViewActivity3(WebViewActivity3 webViewActivity3) {
        webViewActivity3.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        webViewActivity3.analytics = singletonCImpl.analytics.get();
        webViewActivity3.adTrackingService = singletonCImpl.adTrackingService.get();
        webViewActivity3.userPref = singletonCImpl.userPref.get();
        webViewActivity3.idSdkHelper = singletonCImpl.idSdkHelper.get();
        // The …Lazy fields get DoubleCheck.a applied to a singleton provider rather than a value
        // from get(). FlyerTabActivity receives the same ten wrappers.
        webViewActivity3.adListServiceLazy = DoubleCheck.a(singletonCImpl.adListService);
        webViewActivity3.accountServiceLazy = DoubleCheck.a(singletonCImpl.accountService);
        webViewActivity3.adTrackingServiceLazy = DoubleCheck.a(singletonCImpl.adTrackingService);
        webViewActivity3.contentListServiceLazy = DoubleCheck.a(singletonCImpl.contentListService);
        webViewActivity3.idServiceLazy = DoubleCheck.a(singletonCImpl.idService);
        webViewActivity3.slideAdRepositoryLazy = DoubleCheck.a(singletonCImpl.slideAdRepository);
        webViewActivity3.userLiveMonitorLazy = DoubleCheck.a(singletonCImpl.userLiveMonitor);
        webViewActivity3.inAppReviewHelperLazy = DoubleCheck.a(singletonCImpl.inAppReviewHelper);
        webViewActivity3.appPrefLazy = DoubleCheck.a(singletonCImpl.appPref);
        webViewActivity3.userPrefLazy = DoubleCheck.a(singletonCImpl.userPref);
        webViewActivity3.appConfigHolder = singletonCImpl.appConfigHolder.get();
        webViewActivity3.videoEngagementRepository = singletonCImpl.videoEngagementRepository.get();
        webViewActivity3.mockService = singletonCImpl.mockService.get();
        webViewActivity3.adStatusCache = singletonCImpl.adStatusCache.get();
        // WebViewActivity3 uses the third interstitial loader. FlyerTabActivity uses the same one.
        WebViewActivity3_MembersInjector.injectInterstitialAdLoader(webViewActivity3, singletonCImpl.spsInterstitialAdLoaderThree.get());
        webViewActivity3.firebaseCrashlytics = singletonCImpl.firebaseCrashlytics.get();
        WebViewActivity3_MembersInjector.injectStaging(webViewActivity3, singletonCImpl.isTestModeEnabled());
    }

    @Override
    public final void injectGuideWebViewActivity(GuideWebViewActivity guideWebViewActivity) {
        guideWebViewActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        guideWebViewActivity.analytics = singletonCImpl.analytics.get();
        guideWebViewActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        guideWebViewActivity.userPref = singletonCImpl.userPref.get();
        GuideWebViewActivity_MembersInjector.injectStaging(guideWebViewActivity, singletonCImpl.isTestModeEnabled());
        GuideWebViewActivity_MembersInjector.injectAppPref(guideWebViewActivity, singletonCImpl.appPref.get());
        GuideWebViewActivity_MembersInjector.injectSlideApp(guideWebViewActivity, singletonCImpl.slideApp.get());
    }

    @Override
    public final void injectAppDriverActivity(AppDriverActivity appDriverActivity) {
        appDriverActivity.themeRepository = singletonCImpl.themeRepository.get();
        appDriverActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        appDriverActivity.networkConnectivityChecker = singletonCImpl.createNetworkConnectivityChecker();
        appDriverActivity.firebaseAnalytics = singletonCImpl.firebaseAnalytics.get();
    }

    /**
     * Everything up to the staging flag mirrors injectWebViewActivity3. This class then adds
     * slideApp, a new TrackBehaviorEventUseCase and rewardManager. If a member is added to or
     * removed from the WebViewActivity3 list, this one must change too.
     */
    @Override
    public final void injectFlyerTabActivity(FlyerTabActivity flyerTabActivity) {
        flyerTabActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        flyerTabActivity.analytics = singletonCImpl.analytics.get();
        flyerTabActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        flyerTabActivity.userPref = singletonCImpl.userPref.get();
        flyerTabActivity.idSdkHelper = singletonCImpl.idSdkHelper.get();
        flyerTabActivity.adListServiceLazy = DoubleCheck.a(singletonCImpl.adListService);
        flyerTabActivity.accountServiceLazy = DoubleCheck.a(singletonCImpl.accountService);
        flyerTabActivity.adTrackingServiceLazy = DoubleCheck.a(singletonCImpl.adTrackingService);
        flyerTabActivity.contentListServiceLazy = DoubleCheck.a(singletonCImpl.contentListService);
        flyerTabActivity.idServiceLazy = DoubleCheck.a(singletonCImpl.idService);
        flyerTabActivity.slideAdRepositoryLazy = DoubleCheck.a(singletonCImpl.slideAdRepository);
        flyerTabActivity.userLiveMonitorLazy = DoubleCheck.a(singletonCImpl.userLiveMonitor);
        flyerTabActivity.inAppReviewHelperLazy = DoubleCheck.a(singletonCImpl.inAppReviewHelper);
        flyerTabActivity.appPrefLazy = DoubleCheck.a(singletonCImpl.appPref);
        flyerTabActivity.userPrefLazy = DoubleCheck.a(singletonCImpl.userPref);
        flyerTabActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        flyerTabActivity.videoEngagementRepository = singletonCImpl.videoEngagementRepository.get();
        flyerTabActivity.mockService = singletonCImpl.mockService.get();
        flyerTabActivity.adStatusCache = singletonCImpl.adStatusCache.get();
        // FlyerTabActivity is passed to WebViewActivity3's member injector for the interstitial
        // loader and the staging flag. For that call to compile, FlyerTabActivity must be accepted
        // where the injector expects its target type.
        WebViewActivity3_MembersInjector.injectInterstitialAdLoader(flyerTabActivity, singletonCImpl.spsInterstitialAdLoaderThree.get());
        flyerTabActivity.firebaseCrashlytics = singletonCImpl.firebaseCrashlytics.get();
        WebViewActivity3_MembersInjector.injectStaging(flyerTabActivity, singletonCImpl.isTestModeEnabled());
        flyerTabActivity.slideApp = singletonCImpl.slideApp.get();
        flyerTabActivity.trackBehaviorEventUseCase = createTrackBehaviorEventUseCase();
        flyerTabActivity.rewardManager = singletonCImpl.rewardManager.get();
    }

    @Override
    public final void injectLuckyCoinHomeActivity(LuckyCoinHomeActivity luckyCoinHomeActivity) {
        luckyCoinHomeActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        luckyCoinHomeActivity.analytics = singletonCImpl.analytics.get();
        luckyCoinHomeActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        luckyCoinHomeActivity.userPref = singletonCImpl.userPref.get();
        // Each LuckyCoin injection builds its own CoinApiCenter through createCoinApiCenter. Home,
        // Challenge, VideoGuidance and History activities never share one.
        LuckyCoinHomeActivity_MembersInjector.injectCoinApiCenter(luckyCoinHomeActivity, createCoinApiCenter());
        LuckyCoinHomeActivity_MembersInjector.injectAppConfigHolder(luckyCoinHomeActivity, singletonCImpl.appConfigHolder.get());
    }

    @Override
    public final void injectLuckyCoinChallengeActivity(LuckyCoinChallengeActivity luckyCoinChallengeActivity) {
        luckyCoinChallengeActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        luckyCoinChallengeActivity.analytics = singletonCImpl.analytics.get();
        luckyCoinChallengeActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        luckyCoinChallengeActivity.userPref = singletonCImpl.userPref.get();
        LuckyCoinChallengeActivity_MembersInjector.injectMockService(luckyCoinChallengeActivity, singletonCImpl.mockService.get());
        LuckyCoinChallengeActivity_MembersInjector.injectCoinApiCenter(luckyCoinChallengeActivity, createCoinApiCenter());
        LuckyCoinChallengeActivity_MembersInjector.injectNetworkConnectivityChecker(luckyCoinChallengeActivity, singletonCImpl.createNetworkConnectivityChecker());
    }

    @Override
    public final void injectLuckyCoinVideoGuidanceActivity(LuckyCoinVideoGuidanceActivity luckyCoinVideoGuidanceActivity) {
        luckyCoinVideoGuidanceActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        luckyCoinVideoGuidanceActivity.analytics = singletonCImpl.analytics.get();
        luckyCoinVideoGuidanceActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        luckyCoinVideoGuidanceActivity.userPref = singletonCImpl.userPref.get();
        LuckyCoinVideoGuidanceActivity_MembersInjector.injectMockService(luckyCoinVideoGuidanceActivity, singletonCImpl.mockService.get());
        // Like VideoRewardAdActivity, this screen gets a new rewarded-ad builder bound to this
        // activity component.
        LuckyCoinVideoGuidanceActivity_MembersInjector.injectRewardedAdBuilder(luckyCoinVideoGuidanceActivity,
                new DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCBuilder(singletonCImpl, activityRetainedCImpl, self));
        LuckyCoinVideoGuidanceActivity_MembersInjector.injectCoinApiCenter(luckyCoinVideoGuidanceActivity, createCoinApiCenter());
        LuckyCoinVideoGuidanceActivity_MembersInjector.injectNetworkConnectivityChecker(luckyCoinVideoGuidanceActivity, singletonCImpl.createNetworkConnectivityChecker());
        LuckyCoinVideoGuidanceActivity_MembersInjector.injectAppConfigHolder(luckyCoinVideoGuidanceActivity, singletonCImpl.appConfigHolder.get());
    }

    @Override
    public final void injectLuckyCoinChallengeResultActivity(LuckyCoinChallengeResultActivity luckyCoinChallengeResultActivity) {
        luckyCoinChallengeResultActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        luckyCoinChallengeResultActivity.analytics = singletonCImpl.analytics.get();
        luckyCoinChallengeResultActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        luckyCoinChallengeResultActivity.userPref = singletonCImpl.userPref.get();
        LuckyCoinChallengeResultActivity_MembersInjector.injectInAppReviewHelper(luckyCoinChallengeResultActivity, singletonCImpl.inAppReviewHelper.get());
    }

    @Override
    public final void injectLuckyCoinHistoryActivity(LuckyCoinHistoryActivity luckyCoinHistoryActivity) {
        luckyCoinHistoryActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        luckyCoinHistoryActivity.analytics = singletonCImpl.analytics.get();
        luckyCoinHistoryActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        luckyCoinHistoryActivity.userPref = singletonCImpl.userPref.get();
        LuckyCoinHistoryActivity_MembersInjector.injectCoinApiCenter(luckyCoinHistoryActivity, createCoinApiCenter());
        LuckyCoinHistoryActivity_MembersInjector.injectNetworkConnectivityChecker(luckyCoinHistoryActivity, singletonCImpl.createNetworkConnectivityChecker());
    }

    @Override
    public final void injectLuckyCoinHistoryActivityRefactor(LuckyCoinHistoryActivityRefactor luckyCoinHistoryActivityRefactor) {
        luckyCoinHistoryActivityRefactor.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        luckyCoinHistoryActivityRefactor.analytics = singletonCImpl.analytics.get();
        luckyCoinHistoryActivityRefactor.adTrackingService = singletonCImpl.adTrackingService.get();
        luckyCoinHistoryActivityRefactor.userPref = singletonCImpl.userPref.get();
        luckyCoinHistoryActivityRefactor.dispatchers = singletonCImpl.createDispatchers();
    }

    @Override
    public final void injectLockScreenSettingActivity(LockScreenSettingActivity lockScreenSettingActivity) {
        lockScreenSettingActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        lockScreenSettingActivity.analytics = singletonCImpl.analytics.get();
        lockScreenSettingActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        lockScreenSettingActivity.userPref = singletonCImpl.userPref.get();
        lockScreenSettingActivity.slideApp = singletonCImpl.slideApp.get();
        LockScreenSettingActivity_MembersInjector.injectStaging(lockScreenSettingActivity, singletonCImpl.isTestModeEnabled());
    }

    @Override
    public final void injectPointHistoryActivity(PointHistoryActivity pointHistoryActivity) {
        pointHistoryActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        pointHistoryActivity.analytics = singletonCImpl.analytics.get();
        pointHistoryActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        pointHistoryActivity.userPref = singletonCImpl.userPref.get();
        pointHistoryActivity.rewardManager = singletonCImpl.rewardManager.get();
        pointHistoryActivity.themeRepository = singletonCImpl.themeRepository.get();
        pointHistoryActivity.networkConnectivityChecker = singletonCImpl.createNetworkConnectivityChecker();
        pointHistoryActivity.dispatchers = singletonCImpl.createDispatchers();
        // The only injector that reads lockScreenPopupsHelperProvider. The helper is built from
        // the Activity this component was created with.
        pointHistoryActivity.lockScreenHelper = lockScreenPopupsHelperProvider.get();
        pointHistoryActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        pointHistoryActivity.cookieInjectionUseCase = singletonCImpl.cookieInjectionUseCase.get();
    }

    @Override
    public final void injectDebugShortsActivity(DebugShortsActivity debugShortsActivity) {
        // DebugShortsActivity receives only the two video-engagement members and none of the
        // common four.
        debugShortsActivity.videoEngagementRepository = singletonCImpl.videoEngagementRepository.get();
        debugShortsActivity.videoEngagementCache = singletonCImpl.videoEngagementCache.get();
    }

    @Override
    public final void injectIdSdkTestActivity(IdSdkTestActivity idSdkTestActivity) {
        idSdkTestActivity.idSdkHelper = singletonCImpl.idSdkHelper.get();
        idSdkTestActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
    }

    @Override
    public final void injectSearchActivity(SearchActivity searchActivity) {
        searchActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        searchActivity.analytics = singletonCImpl.analytics.get();
        searchActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        searchActivity.userPref = singletonCImpl.userPref.get();
        searchActivity.rewardManager = singletonCImpl.rewardManager.get();
        searchActivity.searchSessionCache = singletonCImpl.searchSessionCache.get();
        searchActivity.trackBehaviorEventUseCase = createTrackBehaviorEventUseCase();
        searchActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        searchActivity.slideApp = singletonCImpl.slideApp.get();
        searchActivity.searchUserRepository = singletonCImpl.searchUserRepository.get();
        searchActivity.firebaseTrackingService = singletonCImpl.createFirebaseTrackingService();
    }

    @Override
    public final void injectSearchDebugActivity(SearchDebugActivity searchDebugActivity) {
        // Of the members filled here, only screen-transition tracking is set. The search debug
        // screen's other state comes from outside this injector.
        searchDebugActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
    }

    @Override
    public final void injectShortsActivity(ShortsActivity shortsActivity) {
        shortsActivity.dispatchers = singletonCImpl.createDispatchers();
        shortsActivity.slideApp = singletonCImpl.slideApp.get();
    }

    @Override
    public final void injectGenericBehaviorTrackingEventLogActivity(GenericBehaviorTrackingEventLogActivity genericBehaviorTrackingEventLogActivity) {
        // The DAO is obtained from the singleton logging database through TrackingModule on every
        // injection. It is not held as a binding here.
        GenericBehaviorLoggingDao genericBehaviorLoggingDao = TrackingModule.provideGenericBehaviorLoggingDao(singletonCImpl.genericBehaviorLoggingDatabase.get());
        // The DAO returned by TrackingModule goes through Preconditions.b before being assigned.
        Preconditions.b(genericBehaviorLoggingDao);
        genericBehaviorTrackingEventLogActivity.genericBehaviorLoggingDao = genericBehaviorLoggingDao;
    }

    @Override
    public final void injectFastPassActivity(FastPassActivity fastPassActivity) {
        fastPassActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        fastPassActivity.analytics = singletonCImpl.analytics.get();
        fastPassActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        fastPassActivity.userPref = singletonCImpl.userPref.get();
        fastPassActivity.settingService = singletonCImpl.settingService.get();
    }

    @Override
    public final void injectLinkShareActivity(LinkShareActivity linkShareActivity) {
        linkShareActivity.themeRepository = singletonCImpl.themeRepository.get();
        linkShareActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        linkShareActivity.networkConnectivityChecker = singletonCImpl.createNetworkConnectivityChecker();
        linkShareActivity.firebaseAnalytics = singletonCImpl.firebaseAnalytics.get();
    }

    @Override
    public final void injectDeepLinkHandlerActivity(DeepLinkHandlerActivity deepLinkHandlerActivity) {
        // The deep-link entry point takes login, deep-link, theme, backdoor and search-user state,
        // but not analytics, adTrackingService or userPref.
        deepLinkHandlerActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        deepLinkHandlerActivity.loginFlowHelper = singletonCImpl.loginFlowHelper.get();
        deepLinkHandlerActivity.slideApp = singletonCImpl.slideApp.get();
        deepLinkHandlerActivity.appConfigHolder = singletonCImpl.appConfigHolder.get();
        deepLinkHandlerActivity.backdoorHelper = singletonCImpl.backdoorHelper.get();
        deepLinkHandlerActivity.checkLoginStatusUseCase = singletonCImpl.checkLoginStatusUseCase.get();
        deepLinkHandlerActivity.deeplinkRepository = singletonCImpl.deeplinkRepository.get();
        deepLinkHandlerActivity.themeRepository = singletonCImpl.themeRepository.get();
        deepLinkHandlerActivity.searchUserRepository = singletonCImpl.searchUserRepository.get();
    }

    @Override
    public final void injectAppListRefactorActivity(AppListRefactorActivity appListRefactorActivity) {
        appListRefactorActivity.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        appListRefactorActivity.analytics = singletonCImpl.analytics.get();
        appListRefactorActivity.adTrackingService = singletonCImpl.adTrackingService.get();
        appListRefactorActivity.userPref = singletonCImpl.userPref.get();
        AppListRefactorActivity_MembersInjector.injectStaging(appListRefactorActivity, singletonCImpl.isTestModeEnabled());
    }

    @Override
    public final void injectAdjustDebugActivity(AdjustDebugActivity adjustDebugActivity) {
        // The only member this debug screen receives is the Adjust id provider.
        adjustDebugActivity.adjustIdProvider = singletonCImpl.adjustIdProvider.get();
    }

    @Override
    public final void injectMaintenanceActivityV2(MaintenanceActivityV2 maintenanceActivityV2) {
        maintenanceActivityV2.setMScreenTransitionTrackingService(singletonCImpl.screenTransitionTrackingService.get());
        maintenanceActivityV2.appConfigHolder = singletonCImpl.appConfigHolder.get();
        maintenanceActivityV2.maintenanceService = singletonCImpl.maintenanceService.get();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The ViewModel builder is given only the singleton and retained components, never self.
        // ViewModel components therefore sit under the retained component, and the ViewModels they
        // create do not depend on this activity component.
        return new DefaultViewModelFactories.InternalFactoryFactory(getViewModelKeys(), new DaggerSlideApp_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new ViewModel builder on every call. It is built the same way as the one inside
        // getHiltInternalFactoryFactory, without this activity.
        return new DaggerSlideApp_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Lists the ViewModel classes that Hilt's factory may create for this activity. A ViewModel
     * missing from this map is not built through the Hilt factory. Each value comes from that
     * ViewModel's KeyModule method.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The keys are class-name strings, not Class objects. Each must match the fully qualified
        // name of its ViewModel exactly, or the lookup fails. Guava's ImmutableMap builder throws
        // at build() if a key is added twice. The size hint 32 matches the 32 entries; adding a
        // 33rd still works, because the number is only a hint.
        return new LazyClassKeyMap<>(ImmutableMap.<String, Boolean>builderWithExpectedSize(32).put("jp.co.valvilio.slide.common.ads.presentation.AdViewModel", AdViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementViewModel", AnnouncementViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel", EditUserPrefsViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.home.presentation.HomeViewModel", HomeViewModel_HiltModules$KeyModule.provideTrue()).put("jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel", LockScreenDebugViewModel_HiltModules$KeyModule.provideKey()).put("jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel", LockScreenViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.onboarding.login.LoginViewModel", LoginViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.luckycoin.history.presentation.LuckyCoinHistoryViewModel", LuckyCoinHistoryViewModel_HiltModules$KeyModule.provideFlag()).put("jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel", LuckyCoinViewModel_HiltModules$KeyModule.provideViewModelKey()).put("jp.co.valvilio.slide.MainViewModel", MainViewModel_HiltModules$KeyModule.provideTrue()).put("jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel", OmikujiGameViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryViewModel", OmikujiHistoryViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeViewModel", OmikujiHomeViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel", OmikujiResultViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel", OmikujiVideoViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel", OmikujiViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialViewModel", OnboardingTutorialViewModel_HiltModules$KeyModule.provideKey()).put("jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel", PinVerificationViewModel_HiltModules$KeyModule.provideKey()).put("jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel", PointHistoryViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.mission.RewardViewModel", RewardViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.debug.debugapp.search.SearchDebugViewModel", SearchDebugViewModel_HiltModules$KeyModule.provideKey()).put("jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeViewModel", SearchHomeViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsViewModel", SearchResultsViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryViewModel", SearchTextEntryViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.debug.seepointget.SeePointViewModel", SeePointViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.setting.SettingViewModel", SettingViewModel_HiltModules$KeyModule.provideAlwaysTrue()).put("jp.co.valvilio.slide.feature.shorts.presentation.ShortsViewModel", ShortsViewModel_HiltModules$KeyModule.provideFlag()).put("jp.co.valvilio.slide.webview.presentation.SlideWebViewModel", SlideWebViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.home.splash.SplashViewModel", SplashViewModel_HiltModules$KeyModule.provideTrue()).put("jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel", TermsOfServiceViewModel_HiltModules$KeyModule.provideEnabled()).put("jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingViewModel", ThemeSettingViewModel_HiltModules$KeyModule.provideFlag()).put("jp.co.valvilio.slide.common.user.UserViewModel", UserViewModel_HiltModules$KeyModule.provideTrue()).build());
    }

    // Builds the activity-scoped LockScreenPopupsHelper for this component.
    public static final class SwitchingProvider<T> implements Provider<T> {

        public final DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

        public SwitchingProvider(DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
            this.activityCImpl = activityCImpl;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call reads the activity field fresh from the owning component.
            Activity activity = activityCImpl.activity;
            // A new helper on each call to this method. Its constructor receives only the
            // Activity.
            LockScreenPopupsHelper result = new LockScreenPopupsHelper(activity);
            // adTrackingService is assigned after the constructor returns, so the helper's
            // constructor cannot use it.
            result.adTrackingService = activityCImpl.singletonCImpl.adTrackingService.get();
            // The unchecked cast holds only because the one instance of this class is created in
            // the constructor as the Provider<LockScreenPopupsHelper>. Using this class with any
            // other T would fail with ClassCastException at the caller.
            return (T) result;
        }
    }
}
