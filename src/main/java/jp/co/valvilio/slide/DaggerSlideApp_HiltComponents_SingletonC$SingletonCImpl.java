/*
 * Builds and holds the app-wide dependency graph for the Dagger Hilt singleton component. It
 * creates shared services, repositories, databases, network clients and tracking helpers on demand
 * and hands them to the application object, broadcast receivers, workers and child components.
 * Each dependency is reached through a provider field: the constructor only wires
 * SwitchingProvider instances with numeric ids, and SwitchingProvider.get maps each id to the code
 * that builds that object, pulling its own dependencies from the component's other provider
 * fields. Fields wrapped in DoubleCheck keep their first object for the component's lifetime, the
 * one SingleCheck field caches without locking, and bare SwitchingProvider fields build a new
 * object on every get(). Nothing is created until the first get(), so the graph fills in lazily as
 * the application object, receivers and child builders ask for it.
 */
package jp.co.valvilio.slide;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Set;

import jp.co.valvilio.sdtd.mock.MockProvider;
import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.common.AdjustIdProviderImpl;
import jp.co.valvilio.slide.common.InAppReviewHelper;
import jp.co.valvilio.slide.common.InAppUpdateHelper;
import jp.co.valvilio.slide.common.RootChecker;
import jp.co.valvilio.slide.common.ads.data.AdListService;
import jp.co.valvilio.slide.common.ads.data.AdListServiceNetwork;
import jp.co.valvilio.slide.common.ads.data.AdListServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.common.ads.data.AdListServiceResources;
import jp.co.valvilio.slide.common.ads.data.AdStatusCache;
import jp.co.valvilio.slide.common.ads.di.AdModule;
import jp.co.valvilio.slide.common.auth.AuthModule;
import jp.co.valvilio.slide.common.auth.AuthNetwork;
import jp.co.valvilio.slide.common.auth.RewardAccessTokenManager;
import jp.co.valvilio.slide.common.auth.SpsAccessTokenManager;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.deeplink.DeeplinkRepository;
import jp.co.valvilio.slide.common.deeplink.DeeplinkRepositoryImpl;
import jp.co.valvilio.slide.common.mock.MockModule;
import jp.co.valvilio.slide.common.mock.MockProviderGlobal;
import jp.co.valvilio.slide.common.prefs.AppPref;
import jp.co.valvilio.slide.common.push.NotificationDataHandler;
import jp.co.valvilio.slide.common.remoteconfig.RemoteConfigRepository;
import jp.co.valvilio.slide.common.remoteconfig.data.FbRemoteConfig;
import jp.co.valvilio.slide.common.remoteconfig.data.FbRemoteConfigImpl;
import jp.co.valvilio.slide.common.remoteconfig.data.FirebaseConfigHelper;
import jp.co.valvilio.slide.common.remoteconfig.data.FirebaseModule;
import jp.co.valvilio.slide.common.remoteconfig.data.FirebaseRemoteConfigRepository;
import jp.co.valvilio.slide.common.setting.SettingModule;
import jp.co.valvilio.slide.common.setting.SettingService;
import jp.co.valvilio.slide.common.setting.SettingServiceNetwork;
import jp.co.valvilio.slide.common.setting.SettingServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.common.tracking.Analytics;
import jp.co.valvilio.slide.common.tracking.behavior.GenericBehaviorTrackingService;
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDao;
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDatabase;
import jp.co.valvilio.slide.common.tracking.behavior.network.GenericBehaviorTrackingNetwork;
import jp.co.valvilio.slide.common.tracking.behavior.workmanager.BehaviorTrackingWorkManager;
import jp.co.valvilio.slide.common.tracking.behavior.workmanager.GenericBehaviorTrackingWorkManager;
import jp.co.valvilio.slide.common.tracking.behavior.workmanager.SendBehaviorEventBatchUseCase;
import jp.co.valvilio.slide.common.type.RatTrackingSlideUtils;
import jp.co.valvilio.slide.common.user.data.UserBasedAdTrackingGatewayImpl;
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor;
import jp.co.valvilio.slide.common.user.data.UserLiveMonitorImpl;
import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.common.user.data.UserRepository;
import jp.co.valvilio.slide.common.user.data.UserRepositoryImpl;
import jp.co.valvilio.slide.common.volley.VolleyModule;
import jp.co.valvilio.slide.core.analytics.di.AnalyticsModule;
import jp.co.valvilio.slide.core.analytics.generic.common.AnalyticsConfig;
import jp.co.valvilio.slide.core.analytics.generic.data.api.GenericTrackingApi;
import jp.co.valvilio.slide.core.analytics.generic.data.api.GenericTrackingApiImpl;
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDao;
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDatabase;
import jp.co.valvilio.slide.core.analytics.generic.data.prefs.GenericTrackingPreferences;
import jp.co.valvilio.slide.core.analytics.generic.data.prefs.GenericTrackingPreferencesImpl;
import jp.co.valvilio.slide.core.analytics.generic.data.service.GenericKpiTrackingServiceImpl;
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiTrackingBatchWorker;
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiTrackingBatchWorker_AssistedFactory;
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiWorkManager;
import jp.co.valvilio.slide.core.analytics.generic.domain.GenericKpiTrackingService;
import jp.co.valvilio.slide.core.analytics.generic.domain.KpiBatchTrackUseCase;
import jp.co.valvilio.slide.core.user.auth.AuthStateHolder;
import jp.co.valvilio.slide.core.user.client.ClientDataRepository;
import jp.co.valvilio.slide.core.util.AdjustIdProvider;
import jp.co.valvilio.slide.data.announcements.data.api.AnnouncementApi;
import jp.co.valvilio.slide.data.announcements.data.api.AnnouncementApiImpl;
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementDao;
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementDatabase;
import jp.co.valvilio.slide.data.announcements.data.di.AnnouncementsDataModule;
import jp.co.valvilio.slide.data.announcements.data.prefs.AnnouncementCache;
import jp.co.valvilio.slide.data.announcements.data.prefs.AnnouncementCacheDatastore;
import jp.co.valvilio.slide.data.announcements.data.repository.AnnouncementRepositoryImpl;
import jp.co.valvilio.slide.data.announcements.domain.repository.AnnouncementRepository;
import jp.co.valvilio.slide.database.dao.LoggingAdDao;
import jp.co.valvilio.slide.database.database.DatabaseModule;
import jp.co.valvilio.slide.database.database.LoggingDatabase;
import jp.co.valvilio.slide.debug.BackdoorHelper;
import jp.co.valvilio.slide.debug.PushDebugReceiver;
import jp.co.valvilio.slide.debug.debugapp.client.ClientDataRepositoryMockImpl;
import jp.co.valvilio.slide.domain.AddApiParametersToRequestUseCase;
import jp.co.valvilio.slide.domain.AppStatusBackupRestoreUseCase;
import jp.co.valvilio.slide.domain.CanLoadTopAdUseCase;
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase;
import jp.co.valvilio.slide.domain.CookieInjectionUseCase;
import jp.co.valvilio.slide.domain.CookieInjectionUseCase_MembersInjector;
import jp.co.valvilio.slide.domain.GetSaaSDataUseCase;
import jp.co.valvilio.slide.domain.GoogleAdIdManager;
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker;
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase;
import jp.co.valvilio.slide.domain.TutorialHelper;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenReceiver;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenReceiver_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.di.LuckyCoinModule;
import jp.co.valvilio.slide.feature.luckycoin.history.data.LuckyCoinHistoryApi;
import jp.co.valvilio.slide.feature.luckycoin.history.data.LuckyCoinHistoryApiImpl;
import jp.co.valvilio.slide.feature.luckycoin.history.data.LuckyCoinHistoryRepositoryImpl;
import jp.co.valvilio.slide.feature.luckycoin.history.domain.LuckyCoinHistoryRepository;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinCheckInService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinCheckInServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinCheckInServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinHistoryService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinHistoryServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinHistoryServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinResetService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinResetServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinResetServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinStatusService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinStatusServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinStatusServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinVideoService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinVideoServiceNetwork;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinVideoServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.feature.mission.FileDownloader;
import jp.co.valvilio.slide.feature.mission.RewardManager;
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiApiDataSource;
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiDataModule;
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiDataSource;
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiMockDataSource;
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiRepositoryImpl;
import jp.co.valvilio.slide.feature.omikuji.domain.OmikujiRepository;
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiFbTracking;
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiGcpTracking;
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking;
import jp.co.valvilio.slide.feature.onboarding.login.LoginFlowHelper;
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper;
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper_MembersInjector;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsRepository;
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsRemoteRepositoryImpl;
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCache;
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCacheDataStore;
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCacheReadOnly;
import jp.co.valvilio.slide.feature.search.common.InfoSeekWebViewCache;
import jp.co.valvilio.slide.feature.search.data.local.SearchCache;
import jp.co.valvilio.slide.feature.search.data.local.SearchDatabase;
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao;
import jp.co.valvilio.slide.feature.search.data.local.mission.SearchMissionDao;
import jp.co.valvilio.slide.feature.search.data.local.searchhistory.SearchHistoryDao;
import jp.co.valvilio.slide.feature.search.data.remote.SearchRemoteDataSource;
import jp.co.valvilio.slide.feature.search.data.remote.SearchSpsApi;
import jp.co.valvilio.slide.feature.search.di.SearchModule;
import jp.co.valvilio.slide.feature.search.domain.SearchContentRepository;
import jp.co.valvilio.slide.feature.search.domain.SearchMissionRepository;
import jp.co.valvilio.slide.feature.search.domain.SearchQueryRepository;
import jp.co.valvilio.slide.feature.search.domain.SearchSessionCache;
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository;
import jp.co.valvilio.slide.feature.search.domain.usecase.GetResultUrl;
import jp.co.valvilio.slide.feature.search.domain.usecase.SaveSearchQuery;
import jp.co.valvilio.slide.feature.setting.theme.data.ThemeRepositoryImpl;
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository;
import jp.co.valvilio.slide.feature.shorts.data.ShortsContentRepositoryImpl;
import jp.co.valvilio.slide.feature.shorts.data.api.ShortsContentApi;
import jp.co.valvilio.slide.feature.shorts.data.local.VideoEngagementCache;
import jp.co.valvilio.slide.feature.shorts.data.local.VideoEngagementCacheImpl;
import jp.co.valvilio.slide.feature.shorts.di.ShortsModule;
import jp.co.valvilio.slide.feature.shorts.domain.ShortsContentRepository;
import jp.co.valvilio.slide.feature.shorts.domain.VideoEngagementRepository;
import jp.co.valvilio.slide.feature.shorts.domain.tracking.ShortsTrackingHandler;
import jp.co.valvilio.slide.geo.LocationHelper;
import jp.co.valvilio.slide.geo.data.GeoDataCache;
import jp.co.valvilio.slide.geo.data.GeoModule;
import jp.co.valvilio.slide.module.ContentModule;
import jp.co.valvilio.slide.module.TrackingModule;
import jp.co.valvilio.slide.service.account.AccountModule;
import jp.co.valvilio.slide.service.account.AccountService;
import jp.co.valvilio.slide.service.account.AccountServiceNetwork;
import jp.co.valvilio.slide.service.ad.interstitial.GalmedexMonitorProvider;
import jp.co.valvilio.slide.service.ad.interstitial.InterstitialAdModule;
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader;
import jp.co.valvilio.slide.service.ad.interstitial.domain.LoadGoogleInterstitialAdUseCase;
import jp.co.valvilio.slide.service.ad.interstitial.domain.LoadRunaInterstitialAdUseCase;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdTracking;
import jp.co.valvilio.slide.service.ad.runa.RunaAdRepo;
import jp.co.valvilio.slide.service.content.ContentListService;
import jp.co.valvilio.slide.service.content.ContentListServiceNetwork;
import jp.co.valvilio.slide.service.content.LocalAdService;
import jp.co.valvilio.slide.service.content.LocalAdServiceImpl;
import jp.co.valvilio.slide.service.content.SlideAdRepository;
import jp.co.valvilio.slide.service.content.SlideAdRepositoryImpl;
import jp.co.valvilio.slide.service.firebase.FirebasePerformanceTraceImpl;
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService;
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingServiceImpl;
import jp.co.valvilio.slide.service.id.IdModule;
import jp.co.valvilio.slide.service.id.IdService;
import jp.co.valvilio.slide.service.id.IdServiceNetwork;
import jp.co.valvilio.slide.service.id.IdServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.service.maintenance.MaintenanceService;
import jp.co.valvilio.slide.service.maintenance.MaintenanceServiceImpl;
import jp.co.valvilio.slide.service.points.PointsModule;
import jp.co.valvilio.slide.service.points.PointsService;
import jp.co.valvilio.slide.service.points.PointsServiceNetwork;
import jp.co.valvilio.slide.service.points.PointsServiceNetwork_MembersInjector;
import jp.co.valvilio.slide.service.tracking.AdTrackingService;
import jp.co.valvilio.slide.service.tracking.AdTrackingServiceNetwork;
import jp.co.valvilio.slide.service.tracking.ClickTrackingService;
import jp.co.valvilio.slide.service.tracking.ClickTrackingServiceImpl;
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingService;
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingServiceImpl;
import jp.co.valvilio.sps.web.ScreenSdk;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

