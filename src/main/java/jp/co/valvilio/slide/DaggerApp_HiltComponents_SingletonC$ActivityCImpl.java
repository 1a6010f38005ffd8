/*
 * Fills the dependencies of the app's activities for one activity instance. Each inject method
 * takes an activity and assigns its fields from providers held by the singleton component
 * singletonC, so activities share application-wide services while this object lives only as long
 * as its activity. Every inject method first sets the screen-transition tracking service through
 * its setter, then fills class-specific fields: some are fetched eagerly with get(), some are
 * wrapped as lazy handles, and some are built fresh. The component also hands out builders for
 * fragment, view, view-model and rewarded-ad child components, and it reports the view-model keys
 * used by the view-model factory. Its one activity-scoped binding, a LockScreenPopupsHelper, is
 * cached behind lockScreenPopupsHelperProvider, which the constructor sets up after storing the
 * activity it needs.
 */
package jp.co.valvilio.slide;

import android.app.Activity;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import jp.co.valvilio.slide.common.BaseTrackingActivity;
import jp.co.valvilio.slide.common.BaseTrackingFragmentActivity;
import jp.co.valvilio.slide.common.splash.SplashActivity;
import jp.co.valvilio.slide.common.splash.SplashViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity;
import jp.co.valvilio.slide.debug.AppListRefactorActivity;
import jp.co.valvilio.slide.debug.AppListRefactorActivity_MembersInjector;
import jp.co.valvilio.slide.debug.CallUserBasedAdGetPointActivity;
import jp.co.valvilio.slide.debug.FastPassActivity;
import jp.co.valvilio.slide.debug.LauncherActivity;
import jp.co.valvilio.slide.debug.LocalClickTestActivity;
import jp.co.valvilio.slide.debug.SdkActivity;
import jp.co.valvilio.slide.debug.SdkActivity_MembersInjector;
import jp.co.valvilio.slide.debug.TemplateScrollingActivity;
import jp.co.valvilio.slide.debug.TrackingTestActivity;
import jp.co.valvilio.slide.debug.TrendDemoActivity;
import jp.co.valvilio.slide.debug.TrendDemoActivity_MembersInjector;
import jp.co.valvilio.slide.debug.debugapp.seepointget.SeePointViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.debugapp.userprefs.EditUserPrefsViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.ui.luckycoin.LuckyCoinViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.ui.notifications.PointHistoyViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.debug.ui.webview.SlideWebViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.geo.GeoActivity;
import jp.co.valvilio.slide.home.AnnouncementActivity;
import jp.co.valvilio.slide.home.DesignActivity;
import jp.co.valvilio.slide.home.LockScreenSettingActivity;
import jp.co.valvilio.slide.home.LockScreenSettingActivity_MembersInjector;
import jp.co.valvilio.slide.home.VideoRewardAdActivity;
import jp.co.valvilio.slide.lockscreen.LockScreenKotlinActivity;
import jp.co.valvilio.slide.lockscreen.LockScreenKotlinActivity_MembersInjector;
import jp.co.valvilio.slide.lockscreen.LockScreenPopupsHelper;
import jp.co.valvilio.slide.login.LoginActivityV3;
import jp.co.valvilio.slide.login.LoginActivityV3_MembersInjector;
import jp.co.valvilio.slide.luckycoin.CoinApiCenter;
import jp.co.valvilio.slide.luckycoin.LuckyCoinChallengeActivity;
import jp.co.valvilio.slide.luckycoin.LuckyCoinChallengeResultActivity;
import jp.co.valvilio.slide.luckycoin.LuckyCoinHistoryActivity;
import jp.co.valvilio.slide.luckycoin.LuckyCoinHomeActivity;
import jp.co.valvilio.slide.luckycoin.LuckyCoinVideoGuidanceActivity;
import jp.co.valvilio.slide.onboarding.PinVerificationActivity;
import jp.co.valvilio.slide.onboarding.RegistrationDoneActivity;
import jp.co.valvilio.slide.onboarding.TermsWebViewActivity;
import jp.co.valvilio.slide.onboarding.TermsWebViewActivity_MembersInjector;
import jp.co.valvilio.slide.onboarding.TransparentLockscreenExplainActivity;
import jp.co.valvilio.slide.onboarding.TutorialV2Activity;
import jp.co.valvilio.slide.onboarding.UpdateProfileActivity;
import jp.co.valvilio.slide.onboarding.UserInfoRegistrationActivity;
import jp.co.valvilio.slide.onboarding.interests.UpdateInterestsActivity;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdModule;
import jp.co.valvilio.slide.service.ad.runa.RunaInterstitialAdActivity;
import jp.co.valvilio.slide.viewmodel.AdViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.viewmodel.UserViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.webview.CookieWebViewActivity;
import jp.co.valvilio.slide.webview.CookieWebViewActivity_MembersInjector;
import jp.co.valvilio.slide.webview.GuideWebViewActivity;
import jp.co.valvilio.slide.webview.GuideWebViewActivity_MembersInjector;
import jp.co.valvilio.slide.webview.PushWebViewActivity;
import jp.co.valvilio.slide.webview.SimpleWebViewActivity;
import jp.co.valvilio.slide.webview.SimpleWebViewActivity_MembersInjector;
import jp.co.valvilio.slide.webview.WebViewActivity3;
import jp.co.valvilio.slide.webview.WebViewActivity3_MembersInjector;
import jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialViewModel_HiltModules$KeyModule;
import jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialWebviewActivity;

