/*
 * Builds and hands out the application-wide object graph. The constructor stores fifteen module
 * instances and creates one provider field for each of 75 bindings. Each field is a
 * SwitchingProvider tagged with an id from 0 to 74, and its get() switches on that id to build the
 * object. Dependencies come from the component's other provider fields, which get() reads only
 * when it runs. The inject and accessor methods in the class read those same fields. Most
 * providers are passed through DoubleCheck.b, while sixteen network-backed implementations stay
 * bare and reach the module methods only as Provider objects.
 */
package jp.co.valvilio.slide;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import jp.co.valvilio.sdtd.mock.MockProvider;
import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.slide.common.AppConfigHolder;
import jp.co.valvilio.slide.common.AppPref;
import jp.co.valvilio.slide.common.InAppReviewHelper;
import jp.co.valvilio.slide.common.InAppUpdateHelper;
import jp.co.valvilio.slide.common.UserPref;
import jp.co.valvilio.slide.common.account.AccountModule;
import jp.co.valvilio.slide.common.account.AccountService;
import jp.co.valvilio.slide.common.account.AccountServiceNetwork;
import jp.co.valvilio.slide.common.ads.AdListService;
import jp.co.valvilio.slide.common.ads.AdListServiceNetwork;
import jp.co.valvilio.slide.common.ads.AdListServiceResources;
import jp.co.valvilio.slide.common.ads.AdModule;
import jp.co.valvilio.slide.common.ads.AdStatusCache;
import jp.co.valvilio.slide.common.ads.AdStatusService;
import jp.co.valvilio.slide.common.ads.AdStatusServiceNetwork;
import jp.co.valvilio.slide.common.ads.LuckyCoinModule;
import jp.co.valvilio.slide.common.auth.AuthModule;
import jp.co.valvilio.slide.common.auth.AuthNetwork;
import jp.co.valvilio.slide.common.auth.SpsAccessTokenManager;
import jp.co.valvilio.slide.common.id.IdModule;
import jp.co.valvilio.slide.common.id.IdService;
import jp.co.valvilio.slide.common.id.IdServiceNetwork;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinCheckInService;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinCheckInServiceNetwork;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinHistoryService;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinHistoryServiceNetwork;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinLotteryService;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinLotteryServiceNetwork;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinResetService;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinResetServiceNetwork;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinStatusService;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinStatusServiceNetwork;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinVideoService;
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinVideoServiceNetwork;
import jp.co.valvilio.slide.common.mock.MockModule;
import jp.co.valvilio.slide.common.mock.MockProviderGlobal;
import jp.co.valvilio.slide.common.points.PointsModule;
import jp.co.valvilio.slide.common.points.PointsService;
import jp.co.valvilio.slide.common.points.PointsServiceNetwork;
import jp.co.valvilio.slide.common.promo.PromotionCodeModule;
import jp.co.valvilio.slide.common.promo.PromotionCodeService;
import jp.co.valvilio.slide.common.promo.PromotionCodeServiceNetwork;
import jp.co.valvilio.slide.common.push.NotificationDataHandler;
import jp.co.valvilio.slide.common.setting.SettingModule;
import jp.co.valvilio.slide.common.setting.SettingService;
import jp.co.valvilio.slide.common.setting.SettingServiceNetwork;
import jp.co.valvilio.slide.common.setting.SettingServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.common.tracking.Analytics;
import jp.co.valvilio.slide.common.tracking.LoggingServer;
import jp.co.valvilio.slide.common.tracking.LoggingService;
import jp.co.valvilio.slide.common.tracking.LoggingServiceNetwork;
import jp.co.valvilio.slide.common.tracking.TrackingModule;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;
import jp.co.valvilio.slide.common.tracking.TrackingSlideNetwork;
import jp.co.valvilio.slide.common.volley.VolleyModule;
import jp.co.valvilio.slide.database.dao.LoggingAdDao;
import jp.co.valvilio.slide.database.database.DatabaseModule;
import jp.co.valvilio.slide.database.database.LoggingDatabase;
import jp.co.valvilio.slide.debug.ui.settings.ThemeSettingsModel;
import jp.co.valvilio.slide.lockscreen.LockScreenReceiver;
import jp.co.valvilio.slide.module.AdTrackingModule;
import jp.co.valvilio.slide.module.ContentModule;
import jp.co.valvilio.slide.service.ad.UserBasedAdService;
import jp.co.valvilio.slide.service.ad.UserBasedAdServiceImpl;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdTracking;
import jp.co.valvilio.slide.service.ad.runa.RunaAdRepo;
import jp.co.valvilio.slide.service.content.ContentListService;
import jp.co.valvilio.slide.service.content.ContentListServiceNetwork;
import jp.co.valvilio.slide.service.content.LocalAdService;
import jp.co.valvilio.slide.service.content.LocalAdServiceImpl;
import jp.co.valvilio.slide.service.content.SlideAdRepository;
import jp.co.valvilio.slide.service.content.SlideAdRepositoryImpl;
import jp.co.valvilio.slide.service.content.UserRepository;
import jp.co.valvilio.slide.service.content.UserRepositoryImpl;
import jp.co.valvilio.slide.service.geo.GeoFenceBroadcastReceiver;
import jp.co.valvilio.slide.service.geo.GeoSdkHelper;
import jp.co.valvilio.slide.service.geo.GeoUserTokenProvider;
import jp.co.valvilio.slide.service.tracking.AdTrackingService;
import jp.co.valvilio.slide.service.tracking.AdTrackingServiceNetwork;
import jp.co.valvilio.slide.service.tracking.ClickTrackingService;
import jp.co.valvilio.slide.service.tracking.ClickTrackingServiceImpl;
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingService;
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingServiceImpl;
import jp.co.valvilio.slide.service.user.UserLiveMonitor;
import jp.co.valvilio.slide.service.user.UserLiveMonitorImpl;