final class DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl extends SlideApp_HiltComponents$SingletonC {
    /**
     * Points at this component. Both child builder methods pass it on, so child components resolve
     * their dependencies through these same provider fields and share the singletons they hold.
     */
    public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent = this;
    /**
     * Supplies the application Context that many cases below pass to constructors. It is set once
     * in the constructor and read through ApplicationContextModule_ProvideContextFactory rather
     * than called directly.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Source of the IO, main, default and immediate-main dispatchers. The IO dispatcher is read
     * through CoroutineModule_ProvidesIoDispatcherFactory, while the other three are called on the
     * module directly and null-checked at each use.
     */
    public final CoroutineModule coroutineModule;
    /**
     * Used only by case 30, which asks it for the GeoDataCache built from the application context.
     */
    public final GeoModule geoModule;
    /**
     * This is the imported jp.co.valvilio.slide.module.TrackingModule. Its instance methods supply
     * the behavior-tracking debug flag (case 67) and the AdTrackingService (case 74). The
     * common.tracking TrackingModule with the same simple name is a different class, called
     * statically by its full name.
     */
    public final TrackingModule trackingModule;
    /**
     * Its instance methods build the search database, DAOs, caches and repositories in cases 97,
     * 98, 122, 123, 142, 143, 146 and 147. Each DAO is made from the one search database
     * singleton.
     */
    public final SearchModule searchModule;
    /**
     * Every provider field below is assigned in the constructor, but its object is made only on
     * the first get(). A DoubleCheck field returns the same object for the component's lifetime. A
     * field holding a bare SwitchingProvider, such as idServiceNetworkProvider, builds a new
     * object on every get().
     */
    public final Provider<MockProviderGlobal> mockProviderGlobalProvider;
    public final Provider<MockProvider> mockProviderProvider;
    public final Provider<MockService> mockServiceProvider;
    /**
     * Start of the remote-config chain, ids 10 down to 6. The FirebaseRemoteConfig instance is
     * wrapped in FbRemoteConfigImpl and exposed as FbRemoteConfig. FirebaseRemoteConfigRepository
     * uses that, and it is exposed as the RemoteConfigRepository that AppConfigHolder receives.
     */
    public final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    public final Provider<FbRemoteConfigImpl> fbRemoteConfigImplProvider;
    public final Provider<FbRemoteConfig> fbRemoteConfigProvider;
    public final Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;
    public final Provider<FirebaseRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider;
    public final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
    /**
     * The single TermsStatusCacheDataStore (id 13) stands behind both the read-only view (id 12)
     * and the TermsStatusCache (id 42). Whatever either view is built from is the same store
     * object.
     */
    public final Provider<TermsStatusCacheDataStore> termsStatusCacheDataStoreProvider;
    public final Provider<TermsStatusCacheReadOnly> termsStatusCacheReadOnlyProvider;
    public final Provider<AppConfigHolder> appConfigHolderProvider;
    /**
     * The Volley disk cache and base network are the raw pieces of the request queue. The two
     * Network fields share one type and differ only by field and id: baseNetworkProvider comes
     * from VolleyModule, while authNetworkProvider wraps it in AuthNetwork.
     */
    public final Provider<Cache> volleyCacheProvider;
    public final Provider<Network> baseNetworkProvider;
    public final Provider<UserPref> userPrefProvider;
    public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    public final Provider<IdSdkHelper> idSdkHelperProvider;
    public final Provider<ScreenSdk> screenSdkProvider;
    public final Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider;
    public final Provider<CheckLoginStatusUseCase> checkLoginStatusUseCaseProvider;
    public final Provider<Network> authNetworkProvider;
    /**
     * volleyRequestQueueProvider holds the raw queue built from the cache and the auth-wrapped
     * network. requestQueueProvider holds what AuthModule.Companion.provideQueue returns for it,
     * and that is the queue every API and network class in this file receives.
     */
    public final Provider<RequestQueue> volleyRequestQueueProvider;
    public final Provider<RequestQueue> requestQueueProvider;
    /**
     * Backed by its own UserLiveMonitorImpl (case 26), a separate instance from the one
     * userLiveMonitorProvider builds in case 73. Each DoubleCheck keeps its own object.
     */
    public final Provider<AuthStateHolder> authStateHolderProvider;
    public final Provider<GenericTrackingApi> genericTrackingApiProvider;
    public final Provider<GenericKpiDatabase> genericKpiDatabaseProvider;
    public final Provider<KpiBatchTrackUseCase> kpiBatchTrackUseCaseProvider;
    /**
     * Holds the assisted factory that the worker factory map in inject(SlideApp) looks up for
     * KpiTrackingBatchWorker. It is the only field wrapped in SingleCheck rather than DoubleCheck.
     */
    public final Provider<KpiTrackingBatchWorker_AssistedFactory> kpiTrackingBatchWorkerAssistedFactoryProvider;
    public final Provider<AppPref> appPrefProvider;
    public final Provider<GeoDataCache> geoDataCacheProvider;
    public final Provider<LocationHelper> locationHelperProvider;
    public final Provider<IdServiceNetwork> idServiceNetworkProvider;
    public final Provider<IdService> idServiceProvider;
    public final Provider<AccountServiceNetwork> accountServiceNetworkProvider;
    public final Provider<AccountService> accountServiceProvider;
    public final Provider<PointsServiceNetwork> pointsServiceNetworkProvider;
    public final Provider<PointsService> pointsServiceProvider;
    /**
     * Filled from AppModule.INSTANCE.provideSlideApp() rather than from the object passed to
     * inject(SlideApp). In this file only UserRepositoryImpl (case 32) receives it.
     */
    public final Provider<SlideApp> slideAppProvider;
    public final Provider<VideoEngagementCache> videoEngagementCacheProvider;
    public final Provider<TermsStatusCache> termsStatusCacheProvider;
    public final Provider<TermsRepository> termsRepositoryProvider;
    public final Provider<LuckyCoinStatusServiceNetwork> luckyCoinStatusServiceNetworkProvider;
    public final Provider<LuckyCoinStatusService> luckyCoinStatusServiceProvider;
    public final Provider<ThemeRepositoryImpl> themeRepositoryImplProvider;
    public final Provider<ThemeRepository> themeRepositoryProvider;
    /**
     * One SharedPreferences from AppModule, shared by every TutorialHelper made here, by
     * LoginFlowHelper and by AppStatusBackupRestoreUseCase.
     */
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<AppStatusBackupRestoreUseCase> appStatusBackupRestoreUseCaseProvider;
    public final Provider<RewardAccessTokenManager> rewardAccessTokenManagerProvider;
    public final Provider<FileDownloader> fileDownloaderProvider;
    public final Provider<RewardManager> rewardManagerProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<RootChecker> rootCheckerProvider;
    public final Provider<GoogleAdIdManager> googleAdIdManagerProvider;
    public final Provider<AnnouncementApi> announcementApiProvider;
    public final Provider<AnnouncementDatabase> announcementDatabaseProvider;
    public final Provider<AnnouncementDao> announcementDaoProvider;
    public final Provider<AnnouncementCache> announcementCacheProvider;
    /**
     * The concrete AdjustIdProviderImpl and the interface that AppModule returns for it are kept
     * as two fields. Other bindings, such as the client data repositories and
     * AdTrackingServiceNetwork, receive only the interface field adjustIdProvider.
     */
    public final Provider<AdjustIdProviderImpl> adjustIdProviderImplProvider;
    public final Provider<AdjustIdProvider> adjustIdProvider;
    /**
     * The mock client data implementation is held as its own singleton. Case 58 resolves it every
     * time it builds the ClientDataRepository, whichever implementation the module then returns.
     */
    public final Provider<ClientDataRepositoryMockImpl> clientDataRepositoryMockImplProvider;
    public final Provider<ClientDataRepository> clientDataRepositoryProvider;
    public final Provider<AnnouncementRepository> announcementRepositoryProvider;
    public final Provider<DeeplinkRepository> deeplinkRepositoryProvider;
    /**
     * The behavior-tracking group: one database, a work manager seen through its generic type and
     * through BehaviorTrackingWorkManager, the service that receives the DAO and the work manager,
     * and the network that posts events.
     */
    public final Provider<GenericBehaviorLoggingDatabase> genericBehaviorLoggingDatabaseProvider;
    public final Provider<GenericBehaviorTrackingWorkManager> genericBehaviorTrackingWorkManagerProvider;
    public final Provider<BehaviorTrackingWorkManager> behaviorTrackingWorkManagerProvider;
    public final Provider<GenericBehaviorTrackingService> genericBehaviorTrackingServiceProvider;
    public final Provider<GenericBehaviorTrackingNetwork> genericBehaviorTrackingNetworkProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<NotificationDataHandler> notificationDataHandlerProvider;
    public final Provider<SettingServiceNetwork> settingServiceNetworkProvider;
    public final Provider<SettingService> settingServiceProvider;
    public final Provider<MaintenanceService> maintenanceServiceProvider;
    public final Provider<UserLiveMonitor> userLiveMonitorProvider;
    public final Provider<AdTrackingServiceNetwork> adTrackingServiceNetworkProvider;
    public final Provider<AdTrackingService> adTrackingServiceProvider;
    public final Provider<LoggingDatabase> loggingDatabaseProvider;
    /**
     * Each tracking implementation and its interface view are separate DoubleCheck fields. The
     * interface field's case calls get() on the implementation field, so both resolve to one
     * implementation object.
     */
    public final Provider<ScreenTransitionTrackingServiceImpl> screenTransitionTrackingServiceImplProvider;
    public final Provider<ScreenTransitionTrackingService> screenTransitionTrackingServiceProvider;
    public final Provider<ClickTrackingServiceImpl> clickTrackingServiceImplProvider;
    public final Provider<ClickTrackingService> clickTrackingServiceProvider;
    public final Provider<InAppUpdateHelper> inAppUpdateHelperProvider;
    public final Provider<AdStatusCache> adStatusCacheProvider;
    public final Provider<SlideAdRepository> slideAdRepositoryProvider;
    public final Provider<LoginFlowHelper> loginFlowHelperProvider;
    public final Provider<InAppReviewHelper> inAppReviewHelperProvider;
    public final Provider<CookieInjectionUseCase> cookieInjectionUseCaseProvider;
    public final Provider<WorkManager> workManagerProvider;
    public final Provider<KpiWorkManager> kpiWorkManagerProvider;
    public final Provider<GenericTrackingPreferences> genericTrackingPreferencesProvider;
    public final Provider<GenericKpiTrackingService> genericKpiTrackingServiceProvider;
    /**
     * The two interstitial load use cases are shared singletons used by every
     * SpsInterstitialAdLoader case. Building either of them calls bindFirebaseTrackingService,
     * which makes a new tracking wrapper.
     */
    public final Provider<LoadRunaInterstitialAdUseCase> loadRunaInterstitialAdUseCaseProvider;
    public final Provider<GalmedexMonitorProvider> galmedexMonitorProvider;
    public final Provider<LoadGoogleInterstitialAdUseCase> loadGoogleInterstitialAdUseCaseProvider;
    /**
     * Seven SpsInterstitialAdLoader fields share one type and are told apart only by their field
     * and by the InterstitialAdModule method their case calls. Handing one field the id of another
     * would give callers the wrong loader with no type error.
     */
    public final Provider<SpsInterstitialAdLoader> closeLuckyCoinAdLoaderProvider;
    public final Provider<SpsInterstitialAdLoader> closeBtnAdLoaderProvider;
    public final Provider<BackdoorHelper> backdoorHelperProvider;
    public final Provider<SearchCache> searchCacheProvider;
    public final Provider<SearchUserRepository> searchUserRepositoryProvider;
    /**
     * Two distinct nested AdListServiceImplType types, one from ContentModule and one from
     * AdModule. Each is derived from the MockService by its own module method in case 100 or case
     * 104.
     */
    public final Provider<ContentModule.AdListServiceImplType> contentAdListServiceImplTypeProvider;
    public final Provider<ContentListServiceNetwork> contentListServiceNetworkProvider;
    public final Provider<ContentListService> contentListServiceProvider;
    public final Provider<VideoEngagementRepository> videoEngagementRepositoryProvider;
    public final Provider<AdModule.AdListServiceImplType> adModuleAdListServiceImplTypeProvider;
    public final Provider<AdListServiceNetwork> adListServiceNetworkProvider;
    public final Provider<AdListServiceResources> adListServiceResourcesProvider;
    public final Provider<AdListService> adListServiceProvider;
    public final Provider<SpsInterstitialAdLoader> cpeAdLoaderProvider;
    public final Provider<UserBasedAdTrackingGatewayImpl> userBasedAdTrackingGatewayImplProvider;
    public final Provider<RunaAdRepo> runaAdRepoProvider;
    public final Provider<LocalAdService> localAdServiceProvider;
    public final Provider<LuckyCoinCheckInServiceNetwork> luckyCoinCheckInServiceNetworkProvider;
    public final Provider<LuckyCoinCheckInService> luckyCoinCheckInServiceProvider;
    public final Provider<LuckyCoinLotteryServiceNetwork> luckyCoinLotteryServiceNetworkProvider;
    public final Provider<LuckyCoinLotteryService> luckyCoinLotteryServiceProvider;
    public final Provider<LuckyCoinVideoServiceNetwork> luckyCoinVideoServiceNetworkProvider;
    public final Provider<LuckyCoinVideoService> luckyCoinVideoServiceProvider;
    public final Provider<LuckyCoinHistoryServiceNetwork> luckyCoinHistoryServiceNetworkProvider;
    public final Provider<LuckyCoinHistoryService> luckyCoinHistoryServiceProvider;
    public final Provider<LuckyCoinResetServiceNetwork> luckyCoinResetServiceNetworkProvider;
    public final Provider<LuckyCoinResetService> luckyCoinResetServiceProvider;
    public final Provider<SearchDatabase> searchDatabaseProvider;
    public final Provider<SearchQueryRepository> searchQueryRepositoryProvider;
    public final Provider<SearchSessionCache> searchSessionCacheProvider;
    public final Provider<SpsInterstitialAdLoader> luckyCoinGetAdLoaderProvider;
    public final Provider<SpsInterstitialAdLoader> luckyCoinWatchVideoAdLoaderProvider;
    public final Provider<SpsInterstitialAdLoader> luckyCoinWatchLaterAdLoaderProvider;
    public final Provider<OmikujiFbTracking> omikujiFbTrackingProvider;
    public final Provider<OmikujiGcpTracking> omikujiGcpTrackingProvider;
    public final Provider<OmikujiTracking> omikujiTrackingProvider;
    public final Provider<InfoSeekWebViewCache> infoSeekWebViewCacheProvider;
    public final Provider<SpsInterstitialAdLoader> closeSearchBtnAdLoaderProvider;
    public final Provider<RewardedAdTracking> rewardedAdTrackingProvider;
    public final Provider<CanLoadTopAdUseCase> canLoadTopAdUseCaseProvider;
    public final Provider<LuckyCoinHistoryApiImpl> luckyCoinHistoryApiImplProvider;
    public final Provider<LuckyCoinHistoryApi> luckyCoinHistoryApiProvider;
    public final Provider<LuckyCoinHistoryRepositoryImpl> luckyCoinHistoryRepositoryImplProvider;
    public final Provider<LuckyCoinHistoryRepository> luckyCoinHistoryRepositoryProvider;
    public final Provider<OmikujiApiDataSource> omikujiApiDataSourceProvider;
    public final Provider<OmikujiMockDataSource> omikujiMockDataSourceProvider;
    public final Provider<OmikujiDataSource> omikujiDataSourceProvider;
    public final Provider<OmikujiRepository> omikujiRepositoryProvider;
    public final Provider<SearchSpsApi> searchSpsApiProvider;
    public final Provider<SearchRemoteDataSource> searchRemoteDataSourceProvider;
    public final Provider<SearchContentRepository> searchContentRepositoryProvider;
    public final Provider<GetSaaSDataUseCase> getSaaSDataUseCaseProvider;
    public final Provider<SearchMissionDao> searchMissionDaoProvider;
    public final Provider<SearchMissionRepository> searchMissionRepositoryProvider;
    public final Provider<ShortsContentApi> shortsContentApiProvider;
    public final Provider<ShortsContentRepository> shortsContentRepositoryProvider;
    public final Provider<ShortsTrackingHandler> shortsTrackingHandlerProvider;
    public final Provider<FirebasePerformanceTraceImpl> firebasePerformanceTraceImplProvider;