final class DaggerApp_HiltComponents_SingletonC$ActivityCImpl extends App_HiltComponents$ActivityC {
  /**
   * Self-reference passed to the fragment, view and rewarded-ad builders as their parent activity
   * component, so the components they build sit below this instance rather than a new one.
   */
  public final DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl = this;

  /**
   * Parent component whose public provider fields and isMockGlobal() supply nearly every value
   * injected below.
   */
  public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonC;

  /**
   * Retained parent that this class only forwards to child builders; no inject method reads from
   * it directly.
   */
  public final DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedC;

  /**
   * Activity this component serves; only SwitchingProvider reads it, to construct the
   * LockScreenPopupsHelper.
   */
  public final Activity activity;

  public final RewardedAdModule rewardedAdModule;

  /**
   * Assigned once in the constructor. After that, every get() returns the same
   * LockScreenPopupsHelper, so all injections through this component share one helper.
   */
  public Provider<LockScreenPopupsHelper> lockScreenPopupsHelperProvider;

  /**
   * Takes both parent components, the rewarded-ad module and the activity, and stores all four as
   * given, with no null checks.
   */
  public DaggerApp_HiltComponents_SingletonC$ActivityCImpl(
      DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonC,
      DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedC,
      RewardedAdModule rewardedAdModule, Activity activityParam) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
    this.activity = activityParam;
    this.rewardedAdModule = rewardedAdModule;
    // Built last, so activity and singletonC are already stored when SwitchingProvider needs them.
    // SwitchingProvider reads them only when get() first runs. DoubleCheck caches that first
    // result behind double-checked locking, so even concurrent first calls produce a single
    // helper.
    this.lockScreenPopupsHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this));
  }

  @Override
  public final void injectCallUserBasedAdGetPointActivity(CallUserBasedAdGetPointActivity instance) {
    // Every inject method in this component starts with this setter call. The remaining lines copy
    // values from singletonC's providers into public fields, calling get() once per field during
    // injection.
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // requestQueue is the only extra field here beyond the base four that most activities receive.
    instance.requestQueue = singletonC.requestQueue.get();
  }

  @Override
  public final void injectUpdateProfileActivity(UpdateProfileActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.accountService = singletonC.accountService.get();
  }

  @Override
  public final void injectPinVerificationActivity(PinVerificationActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // PinVerificationActivity receives the ad tracking service twice, into mAdTrackingService and
    // adTrackingService. These are two separate get() calls on the same provider, so whether they
    // yield one object depends on how singletonC scopes that provider.
    instance.accountService = singletonC.accountService.get();
    instance.adTrackingService = singletonC.adTrackingService.get();
    instance.userRepository = singletonC.userRepository.get();
  }

  @Override
  public final void injectAnnouncementActivity(AnnouncementActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.loginService = singletonC.loginService.get();
    instance.idService = singletonC.idService.get();
    // userPref is filled again here, on top of mUserPref above, with a second get() on the same
    // provider.
    instance.userPref = singletonC.userPref.get();
    instance.requestQueue = singletonC.requestQueue.get();
    instance.appPref = singletonC.appPref.get();
  }

  @Override
  public final void injectPushWebViewActivity(PushWebViewActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.adStatusService = singletonC.adStatusService.get();
    instance.adListService = singletonC.adListService.get();
    instance.trackingSlide = singletonC.trackingSlide.get();
    instance.pointsService = singletonC.pointsService.get();
  }

  @Override
  public final void injectSdkActivity(SdkActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.requestQueue = singletonC.requestQueue.get();
    instance.loginService = singletonC.loginService.get();
    // The staging flag comes from isMockGlobal(), evaluated once at injection. Its result is
    // handed to the static member injector as a value, not as a provider, so the activity keeps
    // what the call returned at this moment.
    SdkActivity_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
  }

  @Override
  public final void injectLockScreenSettingActivity(LockScreenSettingActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // Same staging-flag path as in injectSdkActivity: one isMockGlobal() call whose result goes
    // through the member injector.
    LockScreenSettingActivity_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
  }

  @Override
  public final void injectLuckyCoinHistoryActivity(LuckyCoinHistoryActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // A new CoinApiCenter is assembled for this injection rather than taken from a cached
    // provider; createCoinApiCenter shows how it is filled.
    instance.coinApiCenter = createCoinApiCenter();
  }

  @Override
  public final void injectOnboardingTutorialWebviewActivity(
      OnboardingTutorialWebviewActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    // Only the four base fields are set for this activity: the tracking setter, mAnalytics,
    // mAdTrackingService and mUserPref.
    instance.mUserPref = singletonC.userPref.get();
  }

  @Override
  public final void injectAppListRefactorActivity(AppListRefactorActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    AppListRefactorActivity_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
  }

  @Override
  public final void injectNotificationRichActivity(NotificationRichActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // trackingSlide is the single addition beyond the base fields.
    instance.trackingSlide = singletonC.trackingSlide.get();
  }

  @Override
  public final void injectLuckyCoinChallengeResultActivity(
      LuckyCoinChallengeResultActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // The in-app review helper is fetched eagerly here. WebViewActivity3 instead receives it as a
    // Lazy handle.
    instance.inAppReviewHelper = singletonC.inAppReviewHelper.get();
  }

  @Override
  public final void injectVideoRewardAdActivity(VideoRewardAdActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.userBasedAdService = singletonC.userBasedAdService.get();
    instance.localAdService = singletonC.localAdService.get();
    // A new rewarded-ad component builder is created per injection, carrying the chain singletonC,
    // activityRetainedC and this component. Anything it builds is therefore a child of this
    // activity's component.
    instance.rewardedAdNetworkComponentBuilder = new DaggerApp_HiltComponents_SingletonC$RewardedAdNetworkComponentBuilder(singletonC, activityRetainedC, activityCImpl);
    instance.mockService = singletonC.mockService.get();
  }

  @Override
  public final void injectFastPassActivity(FastPassActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // settingService is fetched eagerly here. LoginActivityV3 receives the same service only as a
    // Lazy handle.
    instance.settingService = singletonC.settingService.get();
  }

  @Override
  public final void injectDesignActivity(DesignActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    // DesignActivity receives only the tracking setter and themeSettingsModel. Unlike most
    // activities here, it gets no mAnalytics, mAdTrackingService or mUserPref.
    instance.themeSettingsModel = singletonC.themeSettingsModel.get();
  }

  @Override
  public final void injectSimpleWebViewActivity(SimpleWebViewActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.loginService = singletonC.loginService.get();
    SimpleWebViewActivity_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
  }

  @Override
  public final void injectLockScreenKotlinActivity(LockScreenKotlinActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // As in PinVerificationActivity, the ad tracking service is injected twice, once into each of
    // the two field names.
    instance.adTrackingService = singletonC.adTrackingService.get();
    instance.mockService = singletonC.mockService.get();
    LockScreenKotlinActivity_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
  }

  @Override
  public final void injectBaseActivity(BaseActivity instance) {
    // Fills exactly the four fields that most other inject methods begin with.
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
  }

  /**
   * Builds a CoinApiCenter by plain field assignment, pulling its six services from singletonC at
   * call time. Nothing is cached: each call returns a new center. It is called from the four
   * lucky-coin inject methods (history, challenge, home and video guidance), so each of those
   * activities holds its own center, filled from the same providers.
   */
  public final CoinApiCenter createCoinApiCenter() {
    CoinApiCenter center = new CoinApiCenter();
    center.statusService = singletonC.statusService.get();
    center.checkInService = singletonC.checkInService.get();
    center.lotteryService = singletonC.lotteryService.get();
    center.videoService = singletonC.videoService.get();
    center.historyService = singletonC.historyService.get();
    center.resetService = singletonC.resetService.get();
    return center;
  }

  @Override
  public final void injectTermsWebViewActivity(TermsWebViewActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.settingService = singletonC.settingService.get();
    instance.accountService = singletonC.accountService.get();
    instance.idService = singletonC.idService.get();
    instance.userRepository = singletonC.userRepository.get();
    // The staging flag is set after the four service fields, in the same way as in the other
    // member-injector calls.
    TermsWebViewActivity_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
  }

  @Override
  public final void injectLuckyCoinChallengeActivity(LuckyCoinChallengeActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.mockService = singletonC.mockService.get();
    // As with the history activity, this center is newly built and is not shared with other
    // activities.
    instance.coinApiCenter = createCoinApiCenter();
  }

  @Override
  public final void injectSplashActivity(SplashActivity instance) {
    // SplashActivity gets only the tracking service through its setter; no other field is injected
    // here.
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
  }

  @Override
  public final void injectOverlayTutorialActivity(OverlayTutorialActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    // This activity gets the ad tracking service only under the name adTrackingService, not the
    // mAdTrackingService filled for most other activities.
    instance.adTrackingService = singletonC.adTrackingService.get();
  }

  @Override
  public final void injectRunaInterstitialAdActivity(RunaInterstitialAdActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.localAdService = singletonC.localAdService.get();
    // This is the only inject method that uses the activity-scoped helper. Because its provider
    // caches, injecting again through this component returns the same LockScreenPopupsHelper,
    // bound to this component's activity.
    instance.lockScreenPopupsHelper = lockScreenPopupsHelperProvider.get();
  }

  @Override
  public final void injectTemplateScrollingActivity(TemplateScrollingActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.contentListService = singletonC.contentListService.get();
    instance.trackingSlide = singletonC.trackingSlide.get();
  }

  @Override
  public final void injectGeoActivity(GeoActivity instance) {
    // GeoActivity, like SplashActivity, receives only the tracking service.
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Pairs the key set with a new view-model builder inside the factory. The keys tell the
    // factory which view-model classes this builder can create. The builder gets only singletonC
    // and activityRetainedC, so the view models it builds sit outside this activity component.
    Set<String> viewModelKeys = getViewModelKeys();
    DaggerApp_HiltComponents_SingletonC$ViewModelCBuilder builder = new DaggerApp_HiltComponents_SingletonC$ViewModelCBuilder(singletonC, activityRetainedC);
    return new DefaultViewModelFactories.InternalFactoryFactory(viewModelKeys, builder);
  }

  @Override
  public final Set<String> getViewModelKeys() {
    // Each key comes from its module's static provide(). The key is then checked with
    // checkNotNullFromProvides, which throws NullPointerException on null, so no null ever reaches
    // the set below.
    String adViewModelKey = AdViewModel_HiltModules$KeyModule.provide();
    Preconditions.checkNotNullFromProvides(adViewModelKey);
    String editUserPrefsViewModelKey = EditUserPrefsViewModel_HiltModules$KeyModule.provide();
    Preconditions.checkNotNullFromProvides(editUserPrefsViewModelKey);
    String luckyCoinViewModelKey = LuckyCoinViewModel_HiltModules$KeyModule.provide();
    Preconditions.checkNotNullFromProvides(luckyCoinViewModelKey);
    String onboardingTutorialViewModelKey = OnboardingTutorialViewModel_HiltModules$KeyModule.provide();
    Preconditions.checkNotNullFromProvides(onboardingTutorialViewModelKey);
    String pointHistoyViewModelKey = PointHistoyViewModel_HiltModules$KeyModule.provide();
    Preconditions.checkNotNullFromProvides(pointHistoyViewModelKey);
    String seePointViewModelKey = SeePointViewModel_HiltModules$KeyModule.provide();
    Preconditions.checkNotNullFromProvides(seePointViewModelKey);
    // ImmutableSet.of takes six leading elements, the rest as varargs
    String[] remainingKeys = new String[3];
    // The last three keys fill remainingKeys slots 0 to 2. With the six leading arguments, the set
    // has nine keys in all.
    String slideWebViewModelKey = SlideWebViewModel_HiltModules$KeyModule.provide();
    Preconditions.checkNotNullFromProvides(slideWebViewModelKey);
    remainingKeys[0] = slideWebViewModelKey;
    String splashViewModelKey = SplashViewModel_HiltModules$KeyModule.provide();
    Preconditions.checkNotNullFromProvides(splashViewModelKey);
    remainingKeys[1] = splashViewModelKey;
    String userViewModelKey = UserViewModel_HiltModules$KeyModule.provide();
    Preconditions.checkNotNullFromProvides(userViewModelKey);
    remainingKeys[2] = userViewModelKey;
    // Builds a new immutable set on each call. If two modules returned equal keys, the duplicate
    // would be dropped, leaving fewer entries; for example, nine keys with one repeat would give a
    // set of eight.
    return ImmutableSet.of(adViewModelKey, editUserPrefsViewModelKey, luckyCoinViewModelKey, onboardingTutorialViewModelKey, pointHistoyViewModelKey, seePointViewModelKey, remainingKeys);
  }

  @Override
  public final void injectTransparentLockscreenExplainActivity(
      TransparentLockscreenExplainActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    // Same pair as OverlayTutorialActivity: the tracking setter plus adTrackingService, without
    // the mAdTrackingService field.
    instance.adTrackingService = singletonC.adTrackingService.get();
  }

  @Override
  public final void injectBaseTrackingActivity(BaseTrackingActivity instance) {
    // The base tracking activity receives only the tracking service, set through its setter.
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
  }

  @Override
  public final void injectUserInfoRegistrationActivity(UserInfoRegistrationActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.accountService = singletonC.accountService.get();
    // mockService is fetched eagerly here, while LoginActivityV3 takes it as a Lazy handle.
    instance.mockService = singletonC.mockService.get();
  }

  @Override
  public final void injectRegistrationDoneActivity(RegistrationDoneActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // promotionCodeService is injected only in this activity within this component.
    instance.promotionCodeService = singletonC.promotionCodeService.get();
    instance.loginService = singletonC.loginService.get();
  }

  @Override
  public final void injectCookieWebViewActivity(CookieWebViewActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.loginService = singletonC.loginService.get();
    CookieWebViewActivity_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
  }

  @Override
  public final void injectTutorialV2Activity(TutorialV2Activity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // clickTrackingService is fetched eagerly; TrendDemoActivity receives the same provider's
    // value too.
    instance.clickTrackingService = singletonC.clickTrackingService.get();
  }

  @Override
  public final void injectTrackingTestActivity(TrackingTestActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.loggingService = singletonC.loggingService.get();
  }

  @Override
  public final void injectLuckyCoinHomeActivity(LuckyCoinHomeActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.pointsService = singletonC.pointsService.get();
    // The home activity gets pointsService and its own newly built CoinApiCenter.
    instance.coinApiCenter = createCoinApiCenter();
  }

  @Override
  public final void injectLuckyCoinVideoGuidanceActivity(LuckyCoinVideoGuidanceActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.mockService = singletonC.mockService.get();
    // Combines a new rewarded-ad component builder with a new CoinApiCenter, so this activity can
    // build ad components and call the coin services.
    instance.rewardedAdNetworkComponentBuilder = new DaggerApp_HiltComponents_SingletonC$RewardedAdNetworkComponentBuilder(singletonC, activityRetainedC, activityCImpl);
    instance.coinApiCenter = createCoinApiCenter();
  }

  @Override
  public final void injectLoginActivityV3(LoginActivityV3 instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.accountService = singletonC.accountService.get();
    // Three dependencies are wrapped with DoubleCheck.lazy instead of fetched: mockService,
    // appPref and settingService. Their providers are not called until the activity first calls
    // get() on the Lazy, and later calls return that first result. accountService,
    // adTrackingService and userRepository are still fetched during injection.
    instance.mockService = DoubleCheck.lazy(singletonC.mockService);
    instance.appPref = DoubleCheck.lazy(singletonC.appPref);
    instance.settingService = DoubleCheck.lazy(singletonC.settingService);
    instance.adTrackingService = singletonC.adTrackingService.get();
    instance.userRepository = singletonC.userRepository.get();
    LoginActivityV3_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
  }

  @Override
  public final void injectWebViewActivity3(WebViewActivity3 instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // Thirteen fields become Lazy handles, so none of these services is requested from singletonC
    // until the activity first uses it. Besides the base fields, only appConfigHolder and the
    // staging flag are resolved during injection.
    instance.adStatusService = DoubleCheck.lazy(singletonC.adStatusService);
    instance.adListService = DoubleCheck.lazy(singletonC.adListService);
    instance.trackingSlide = DoubleCheck.lazy(singletonC.trackingSlide);
    instance.pointsService = DoubleCheck.lazy(singletonC.pointsService);
    instance.accountService = DoubleCheck.lazy(singletonC.accountService);
    // mAdTrackingService above holds a fetched value, while this field holds a Lazy over the same
    // provider.
    instance.adTrackingService = DoubleCheck.lazy(singletonC.adTrackingService);
    instance.contentListService = DoubleCheck.lazy(singletonC.contentListService);
    instance.idService = DoubleCheck.lazy(singletonC.idService);
    instance.slideAdRepository = DoubleCheck.lazy(singletonC.slideAdRepository);
    instance.userLiveMonitor = DoubleCheck.lazy(singletonC.userLiveMonitor);
    instance.inAppReviewHelper = DoubleCheck.lazy(singletonC.inAppReviewHelper);
    instance.appPref = DoubleCheck.lazy(singletonC.appPref);
    instance.userPref = DoubleCheck.lazy(singletonC.userPref);
    // appConfigHolder is fetched at once, unlike the Lazy fields above it.
    instance.appConfigHolder = singletonC.appConfigHolder.get();
    WebViewActivity3_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
  }

  @Override
  public final void injectUpdateInterestsActivity(UpdateInterestsActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // adListService is fetched eagerly here, while WebViewActivity3 takes it as a Lazy handle.
    instance.adListService = singletonC.adListService.get();
    instance.accountService = singletonC.accountService.get();
  }

  @Override
  public final void injectBaseTrackingFragmentActivity(BaseTrackingFragmentActivity instance) {
    // The base tracking fragment activity, like the base tracking activity, receives only the
    // tracking service.
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
  }

  @Override
  public final void injectLauncherActivity(LauncherActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.accountService = singletonC.accountService.get();
    instance.mockService = singletonC.mockService.get();
    instance.slideAdRepository = singletonC.slideAdRepository.get();
    // notificationDataHandler is injected only in the launcher activity within this component.
    instance.notificationDataHandler = singletonC.notificationDataHandler.get();
    instance.appPref = singletonC.appPref.get();
    instance.inAppUpdateHelper = singletonC.inAppUpdateHelper.get();
  }

  @Override
  public final void injectTrendDemoActivity(TrendDemoActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.accountService = singletonC.accountService.get();
    instance.trackingSlide = singletonC.trackingSlide.get();
    instance.pointsService = singletonC.pointsService.get();
    instance.idService = singletonC.idService.get();
    instance.mockService = singletonC.mockService.get();
    instance.settingService = singletonC.settingService.get();
    instance.clickTrackingService = singletonC.clickTrackingService.get();
    instance.adTrackingService = singletonC.adTrackingService.get();
    instance.inAppUpdateHelper = singletonC.inAppUpdateHelper.get();
    // The staging flag is set partway through this method, between eager assignments; every other
    // line still reads its own provider with get().
    TrendDemoActivity_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
    instance.slideAdRepository = singletonC.slideAdRepository.get();
    instance.userLiveMonitor = singletonC.userLiveMonitor.get();
    instance.themeSettingsModel = singletonC.themeSettingsModel.get();
  }

  @Override
  public final void injectBaseAuthActivity(BaseAuthActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // These fields match AnnouncementActivity's injection exactly, except that appPref is not set
    // here.
    instance.loginService = singletonC.loginService.get();
    instance.idService = singletonC.idService.get();
    instance.userPref = singletonC.userPref.get();
    instance.requestQueue = singletonC.requestQueue.get();
  }

  @Override
  public final void injectGuideWebViewActivity(GuideWebViewActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    instance.loginService = singletonC.loginService.get();
    // The staging flag is set before appPref here, the reverse of where most methods place it.
    GuideWebViewActivity_MembersInjector.injectIsStaging(instance, singletonC.isMockGlobal());
    instance.appPref = singletonC.appPref.get();
  }

  @Override
  public final void injectLocalClickTestActivity(LocalClickTestActivity instance) {
    instance.setMScreenTransitionTrackingService(singletonC.screenTransitionTrackingService.get());
    instance.mAnalytics = singletonC.analytics.get();
    instance.mAdTrackingService = singletonC.adTrackingService.get();
    instance.mUserPref = singletonC.userPref.get();
    // slideAdRepository is fetched eagerly; WebViewActivity3 receives it as a Lazy handle instead.
    instance.slideAdRepository = singletonC.slideAdRepository.get();
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // Creates a new builder on each call, with this component as parent, so fragment components
    // built from it are children of this activity component.
    return new DaggerApp_HiltComponents_SingletonC$FragmentCBuilder(singletonC, activityRetainedC, activityCImpl);
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Same builder type and arguments as in getHiltInternalFactoryFactory, returned without the
    // key set; it carries no link to this activity component.
    return new DaggerApp_HiltComponents_SingletonC$ViewModelCBuilder(singletonC, activityRetainedC);
  }

  @Override
  public final ViewComponentBuilder viewComponentBuilder() {
    // Creates a new builder on each call, with this component as parent, so view components sit
    // below this activity component like fragments do.
    return new DaggerApp_HiltComponents_SingletonC$ViewCBuilder(singletonC, activityRetainedC, activityCImpl);
  }

  // Builds the activity-scoped LockScreenPopupsHelper.
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Held by reference, so get() reads the component's activity and singletonC as they are at the
     * moment it runs.
     */
    public final DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

    public SwitchingProvider(DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
    }

    /**
     * The unchecked cast is sound only when T is LockScreenPopupsHelper. That holds for the single
     * instance built in the constructor, where T is inferred from lockScreenPopupsHelperProvider's
     * type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      DaggerApp_HiltComponents_SingletonC$ActivityCImpl component = this.activityCImpl;
      Activity activity = component.activity;
      // A new helper is built on every call. The one-per-component guarantee comes only from the
      // DoubleCheck wrapper in the constructor, so a bare SwitchingProvider would return a
      // different helper each time.
      LockScreenPopupsHelper helper = new LockScreenPopupsHelper(activity);
      // adTrackingService is assigned after construction, so the helper's constructor runs before
      // this field is filled.
      helper.adTrackingService = component.singletonC.adTrackingService.get();
      return (T) helper;
    }
  }
}