final class DaggerApp_HiltComponents_SingletonC$SingletonCImpl extends App_HiltComponents$SingletonC {
  /**
   * Points at this same instance. serviceComponentBuilder and retainedComponentBuilder pass it to
   * each builder they create, and every SwitchingProvider receives it as its owner.
   */
  public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  /**
   * These module instances are supplied once to the constructor and kept for the component's
   * lifetime. SwitchingProvider.get() calls their provide methods whenever a binding is built, and
   * the final modifier means no module can be replaced after construction.
   */
  public final MockModule mockModule;

  public final ApplicationContextModule applicationContextModule;

  public final AuthModule authModule;

  public final VolleyModule volleyModule;

  public final TrackingModule trackingModule;

  public final ContentModule contentModule;

  public final AdModule adModule;

  public final SettingModule settingModule;

  public final AdTrackingModule adTrackingModule;

  public final DatabaseModule databaseModule;

  public final IdModule idModule;

  public final AccountModule accountModule;

  public final PointsModule pointsModule;

  public final LuckyCoinModule luckyCoinModule;

  public final PromotionCodeModule promotionCodeModule;

  /**
   * Each binding has one provider field, 75 in all. The constructor assigns each field exactly
   * once, to a SwitchingProvider tagged with that binding's id. No method in this class reassigns
   * any of them afterwards.
   */
  public Provider<MockProviderGlobal> mockProviderGlobalProvider;

  public Provider<MockProvider> mockProvider;

  public Provider<MockService> mockServiceProvider;

  /**
   * Built in case 5 from the application context; it is one of the two inputs to the volley
   * request queue in case 4.
   */
  public Provider<Cache> cacheProvider;

  /**
   * The plain network from volleyModule (case 7). Within this class it is read only in case 6,
   * where it becomes the inner network wrapped by AuthNetwork.
   */
  public Provider<Network> volleyNetworkProvider;

  public Provider<LoginManager> loginManagerProvider;

  public Provider<LoginService> loginServiceProvider;

  public Provider<UserPref> userPrefProvider;

  public Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider;

  public Provider<AppConfigHolder> appConfigHolderProvider;

  /**
   * This is the second Network binding: an AuthNetwork around the plain network, returned through
   * authModule.provideNetwork (case 6). Case 4 gives this network, not the plain one, to the
   * volley request queue.
   */
  public Provider<Network> authNetworkProvider;

  /**
   * The queue volleyModule builds from the cache and the authenticating network (case 4). Its only
   * reader in this class is case 3.
   */
  public Provider<RequestQueue> volleyRequestQueueProvider;

  /**
   * This is the queue the network-backed services receive. A first get() runs case 3, then case 4,
   * which needs the cache (5) and the auth network (6). The auth network needs the plain network
   * (7), the login service (8), UserPref (10), the token manager (11) and the config holder (12).
   * The login service in turn pulls the login manager (9) and the mock chain 0, 1, 2.
   */
  public Provider<RequestQueue> requestQueueProvider;

  public Provider<AppPref> appPrefProvider;

  public Provider<GeoUserTokenProvider> geoUserTokenProvider;

  /**
   * The selector from case 19, computed from the mock service. Case 18 passes it as a built value
   * to provideTrackingSlide, together with the network-backed provider.
   */
  public Provider<TrackingModule.TrackingSlideImplType> trackingSlideImplTypeProvider;

  public Provider<UserLiveMonitor> userLiveMonitorProvider;

  public Provider<AdStatusCache> adStatusCacheProvider;

  public Provider<SlideAdRepository> slideAdRepositoryProvider;

  public Provider<TrackingSlideNetwork> trackingSlideNetworkProvider;

  /**
   * The network-backed TrackingSlide (case 20). Case 18 hands over this provider object rather
   * than an instance, so trackingModule decides when, or whether, to call get().
   */
  public Provider<TrackingSlide> trackingSlideFromNetworkProvider;

  /**
   * The TrackingSlide returned by trackingSlide() and set on NotificationDataHandler in case 17.
   */
  public Provider<TrackingSlide> trackingSlideProvider;

  public Provider<NotificationDataHandler> notificationDataHandlerProvider;

  public Provider<GeoFenceBroadcastReceiver> geoFenceBroadcastReceiverProvider;

  public Provider<GeoSdkHelper> geoSdkHelperProvider;

  /**
   * Three different selector types share the name AdListServiceImplType, nested in AdModule,
   * AdTrackingModule and ContentModule. This field holds AdModule's, which case 25 reads.
   */
  public Provider<AdModule.AdListServiceImplType> adListServiceImplTypeProvider;

  /**
   * This provider is left bare in the constructor, so each get() reruns case 27 and constructs a
   * new AdListServiceNetwork.
   */
  public Provider<AdListServiceNetwork> adListServiceNetworkProvider;

  public Provider<AdListServiceResources> adListServiceResourcesProvider;

  public Provider<AdListService> adListServiceProvider;

  public Provider<SettingServiceNetwork> settingServiceNetworkProvider;

  public Provider<SettingService> settingServiceProvider;

  /**
   * Holds AdTrackingModule's AdListServiceImplType, despite the field name. Case 31 reads it.
   */
  public Provider<AdTrackingModule.AdListServiceImplType> adTrackingServiceImplTypeProvider;

  public Provider<AdTrackingServiceNetwork> adTrackingServiceNetworkProvider;

  public Provider<AdTrackingService> adTrackingServiceProvider;

  /**
   * The database opened by databaseModule in case 34. loggingAdDao() asks the module for a DAO
   * over it.
   */
  public Provider<LoggingDatabase> loggingDatabaseProvider;

  public Provider<ScreenTransitionTrackingServiceImpl> screenTransitionTrackingServiceImplProvider;

  public Provider<ScreenTransitionTrackingService> screenTransitionTrackingServiceProvider;

  public Provider<Analytics> analyticsProvider;

  public Provider<IdServiceNetwork> idServiceNetworkProvider;

  public Provider<IdService> idServiceProvider;

  public Provider<AccountServiceNetwork> accountServiceNetworkProvider;

  public Provider<AccountService> accountServiceProvider;

  public Provider<InAppUpdateHelper> inAppUpdateHelperProvider;