    /**
     * Stores the five modules and wraps every id in a provider without calling get(), so no
     * dependency is built here. Each SwitchingProvider captures this before construction ends.
     * That works only because no provider code runs until a caller uses the finished component.
     * The id alone decides which case builds a field's object, and because get() casts unchecked,
     * a mismatched id would only fail as a ClassCastException where the value is used.
     */
    public DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
            CoroutineModule coroutineModuleParam, GeoModule geoModuleParam, SearchModule searchModuleParam,
            TrackingModule trackingModuleParam) {
        applicationContextModule = applicationContextModuleParam;
        coroutineModule = coroutineModuleParam;
        geoModule = geoModuleParam;
        trackingModule = trackingModuleParam;
        searchModule = searchModuleParam;
        // Worked chain: mockServiceProvider has id 0, so its first get() runs case 0. Case 0 asks
        // mockProviderProvider (id 1), which asks mockProviderGlobalProvider (id 2) for a new
        // MockProviderGlobal. All three are then cached.
        mockProviderGlobalProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        mockProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        mockServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        firebaseRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 10));
        fbRemoteConfigImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
        fbRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
        firebaseCrashlyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
        firebaseRemoteConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        remoteConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        termsStatusCacheDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
        termsStatusCacheReadOnlyProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
        appConfigHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        volleyCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
        baseNetworkProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 19));
        userPrefProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
        firebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
        idSdkHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
        screenSdkProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
        spsAccessTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
        checkLoginStatusUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
        authNetworkProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
        volleyRequestQueueProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
        requestQueueProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
        authStateHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
        genericTrackingApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
        genericKpiDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 27));
        kpiBatchTrackUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        // Case 3 builds an assisted factory whose create() makes a new KpiTrackingBatchWorker per
        // call. SingleCheck does not lock, so two threads asking at once could each build a
        // factory. Both would read the same kpiBatchTrackUseCaseProvider at create() time and hand
        // workers the same use case.
        SwitchingProvider<KpiTrackingBatchWorker_AssistedFactory> provider = new SwitchingProvider<>(this, 3);
        // SingleCheck's UNINITIALIZED marker is what makes the first get() call the wrapped provider.
        // Every later get() returns the stored factory.
        kpiTrackingBatchWorkerAssistedFactoryProvider = SingleCheck.provider(provider);
        // Because nothing is resolved in the constructor, the order of these assignments has no
        // effect at run time. A field is only read once some get() runs, and by then every field
        // has been set.
        appPrefProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 29));
        geoDataCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 30));
        locationHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 28));
        // Unscoped: case 34 builds a new IdServiceNetwork on each get(). Only idServiceProvider
        // (id 33), which receives this provider itself rather than a network, is cached.
        idServiceNetworkProvider = new SwitchingProvider<>(this, 34);
        idServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 33));
        // Same split as the id service. Account and points networks are unscoped and built per
        // get(), while their services are DoubleCheck singletons that receive the provider.
        accountServiceNetworkProvider = new SwitchingProvider<>(this, 36);
        accountServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 35));
        pointsServiceNetworkProvider = new SwitchingProvider<>(this, 38);
        pointsServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 37));
        // Scoped like the rest, so the first get() calls AppModule.INSTANCE.provideSlideApp() once
        // and every later caller receives that same returned object.
        slideAppProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 39));
        videoEngagementCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 40));
        termsStatusCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 42));
        termsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 41));
        // The lucky-coin status network is unscoped. The status service (id 43) gets the provider
        // and is itself cached because UserRepositoryImpl needs it as a field.
        luckyCoinStatusServiceNetworkProvider = new SwitchingProvider<>(this, 44);
        luckyCoinStatusServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 43));
        themeRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 46));
        themeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 45));
        sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 48));
        appStatusBackupRestoreUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 47));
        rewardAccessTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 50));
        fileDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 51));
        rewardManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 49));
        // userRepositoryProvider (id 32) needs ids 33 to 51 and several lower ids when it is
        // built. rootCheckerProvider (id 31) in turn needs the user repository, so the first get()
        // on rootCheckerProvider builds most of that chain.
        userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 32));
        rootCheckerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 31));
        googleAdIdManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 52));
        announcementApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 54));
        announcementDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 56));
        announcementDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 55));
        announcementCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 57));
        adjustIdProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 61));
        adjustIdProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 60));
        clientDataRepositoryMockImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 59));
        clientDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 58));
        announcementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 53));
        // The deeplink repository has no dependencies. Case 62 makes a DeeplinkRepositoryImpl and
        // returns whatever AppModule gives back for it.
        deeplinkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 62));
        genericBehaviorLoggingDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 64));
        genericBehaviorTrackingWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 66));
        behaviorTrackingWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 65));
        genericBehaviorTrackingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 63));
        genericBehaviorTrackingNetworkProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 67));
        analyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 69));
        notificationDataHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 68));
        // The setting network is unscoped. Case 72 builds it with the shared queue and the staging
        // flag each time the setting service's module asks.
        settingServiceNetworkProvider = new SwitchingProvider<>(this, 72);
        settingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 71));
        maintenanceServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 70));
        userLiveMonitorProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 73));
        adTrackingServiceNetworkProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 75));
        adTrackingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 74));
        loggingDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 76));
        screenTransitionTrackingServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 78));
        screenTransitionTrackingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 77));
        clickTrackingServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 80));
        clickTrackingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 79));
        inAppUpdateHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 81));
        adStatusCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 83));
        slideAdRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 82));
        loginFlowHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 84));
        inAppReviewHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 85));
        cookieInjectionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 86));
        // WorkManager (id 89) feeds the KpiWorkManager (id 88). Both are cached, and the KPI
        // tracking service (id 87) receives the KpiWorkManager together with the KPI database, API
        // and preferences.
        workManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 89));
        kpiWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 88));
        genericTrackingPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 90));
        genericKpiTrackingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 87));
        loadRunaInterstitialAdUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 92));
        galmedexMonitorProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 94));
        loadGoogleInterstitialAdUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 93));
        closeLuckyCoinAdLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 91));
        closeBtnAdLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 95));
        backdoorHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 96));
        searchCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 98));
        searchUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 97));
        contentAdListServiceImplTypeProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 100));
        // Unscoped like the other network providers. Case 99 passes the provider, not a network,
        // to ContentModule.provideContentListService.
        contentListServiceNetworkProvider = new SwitchingProvider<>(this, 101);
        contentListServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 99));
        videoEngagementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 102));
        adModuleAdListServiceImplTypeProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 104));
        // Both providers are bare and unscoped. Case 103 hands them unresolved to
        // AdModule.provideAdListService, so whichever one the module asks for is built new at that
        // moment.
        adListServiceNetworkProvider = new SwitchingProvider<>(this, 105);
        adListServiceResourcesProvider = new SwitchingProvider<>(this, 106);
        adListServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 103));
        cpeAdLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 107));
        userBasedAdTrackingGatewayImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 108));
        runaAdRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 110));
        localAdServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 109));
        // Ids 111 to 120 come in pairs. Each odd id builds a cached lucky-coin service from the
        // unscoped provider of the even id right after it, for example id 113 receives the
        // provider made with id 114.
        luckyCoinCheckInServiceNetworkProvider = new SwitchingProvider<>(this, 112);
        luckyCoinCheckInServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 111));
        luckyCoinLotteryServiceNetworkProvider = new SwitchingProvider<>(this, 114);
        luckyCoinLotteryServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 113));
        luckyCoinVideoServiceNetworkProvider = new SwitchingProvider<>(this, 116);
        luckyCoinVideoServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 115));
        luckyCoinHistoryServiceNetworkProvider = new SwitchingProvider<>(this, 118);
        luckyCoinHistoryServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 117));
        luckyCoinResetServiceNetworkProvider = new SwitchingProvider<>(this, 120);
        luckyCoinResetServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 119));
        // One search database (id 123) backs the history DAO in case 122, the ad DAO in case 142
        // and the mission DAO in case 147.
        searchDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 123));
        searchQueryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 122));
        searchSessionCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 121));
        luckyCoinGetAdLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 124));
        luckyCoinWatchVideoAdLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 125));
        luckyCoinWatchLaterAdLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 126));
        omikujiFbTrackingProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 128));
        omikujiGcpTrackingProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 129));
        omikujiTrackingProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 127));
        infoSeekWebViewCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 130));
        closeSearchBtnAdLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 131));
        rewardedAdTrackingProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 132));
        canLoadTopAdUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 133));
        // The history API implementation (id 137) and the repository implementation (id 135) are
        // unscoped. Only the interface views with ids 136 and 134 are cached, and each one
        // receives the matching unscoped provider.
        luckyCoinHistoryApiImplProvider = new SwitchingProvider<>(this, 137);
        luckyCoinHistoryApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 136));
        luckyCoinHistoryRepositoryImplProvider = new SwitchingProvider<>(this, 135);
        luckyCoinHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 134));
        // Both omikuji data sources are unscoped. Case 139 passes both providers to
        // OmikujiDataModule along with a flag read from the MockService.
        omikujiApiDataSourceProvider = new SwitchingProvider<>(this, 140);
        omikujiMockDataSourceProvider = new SwitchingProvider<>(this, 141);
        omikujiDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 139));
        omikujiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 138));
        // The search API is unscoped. Each get() makes a new SearchSpsApi with its own
        // AddApiParametersToRequestUseCase.
        searchSpsApiProvider = new SwitchingProvider<>(this, 144);
        searchRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 143));
        searchContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 142));
        getSaaSDataUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 145));
        searchMissionDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 147));
        searchMissionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 146));
        shortsContentApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 149));
        shortsContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 148));
        shortsTrackingHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 150));
        // The last id is 151, so valid ids run from 0 to 151. Any id from 152 to 199 reaches the
        // default of the first switch and throws.
        firebasePerformanceTraceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 151));
    }

    /**
     * Field-injects the receiver directly. Every receiver instance gets the one
     * NotificationDataHandler that case 68 builds on first use, with app preferences, Analytics
     * and the config holder set on it.
     */
    @Override
    public final void injectPushDebugReceiver(PushDebugReceiver pushDebugReceiver) {
        pushDebugReceiver.notificationDataHandler = notificationDataHandlerProvider.get();
    }

    /** The geofence receiver gets the same NotificationDataHandler singleton. */
    @Override
    public final void injectGeofenceBroadcastReceiver(jp.co.valvilio.slide.geo.GeofenceBroadcastReceiver geofenceBroadcastReceiver) {
        geofenceBroadcastReceiver.notificationDataHandler = notificationDataHandlerProvider.get();
    }

    /**
     * Starts a builder for a child service component. Passing singletonComponent lets services
     * resolve their dependencies through these provider fields, so they share the singletons held
     * here.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new DaggerSlideApp_HiltComponents_SingletonC$ServiceCBuilder(singletonComponent);
    }

    /**
     * Recomputes the debug-toast flag on each call by passing the singleton MockService to
     * MockModule. The result is not stored.
     */
    @Override
    public final boolean isDebugToast() {
        return MockModule.provideDebugToastFlag(mockServiceProvider.get());
    }

    /**
     * Returns the singleton built by case 0. Building it also builds MockProvider and
     * MockProviderGlobal if they do not exist yet.
     */
    @Override
    public final MockService getMockService() {
        return mockServiceProvider.get();
    }

    /**
     * Fills the application object in a fixed order: mock service first, then the worker factory,
     * then four environment flags, then the helpers resolved eagerly. If nothing has asked for
     * them earlier, each get() here builds that object and its whole dependency chain during this
     * call.
     */
    @Override
    public final void inject(SlideApp slideApp) {
        slideApp.mMockService = mockServiceProvider.get();
        // The map key must equal the fully qualified class name of KpiTrackingBatchWorker. The
        // worker factory looks workers up by the class name WorkManager records. If the worker
        // class is renamed or moved without updating this string, that worker is left with no
        // assisted factory. The factory provider is passed unresolved, so the factory is only made
        // when the first such worker is requested.
        // LocationHelper's periodic LocationUpdateWorker is built the same way, with the graph's
        // LocationHelper as its third argument.
        slideApp.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.<String, javax.inject.Provider<? extends androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>>of("jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiTrackingBatchWorker",
                kpiTrackingBatchWorkerAssistedFactoryProvider,
                "jp.co.valvilio.slide.geo.LocationUpdateWorker",
                () -> (context, parameters) -> new jp.co.valvilio.slide.geo.LocationUpdateWorker(context, parameters, locationHelperProvider.get())));
        // setStaging receives isTestMode(), which is MockModule's staging flag. The pre-prod, test
        // and all-cloud flags are each read from the same MockService through their own MockModule
        // method, at the moment of this call.
        SlideApp_MembersInjector.setStaging(slideApp, isTestMode());
        SlideApp_MembersInjector.setPreProd(slideApp, MockModule.providePreProdFlag(mockServiceProvider.get()));
        SlideApp_MembersInjector.setTestEnv(slideApp, MockModule.provideTestFlag(mockServiceProvider.get()));
        SlideApp_MembersInjector.setAllCloud(slideApp, MockModule.provideAllCloudFlag(mockServiceProvider.get()));
        // This LocationHelper is the same singleton that the LocationUpdateWorker factory above
        // hands to each worker it creates.
        slideApp.locationHelper = locationHelperProvider.get();
        // Resolving RootChecker builds UserRepository (case 32) and its whole chain, so by the
        // next line userRepositoryProvider returns an object that already exists.
        slideApp.rootChecker = rootCheckerProvider.get();
        slideApp.idSdkHelper = idSdkHelperProvider.get();
        slideApp.appConfigHolder = appConfigHolderProvider.get();
        slideApp.userRepository = userRepositoryProvider.get();
        slideApp.loginStatusUseCase = checkLoginStatusUseCaseProvider.get();
        slideApp.googleAdIdManager = googleAdIdManagerProvider.get();
        slideApp.screenSdk = screenSdkProvider.get();
        // Given as a Lazy, so the announcement repository, its API, database, DAO, cache and
        // ClientDataRepository (case 53) are built only when SlideApp first calls get() on it.
        // Both the Lazy and the provider lead to the same cached repository.
        slideApp.announcementRepository = DoubleCheck.lazy(announcementRepositoryProvider);
        slideApp.deeplinkRepository = deeplinkRepositoryProvider.get();
    }

    /**
     * Returns the AppConfigHolder singleton. Building it for the first time pulls in the
     * MockService, the remote-config chain and the read-only terms cache (case 5).
     */
    @Override
    public final AppConfigHolder getAppConfigHolder() {
        return appConfigHolderProvider.get();
    }

    /**
     * Injects through LockScreenReceiver_MembersInjector helpers. The context is the application
     * context from the module, not the receiver's own, and the maintenance service resolved here
     * brings in the setting service and the MockService on first use.
     */
    @Override
    public final void injectMembers(LockScreenReceiver lockScreenReceiver) {
        LockScreenReceiver_MembersInjector.injectContext(lockScreenReceiver, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        LockScreenReceiver_MembersInjector.injectMaintenanceService(lockScreenReceiver, maintenanceServiceProvider.get());
        LockScreenReceiver_MembersInjector.injectAppConfigHolder(lockScreenReceiver, appConfigHolderProvider.get());
        LockScreenReceiver_MembersInjector.injectUserLiveMonitor(lockScreenReceiver, userLiveMonitorProvider.get());
    }

    /**
     * Answers Hilt's fragment getContext option with an empty set, so this component contributes
     * no value for it.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * Builds a new SendBehaviorEventBatchUseCase per call from a DAO made over the shared behavior
     * database, plus the config holder, behavior network, tracking service and application
     * context. Nothing here is cached, so each caller that keeps the result holds its own use case
     * over the same shared parts.
     */
    @Override
    public final SendBehaviorEventBatchUseCase getSendBehaviorEventBatchUseCase() {
        // This call is fully qualified because the imported TrackingModule
        // (jp.co.valvilio.slide.module) is a different class, held here as an instance field. This
        // one is called statically. The DAO is fetched from the shared database on every call to
        // this method.
        GenericBehaviorLoggingDao dao = jp.co.valvilio.slide.common.tracking.TrackingModule.provideGenericBehaviorLoggingDao(genericBehaviorLoggingDatabaseProvider.get());
        // checkNotNullFromProvides throws if the module method returned null. The failure then
        // surfaces at this call rather than later inside the use case.
        Preconditions.checkNotNullFromProvides(dao);
        AppConfigHolder holder = appConfigHolderProvider.get();
        GenericBehaviorTrackingNetwork network = genericBehaviorTrackingNetworkProvider.get();
        GenericBehaviorTrackingService service = genericBehaviorTrackingServiceProvider.get();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        return new SendBehaviorEventBatchUseCase(dao, holder, network, service, context);
    }

    /**
     * The logging database is a singleton, but DatabaseModule is asked for the DAO again on each
     * call and the result is not cached. Case 75 keeps the DAO it gets here for the life of
     * AdTrackingServiceNetwork.
     */
    @Override
    public final LoggingAdDao getLoggingAdDao() {
        LoggingDatabase database = loggingDatabaseProvider.get();
        LoggingAdDao dao = DatabaseModule.INSTANCE.provideLoggingAdDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    /**
     * Returns the same GenericBehaviorTrackingService singleton that the batch use case above and
     * every TrackBehaviorEventUseCase receive.
     */
    @Override
    public final GenericBehaviorTrackingService getTrackingService() {
        return genericBehaviorTrackingServiceProvider.get();
    }

    /**
     * Returns the AdTrackingService built in case 74. Its network (case 75) is the same one the
     * ad-tracking gateway in case 108 wraps.
     */
    @Override
    public final AdTrackingService getAdTrackingService() {
        return adTrackingServiceProvider.get();
    }

    /**
     * Starts a builder for the activity-retained child component, handing it this component so
     * retained objects can reach these singletons.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCBuilder(singletonComponent);
    }

    /**
     * Builds a new use case per call. The preference store, context and geo cache go to the
     * constructor, then three fields are set afterward, so the object is complete only when this
     * method returns. Cases 82, 144 and 149 each get their own instance.
     */
    public final AddApiParametersToRequestUseCase newAddApiParametersToRequestUseCase() {
        AppPref pref = appPrefProvider.get();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        GeoDataCache cache = geoDataCacheProvider.get();
        AddApiParametersToRequestUseCase aaptruc = new AddApiParametersToRequestUseCase(pref, context, cache);
        aaptruc.appConfigHolder = appConfigHolderProvider.get();
        aaptruc.idSdkHelper = idSdkHelperProvider.get();
        aaptruc.googleAdIdManager = googleAdIdManagerProvider.get();
        return aaptruc;
    }

    /**
     * Assembles a new Dispatchers bundle per call from the IO, main, default and immediate-main
     * dispatchers, in that argument order. The bundle itself is not cached. Cases 102, 121, 135
     * and 148 each call this.
     */
    public final Dispatchers dispatchers() {
        CoroutineModule coroutineModule = this.coroutineModule;
        CoroutineDispatcher dispatcher = CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(coroutineModule);
        CoroutineDispatcher dispatcher1 = coroutineModule.provideMainDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher1);
        CoroutineDispatcher dispatcher2 = coroutineModule.provideDefaultDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher2);
        CoroutineDispatcher dispatcher3 = coroutineModule.provideImmediateMainDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher3);
        Dispatchers dispatchers = coroutineModule.provideDispatchers(dispatcher, dispatcher1, dispatcher2, dispatcher3);
        Preconditions.checkNotNullFromProvides(dispatchers);
        return dispatchers;
    }

    /**
     * Each call wraps the singleton FirebaseAnalytics in a new FirebaseTrackingServiceImpl and
     * returns what AppModule gives back. IdSdkHelper, RootChecker and both interstitial ad use
     * cases therefore each receive a separate wrapper around one analytics object.
     */
    public final FirebaseTrackingService bindFirebaseTrackingService() {
        FirebaseTrackingServiceImpl impl = new FirebaseTrackingServiceImpl(firebaseAnalyticsProvider.get());
        FirebaseTrackingService service = AppModule.INSTANCE.provideFirebaseTrackingService(impl);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    /**
     * Returns MockModule's staging flag, read from the MockService on each call. SlideApp,
     * IdSdkHelper, ScreenSdk, MaintenanceServiceImpl and SettingServiceNetwork all receive this
     * same flag, whether their parameter is named staging or test mode.
     */
    public final boolean isTestMode() {
        return MockModule.provideStagingFlag(mockServiceProvider.get());
    }

    /**
     * Makes a new checker per call from the application context. Cases 102, 135 and 148 each hold
     * their own checker.
     */
    public final NetworkConnectivityChecker networkConnectivityChecker() {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        NetworkConnectivityChecker checker = AppModule.INSTANCE.provideNetworkConnectivityChecker(context);
        Preconditions.checkNotNullFromProvides(checker);
        return checker;
    }

    /**
     * Builds a new use case per call from the behavior tracking service, user monitor and config
     * holder singletons plus the IO dispatcher. Cases 121 and 150 each keep their own instance.
     */
    public final TrackBehaviorEventUseCase trackBehaviorEventUseCase() {
        return new TrackBehaviorEventUseCase(genericBehaviorTrackingServiceProvider.get(), userLiveMonitorProvider.get(), appConfigHolderProvider.get(),
                CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(coroutineModule));
    }

    /**
     * A new TutorialHelper per call, always over the one shared SharedPreferences, so separate
     * helpers read and write the same stored values. Cases 47 and 133 use it.
     */
    public final TutorialHelper tutorialHelper() {
        return new TutorialHelper(sharedPreferencesProvider.get());
    }

    /**
     * One class serves every binding. It stores the component and an id, and get() builds the
     * object that id stands for. It keeps no cache of its own; any caching comes only from the
     * DoubleCheck or SingleCheck wrapper a field puts around it.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;
        /**
         * Fixed at construction. It selects the case in get(), so two providers with equal ids
         * build the same kind of object.
         */
        public final int id;

        public SwitchingProvider(DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, int id) {
            singletonComponent = singletonCImpl;
            this.id = id;
        }

        /**
         * Each call rebuilds from scratch unless a wrapper caches the result. The returned value
         * is cast to T unchecked, so the caller's field type is trusted to match the id.
         */
        @Override
        public final T get() {
            int id = this.id;
            // ids are split into blocks of 100
            int block = id / 100;
            DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent = this.singletonComponent;
            // Worked routing: id 147 gives block 1 and runs case 147; id 47 gives block 0, skips
            // this branch and runs case 47 below; id 250 gives block 2 and throws AssertionError.
            // Java integer division truncates toward zero, so -5 also gives block 0 and reaches
            // the second switch's default.
            if (block != 0) {
                if (block != 1) {
                    throw new AssertionError(id);
                }
                // Every case in this switch returns or throws, so for block 1 control never falls
                // through to the second switch.
                switch (id) {
                    case 100:
                        {
                            // ContentModule derives its implementation type from the MockService.
                            // Case 99 then passes this value to
                            // ContentModule.provideContentListService together with the unscoped
                            // network provider.
                            ContentModule.AdListServiceImplType type = ContentModule.provideContentAdListServiceImplType(singletonComponent.mockServiceProvider.get());
                            Preconditions.checkNotNullFromProvides(type);
                            return (T) type;
                        }
                    case 101:
                        {
                            // A no-argument constructor followed by a direct assignment to mQueue,
                            // so the network has no queue until that line runs. Each get() makes a
                            // new network, all sharing the one authenticated queue.
                            ContentListServiceNetwork network = new ContentListServiceNetwork();
                            network.mQueue = singletonComponent.requestQueueProvider.get();
                            return (T) network;
                        }
                    case 102:
                        {
                            // ScreenSdk is handed on as its provider, so this case does not itself
                            // build ScreenSdk or the IdSdkHelper it needs. The connectivity
                            // checker and Dispatchers are new objects made for this repository
                            // alone.
                            MockService service = singletonComponent.mockServiceProvider.get();
                            VideoEngagementCache cache = singletonComponent.videoEngagementCacheProvider.get();
                            Provider<ScreenSdk> screenSdkProvider = singletonComponent.screenSdkProvider;
                            NetworkConnectivityChecker checker = singletonComponent.networkConnectivityChecker();
                            Dispatchers dispatchers = singletonComponent.dispatchers();
                            VideoEngagementRepository repository = ShortsModule.Companion.provideVideoEngagementRepository(service,
                                    cache, screenSdkProvider, checker, dispatchers);
                            Preconditions.checkNotNullFromProvides(repository);
                            return (T) repository;
                        }
                    case 103:
                        {
                            // The implementation type is resolved here, but the network and
                            // resource providers are passed unresolved. Neither object is built by
                            // this case itself.
                            AdListService service = AdModule.provideAdListService(singletonComponent.adModuleAdListServiceImplTypeProvider.get(),
                                    singletonComponent.adListServiceNetworkProvider, singletonComponent.adListServiceResourcesProvider);
                            Preconditions.checkNotNullFromProvides(service);
                            return (T) service;
                        }
                    case 104:
                        {
                            // AdModule's own type, separate from the ContentModule type of case
                            // 100 even though both are read from the same MockService.
                            AdModule.AdListServiceImplType type = AdModule.provideAdListServiceImplType(singletonComponent.mockServiceProvider.get());
                            Preconditions.checkNotNullFromProvides(type);
                            return (T) type;
                        }
                    case 105:
                        {
                            // Context and the config holder go to the constructor. The shared
                            // queue is set afterward through the MembersInjector helper, so the
                            // network has no queue until that call returns.
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                            AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                            AdListServiceNetwork network = new AdListServiceNetwork(context, holder);
                            AdListServiceNetwork_MembersInjector.injectRequestQueue(network, singletonComponent.requestQueueProvider.get());
                            return (T) network;
                        }
                    case 106:
                        {
                            // Needs only the application context. Being unscoped, it is rebuilt on
                            // every get() of adListServiceResourcesProvider.
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                            return (T) new AdListServiceResources(context);
                        }
                    case 107:
                        {
                            // Every interstitial loader case resolves the same four singletons in
                            // this order and differs only in the InterstitialAdModule method it
                            // calls. This one uses the CPE method and is cached in
                            // cpeAdLoaderProvider.
                            LoadRunaInterstitialAdUseCase lriauc = singletonComponent.loadRunaInterstitialAdUseCaseProvider.get();
                            LoadGoogleInterstitialAdUseCase lgiauc = singletonComponent.loadGoogleInterstitialAdUseCaseProvider.get();
                            AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                            FirebaseCrashlytics crashlytics = singletonComponent.firebaseCrashlyticsProvider.get();
                            SpsInterstitialAdLoader loader = InterstitialAdModule.INSTANCE.provideCpeInterstitialAdLoader(lriauc, lgiauc, holder,
                                    crashlytics);
                            Preconditions.checkNotNullFromProvides(loader);
                            return (T) loader;
                        }
                    case 108:
                        {
                            // The gateway wraps the same AdTrackingServiceNetwork singleton (case
                            // 75) that AdTrackingService receives through its provider in case 74.
                            AdTrackingServiceNetwork network = singletonComponent.adTrackingServiceNetworkProvider.get();
                            return (T) new UserBasedAdTrackingGatewayImpl(network);
                        }
                    case 109:
                        {
                            // LocalAdServiceImpl is built inline from the RunaAdRepo and config
                            // holder singletons and is not a binding of its own. The DoubleCheck
                            // on localAdServiceProvider makes the whole result a single object.
                            LocalAdService service = ContentModule.provideLocalAdService(new LocalAdServiceImpl(singletonComponent.runaAdRepoProvider.get(),
                                    singletonComponent.appConfigHolderProvider.get()));
                            Preconditions.checkNotNullFromProvides(service);
                            return (T) service;
                        }
                    case 110:
                        // No dependencies. It is cached by its DoubleCheck field, so the local ad
                        // service always works with this one repository object.
                        return (T) new RunaAdRepo();
                    case 111:
                        {
                            // LuckyCoinModule receives the unscoped network provider rather than a
                            // network. The same pairing repeats for the lottery, video, history
                            // and reset services below.
                            LuckyCoinCheckInService service = LuckyCoinModule.provideLuckyCoinCheckInService(singletonComponent.luckyCoinCheckInServiceNetworkProvider);
                            Preconditions.checkNotNullFromProvides(service);
                            return (T) service;
                        }
                    case 112:
                        {
                            // Same shape as the other lucky-coin networks: a no-argument
                            // constructor, then the shared queue injected through its
                            // MembersInjector helper.
                            LuckyCoinCheckInServiceNetwork network = new LuckyCoinCheckInServiceNetwork();
                            LuckyCoinCheckInServiceNetwork_MembersInjector.injectRequestQueue(network, singletonComponent.requestQueueProvider.get());
                            return (T) network;
                        }
                    case 113:
                        {
                            // Lottery service built from the provider of id 114. The service is
                            // cached, and the network is made only when the module calls get().
                            LuckyCoinLotteryService service = LuckyCoinModule.provideLuckyCoinLotteryService(singletonComponent.luckyCoinLotteryServiceNetworkProvider);
                            Preconditions.checkNotNullFromProvides(service);
                            return (T) service;
                        }
                    case 114:
                        {
                            LuckyCoinLotteryServiceNetwork network = new LuckyCoinLotteryServiceNetwork();
                            LuckyCoinLotteryServiceNetwork_MembersInjector.injectRequestQueue(network, singletonComponent.requestQueueProvider.get());
                            return (T) network;
                        }
                    case 115:
                        {
                            // Video service built from the provider of id 116.
                            LuckyCoinVideoService service = LuckyCoinModule.provideLuckyCoinVideoService(singletonComponent.luckyCoinVideoServiceNetworkProvider);
                            Preconditions.checkNotNullFromProvides(service);
                            return (T) service;
                        }
                    case 116:
                        {
                            LuckyCoinVideoServiceNetwork network = new LuckyCoinVideoServiceNetwork();
                            LuckyCoinVideoServiceNetwork_MembersInjector.injectRequestQueue(network, singletonComponent.requestQueueProvider.get());
                            return (T) network;
                        }
                    case 117:
                        {
                            // History service built from the provider of id 118. It is distinct
                            // from the LuckyCoinHistoryRepository chain in cases 134 to 137, which
                            // uses its own API over the same queue.
                            LuckyCoinHistoryService service = LuckyCoinModule.provideLuckyCoinHistoryService(singletonComponent.luckyCoinHistoryServiceNetworkProvider);
                            Preconditions.checkNotNullFromProvides(service);
                            return (T) service;
                        }
                    case 118:
                        {
                            LuckyCoinHistoryServiceNetwork network = new LuckyCoinHistoryServiceNetwork();
                            LuckyCoinHistoryServiceNetwork_MembersInjector.injectRequestQueue(network, singletonComponent.requestQueueProvider.get());
                            return (T) network;
                        }
                    case 119:
                        {
                            // Reset service built from the provider of id 120, the last of the
                            // five lucky-coin service and network pairs.
                            LuckyCoinResetService service = LuckyCoinModule.provideLuckyCoinResetService(singletonComponent.luckyCoinResetServiceNetworkProvider);
                            Preconditions.checkNotNullFromProvides(service);
                            return (T) service;
                        }
                    case 120:
                        {
                            LuckyCoinResetServiceNetwork network = new LuckyCoinResetServiceNetwork();
                            LuckyCoinResetServiceNetwork_MembersInjector.injectRequestQueue(network, singletonComponent.requestQueueProvider.get());
                            return (T) network;
                        }
                    case 121:
                        {
                            // The constructor takes only the IO dispatcher and the search user
                            // repository. Four more fields are set after it returns, so
                            // SearchSessionCache's constructor cannot use them. The
                            // SaveSearchQuery, GetResultUrl and TrackBehaviorEventUseCase objects
                            // made here belong to this cache alone.
                            CoroutineDispatcher dispatcher = CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonComponent.coroutineModule);
                            SearchUserRepository repository = singletonComponent.searchUserRepositoryProvider.get();
                            SearchSessionCache cache = new SearchSessionCache(dispatcher, repository);
                            SearchQueryRepository repository1 = singletonComponent.searchQueryRepositoryProvider.get();
                            cache.saveSearchQueryUseCase = new SaveSearchQuery(repository1);
                            cache.dispatchers = singletonComponent.dispatchers();
                            AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                            cache.getResultUrlUseCase = new GetResultUrl(holder);
                            cache.trackBehaviorEventUseCase = singletonComponent.trackBehaviorEventUseCase();
                            return (T) cache;
                        }
                    case 122:
                        {
                            // The history DAO is made from the shared search database inside this
                            // case and handed straight to the repository. It is not exposed as a
                            // binding of its own.
                            SearchModule searchModule = singletonComponent.searchModule;
                            SearchHistoryDao dao = searchModule.provideSearchHistoryDao(singletonComponent.searchDatabaseProvider.get());
                            Preconditions.checkNotNullFromProvides(dao);
                            SearchQueryRepository repository = searchModule.provideSearchQueryRepository(dao);
                            Preconditions.checkNotNullFromProvides(repository);
                            return (T) repository;
                        }
                    case 123:
                        {
                            // Built once from the application context and cached. It is the single
                            // database that the history, ad and mission DAOs are opened from.
                            SearchDatabase database = singletonComponent.searchModule.provideSearchDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                            Preconditions.checkNotNullFromProvides(database);
                            return (T) database;
                        }
                    case 124:
                        {
                            // Lucky-coin "get" loader: same four shared inputs as every other
                            // interstitial loader, differing only in the module method called.
                            LoadRunaInterstitialAdUseCase lriauc = singletonComponent.loadRunaInterstitialAdUseCaseProvider.get();
                            LoadGoogleInterstitialAdUseCase lgiauc = singletonComponent.loadGoogleInterstitialAdUseCaseProvider.get();
                            AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                            FirebaseCrashlytics crashlytics = singletonComponent.firebaseCrashlyticsProvider.get();
                            SpsInterstitialAdLoader loader = InterstitialAdModule.INSTANCE.provideLuckyCoinGetInterstitialAdLoader(lriauc, lgiauc, holder,
                                    crashlytics);
                            Preconditions.checkNotNullFromProvides(loader);
                            return (T) loader;
                        }
                    case 125:
                        {
                            // Watch-video loader, cached separately from the watch-later loader
                            // below even though both receive identical inputs.
                            LoadRunaInterstitialAdUseCase lriauc = singletonComponent.loadRunaInterstitialAdUseCaseProvider.get();
                            LoadGoogleInterstitialAdUseCase lgiauc = singletonComponent.loadGoogleInterstitialAdUseCaseProvider.get();
                            AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                            FirebaseCrashlytics crashlytics = singletonComponent.firebaseCrashlyticsProvider.get();
                            SpsInterstitialAdLoader loader = InterstitialAdModule.INSTANCE.provideLuckyCoinWatchVideoInterstitialAdLoader(lriauc, lgiauc, holder,
                                    crashlytics);
                            Preconditions.checkNotNullFromProvides(loader);
                            return (T) loader;
                        }
                    case 126:
                        {
                            // Watch-later loader. Only the InterstitialAdModule method
                            // distinguishes it from case 125.
                            LoadRunaInterstitialAdUseCase lriauc = singletonComponent.loadRunaInterstitialAdUseCaseProvider.get();
                            LoadGoogleInterstitialAdUseCase lgiauc = singletonComponent.loadGoogleInterstitialAdUseCaseProvider.get();
                            AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                            FirebaseCrashlytics crashlytics = singletonComponent.firebaseCrashlyticsProvider.get();
                            SpsInterstitialAdLoader loader = InterstitialAdModule.INSTANCE.provideLuckyCoinWatchLaterInterstitialAdLoader(lriauc, lgiauc, holder,
                                    crashlytics);
                            Preconditions.checkNotNullFromProvides(loader);
                            return (T) loader;
                        }
                    case 127:
                        {
                            // Combines the two omikuji tracking singletons. Building this builds
                            // the Firebase-side tracker (case 128) and the tracker over
                            // AdTrackingService (case 129).
                            OmikujiFbTracking tracking = singletonComponent.omikujiFbTrackingProvider.get();
                            OmikujiGcpTracking tracking1 = singletonComponent.omikujiGcpTrackingProvider.get();
                            return (T) new OmikujiTracking(tracking, tracking1);
                        }
                    case 128:
                        {
                            // Needs only the application context.
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                            return (T) new OmikujiFbTracking(context);
                        }
                    case 129:
                        {
                            // Reuses the AdTrackingService singleton, so omikuji events go through
                            // the same service and network as other ad tracking.
                            AdTrackingService service = singletonComponent.adTrackingServiceProvider.get();
                            return (T) new OmikujiGcpTracking(service);
                        }
                    case 130:
                        {
                            // Holds the config holder singleton and nothing else, and is cached
                            // for the component's lifetime.
                            AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                            return (T) new InfoSeekWebViewCache(holder);
                        }
                    case 131:
                        {
                            // Close-search loader: the seventh SpsInterstitialAdLoader, again
                            // built from the shared Runa and Google use cases, config holder and
                            // Crashlytics.
                            LoadRunaInterstitialAdUseCase lriauc = singletonComponent.loadRunaInterstitialAdUseCaseProvider.get();
                            LoadGoogleInterstitialAdUseCase lgiauc = singletonComponent.loadGoogleInterstitialAdUseCaseProvider.get();
                            AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                            FirebaseCrashlytics crashlytics = singletonComponent.firebaseCrashlyticsProvider.get();
                            SpsInterstitialAdLoader loader = InterstitialAdModule.INSTANCE.provideCloseSearchInterstitialAdLoader(lriauc, lgiauc, holder,
                                    crashlytics);
                            Preconditions.checkNotNullFromProvides(loader);
                            return (T) loader;
                        }
                    case 132:
                        {
                            // A no-argument constructor followed by field assignment, so context
                            // and userPref are null until both lines below run.
                            RewardedAdTracking tracking = new RewardedAdTracking();
                            tracking.context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                            tracking.userPref = singletonComponent.userPrefProvider.get();
                            return (T) tracking;
                        }
                    case 133:
                        {
                            // Gets a new TutorialHelper but shares the user monitor, login flow
                            // helper and app preferences singletons with the rest of the graph.
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                            UserLiveMonitor monitor = singletonComponent.userLiveMonitorProvider.get();
                            LoginFlowHelper helper = singletonComponent.loginFlowHelperProvider.get();
                            TutorialHelper helper1 = singletonComponent.tutorialHelper();
                            AppPref pref = singletonComponent.appPrefProvider.get();
                            return (T) new CanLoadTopAdUseCase(context, monitor, helper, helper1, pref);
                        }
                    case 134:
                        {
                            // Only the repository interface is cached. It receives the unscoped
                            // provider of its implementation (id 135), so any get() the module
                            // makes builds a new LuckyCoinHistoryRepositoryImpl.
                            LuckyCoinHistoryRepository repository = LuckyCoinModule.provideLuckyCoinHistoryRepository(singletonComponent.luckyCoinHistoryRepositoryImplProvider);
                            Preconditions.checkNotNullFromProvides(repository);
                            return (T) repository;
                        }
                    case 135:
                        {
                            // Each build takes the shared history API singleton plus a new
                            // connectivity checker and a new Dispatchers bundle.
                            LuckyCoinHistoryApi api = singletonComponent.luckyCoinHistoryApiProvider.get();
                            NetworkConnectivityChecker checker = singletonComponent.networkConnectivityChecker();
                            Dispatchers dispatchers = singletonComponent.dispatchers();
                            return (T) new LuckyCoinHistoryRepositoryImpl(api, checker, dispatchers);
                        }
                    case 136:
                        {
                            // The cached API view wraps the unscoped provider of
                            // LuckyCoinHistoryApiImpl (id 137), mirroring the repository pairing
                            // above.
                            LuckyCoinHistoryApi api = LuckyCoinModule.provideLuckyCoinHistoryApi(singletonComponent.luckyCoinHistoryApiImplProvider);
                            Preconditions.checkNotNullFromProvides(api);
                            return (T) api;
                        }
                    case 137:
                        {
                            // The history API implementation gets only the shared authenticated
                            // queue.
                            RequestQueue queue = singletonComponent.requestQueueProvider.get();
                            return (T) new LuckyCoinHistoryApiImpl(queue);
                        }
                    case 138:
                        {
                            // Context and the chosen data source go into OmikujiRepositoryImpl,
                            // which OmikujiDataModule returns as the OmikujiRepository. Building
                            // it resolves case 139 first.
                            OmikujiRepositoryImpl impl = new OmikujiRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                    singletonComponent.omikujiDataSourceProvider.get());
                            OmikujiRepository repository = OmikujiDataModule.INSTANCE.provideOmikujiRepository(impl);
                            Preconditions.checkNotNullFromProvides(repository);
                            return (T) repository;
                        }
                    case 139:
                        {
                            // provideRealApiFlag reads the MockService. Both data-source providers
                            // are passed unresolved and are unscoped, so whichever one the module
                            // asks for is built new at that moment.
                            OmikujiDataModule module = OmikujiDataModule.INSTANCE;
                            OmikujiDataSource source = module.provideOmikujiDataSource(module.provideRealApiFlag(singletonComponent.mockServiceProvider.get()),
                                    singletonComponent.omikujiApiDataSourceProvider, singletonComponent.omikujiMockDataSourceProvider);
                            Preconditions.checkNotNullFromProvides(source);
                            return (T) source;
                        }
                    case 140:
                        {
                            // The API data source gets the shared queue. The mock data source in
                            // case 141 has no dependencies at all.
                            RequestQueue queue = singletonComponent.requestQueueProvider.get();
                            return (T) new OmikujiApiDataSource(queue);
                        }
                    case 141:
                        return (T) new OmikujiMockDataSource();
                    case 142:
                        {
                            // The repository gets the search cache singleton, an ad DAO made here
                            // from the shared database, and the cached remote data source. The
                            // DoubleCheck on searchContentRepositoryProvider means this DAO is
                            // made once.
                            SearchModule searchModule = singletonComponent.searchModule;
                            SearchCache cache = singletonComponent.searchCacheProvider.get();
                            SearchAdDao dao = singletonComponent.searchModule.provideSearchAdDao(singletonComponent.searchDatabaseProvider.get());
                            Preconditions.checkNotNullFromProvides(dao);
                            SearchContentRepository repository = searchModule.provideSearchContentRepository(cache, dao,
                                    singletonComponent.searchRemoteDataSourceProvider.get());
                            Preconditions.checkNotNullFromProvides(repository);
                            return (T) repository;
                        }
                    case 143:
                        {
                            // SearchModule receives the MockService and the unscoped SearchSpsApi
                            // provider, so the API is built only if the module calls get() on it.
                            SearchRemoteDataSource source = singletonComponent.searchModule.provideSearchRemoteDataSource(singletonComponent.mockServiceProvider.get(),
                                    singletonComponent.searchSpsApiProvider);
                            Preconditions.checkNotNullFromProvides(source);
                            return (T) source;
                        }
                    case 144:
                        {
                            // Each build makes a new AddApiParametersToRequestUseCase and passes
                            // ScreenSdk as a provider, leaving ScreenSdk unresolved here.
                            RequestQueue queue = singletonComponent.requestQueueProvider.get();
                            AddApiParametersToRequestUseCase aaptruc = singletonComponent.newAddApiParametersToRequestUseCase();
                            AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                            Provider<ScreenSdk> screenSdkProvider = singletonComponent.screenSdkProvider;
                            return (T) new SearchSpsApi(queue, aaptruc, holder, screenSdkProvider);
                        }
                    case 145:
                        {
                            // Uses the context, geo cache, ad-id manager and theme repository
                            // singletons. It is cached by its DoubleCheck field.
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                            GeoDataCache cache = singletonComponent.geoDataCacheProvider.get();
                            GoogleAdIdManager manager = singletonComponent.googleAdIdManagerProvider.get();
                            ThemeRepository repository = singletonComponent.themeRepositoryProvider.get();
                            return (T) new GetSaaSDataUseCase(context, cache, manager, repository);
                        }
                    case 146:
                        {
                            // Mission repository over the mission DAO singleton (case 147).
                            SearchMissionRepository repository = singletonComponent.searchModule.provideSearchMissionRepository(singletonComponent.searchMissionDaoProvider.get());
                            Preconditions.checkNotNullFromProvides(repository);
                            return (T) repository;
                        }
                    case 147:
                        {
                            // Opened from the same search database as the history and ad DAOs, and
                            // cached so the mission repository always sees one DAO.
                            SearchMissionDao dao = singletonComponent.searchModule.provideSearchMissionDao(singletonComponent.searchDatabaseProvider.get());
                            Preconditions.checkNotNullFromProvides(dao);
                            return (T) dao;
                        }
                    case 148:
                        {
                            // The checker and Dispatchers are new for this repository. The shorts
                            // API is the cached one from case 149.
                            NetworkConnectivityChecker checker = singletonComponent.networkConnectivityChecker();
                            ShortsContentApi api = singletonComponent.shortsContentApiProvider.get();
                            Dispatchers dispatchers = singletonComponent.dispatchers();
                            return (T) new ShortsContentRepositoryImpl(checker, api, dispatchers);
                        }
                    case 149:
                        {
                            // The API gets its own AddApiParametersToRequestUseCase, the ScreenSdk
                            // provider unresolved, and the MockService, all passed through
                            // ShortsModule.
                            RequestQueue queue = singletonComponent.requestQueueProvider.get();
                            AddApiParametersToRequestUseCase aaptruc = singletonComponent.newAddApiParametersToRequestUseCase();
                            AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                            Provider<ScreenSdk> screenSdkProvider = singletonComponent.screenSdkProvider;
                            MockService service = singletonComponent.mockServiceProvider.get();
                            ShortsContentApi api = ShortsModule.Companion.provideShortsContentApi(queue, aaptruc, holder, screenSdkProvider,
                                    service);
                            Preconditions.checkNotNullFromProvides(api);
                            return (T) api;
                        }
                    case 150:
                        {
                            // ShortsModule receives ten arguments in the order shown. The config
                            // holder is passed as its AnalyticsConfig type. The handler gets its
                            // own TrackBehaviorEventUseCase, while the other service arguments
                            // come from DoubleCheck providers.
                            TrackBehaviorEventUseCase tbeuc = singletonComponent.trackBehaviorEventUseCase();
                            GenericKpiTrackingService service = singletonComponent.genericKpiTrackingServiceProvider.get();
                            ThemeRepository repository = singletonComponent.themeRepositoryProvider.get();
                            GeoDataCache cache = singletonComponent.geoDataCacheProvider.get();
                            ClientDataRepository repository1 = singletonComponent.clientDataRepositoryProvider.get();
                            AdTrackingService service1 = singletonComponent.adTrackingServiceProvider.get();
                            CoroutineDispatcher dispatcher = CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonComponent.coroutineModule);
                            AnalyticsConfig config = singletonComponent.appConfigHolderProvider.get();
                            MockService service2 = singletonComponent.mockServiceProvider.get();
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                            ShortsTrackingHandler handler = ShortsModule.Companion.provideShortsTrackingHandler(tbeuc, service,
                                    repository, cache, repository1, service1, dispatcher, config, service2, context);
                            Preconditions.checkNotNullFromProvides(handler);
                            return (T) handler;
                        }
                    case 151:
                        // No dependencies. It is made once and cached.
                        return (T) new FirebasePerformanceTraceImpl();
                    default:
                        // Reached only by ids 152 to 199, since larger ids were already rejected
                        // by the block check above.
                        throw new AssertionError(id);
                }
            }
            switch (id) {
                case 0:
                    {
                        // Root of the mock and environment settings. Many flags and implementation
                        // choices in this file are read from this object, and it is built from the
                        // application context and MockProvider.
                        MockService service = MockModule.provideMockService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                singletonComponent.mockProviderProvider.get());
                        Preconditions.checkNotNullFromProvides(service);
                        return (T) service;
                    }
                case 1:
                    {
                        // MockModule turns the global provider (case 2) into the MockProvider that
                        // case 0 needs.
                        MockProvider provider = MockModule.provideMockProvider(singletonComponent.mockProviderGlobalProvider.get());
                        Preconditions.checkNotNullFromProvides(provider);
                        return (T) provider;
                    }
                case 2:
                    // No dependencies, and cached, so the MockProvider chain has one global object
                    // underneath it.
                    return (T) new MockProviderGlobal();
                case 3:
                    // The anonymous factory reads kpiBatchTrackUseCaseProvider at each create()
                    // rather than when the factory is made. The use case, KPI database and
                    // Firebase objects are therefore built only when the first such worker is
                    // created.
                    return (T) new KpiTrackingBatchWorker_AssistedFactory() {
                        @Override
                        public KpiTrackingBatchWorker create(Context context, WorkerParameters workerParameters) {
                            return new KpiTrackingBatchWorker(context, workerParameters,
                                    singletonComponent.kpiBatchTrackUseCaseProvider.get());
                        }
                    };
                case 4:
                    {
                        // The DAO is made here from the KPI database and is not a binding of its
                        // own. Case 87 makes its own DAO from the same cached database. The config
                        // holder is passed as AnalyticsConfig.
                        AnalyticsConfig config = singletonComponent.appConfigHolderProvider.get();
                        GenericTrackingApi api = singletonComponent.genericTrackingApiProvider.get();
                        GenericKpiDatabase database = singletonComponent.genericKpiDatabaseProvider.get();
                        GenericKpiDao dao = AnalyticsModule.Companion.provideGenericKpiDao(database);
                        Preconditions.checkNotNullFromProvides(dao);
                        FirebaseAnalytics analytics = singletonComponent.firebaseAnalyticsProvider.get();
                        FirebaseCrashlytics crashlytics = singletonComponent.firebaseCrashlyticsProvider.get();
                        return (T) new KpiBatchTrackUseCase(config, api, dao, analytics, crashlytics);
                    }
                case 5:
                    {
                        // Many cases receive AppConfigHolder. Building it pulls in the
                        // MockService, the remote-config chain (ids 6 to 11) and the read-only
                        // terms cache (ids 12 and 13). The main dispatcher is assigned after
                        // construction, so AppConfigHolder's constructor runs without it.
                        javax.inject.Provider mockServiceProvider = singletonComponent.mockServiceProvider;
                        CoroutineModule coroutineModule = singletonComponent.coroutineModule;
                        MockService service = (MockService) mockServiceProvider.get();
                        RemoteConfigRepository repository = singletonComponent.remoteConfigRepositoryProvider.get();
                        TermsStatusCacheReadOnly readOnlyCache = singletonComponent.termsStatusCacheReadOnlyProvider.get();
                        CoroutineDispatcher dispatcher = CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(coroutineModule);
                        CoroutineDispatcher dispatcher1 = coroutineModule.provideDefaultDispatcher();
                        Preconditions.checkNotNullFromProvides(dispatcher1);
                        AppConfigHolder holder = new AppConfigHolder(service, repository, readOnlyCache, dispatcher, dispatcher1);
                        CoroutineDispatcher dispatcher2 = coroutineModule.provideMainDispatcher();
                        Preconditions.checkNotNullFromProvides(dispatcher2);
                        holder.mainDispatcher = dispatcher2;
                        return (T) holder;
                    }
                case 6:
                    {
                        // FirebaseModule returns the RemoteConfigRepository view of the Firebase
                        // remote-config repository. That view is what AppConfigHolder receives.
                        FirebaseRemoteConfigRepository repository = singletonComponent.firebaseRemoteConfigRepositoryProvider.get();
                        RemoteConfigRepository repository1 = FirebaseModule.INSTANCE.provideRemoteConfigRepository(repository);
                        Preconditions.checkNotNullFromProvides(repository1);
                        return (T) repository1;
                    }
                case 7:
                    {
                        // A new FirebaseConfigHelper is made here. Since this case is cached, the
                        // repository keeps that one helper for its lifetime.
                        javax.inject.Provider fbRemoteConfigProvider = singletonComponent.fbRemoteConfigProvider;
                        CoroutineModule coroutineModule = singletonComponent.coroutineModule;
                        FbRemoteConfig config = (FbRemoteConfig) fbRemoteConfigProvider.get();
                        FirebaseCrashlytics crashlytics = singletonComponent.firebaseCrashlyticsProvider.get();
                        FirebaseConfigHelper helper = new FirebaseConfigHelper();
                        CoroutineDispatcher dispatcher = CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(coroutineModule);
                        CoroutineDispatcher dispatcher1 = coroutineModule.provideDefaultDispatcher();
                        Preconditions.checkNotNullFromProvides(dispatcher1);
                        return (T) new FirebaseRemoteConfigRepository(config, crashlytics, helper, dispatcher,
                                dispatcher1);
                    }
                case 8:
                    {
                        // FirebaseModule maps the FbRemoteConfigImpl (case 9) to the
                        // FbRemoteConfig interface.
                        FbRemoteConfigImpl impl = singletonComponent.fbRemoteConfigImplProvider.get();
                        FbRemoteConfig config = FirebaseModule.INSTANCE.provideFbRemoteConfig(impl);
                        Preconditions.checkNotNullFromProvides(config);
                        return (T) config;
                    }
                case 9:
                    {
                        // Wraps the FirebaseRemoteConfig instance that case 10 obtains.
                        FirebaseRemoteConfig config = singletonComponent.firebaseRemoteConfigProvider.get();
                        return (T) new FbRemoteConfigImpl(config);
                    }
                case 10:
                    {
                        // The only place the Firebase remote-config object is obtained. Its
                        // DoubleCheck makes it a single object for the graph.
                        FirebaseRemoteConfig config = FirebaseModule.INSTANCE.provideFirebaseRemoteConfig();
                        Preconditions.checkNotNullFromProvides(config);
                        return (T) config;
                    }
                case 11:
                    {
                        // The Crashlytics object shared by the KPI use case, the remote-config
                        // repository and every interstitial loader.
                        FirebaseCrashlytics crashlytics = FirebaseModule.INSTANCE.provideFirebaseCrashlytics();
                        Preconditions.checkNotNullFromProvides(crashlytics);
                        return (T) crashlytics;
                    }
                case 12:
                    {
                        // Read-only view of the terms store, given to AppConfigHolder and to the
                        // search user repository.
                        TermsStatusCacheReadOnly readOnlyCache = ContentModule.provideTermsStatusCacheReadOnly(singletonComponent.termsStatusCacheDataStoreProvider.get());
                        Preconditions.checkNotNullFromProvides(readOnlyCache);
                        return (T) readOnlyCache;
                    }
                case 13:
                    {
                        // Needs only the application context. It is the single store behind both
                        // terms cache views.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        return (T) new TermsStatusCacheDataStore(context);
                    }
                case 14:
                    {
                        // The generic tracking API gets the shared queue and the AuthStateHolder
                        // from case 26.
                        RequestQueue queue = singletonComponent.requestQueueProvider.get();
                        AuthStateHolder holder = singletonComponent.authStateHolderProvider.get();
                        return (T) new GenericTrackingApiImpl(queue, holder);
                    }
                case 15:
                    {
                        // Runs the raw queue through AuthModule. The result is the
                        // requestQueueProvider object that every API and network case above and
                        // below receives.
                        RequestQueue queue = singletonComponent.volleyRequestQueueProvider.get();
                        RequestQueue queue1 = AuthModule.Companion.provideQueue(queue);
                        Preconditions.checkNotNullFromProvides(queue1);
                        return (T) queue1;
                    }
                case 16:
                    {
                        // The raw queue is made from the disk cache and from whatever network case
                        // 18 returns for the AuthNetwork.
                        RequestQueue queue = VolleyModule.provideRawRequestQueue(singletonComponent.volleyCacheProvider.get(),
                                singletonComponent.authNetworkProvider.get());
                        Preconditions.checkNotNullFromProvides(queue);
                        return (T) queue;
                    }
                case 17:
                    {
                        // The Volley cache is built from the application context and is shared by
                        // the one raw queue.
                        Cache cache = VolleyModule.provideCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                        Preconditions.checkNotNullFromProvides(cache);
                        return (T) cache;
                    }
                case 18:
                    {
                        // AuthNetwork wraps the base network and receives its two helpers by field
                        // after construction. Building it therefore builds SpsAccessTokenManager,
                        // CheckLoginStatusUseCase, IdSdkHelper and AppConfigHolder first.
                        Network network = singletonComponent.baseNetworkProvider.get();
                        AuthNetwork network1 = new AuthNetwork(network);
                        network1.mSpsAccessTokenManager = singletonComponent.spsAccessTokenManagerProvider.get();
                        network1.checkLoginStatusUseCase = singletonComponent.checkLoginStatusUseCaseProvider.get();
                        Network network2 = AuthModule.Companion.providesAuthNetwork(network1);
                        Preconditions.checkNotNullFromProvides(network2);
                        return (T) network2;
                    }
                case 19:
                    {
                        // VolleyModule's base network takes no arguments, and AuthNetwork in case
                        // 18 is the only thing that uses it.
                        Network network = VolleyModule.provideNetwork();
                        Preconditions.checkNotNullFromProvides(network);
                        return (T) network;
                    }
                case 20:
                    {
                        // ScreenSdk is passed as its provider. ScreenSdk itself needs IdSdkHelper
                        // (case 24), so the manager can exist before ScreenSdk does.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        IdSdkHelper helper = singletonComponent.idSdkHelperProvider.get();
                        Provider<ScreenSdk> screenSdkProvider = singletonComponent.screenSdkProvider;
                        return (T) new SpsAccessTokenManager(context, holder, helper, screenSdkProvider);
                    }
                case 21:
                    {
                        // IdSdkHelper gets a new FirebaseTrackingService wrapper. Its staging and
                        // test-environment fields are set after construction, from the staging
                        // flag and MockModule's test flag.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        UserPref pref = singletonComponent.userPrefProvider.get();
                        FirebaseTrackingService service = singletonComponent.bindFirebaseTrackingService();
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        IdSdkHelper helper = new IdSdkHelper(context, pref, service, holder);
                        IdSdkHelper_MembersInjector.setStaging(helper, singletonComponent.isTestMode());
                        IdSdkHelper_MembersInjector.setTestEnvironment(helper, MockModule.provideTestFlag(singletonComponent.mockServiceProvider.get()));
                        return (T) helper;
                    }
                case 22:
                    {
                        // User preferences need only the application context. The object is cached
                        // and shared by many cases.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        return (T) new UserPref(context);
                    }
                case 23:
                    {
                        // AppModule builds FirebaseAnalytics from the application context. Every
                        // FirebaseTrackingService wrapper from bindFirebaseTrackingService shares
                        // this one object.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        FirebaseAnalytics analytics = AppModule.INSTANCE.provideFirebaseAnalytics(context);
                        Preconditions.checkNotNullFromProvides(analytics);
                        return (T) analytics;
                    }
                case 24:
                    {
                        // ScreenSdk's three flags come from the MockService: the staging flag as
                        // isTestMode, the pre-prod flag, and the test flag as showDebugMessage.
                        // The IdSdkHelper singleton is the last argument.
                        boolean isTestMode = singletonComponent.isTestMode();
                        boolean isPreProdApi = MockModule.providePreProdFlag(singletonComponent.mockServiceProvider.get());
                        boolean showDebugMessage = MockModule.provideTestFlag(singletonComponent.mockServiceProvider.get());
                        IdSdkHelper helper = singletonComponent.idSdkHelperProvider.get();
                        ScreenSdk sdk = AppModule.INSTANCE.provideScreenSdk(isTestMode, isPreProdApi, showDebugMessage, helper);
                        Preconditions.checkNotNullFromProvides(sdk);
                        return (T) sdk;
                    }
                case 25:
                    {
                        // A no-argument constructor followed by two field assignments. Until both
                        // run, the config holder and IdSdkHelper fields are unset.
                        CheckLoginStatusUseCase clsuc = new CheckLoginStatusUseCase();
                        clsuc.appConfigHolder = singletonComponent.appConfigHolderProvider.get();
                        clsuc.idSdkHelper = singletonComponent.idSdkHelperProvider.get();
                        return (T) clsuc;
                    }
                case 26:
                    {
                        // A separate UserLiveMonitorImpl from the one in case 73, held only as the
                        // AuthStateHolder. It is given its own CheckLoginStatusUseCase field from
                        // the shared singleton.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        UserLiveMonitorImpl impl = new UserLiveMonitorImpl(context);
                        impl.checkLoginStatusUseCase = singletonComponent.checkLoginStatusUseCaseProvider.get();
                        return (T) impl;
                    }
                case 27:
                    {
                        // The KPI database from AnalyticsModule, cached so that cases 4 and 87
                        // make their DAOs over the same database.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        GenericKpiDatabase database = AnalyticsModule.Companion.provideGenericKpiLoggingDatabase(context);
                        Preconditions.checkNotNullFromProvides(database);
                        return (T) database;
                    }
                case 28:
                    {
                        // LocationHelper gets context, app preferences, the config holder and the
                        // geo cache, all shared singletons.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        AppPref pref = singletonComponent.appPrefProvider.get();
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        GeoDataCache cache = singletonComponent.geoDataCacheProvider.get();
                        return (T) new LocationHelper(context, pref, holder, cache);
                    }
                case 29:
                    {
                        // App preferences need only the application context. The object is cached
                        // and passed to many cases.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        return (T) new AppPref(context);
                    }
                case 30:
                    {
                        // The only use of geoModule. It is cached, so location, tracking and SaaS
                        // cases share one GeoDataCache.
                        GeoDataCache cache = singletonComponent.geoModule.provideGeoDataCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                        Preconditions.checkNotNullFromProvides(cache);
                        return (T) cache;
                    }
                case 31:
                    {
                        // RootChecker needs the UserRepository in its constructor. Its other three
                        // fields are set after construction, including a new
                        // FirebaseTrackingService wrapper.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        UserRepository repository = singletonComponent.userRepositoryProvider.get();
                        RootChecker checker = new RootChecker(context, repository);
                        checker.userPref = singletonComponent.userPrefProvider.get();
                        checker.appConfigHolder = singletonComponent.appConfigHolderProvider.get();
                        checker.firebaseTrackingService = singletonComponent.bindFirebaseTrackingService();
                        return (T) checker;
                    }
                case 32:
                    {
                        // UserRepositoryImpl takes seven constructor arguments and ten fields set
                        // afterward. It is the largest build in this file: id, account and points
                        // services, SlideApp, video cache and terms repository come first, then
                        // IdSdkHelper, lucky-coin status, config, login status, both preference
                        // stores, theme, access token manager, backup use case and reward manager.
                        IdService service = singletonComponent.idServiceProvider.get();
                        AccountService service1 = singletonComponent.accountServiceProvider.get();
                        PointsService service2 = singletonComponent.pointsServiceProvider.get();
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        SlideApp app = singletonComponent.slideAppProvider.get();
                        VideoEngagementCache cache = singletonComponent.videoEngagementCacheProvider.get();
                        TermsRepository repository = singletonComponent.termsRepositoryProvider.get();
                        UserRepositoryImpl impl = new UserRepositoryImpl(service, service1, service2, context, app,
                                cache, repository);
                        impl.idSdkHelper = singletonComponent.idSdkHelperProvider.get();
                        impl.luckyCoinStatusService = singletonComponent.luckyCoinStatusServiceProvider.get();
                        impl.appConfigHolder = singletonComponent.appConfigHolderProvider.get();
                        impl.checkLoginStatusUseCase = singletonComponent.checkLoginStatusUseCaseProvider.get();
                        impl.appPref = singletonComponent.appPrefProvider.get();
                        impl.userPref = singletonComponent.userPrefProvider.get();
                        impl.themeRepository = singletonComponent.themeRepositoryProvider.get();
                        impl.spsAccessTokenManager = singletonComponent.spsAccessTokenManagerProvider.get();
                        impl.appStatusBackupRestoreUseCase = singletonComponent.appStatusBackupRestoreUseCaseProvider.get();
                        impl.rewardManager = singletonComponent.rewardManagerProvider.get();
                        // ContentModule returns the interface that every other caller sees. The
                        // concrete UserRepositoryImpl is not exposed as a binding.
                        UserRepository repository1 = ContentModule.provideUserRepository(impl);
                        Preconditions.checkNotNullFromProvides(repository1);
                        return (T) repository1;
                    }
                case 33:
                    {
                        // IdModule receives the unscoped network provider (id 34), not a network.
                        IdService service = IdModule.provideIdService(singletonComponent.idServiceNetworkProvider);
                        Preconditions.checkNotNullFromProvides(service);
                        return (T) service;
                    }
                case 34:
                    {
                        // A no-argument constructor, then the queue, user preferences and
                        // IdSdkHelper injected through MembersInjector helpers, so each new
                        // network is complete only after all three calls.
                        IdServiceNetwork network = new IdServiceNetwork();
                        IdServiceNetwork_MembersInjector.injectRequestQueue(network, singletonComponent.requestQueueProvider.get());
                        IdServiceNetwork_MembersInjector.injectUserPref(network, singletonComponent.userPrefProvider.get());
                        IdServiceNetwork_MembersInjector.injectIdSdkHelper(network, singletonComponent.idSdkHelperProvider.get());
                        return (T) network;
                    }
                case 35:
                    {
                        // AccountModule receives the unscoped network provider (id 36).
                        AccountService service = AccountModule.provideAccountService(singletonComponent.accountServiceNetworkProvider);
                        Preconditions.checkNotNullFromProvides(service);
                        return (T) service;
                    }
                case 36:
                    {
                        RequestQueue queue = singletonComponent.requestQueueProvider.get();
                        return (T) new AccountServiceNetwork(queue);
                    }
                case 37:
                    {
                        // PointsModule receives the unscoped network provider (id 38).
                        PointsService service = PointsModule.providePointsService(singletonComponent.pointsServiceNetworkProvider);
                        Preconditions.checkNotNullFromProvides(service);
                        return (T) service;
                    }
                case 38:
                    {
                        PointsServiceNetwork network = new PointsServiceNetwork();
                        PointsServiceNetwork_MembersInjector.injectRequestQueue(network, singletonComponent.requestQueueProvider.get());
                        return (T) network;
                    }
                case 39:
                    {
                        // Asks AppModule for the application object instead of using the instance
                        // passed to inject(SlideApp). It is then cached for UserRepositoryImpl.
                        SlideApp app = AppModule.INSTANCE.provideSlideApp();
                        Preconditions.checkNotNullFromProvides(app);
                        return (T) app;
                    }
                case 40:
                    // Video engagement cache with only the application context. It is shared by
                    // UserRepositoryImpl and the shorts engagement repository.
                    return (T) new VideoEngagementCacheImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                case 41:
                    {
                        // TermsRemoteRepositoryImpl is built inline and wrapped by ContentModule.
                        // ScreenSdk goes in as a provider, while the queue and the writable terms
                        // cache are resolved.
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        MockService service = singletonComponent.mockServiceProvider.get();
                        Provider<ScreenSdk> screenSdkProvider = singletonComponent.screenSdkProvider;
                        RequestQueue queue = singletonComponent.requestQueueProvider.get();
                        TermsStatusCache cache = singletonComponent.termsStatusCacheProvider.get();
                        TermsRepository repository = ContentModule.provideTermsRepository(new TermsRemoteRepositoryImpl(holder, service, screenSdkProvider,
                                queue, cache));
                        Preconditions.checkNotNullFromProvides(repository);
                        return (T) repository;
                    }
                case 42:
                    {
                        // Writable view over the same terms store that case 12 exposes read-only.
                        TermsStatusCache cache = ContentModule.provideTermsStatusCache(singletonComponent.termsStatusCacheDataStoreProvider.get());
                        Preconditions.checkNotNullFromProvides(cache);
                        return (T) cache;
                    }
                case 43:
                    {
                        // LuckyCoinModule receives the unscoped status network provider (id 44).
                        LuckyCoinStatusService service = LuckyCoinModule.provideLuckyCoinStatusService(singletonComponent.luckyCoinStatusServiceNetworkProvider);
                        Preconditions.checkNotNullFromProvides(service);
                        return (T) service;
                    }
                case 44:
                    {
                        LuckyCoinStatusServiceNetwork network = new LuckyCoinStatusServiceNetwork();
                        LuckyCoinStatusServiceNetwork_MembersInjector.injectRequestQueue(network, singletonComponent.requestQueueProvider.get());
                        return (T) network;
                    }
                case 45:
                    {
                        // AppModule returns the interface for the cached ThemeRepositoryImpl.
                        // Since both are cached, one implementation backs every ThemeRepository
                        // user.
                        ThemeRepositoryImpl impl = singletonComponent.themeRepositoryImplProvider.get();
                        ThemeRepository repository = AppModule.INSTANCE.provideThemeRepository(impl);
                        Preconditions.checkNotNullFromProvides(repository);
                        return (T) repository;
                    }
                case 46:
                    {
                        // The theme implementation reads app preferences and the config holder.
                        AppPref pref = singletonComponent.appPrefProvider.get();
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        return (T) new ThemeRepositoryImpl(pref, holder);
                    }
                case 47:
                    {
                        // The backup and restore use case gets the shared SharedPreferences and a
                        // new TutorialHelper over the same preferences. Both therefore touch the
                        // same stored values.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        SharedPreferences preferences = singletonComponent.sharedPreferencesProvider.get();
                        TutorialHelper helper = singletonComponent.tutorialHelper();
                        ThemeRepository repository = singletonComponent.themeRepositoryProvider.get();
                        AppPref pref = singletonComponent.appPrefProvider.get();
                        return (T) new AppStatusBackupRestoreUseCase(context, preferences, helper, repository, pref);
                    }
                case 48:
                    {
                        // AppModule builds the one SharedPreferences from the application context.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        SharedPreferences preferences = AppModule.INSTANCE.provideSharedPreferences(context);
                        Preconditions.checkNotNullFromProvides(preferences);
                        return (T) preferences;
                    }
                case 49:
                    {
                        // RewardManager combines the config holder, the reward token manager and
                        // the file downloader, all cached.
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        RewardAccessTokenManager manager = singletonComponent.rewardAccessTokenManagerProvider.get();
                        FileDownloader downloader = singletonComponent.fileDownloaderProvider.get();
                        return (T) new RewardManager(holder, manager, downloader);
                    }
                case 50:
                    {
                        // The reward token manager receives the IO dispatcher along with context,
                        // config holder and IdSdkHelper.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        IdSdkHelper helper = singletonComponent.idSdkHelperProvider.get();
                        CoroutineDispatcher dispatcher = CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonComponent.coroutineModule);
                        return (T) new RewardAccessTokenManager(context, holder, helper, dispatcher);
                    }
                case 51:
                    {
                        // The file downloader needs only the application context and is cached for
                        // RewardManager.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        return (T) new FileDownloader(context);
                    }
                case 52:
                    {
                        // The ad-id manager reads app preferences and is shared by SlideApp, SaaS
                        // data and the API parameters use case.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        AppPref pref = singletonComponent.appPrefProvider.get();
                        return (T) new GoogleAdIdManager(context, pref);
                    }
                case 53:
                    {
                        // The announcement repository joins the API, DAO, datastore cache and
                        // ClientDataRepository. SlideApp reaches it only through a Lazy.
                        AnnouncementApi api = singletonComponent.announcementApiProvider.get();
                        AnnouncementDao dao = singletonComponent.announcementDaoProvider.get();
                        AnnouncementCache cache = singletonComponent.announcementCacheProvider.get();
                        ClientDataRepository repository = singletonComponent.clientDataRepositoryProvider.get();
                        return (T) new AnnouncementRepositoryImpl(api, dao, cache, repository);
                    }
                case 54:
                    {
                        // The announcement API resolves ScreenSdk directly, so building it builds
                        // ScreenSdk and IdSdkHelper.
                        ScreenSdk sdk = singletonComponent.screenSdkProvider.get();
                        return (T) new AnnouncementApiImpl(sdk);
                    }
                case 55:
                    {
                        // The DAO comes from the cached announcement database through
                        // AnnouncementsDataModule.
                        AnnouncementDatabase database = singletonComponent.announcementDatabaseProvider.get();
                        AnnouncementDao dao = AnnouncementsDataModule.Companion.provideAnnouncementDao(database);
                        Preconditions.checkNotNullFromProvides(dao);
                        return (T) dao;
                    }
                case 56:
                    {
                        // The announcement database needs only the application context.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        AnnouncementDatabase database = AnnouncementsDataModule.Companion.provideAnnouncementDatabase(context);
                        Preconditions.checkNotNullFromProvides(database);
                        return (T) database;
                    }
                case 57:
                    {
                        // The datastore cache needs only the application context.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        return (T) new AnnouncementCacheDatastore(context);
                    }
                case 58:
                    {
                        // Both the mock implementation and the adjustIdProvider interface are
                        // resolved before the call. The mock implementation is therefore built
                        // whenever this case runs, whichever repository the module returns.
                        ClientDataRepository repository = jp.co.valvilio.slide.common.tracking.TrackingModule.provideClientDataRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                singletonComponent.appPrefProvider.get(), singletonComponent.mockServiceProvider.get(),
                                singletonComponent.clientDataRepositoryMockImplProvider.get(), singletonComponent.adjustIdProvider.get());
                        Preconditions.checkNotNullFromProvides(repository);
                        return (T) repository;
                    }
                case 59:
                    {
                        // The mock client data implementation takes context, app preferences and
                        // the adjustIdProvider interface.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        AppPref pref = singletonComponent.appPrefProvider.get();
                        AdjustIdProvider provider = singletonComponent.adjustIdProvider.get();
                        return (T) new ClientDataRepositoryMockImpl(context, pref, provider);
                    }
                case 60:
                    {
                        // AppModule returns the interface view for the concrete
                        // AdjustIdProviderImpl from case 61.
                        AdjustIdProviderImpl impl = singletonComponent.adjustIdProviderImplProvider.get();
                        AdjustIdProvider provider = AppModule.INSTANCE.provideAdjustIdProvider(impl);
                        Preconditions.checkNotNullFromProvides(provider);
                        return (T) provider;
                    }
                case 61:
                    // No dependencies. It is cached, so the interface view in case 60 always wraps
                    // this one object.
                    return (T) new AdjustIdProviderImpl();
                case 62:
                    {
                        // DeeplinkRepositoryImpl is made inline, so only AppModule's returned
                        // interface is a binding.
                        DeeplinkRepositoryImpl impl = new DeeplinkRepositoryImpl();
                        DeeplinkRepository repository = AppModule.INSTANCE.provideDeeplinkRepository(impl);
                        Preconditions.checkNotNullFromProvides(repository);
                        return (T) repository;
                    }
                case 63:
                    {
                        // The behavior tracking service gets a DAO made here from the behavior
                        // database, the work manager interface and the IO dispatcher.
                        // getSendBehaviorEventBatchUseCase makes its own DAO from the same
                        // database.
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        GenericBehaviorLoggingDao dao = jp.co.valvilio.slide.common.tracking.TrackingModule.provideGenericBehaviorLoggingDao(singletonComponent.genericBehaviorLoggingDatabaseProvider.get());
                        Preconditions.checkNotNullFromProvides(dao);
                        BehaviorTrackingWorkManager manager = singletonComponent.behaviorTrackingWorkManagerProvider.get();
                        CoroutineDispatcher dispatcher = CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonComponent.coroutineModule);
                        return (T) new GenericBehaviorTrackingService(holder, dao, manager, dispatcher);
                    }
                case 64:
                    {
                        // The behavior logging database comes from the statically called
                        // common.tracking TrackingModule.
                        GenericBehaviorLoggingDatabase database = jp.co.valvilio.slide.common.tracking.TrackingModule.provideGenericBehaviorLoggingDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                        Preconditions.checkNotNullFromProvides(database);
                        return (T) database;
                    }
                case 65:
                    {
                        // Exposes the GenericBehaviorTrackingWorkManager singleton (case 66) as
                        // the BehaviorTrackingWorkManager interface.
                        BehaviorTrackingWorkManager manager = jp.co.valvilio.slide.common.tracking.TrackingModule.provideBehaviorTrackingWorkManager(singletonComponent.genericBehaviorTrackingWorkManagerProvider.get());
                        Preconditions.checkNotNullFromProvides(manager);
                        return (T) manager;
                    }
                case 66:
                    // Needs only the application context.
                    return (T) new GenericBehaviorTrackingWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                case 67:
                    {
                        // The behavior network gets its debug flag from the instance
                        // trackingModule field reading the MockService. ScreenSdk is passed as a
                        // provider, while the queue and config holder are resolved.
                        RequestQueue queue = singletonComponent.requestQueueProvider.get();
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        boolean debugFlag = singletonComponent.trackingModule.provideGenericBehaviorToast(singletonComponent.mockServiceProvider.get());
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        Provider<ScreenSdk> screenSdkProvider = singletonComponent.screenSdkProvider;
                        return (T) new GenericBehaviorTrackingNetwork(queue, context, debugFlag, holder, screenSdkProvider);
                    }
                case 68:
                    {
                        // NotificationDataHandler is built with context, then given app
                        // preferences, Analytics and the config holder by field. Both receivers
                        // share this one handler.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        NotificationDataHandler handler = new NotificationDataHandler(context);
                        handler.mAppPref = singletonComponent.appPrefProvider.get();
                        handler.analytics = singletonComponent.analyticsProvider.get();
                        handler.appConfigHolder = singletonComponent.appConfigHolderProvider.get();
                        return (T) handler;
                    }
                case 69:
                    {
                        // Analytics gets its three fields after construction. The
                        // FirebaseAnalytics assigned here is the same singleton the tracking
                        // wrappers use.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        Analytics analytics = new Analytics(context);
                        analytics.appPref = singletonComponent.appPrefProvider.get();
                        analytics.checkLoginStatusUseCase = singletonComponent.checkLoginStatusUseCaseProvider.get();
                        analytics.firebaseAnalytics = singletonComponent.firebaseAnalyticsProvider.get();
                        return (T) analytics;
                    }
                case 70:
                    {
                        // MaintenanceServiceImpl takes the MockService, app preferences, setting
                        // service and staging flag in its constructor, then the config holder by
                        // field.
                        MockService service = singletonComponent.mockServiceProvider.get();
                        AppPref pref = singletonComponent.appPrefProvider.get();
                        SettingService service1 = singletonComponent.settingServiceProvider.get();
                        boolean isTestMode = singletonComponent.isTestMode();
                        MaintenanceServiceImpl impl = new MaintenanceServiceImpl(service, pref, service1, isTestMode);
                        impl.appConfigHolder = singletonComponent.appConfigHolderProvider.get();
                        MaintenanceService service2 = AppModule.INSTANCE.provideMaintenanceService(impl);
                        Preconditions.checkNotNullFromProvides(service2);
                        return (T) service2;
                    }
                case 71:
                    {
                        // SettingModule receives the unscoped setting network provider (id 72).
                        SettingService service = SettingModule.provideSettingService(singletonComponent.settingServiceNetworkProvider);
                        Preconditions.checkNotNullFromProvides(service);
                        return (T) service;
                    }
                case 72:
                    {
                        // Each new setting network gets the shared queue and then the staging flag
                        // through its MembersInjector helper.
                        RequestQueue queue = singletonComponent.requestQueueProvider.get();
                        SettingServiceNetwork network = new SettingServiceNetwork(queue);
                        SettingServiceNetwork_MembersInjector.injectStaging(network, singletonComponent.isTestMode());
                        return (T) network;
                    }
                case 73:
                    {
                        // The UserLiveMonitor used by LockScreenReceiver, the ad and tracking
                        // cases, and others. It is a different instance from the AuthStateHolder
                        // in case 26.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        UserLiveMonitorImpl impl = new UserLiveMonitorImpl(context);
                        impl.checkLoginStatusUseCase = singletonComponent.checkLoginStatusUseCaseProvider.get();
                        UserLiveMonitor monitor = ContentModule.provideUserLiveMonitor(impl);
                        Preconditions.checkNotNullFromProvides(monitor);
                        return (T) monitor;
                    }
                case 74:
                    {
                        // The instance trackingModule builds the service from the ad tracking
                        // network provider (id 75). That provider is cached, so every get() the
                        // module makes returns one network.
                        AdTrackingService service = singletonComponent.trackingModule.provideAdTrackingService(singletonComponent.adTrackingServiceNetworkProvider);
                        Preconditions.checkNotNullFromProvides(service);
                        return (T) service;
                    }
                case 75:
                    {
                        // AdTrackingServiceNetwork takes ten arguments in the order shown below.
                        // The context, logging DAO, queue and other singletons are resolved here,
                        // while ScreenSdk is passed as a provider.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        // The DAO is looked up once here, through getLoggingAdDao(), and kept by the
                        // network for its lifetime.
                        LoggingAdDao dao = singletonComponent.getLoggingAdDao();
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        RequestQueue queue = singletonComponent.requestQueueProvider.get();
                        UserLiveMonitor monitor = singletonComponent.userLiveMonitorProvider.get();
                        AppPref pref = singletonComponent.appPrefProvider.get();
                        GeoDataCache cache = singletonComponent.geoDataCacheProvider.get();
                        Provider<ScreenSdk> screenSdkProvider = singletonComponent.screenSdkProvider;
                        MockService service = singletonComponent.mockServiceProvider.get();
                        AdjustIdProvider provider = singletonComponent.adjustIdProvider.get();
                        return (T) new AdTrackingServiceNetwork(context, dao, holder, queue, monitor, pref, cache, screenSdkProvider,
                                service, provider);
                    }
                case 76:
                    {
                        // DatabaseModule builds the logging database from the application context.
                        // getLoggingAdDao opens its DAO from this one cached database.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        LoggingDatabase database = DatabaseModule.INSTANCE.provideLoggingDatabase(context);
                        Preconditions.checkNotNullFromProvides(database);
                        return (T) database;
                    }
                case 77:
                    {
                        // The common.tracking TrackingModule maps the implementation singleton
                        // (case 78) to the screen transition interface.
                        ScreenTransitionTrackingService service = jp.co.valvilio.slide.common.tracking.TrackingModule.provideScreenTransitionTrackingService(singletonComponent.screenTransitionTrackingServiceImplProvider.get());
                        Preconditions.checkNotNullFromProvides(service);
                        return (T) service;
                    }
                case 78:
                    {
                        // Each tracking implementation gets its own RatTrackingSlideUtils, but all
                        // of them wrap the same geo cache singleton.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        GeoDataCache cache = singletonComponent.geoDataCacheProvider.get();
                        RatTrackingSlideUtils utils = new RatTrackingSlideUtils(cache);
                        return (T) new ScreenTransitionTrackingServiceImpl(context, utils);
                    }
                case 79:
                    {
                        // Maps the click tracking implementation singleton (case 80) to its
                        // interface.
                        ClickTrackingService service = jp.co.valvilio.slide.common.tracking.TrackingModule.provideClickTrackingService(singletonComponent.clickTrackingServiceImplProvider.get());
                        Preconditions.checkNotNullFromProvides(service);
                        return (T) service;
                    }
                case 80:
                    {
                        // Same pattern as case 78: a new RatTrackingSlideUtils over the shared geo
                        // cache.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        GeoDataCache cache = singletonComponent.geoDataCacheProvider.get();
                        RatTrackingSlideUtils utils = new RatTrackingSlideUtils(cache);
                        return (T) new ClickTrackingServiceImpl(context, utils);
                    }
                case 81:
                    {
                        // InAppUpdateHelper gets context in its constructor, then app preferences
                        // and the config holder by field.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        InAppUpdateHelper helper = new InAppUpdateHelper(context);
                        helper.appPref = singletonComponent.appPrefProvider.get();
                        helper.appConfigHolder = singletonComponent.appConfigHolderProvider.get();
                        return (T) helper;
                    }
                case 82:
                    {
                        // The ad status cache and config holder go in as Lazy values and ScreenSdk
                        // as a provider, so none of those three is forced by building the
                        // repository. The queue, user monitor and a new
                        // AddApiParametersToRequestUseCase are resolved now.
                        SlideAdRepository repository = ContentModule.provideSlideAdRepository(new SlideAdRepositoryImpl(singletonComponent.requestQueueProvider.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                singletonComponent.userLiveMonitorProvider.get(), singletonComponent.newAddApiParametersToRequestUseCase(),
                                DoubleCheck.lazy(singletonComponent.adStatusCacheProvider), DoubleCheck.lazy(singletonComponent.appConfigHolderProvider),
                                singletonComponent.screenSdkProvider));
                        Preconditions.checkNotNullFromProvides(repository);
                        return (T) repository;
                    }
                case 83:
                    // No dependencies. It is reached by the slide ad repository only through its
                    // Lazy.
                    return (T) new AdStatusCache();
                case 84:
                    {
                        // LoginFlowHelper reads the shared SharedPreferences, the same one
                        // TutorialHelper instances use.
                        SharedPreferences preferences = singletonComponent.sharedPreferencesProvider.get();
                        return (T) new LoginFlowHelper(preferences);
                    }
                case 85:
                    {
                        // InAppReviewHelper gets context in its constructor, then the ad tracking
                        // service and both preference stores by field.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        InAppReviewHelper helper = new InAppReviewHelper(context);
                        helper.adTrackingService = singletonComponent.adTrackingServiceProvider.get();
                        helper.appPref = singletonComponent.appPrefProvider.get();
                        helper.userPref = singletonComponent.userPrefProvider.get();
                        return (T) helper;
                    }
                case 86:
                    {
                        // A no-argument constructor, then six fields and the pre-prod flag set
                        // through the MembersInjector helper. The MockService is read twice: once
                        // for the field and once for the flag.
                        CookieInjectionUseCase ciuc = new CookieInjectionUseCase();
                        ciuc.idSdkHelper = singletonComponent.idSdkHelperProvider.get();
                        ciuc.spsAccessTokenManager = singletonComponent.spsAccessTokenManagerProvider.get();
                        ciuc.mAppPref = singletonComponent.appPrefProvider.get();
                        ciuc.mUserPref = singletonComponent.userPrefProvider.get();
                        ciuc.appConfigHolder = singletonComponent.appConfigHolderProvider.get();
                        ciuc.mockService = singletonComponent.mockServiceProvider.get();
                        CookieInjectionUseCase_MembersInjector.injectPreProd(ciuc, MockModule.providePreProdFlag(singletonComponent.mockServiceProvider.get()));
                        return (T) ciuc;
                    }
                case 87:
                    {
                        // The KPI tracking service gets its own DAO over the shared KPI database,
                        // the KpiWorkManager, the config holder as AnalyticsConfig, the
                        // AuthStateHolder, the tracking preferences and a coroutine context from
                        // AnalyticsModule.
                        GenericTrackingApi api = singletonComponent.genericTrackingApiProvider.get();
                        GenericKpiDatabase database = singletonComponent.genericKpiDatabaseProvider.get();
                        AnalyticsModule.Companion companion = AnalyticsModule.Companion;
                        GenericKpiDao dao = companion.provideGenericKpiDao(database);
                        Preconditions.checkNotNullFromProvides(dao);
                        KpiWorkManager manager = singletonComponent.kpiWorkManagerProvider.get();
                        AnalyticsConfig config = singletonComponent.appConfigHolderProvider.get();
                        AuthStateHolder holder = singletonComponent.authStateHolderProvider.get();
                        GenericTrackingPreferences preferences = singletonComponent.genericTrackingPreferencesProvider.get();
                        CoroutineContext context = companion.provideAnalyticsCoroutineContext();
                        Preconditions.checkNotNullFromProvides(context);
                        return (T) new GenericKpiTrackingServiceImpl(api, dao, manager, config, holder, preferences,
                                context);
                    }
                case 88:
                    {
                        // AnalyticsModule builds the KpiWorkManager from WorkManager, the
                        // MockService and context.
                        WorkManager manager = singletonComponent.workManagerProvider.get();
                        MockService service = singletonComponent.mockServiceProvider.get();
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        KpiWorkManager manager1 = AnalyticsModule.Companion.provideKpiWorkManager(manager, service, context);
                        Preconditions.checkNotNullFromProvides(manager1);
                        return (T) manager1;
                    }
                case 89:
                    {
                        // WorkManager is obtained from the application context through
                        // AnalyticsModule and cached for the KpiWorkManager.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        WorkManager manager = AnalyticsModule.Companion.provideWorkManager(context);
                        Preconditions.checkNotNullFromProvides(manager);
                        return (T) manager;
                    }
                case 90:
                    // The generic tracking preferences need only the application context.
                    return (T) new GenericTrackingPreferencesImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                case 91:
                    {
                        // Close-lucky-coin loader, cached in closeLuckyCoinAdLoaderProvider and
                        // built from the same four shared inputs as the other loaders.
                        LoadRunaInterstitialAdUseCase lriauc = singletonComponent.loadRunaInterstitialAdUseCaseProvider.get();
                        LoadGoogleInterstitialAdUseCase lgiauc = singletonComponent.loadGoogleInterstitialAdUseCaseProvider.get();
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        FirebaseCrashlytics crashlytics = singletonComponent.firebaseCrashlyticsProvider.get();
                        SpsInterstitialAdLoader loader = InterstitialAdModule.INSTANCE.provideCloseLuckycoinInterstitialAdLoader(lriauc, lgiauc, holder, crashlytics);
                        Preconditions.checkNotNullFromProvides(loader);
                        return (T) loader;
                    }
                case 92:
                    {
                        // Gets its own new FirebaseTrackingService wrapper. The use case itself is
                        // cached and shared by all seven loaders.
                        FirebaseTrackingService service = singletonComponent.bindFirebaseTrackingService();
                        return (T) new LoadRunaInterstitialAdUseCase(service);
                    }
                case 93:
                    {
                        // Also gets its own tracking wrapper, plus the GalmedexMonitorProvider
                        // singleton from case 94.
                        FirebaseTrackingService service = singletonComponent.bindFirebaseTrackingService();
                        GalmedexMonitorProvider provider = singletonComponent.galmedexMonitorProvider.get();
                        return (T) new LoadGoogleInterstitialAdUseCase(service, provider);
                    }
                case 94:
                    {
                        // AppModule derives the monitor provider from the config holder.
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        GalmedexMonitorProvider provider = AppModule.INSTANCE.provideGalmedexMonitorProvider(holder);
                        Preconditions.checkNotNullFromProvides(provider);
                        return (T) provider;
                    }
                case 95:
                    {
                        // Field closeBtnAdLoaderProvider holds this loader, which calls the
                        // CloseFlyer module method. Its field name and method name differ.
                        LoadRunaInterstitialAdUseCase lriauc = singletonComponent.loadRunaInterstitialAdUseCaseProvider.get();
                        LoadGoogleInterstitialAdUseCase lgiauc = singletonComponent.loadGoogleInterstitialAdUseCaseProvider.get();
                        AppConfigHolder holder = singletonComponent.appConfigHolderProvider.get();
                        FirebaseCrashlytics crashlytics = singletonComponent.firebaseCrashlyticsProvider.get();
                        SpsInterstitialAdLoader loader = InterstitialAdModule.INSTANCE.provideCloseFlyerInterstitialAdLoader(lriauc, lgiauc, holder, crashlytics);
                        Preconditions.checkNotNullFromProvides(loader);
                        return (T) loader;
                    }
                case 96:
                    {
                        // BackdoorHelper gets context in its constructor, then the config holder
                        // and MockService by field.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                        BackdoorHelper helper = new BackdoorHelper(context);
                        helper.appConfigHolder = singletonComponent.appConfigHolderProvider.get();
                        helper.mockService = singletonComponent.mockServiceProvider.get();
                        return (T) helper;
                    }
                case 97:
                    {
                        // The search user repository gets the search cache, the read-only terms
                        // cache and the IO dispatcher through SearchModule.
                        SearchUserRepository repository = singletonComponent.searchModule.provideSearchUserRepository(singletonComponent.searchCacheProvider.get(),
                                singletonComponent.termsStatusCacheReadOnlyProvider.get(),
                                CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonComponent.coroutineModule));
                        Preconditions.checkNotNullFromProvides(repository);
                        return (T) repository;
                    }
                case 98:
                    {
                        // The search cache is built from the application context and the
                        // MockService.
                        SearchCache cache = singletonComponent.searchModule.provideSearchCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
                                singletonComponent.mockServiceProvider.get());
                        Preconditions.checkNotNullFromProvides(cache);
                        return (T) cache;
                    }
                case 99:
                    {
                        // ContentModule receives the implementation type from case 100 and the
                        // unscoped network provider from case 101.
                        ContentListService service = ContentModule.provideContentListService(singletonComponent.contentAdListServiceImplTypeProvider.get(),
                                singletonComponent.contentListServiceNetworkProvider);
                        Preconditions.checkNotNullFromProvides(service);
                        return (T) service;
                    }
                default:
                    // With ids 0 to 99 all handled, this is reached only by ids from -99 to -1.
                    // Integer division truncates them to block 0.
                    throw new AssertionError(id);
            }
        }
    }
}