  /**
   * Holds ContentModule's AdListServiceImplType. Case 43 uses it to choose the content-list
   * service.
   */
  public Provider<ContentModule.AdListServiceImplType> contentListServiceImplTypeProvider;

  public Provider<ContentListServiceNetwork> contentListServiceNetworkProvider;

  public Provider<ContentListService> contentListServiceProvider;

  public Provider<LoggingServiceNetwork> loggingServiceNetworkProvider;

  public Provider<LoggingService> loggingServiceProvider;

  public Provider<PointsServiceNetwork> pointsServiceNetworkProvider;

  public Provider<PointsService> pointsServiceProvider;

  public Provider<ClickTrackingServiceImpl> clickTrackingServiceImplProvider;

  public Provider<ClickTrackingService> clickTrackingServiceProvider;

  public Provider<ThemeSettingsModel> themeSettingsModelProvider;

  public Provider<UserBasedAdService> userBasedAdServiceProvider;

  public Provider<RunaAdRepo> runaAdRepoProvider;

  public Provider<LocalAdService> localAdServiceProvider;

  public Provider<LuckyCoinStatusServiceNetwork> luckyCoinStatusServiceNetworkProvider;

  public Provider<LuckyCoinStatusService> luckyCoinStatusServiceProvider;

  public Provider<UserRepository> userRepositoryProvider;

  public Provider<LuckyCoinCheckInServiceNetwork> luckyCoinCheckInServiceNetworkProvider;

  public Provider<LuckyCoinCheckInService> luckyCoinCheckInServiceProvider;

  public Provider<LuckyCoinLotteryServiceNetwork> luckyCoinLotteryServiceNetworkProvider;

  public Provider<LuckyCoinLotteryService> luckyCoinLotteryServiceProvider;

  public Provider<LuckyCoinVideoServiceNetwork> luckyCoinVideoServiceNetworkProvider;

  public Provider<LuckyCoinVideoService> luckyCoinVideoServiceProvider;

  public Provider<LuckyCoinHistoryServiceNetwork> luckyCoinHistoryServiceNetworkProvider;

  public Provider<LuckyCoinHistoryService> luckyCoinHistoryServiceProvider;

  public Provider<LuckyCoinResetServiceNetwork> luckyCoinResetServiceNetworkProvider;

  public Provider<LuckyCoinResetService> luckyCoinResetServiceProvider;

  public Provider<InAppReviewHelper> inAppReviewHelperProvider;

  public Provider<PromotionCodeServiceNetwork> promotionCodeServiceNetworkProvider;

  public Provider<PromotionCodeService> promotionCodeServiceProvider;

  public Provider<AdStatusServiceNetwork> adStatusServiceNetworkProvider;

  public Provider<AdStatusService> adStatusServiceProvider;

  public Provider<RewardedAdTracking> rewardedAdTrackingProvider;

  /**
   * Stores every module and then fills the provider table. No binding is built here, because
   * nothing in the constructor calls get().
   */
  public DaggerApp_HiltComponents_SingletonC$SingletonCImpl(AccountModule accountModule, AdModule adModule,
      AdTrackingModule adTrackingModule, ApplicationContextModule applicationContextModule, AuthModule authModule,
      ContentModule contentModule, DatabaseModule databaseModule, IdModule idModule, LuckyCoinModule luckyCoinModule,
      MockModule mockModule, PointsModule pointsModule, PromotionCodeModule promotionCodeModule,
      SettingModule settingModule, TrackingModule trackingModule, VolleyModule volleyModule) {
    // The modules must be stored before any provider can be used, since each case in
    // SwitchingProvider.get() reads them through the owner reference.
    this.mockModule = mockModule;
    this.applicationContextModule = applicationContextModule;
    this.authModule = authModule;
    this.volleyModule = volleyModule;
    this.trackingModule = trackingModule;
    this.contentModule = contentModule;
    this.adModule = adModule;
    this.settingModule = settingModule;
    this.adTrackingModule = adTrackingModule;
    this.databaseModule = databaseModule;
    this.idModule = idModule;
    this.accountModule = accountModule;
    this.pointsModule = pointsModule;
    this.luckyCoinModule = luckyCoinModule;
    this.promotionCodeModule = promotionCodeModule;
    // Assignments run roughly dependency-first (2, 1, 0, then 5, 7, 9, 8 …), but correctness does
    // not rest on that order. get() looks up sibling fields only when it runs, so any order works
    // as long as no get() happens before this constructor returns.
    this.mockProviderGlobalProvider = DoubleCheck.b(new SwitchingProvider<>(this, 2));
    this.mockProvider = DoubleCheck.b(new SwitchingProvider<>(this, 1));
    this.mockServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 0));
    this.cacheProvider = DoubleCheck.b(new SwitchingProvider<>(this, 5));
    this.volleyNetworkProvider = DoubleCheck.b(new SwitchingProvider<>(this, 7));
    this.loginManagerProvider = DoubleCheck.b(new SwitchingProvider<>(this, 9));
    this.loginServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 8));
    this.userPrefProvider = DoubleCheck.b(new SwitchingProvider<>(this, 10));
    this.spsAccessTokenManagerProvider = DoubleCheck.b(new SwitchingProvider<>(this, 11));
    this.appConfigHolderProvider = DoubleCheck.b(new SwitchingProvider<>(this, 12));
    this.authNetworkProvider = DoubleCheck.b(new SwitchingProvider<>(this, 6));
    this.volleyRequestQueueProvider = DoubleCheck.b(new SwitchingProvider<>(this, 4));
    this.requestQueueProvider = DoubleCheck.b(new SwitchingProvider<>(this, 3));
    this.appPrefProvider = DoubleCheck.b(new SwitchingProvider<>(this, 14));
    this.geoUserTokenProvider = DoubleCheck.b(new SwitchingProvider<>(this, 15));
    this.trackingSlideImplTypeProvider = DoubleCheck.b(new SwitchingProvider<>(this, 19));
    this.userLiveMonitorProvider = DoubleCheck.b(new SwitchingProvider<>(this, 23));
    this.adStatusCacheProvider = DoubleCheck.b(new SwitchingProvider<>(this, 24));
    this.slideAdRepositoryProvider = DoubleCheck.b(new SwitchingProvider<>(this, 22));
    this.trackingSlideNetworkProvider = DoubleCheck.b(new SwitchingProvider<>(this, 21));
    this.trackingSlideFromNetworkProvider = DoubleCheck.b(new SwitchingProvider<>(this, 20));
    this.trackingSlideProvider = DoubleCheck.b(new SwitchingProvider<>(this, 18));
    this.notificationDataHandlerProvider = DoubleCheck.b(new SwitchingProvider<>(this, 17));
    this.geoFenceBroadcastReceiverProvider = DoubleCheck.b(new SwitchingProvider<>(this, 16));
    this.geoSdkHelperProvider = DoubleCheck.b(new SwitchingProvider<>(this, 13));
    this.adListServiceImplTypeProvider = DoubleCheck.b(new SwitchingProvider<>(this, 26));
    // Sixteen bindings are left bare: 27, 28, 30, 39, 41, 45, 47, 49, 58, 60, 62, 64, 66, 68, 71
    // and 73. Within this class, each is only passed as a Provider to a module method. Each get()
    // on one reruns its case and constructs a new object.
    this.adListServiceNetworkProvider = new SwitchingProvider<>(this, 27);
    this.adListServiceResourcesProvider = new SwitchingProvider<>(this, 28);
    this.adListServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 25));
    this.settingServiceNetworkProvider = new SwitchingProvider<>(this, 30);
    this.settingServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 29));
    this.adTrackingServiceImplTypeProvider = DoubleCheck.b(new SwitchingProvider<>(this, 32));
    // Case 33 is passed through DoubleCheck.b, unlike the other network-backed implementations,
    // even though case 31 also receives it as a Provider rather than an instance.
    this.adTrackingServiceNetworkProvider = DoubleCheck.b(new SwitchingProvider<>(this, 33));
    this.adTrackingServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 31));
    // The logging database is wrapped like most bindings. loggingAdDao(), and through it case 33,
    // reaches it via this field.
    this.loggingDatabaseProvider = DoubleCheck.b(new SwitchingProvider<>(this, 34));
    this.screenTransitionTrackingServiceImplProvider = DoubleCheck.b(new SwitchingProvider<>(this, 36));
    this.screenTransitionTrackingServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 35));
    this.analyticsProvider = DoubleCheck.b(new SwitchingProvider<>(this, 37));
    this.idServiceNetworkProvider = new SwitchingProvider<>(this, 39);
    this.idServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 38));
    this.accountServiceNetworkProvider = new SwitchingProvider<>(this, 41);
    this.accountServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 40));
    this.inAppUpdateHelperProvider = DoubleCheck.b(new SwitchingProvider<>(this, 42));
    this.contentListServiceImplTypeProvider = DoubleCheck.b(new SwitchingProvider<>(this, 44));
    this.contentListServiceNetworkProvider = new SwitchingProvider<>(this, 45);
    this.contentListServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 43));
    this.loggingServiceNetworkProvider = new SwitchingProvider<>(this, 47);
    this.loggingServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 46));
    this.pointsServiceNetworkProvider = new SwitchingProvider<>(this, 49);
    this.pointsServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 48));
    this.clickTrackingServiceImplProvider = DoubleCheck.b(new SwitchingProvider<>(this, 51));
    this.clickTrackingServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 50));
    this.themeSettingsModelProvider = DoubleCheck.b(new SwitchingProvider<>(this, 52));
    this.userBasedAdServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 53));
    this.runaAdRepoProvider = DoubleCheck.b(new SwitchingProvider<>(this, 55));
    this.localAdServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 54));
    this.luckyCoinStatusServiceNetworkProvider = new SwitchingProvider<>(this, 58);
    this.luckyCoinStatusServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 57));
    this.userRepositoryProvider = DoubleCheck.b(new SwitchingProvider<>(this, 56));
    this.luckyCoinCheckInServiceNetworkProvider = new SwitchingProvider<>(this, 60);
    this.luckyCoinCheckInServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 59));
    this.luckyCoinLotteryServiceNetworkProvider = new SwitchingProvider<>(this, 62);
    this.luckyCoinLotteryServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 61));
    this.luckyCoinVideoServiceNetworkProvider = new SwitchingProvider<>(this, 64);
    this.luckyCoinVideoServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 63));
    this.luckyCoinHistoryServiceNetworkProvider = new SwitchingProvider<>(this, 66);
    this.luckyCoinHistoryServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 65));
    this.luckyCoinResetServiceNetworkProvider = new SwitchingProvider<>(this, 68);
    this.luckyCoinResetServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 67));
    this.inAppReviewHelperProvider = DoubleCheck.b(new SwitchingProvider<>(this, 69));
    this.promotionCodeServiceNetworkProvider = new SwitchingProvider<>(this, 71);
    this.promotionCodeServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 70));
    this.adStatusServiceNetworkProvider = new SwitchingProvider<>(this, 73);
    this.adStatusServiceProvider = DoubleCheck.b(new SwitchingProvider<>(this, 72));
    this.rewardedAdTrackingProvider = DoubleCheck.b(new SwitchingProvider<>(this, 74));
  }

  @Override
  public final void injectApp(App app) {
    app.mockService = mockServiceProvider.get();
    app.requestQueue = requestQueueProvider.get();
    // isMockGlobal() asks mockModule again on every call. The value handed to App is computed at
    // injection time and is not stored anywhere in the component.
    App_MembersInjector.injectIsMockGlobal(app, isMockGlobal());
    // The debug-toast flag and the mock configuration are likewise computed from mockModule here.
    // Each is derived from whatever mockServiceProvider returns at this point.
    App_MembersInjector.injectIsDebugToast(app, mockModule.provideIsDebugToast(mockServiceProvider.get()));
    App_MembersInjector.injectMockProvideConfiguration(app, mockModule.provideMockProvideConfiguration(mockServiceProvider.get()));
    app.geoSdkHelper = geoSdkHelperProvider.get();
  }

  @Override
  public final LoggingAdDao loggingAdDao() {
    LoggingAdDao dao = databaseModule.provideLoggingAdDao(loggingDatabaseProvider.get());
    Preconditions.c(dao);
    return dao;
  }

  @Override
  public final void injectLockScreenReceiver(LockScreenReceiver receiver) {
    receiver.mockService = mockServiceProvider.get();
    receiver.adListService = adListServiceProvider.get();
    receiver.settingService = settingServiceProvider.get();
    receiver.context = ApplicationContextModule_ProvideContextFactory.a(applicationContextModule);
  }

  @Override
  public final AdTrackingService adTrackingService() {
    return adTrackingServiceProvider.get();
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new DaggerApp_HiltComponents_SingletonC$ServiceCBuilder(singletonCImpl);
  }

  @Override
  public final TrackingSlide trackingSlide() {
    return trackingSlideProvider.get();
  }

  @Override
  public final boolean isMockEnabled() {
    return mockModule.provideIsMockEnabled(mockServiceProvider.get());
  }

  @Override
  public final AdListService adListService() {
    return adListServiceProvider.get();
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.<Boolean>of();
  }

  @Override
  public final MockService mockService() {
    return mockServiceProvider.get();
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new DaggerApp_HiltComponents_SingletonC$ActivityRetainedCBuilder(singletonCImpl);
  }

  /**
   * Used by injectApp and by cases 8, 9 and 30. It is a method rather than a provider, so each use
   * calls provideIsMockGlobal afresh on the current mock service.
   */
  public final boolean isMockGlobal() {
    return mockModule.provideIsMockGlobal(mockServiceProvider.get());
  }

  /**
   * A single class serves all 75 bindings. It holds the owning component and an id, and get()
   * switches on that id. Being a static nested class, it reaches the component only through its
   * singletonCImpl field.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Set once at construction. Values 0 to 74 have a case; any other value reaches the default
     * branch and fails only when get() is called.
     */
    public final int id;

    public SwitchingProvider(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (id) {
        case 0: {
          // Needs the application context and the mock provider from case 1. This binding is read
          // by the selectors in cases 19, 26, 32 and 44, by AppConfigHolder in case 12, by the
          // login service in case 8 and by the mock values in injectApp and case 30.
          MockService service = singletonCImpl.mockModule.provideMockService(
              ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule),
              singletonCImpl.mockProvider.get());
          Preconditions.c(service);
          return (T) service;
        }

        case 1: {
          // mockModule turns the MockProviderGlobal from case 2 into the MockProvider that case 0
          // consumes.
          MockProvider provider = singletonCImpl.mockModule.provideMockProvider(singletonCImpl.mockProviderGlobalProvider.get());
          Preconditions.c(provider);
          return (T) provider;
        }

        case 2:
          // A plain constructor with no dependencies; this is the leaf of the mock chain.
          return (T) new MockProviderGlobal();

        case 3: {
          // authModule receives the fully built volley queue, and its result is the queue shared
          // through requestQueueProvider.
          RequestQueue queue = singletonCImpl.authModule.provideRequestQueue(singletonCImpl.volleyRequestQueueProvider.get());
          Preconditions.c(queue);
          return (T) queue;
        }

        case 4: {
          // The cache comes from case 5 and the network from case 6. Requests on this queue
          // therefore pass through AuthNetwork rather than directly through the plain network of
          // case 7.
          RequestQueue queue = singletonCImpl.volleyModule.provideRequestQueue(singletonCImpl.cacheProvider.get(),
              singletonCImpl.authNetworkProvider.get());
          Preconditions.c(queue);
          return (T) queue;
        }

        case 5: {
          // Only the application context is needed here, so building the cache does not pull in
          // any other binding.
          Cache cache = singletonCImpl.volleyModule.provideVolleyCache(
              ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule));
          Preconditions.c(cache);
          return (T) cache;
        }

        // AuthNetwork wraps the plain network from case 7 and receives four collaborators by field
        // assignment before authModule sees it. The token manager from case 11 itself reads
        // loginServiceProvider and userPrefProvider, the same providers used on the lines just
        // below.
        case 6: {
          AuthModule authModule = singletonCImpl.authModule;
          Network baseNetwork = singletonCImpl.volleyNetworkProvider.get();
          AuthNetwork authNetwork = new AuthNetwork(baseNetwork);
          authNetwork.loginService = singletonCImpl.loginServiceProvider.get();
          authNetwork.userPref = singletonCImpl.userPrefProvider.get();
          authNetwork.spsAccessTokenManager = singletonCImpl.spsAccessTokenManagerProvider.get();
          authNetwork.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
          Network network = authModule.provideNetwork(authNetwork);
          Preconditions.c(network);
          return (T) network;
        }

        case 7: {
          // volleyModule builds this network with no arguments, so it has no place in the
          // dependency chain beyond being wrapped in case 6.
          Network network = singletonCImpl.volleyModule.provideVolleyNetwork();
          Preconditions.c(network);
          return (T) network;
        }

        case 8: {
          // Needs the login manager from case 9, the isMockGlobal() flag and the mock service.
          // Building the request queue therefore also builds the whole mock chain.
          LoginService service = singletonCImpl.authModule.provideLoginService(singletonCImpl.loginManagerProvider.get(),
              singletonCImpl.isMockGlobal(), singletonCImpl.mockServiceProvider.get());
          Preconditions.c(service);
          return (T) service;
        }

        case 9: {
          // Both arguments are computed at build time: the context from applicationContextModule
          // and the mock flag from mockModule.
          LoginManager manager = singletonCImpl.authModule.provideLoginManager(
              ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule),
              singletonCImpl.isMockGlobal());
          Preconditions.c(manager);
          return (T) manager;
        }

        case 10:
          // Built directly from the context. It is read by cases 6, 11, 15, 39 and 74.
          return (T) new UserPref(ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule));

        case 11: {
          // The constructor takes only the context; the login service and UserPref are assigned
          // afterwards, before the instance is returned.
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          SpsAccessTokenManager instance = new SpsAccessTokenManager(context);
          instance.loginService = singletonCImpl.loginServiceProvider.get();
          instance.userPref = singletonCImpl.userPrefProvider.get();
          return (T) instance;
        }

        case 12:
          // Built from the mock service. It is read by case 6, by case 22 through DoubleCheck.a,
          // and by cases 33 and 73.
          return (T) new AppConfigHolder(singletonCImpl.mockServiceProvider.get());

        case 13: {
          // The helper's constructor receives the context and AppPref. The receiver field gets
          // DoubleCheck.a applied to provider 16 instead of a value from get(). Building the
          // receiver would need NotificationDataHandler (17), then TrackingSlide (18), then
          // TrackingSlideNetwork (21).
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          AppPref appPref = singletonCImpl.appPrefProvider.get();
          GeoSdkHelper instance = new GeoSdkHelper(context, appPref);
          instance.geoUserTokenProvider = singletonCImpl.geoUserTokenProvider.get();
          instance.geoFenceBroadcastReceiver = DoubleCheck.a(singletonCImpl.geoFenceBroadcastReceiverProvider);
          return (T) instance;
        }

        case 14:
          // Built from the context. It is read by cases 13, 17, 33, 42 and 52.
          return (T) new AppPref(ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule));

        case 15: {
          // Needs only the context and UserPref from case 10.
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          GeoUserTokenProvider instance = new GeoUserTokenProvider(context);
          instance.userPref = singletonCImpl.userPrefProvider.get();
          return (T) instance;
        }

        case 16: {
          // No-argument constructor; its single collaborator, NotificationDataHandler, comes from
          // case 17.
          GeoFenceBroadcastReceiver instance = new GeoFenceBroadcastReceiver();
          instance.notificationDataHandler = singletonCImpl.notificationDataHandlerProvider.get();
          return (T) instance;
        }

        case 17: {
          // Sets TrackingSlide (18) and AppPref (14) after constructing the handler with the
          // context.
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          NotificationDataHandler instance = new NotificationDataHandler(context);
          instance.trackingSlide = singletonCImpl.trackingSlideProvider.get();
          instance.appPref = singletonCImpl.appPrefProvider.get();
          return (T) instance;
        }

        case 18: {
          // The selector is resolved to a value now, but the network variant goes in as provider
          // 20, so this case does not itself build TrackingSlideNetwork.
          TrackingSlide slide = singletonCImpl.trackingModule.provideTrackingSlide(
              singletonCImpl.trackingSlideImplTypeProvider.get(), singletonCImpl.trackingSlideFromNetworkProvider);
          Preconditions.c(slide);
          return (T) slide;
        }

        case 19: {
          // Derived from the mock service. Case 18 is the only place that reads this selector.
          TrackingModule.TrackingSlideImplType type = singletonCImpl.trackingModule.provideTrackingSlideImplType(
              singletonCImpl.mockServiceProvider.get());
          Preconditions.c(type);
          return (T) type;
        }

        case 20: {
          // Wraps the TrackingSlideNetwork from case 21 through trackingModule.
          TrackingSlide slide = singletonCImpl.trackingModule.provideTrackingSlideFromNetwork(
              singletonCImpl.trackingSlideNetworkProvider.get());
          Preconditions.c(slide);
          return (T) slide;
        }

        case 21: {
          // A LoggingServer is created inline each time this case runs, using its own context
          // lookup and the shared request queue. It is not a binding, so nothing else in this
          // class can reach it. The instance also needs the repository from case 22 and the
          // monitor from case 23.
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          TrackingSlideNetwork instance = new TrackingSlideNetwork(context);
          Context serverContext = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          LoggingServer server = new LoggingServer(serverContext);
          server.requestQueue = singletonCImpl.requestQueueProvider.get();
          instance.loggingServer = server;
          instance.slideAdRepository = singletonCImpl.slideAdRepositoryProvider.get();
          instance.userLiveMonitor = singletonCImpl.userLiveMonitorProvider.get();
          return (T) instance;
        }

        case 22: {
          // SlideAdRepositoryImpl is constructed from the queue, the context and the monitor from
          // case 23. Its cache (24) and config holder (12) go in through DoubleCheck.a, and
          // contentModule returns the SlideAdRepository that is exposed.
          ContentModule contentModule = singletonCImpl.contentModule;
          RequestQueue queue = singletonCImpl.requestQueueProvider.get();
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          UserLiveMonitor monitor = singletonCImpl.userLiveMonitorProvider.get();
          SlideAdRepositoryImpl instance = new SlideAdRepositoryImpl(queue, context, monitor);
          instance.adStatusCache = DoubleCheck.a(singletonCImpl.adStatusCacheProvider);
          instance.appConfigHolder = DoubleCheck.a(singletonCImpl.appConfigHolderProvider);
          SlideAdRepository repository = contentModule.provideSlideAdRepository(instance);
          Preconditions.c(repository);
          return (T) repository;
        }

        case 23: {
          // UserLiveMonitorImpl is created inline and handed to contentModule. The result is read
          // by cases 21, 22 and 33.
          UserLiveMonitor monitor = singletonCImpl.contentModule.provideUserLiveMonitor(new UserLiveMonitorImpl(
              ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule)));
          Preconditions.c(monitor);
          return (T) monitor;
        }

        case 24:
          // Has no dependencies. Within this class it is reached only through DoubleCheck.a in
          // case 22.
          return (T) new AdStatusCache();

        case 25: {
          // The selector from case 26 is resolved now. The network (27) and resource (28)
          // implementations are passed as bare providers, so each get() the module makes on them
          // builds a new object.
          AdModule adModule = singletonCImpl.adModule;
          AdModule.AdListServiceImplType type = singletonCImpl.adListServiceImplTypeProvider.get();
          AdListService service = adModule.provideAdListService(type, singletonCImpl.adListServiceNetworkProvider,
              singletonCImpl.adListServiceResourcesProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 26: {
          // AdModule derives this selector from the mock service.
          AdModule.AdListServiceImplType type = singletonCImpl.adModule.provideAdListServiceImplType(
              singletonCImpl.mockServiceProvider.get());
          Preconditions.c(type);
          return (T) type;
        }

        case 27: {
          // Takes the context in its constructor and gets the shared request queue by field
          // assignment.
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          AdListServiceNetwork instance = new AdListServiceNetwork(context);
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 28: {
          // Needs only the context, so building it touches no network binding.
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          return (T) new AdListServiceResources(context);
        }

        case 29: {
          // The module receives bare provider 30, and each get() on it builds a new
          // SettingServiceNetwork.
          SettingService service = singletonCImpl.settingModule.provideSettingService(singletonCImpl.settingServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 30: {
          // Besides the queue, three mock values are set through
          // SettingServiceNetwork_MembersInjector. Because provider 30 is bare, these values are
          // recomputed from mockModule on every get().
          SettingServiceNetwork instance = new SettingServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          SettingServiceNetwork_MembersInjector.injectIsMockGlobal(instance, singletonCImpl.isMockGlobal());
          SettingServiceNetwork_MembersInjector.injectIsDebugToast(instance,
              singletonCImpl.mockModule.provideIsDebugToast(singletonCImpl.mockServiceProvider.get()));
          SettingServiceNetwork_MembersInjector.injectMockProvideConfiguration(instance,
              singletonCImpl.mockModule.provideMockProvideConfiguration(singletonCImpl.mockServiceProvider.get()));
          return (T) instance;
        }

        case 31: {
          // The selector from case 32 is passed as a value, and AdTrackingServiceNetwork as
          // provider 33.
          AdTrackingService service = singletonCImpl.adTrackingModule.provideAdTrackingService(
              singletonCImpl.adTrackingServiceImplTypeProvider.get(), singletonCImpl.adTrackingServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 32: {
          // AdTrackingModule computes this from the mock service; the type is AdTrackingModule's
          // AdListServiceImplType.
          AdTrackingModule.AdListServiceImplType type = singletonCImpl.adTrackingModule.provideAdTrackingServiceImplType(
              singletonCImpl.mockServiceProvider.get());
          Preconditions.c(type);
          return (T) type;
        }

        case 33:
          // Takes six constructor arguments. The DAO argument comes from loggingAdDao(), which
          // reaches the logging database from case 34.
          return (T) new AdTrackingServiceNetwork(
              ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule),
              singletonCImpl.loggingAdDao(), singletonCImpl.appConfigHolderProvider.get(),
              singletonCImpl.requestQueueProvider.get(), singletonCImpl.userLiveMonitorProvider.get(),
              singletonCImpl.appPrefProvider.get());

        case 34: {
          // databaseModule opens the database from the application context.
          LoggingDatabase database = singletonCImpl.databaseModule.provideLoggingDatabase(
              ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule));
          Preconditions.c(database);
          return (T) database;
        }

        case 35: {
          // trackingModule wraps the implementation from case 36 and returns the exposed service
          // type.
          ScreenTransitionTrackingService service = singletonCImpl.trackingModule.provideScreenTransitionTrackingService(
              singletonCImpl.screenTransitionTrackingServiceImplProvider.get());
          Preconditions.c(service);
          return (T) service;
        }

        case 36:
          // Needs only the context.
          return (T) new ScreenTransitionTrackingServiceImpl(
              ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule));

        case 37: {
          // The login service from case 8 is assigned after construction, so building Analytics
          // also pulls the mock chain behind it.
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          Analytics instance = new Analytics(context);
          instance.loginService = singletonCImpl.loginServiceProvider.get();
          return (T) instance;
        }

        case 38: {
          // idModule receives bare provider 39 rather than a built network service.
          IdService service = singletonCImpl.idModule.provideIdService(singletonCImpl.idServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 39: {
          // Wired with the request queue, the login service and UserPref by field assignment after
          // a no-argument constructor.
          IdServiceNetwork instance = new IdServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          instance.loginService = singletonCImpl.loginServiceProvider.get();
          instance.userPref = singletonCImpl.userPrefProvider.get();
          return (T) instance;
        }

        case 40: {
          // accountModule receives bare provider 41.
          AccountService service = singletonCImpl.accountModule.provideAccountService(singletonCImpl.accountServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 41: {
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          // Constructed with the context, then given the queue and the login service.
          AccountServiceNetwork instance = new AccountServiceNetwork(context);
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          instance.loginService = singletonCImpl.loginServiceProvider.get();
          return (T) instance;
        }

        case 42: {
          // Constructed with the context; AppPref from case 14 is assigned afterwards.
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          InAppUpdateHelper instance = new InAppUpdateHelper(context);
          instance.appPref = singletonCImpl.appPrefProvider.get();
          return (T) instance;
        }

        case 43: {
          // The content selector from case 44 is passed as a value, and the network implementation
          // as bare provider 45.
          ContentListService service = singletonCImpl.contentModule.provideContentListService(
              singletonCImpl.contentListServiceImplTypeProvider.get(), singletonCImpl.contentListServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 44: {
          // ContentModule's AdListServiceImplType, derived from the mock service.
          ContentModule.AdListServiceImplType type = singletonCImpl.contentModule.provideContentListServiceImplType(
              singletonCImpl.mockServiceProvider.get());
          Preconditions.c(type);
          return (T) type;
        }

        case 45: {
          // Only the shared request queue is injected.
          ContentListServiceNetwork instance = new ContentListServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 46: {
          // trackingModule receives bare provider 47.
          LoggingService service = singletonCImpl.trackingModule.provideLoggingService(singletonCImpl.loggingServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 47: {
          // Like the other network services, it is assigned the shared request queue after
          // construction.
          LoggingServiceNetwork instance = new LoggingServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 48: {
          // pointsModule receives bare provider 49.
          PointsService service = singletonCImpl.pointsModule.providePointsService(singletonCImpl.pointsServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 49: {
          // Only the request queue is injected.
          PointsServiceNetwork instance = new PointsServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 50: {
          // trackingModule wraps the implementation from case 51.
          ClickTrackingService service = singletonCImpl.trackingModule.provideClickTrackingService(
              singletonCImpl.clickTrackingServiceImplProvider.get());
          Preconditions.c(service);
          return (T) service;
        }

        case 51:
          // Needs only the context.
          return (T) new ClickTrackingServiceImpl(
              ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule));

        case 52:
          // Built directly from AppPref (14).
          return (T) new ThemeSettingsModel(singletonCImpl.appPrefProvider.get());

        case 53: {
          // UserBasedAdServiceImpl is constructed inline with the context and queue, then wrapped
          // by contentModule.
          UserBasedAdService service = singletonCImpl.contentModule.provideUserBasedAdService(new UserBasedAdServiceImpl(
              ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule),
              singletonCImpl.requestQueueProvider.get()));
          Preconditions.c(service);
          return (T) service;
        }

        case 54: {
          // LocalAdServiceImpl is constructed inline around the RunaAdRepo from case 55.
          LocalAdService service = singletonCImpl.contentModule.provideLocalAdService(
              new LocalAdServiceImpl(singletonCImpl.runaAdRepoProvider.get()));
          Preconditions.c(service);
          return (T) service;
        }

        case 55: {
          // No-argument constructor plus the shared request queue.
          RunaAdRepo instance = new RunaAdRepo();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 56: {
          // The first build pulls IdService (38), AccountService (40) and PointsService (48) as
          // constructor arguments, then LuckyCoinStatusService (57) as a field. Each of those
          // hands its module a bare network provider (39, 41, 49 and 58).
          ContentModule contentModule = singletonCImpl.contentModule;
          IdService idService = singletonCImpl.idServiceProvider.get();
          AccountService accountService = singletonCImpl.accountServiceProvider.get();
          PointsService pointsService = singletonCImpl.pointsServiceProvider.get();
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          UserRepositoryImpl instance = new UserRepositoryImpl(idService, accountService, pointsService, context);
          instance.luckyCoinStatusService = singletonCImpl.luckyCoinStatusServiceProvider.get();
          UserRepository repository = contentModule.provideUserRepository(instance);
          Preconditions.c(repository);
          return (T) repository;
        }

        case 57: {
          // This begins six matching pairs, ids 57 to 68. Each service case hands luckyCoinModule
          // the bare provider of the next id, and that network case builds a new instance carrying
          // the shared request queue.
          LuckyCoinStatusService service = singletonCImpl.luckyCoinModule.provideLuckyCoinStatusService(
              singletonCImpl.luckyCoinStatusServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 58: {
          // Only the request queue is injected. The other lucky-coin network cases (60, 62, 64, 66
          // and 68) follow the same pattern.
          LuckyCoinStatusServiceNetwork instance = new LuckyCoinStatusServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 59: {
          // luckyCoinModule receives bare provider 60.
          LuckyCoinCheckInService service = singletonCImpl.luckyCoinModule.provideLuckyCoinCheckInService(
              singletonCImpl.luckyCoinCheckInServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 60: {
          LuckyCoinCheckInServiceNetwork instance = new LuckyCoinCheckInServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 61: {
          // luckyCoinModule receives bare provider 62.
          LuckyCoinLotteryService service = singletonCImpl.luckyCoinModule.provideLuckyCoinLotteryService(
              singletonCImpl.luckyCoinLotteryServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 62: {
          LuckyCoinLotteryServiceNetwork instance = new LuckyCoinLotteryServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 63: {
          // luckyCoinModule receives bare provider 64.
          LuckyCoinVideoService service = singletonCImpl.luckyCoinModule.provideLuckyCoinVideoService(
              singletonCImpl.luckyCoinVideoServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 64: {
          LuckyCoinVideoServiceNetwork instance = new LuckyCoinVideoServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 65: {
          // luckyCoinModule receives bare provider 66.
          LuckyCoinHistoryService service = singletonCImpl.luckyCoinModule.provideLuckyCoinHistoryService(
              singletonCImpl.luckyCoinHistoryServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 66: {
          LuckyCoinHistoryServiceNetwork instance = new LuckyCoinHistoryServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 67: {
          // luckyCoinModule receives bare provider 68.
          LuckyCoinResetService service = singletonCImpl.luckyCoinModule.provideLuckyCoinResetService(
              singletonCImpl.luckyCoinResetServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 68: {
          LuckyCoinResetServiceNetwork instance = new LuckyCoinResetServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 69: {
          // Constructed with the context and given the AdTrackingService from case 31.
          Context context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          InAppReviewHelper instance = new InAppReviewHelper(context);
          instance.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
          return (T) instance;
        }

        case 70: {
          // promotionCodeModule receives bare provider 71.
          PromotionCodeService service = singletonCImpl.promotionCodeModule.providePromotionCodeService(
              singletonCImpl.promotionCodeServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 71: {
          // Only the request queue is injected.
          PromotionCodeServiceNetwork instance = new PromotionCodeServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          return (T) instance;
        }

        case 72: {
          // adModule receives bare provider 73.
          AdStatusService service = singletonCImpl.adModule.provideAdStatusService(singletonCImpl.adStatusServiceNetworkProvider);
          Preconditions.c(service);
          return (T) service;
        }

        case 73: {
          // Unlike the other network services, this one also gets AppConfigHolder (12) besides the
          // queue.
          AdStatusServiceNetwork instance = new AdStatusServiceNetwork();
          instance.requestQueue = singletonCImpl.requestQueueProvider.get();
          instance.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
          return (T) instance;
        }

        case 74: {
          // No-argument constructor; the context and UserPref are assigned as fields.
          RewardedAdTracking instance = new RewardedAdTracking();
          instance.context = ApplicationContextModule_ProvideContextFactory.a(singletonCImpl.applicationContextModule);
          instance.userPref = singletonCImpl.userPrefProvider.get();
          return (T) instance;
        }

        // An id outside 0 to 74 fails here, and the AssertionError carries the offending id.
        default: throw new AssertionError(id);
      }
    }
  }
}
