/*
 * Wires the shorts feature into Dagger by binding repository and cache implementations to their
 * interfaces and building the content API, tracking handler and engagement repository as
 * singletons. The content API gets a callback that copies whatever it is handed into a static
 * field on DebugShortsActivity. The tracking handler is picked from a mock-service override, or
 * from the analytics config when no override is set. The engagement repository gets either a mock
 * or an SDK-backed grant-condition API, depending on a stored mock value. Because every binding is
 * @Singleton, each choice is made once per component and then shared.
 */
package jp.co.valvilio.slide.feature.shorts.di

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.android.volley.RequestQueue

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Provider
import javax.inject.Singleton

import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.core.analytics.generic.common.AnalyticsConfig
import jp.co.valvilio.slide.core.analytics.generic.domain.GenericKpiTrackingService
import jp.co.valvilio.slide.core.user.client.ClientDataRepository
import jp.co.valvilio.slide.debug.debugapp.shorts.DebugShortsActivity
import jp.co.valvilio.slide.debug.debugapp.shorts.data.MockVideoPointGrantConditionApi
import jp.co.valvilio.slide.domain.AddApiParametersToRequestUseCase
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.shorts.data.ShortsContentRepositoryImpl
import jp.co.valvilio.slide.feature.shorts.data.VideoEngagementRepositoryImpl
import jp.co.valvilio.slide.feature.shorts.data.api.ShortsContentApi
import jp.co.valvilio.slide.feature.shorts.data.api.SpsShortsContentsApi
import jp.co.valvilio.slide.feature.shorts.data.api.SpsVideoPointGrantConditionApi
import jp.co.valvilio.slide.feature.shorts.data.local.VideoEngagementCache
import jp.co.valvilio.slide.feature.shorts.data.local.VideoEngagementCacheImpl
import jp.co.valvilio.slide.feature.shorts.domain.ShortsContentRepository
import jp.co.valvilio.slide.feature.shorts.domain.VideoEngagementRepository
import jp.co.valvilio.slide.feature.shorts.domain.tracking.GenericShortsTrackingHandler
import jp.co.valvilio.slide.feature.shorts.domain.tracking.LegacyShortsTrackingHandler
import jp.co.valvilio.slide.feature.shorts.domain.tracking.ShortsTrackingHandler
import jp.co.valvilio.slide.geo.data.GeoDataCache
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.sps.web.ScreenSdk

import kotlinx.coroutines.CoroutineDispatcher

@StabilityInferred(parameters = 1)
@Module
abstract class ShortsModule {
    /**
     * Any request for ShortsContentRepository receives the single shared
     * ShortsContentRepositoryImpl instance.
     */
    @Binds
    @Singleton
    abstract fun bindShortsContentRepository(shortsContentRepository: ShortsContentRepositoryImpl): ShortsContentRepository

    companion object {
        /**
         * ScreenSdk arrives as a Provider rather than an instance, so this factory never obtains
         * it and leaves that to the API.
         */
        @Provides
        @Singleton
        fun provideShortsContentApi(
            requestQueue: RequestQueue,
            addApiParametersToRequestUseCase: AddApiParametersToRequestUseCase,
            appConfigHolder: AppConfigHolder,
            screenSdkProvider: Provider<ScreenSdk>,
            mockService: MockService,
        ): ShortsContentApi {
            return SpsShortsContentsApi(
                requestQueue,
                addApiParametersToRequestUseCase,
                appConfigHolder,
                screenSdkProvider,
                mockService
            ) {
                // Whatever the API passes to this callback replaces the previous value of the
                // static shortsResponseLog, so only the latest value is kept.
                DebugShortsActivity.shortsResponseLog = it
            }
        }

        @Provides
        @Singleton
        fun provideShortsTrackingHandler(
            trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
            genericKpiTrackingService: GenericKpiTrackingService,
            themeRepository: ThemeRepository,
            geoDataCache: GeoDataCache,
            clientDataRepository: ClientDataRepository,
            adTrackingService: AdTrackingService,
            ioDispatcher: CoroutineDispatcher,
            analyticsConfig: AnalyticsConfig,
            mockService: MockService,
            appContext: Context
        ): ShortsTrackingHandler {
            // The default is null, so with no override the when below falls through to the config
            // flag.
            val newKpiMock = mockService.getValue("newKpiTracking", null)
            // "0" selects the generic handler and "1" the legacy one. Any other value, including
            // null, defers to kpiTrackingConfig.useNewKpiLogging.
            val useNewKpiLogging = when (newKpiMock) {
                "0" -> true
                "1" -> false
                else -> analyticsConfig.kpiTrackingConfig.useNewKpiLogging
            }
            // The message is shown each time this factory runs, which singleton scope limits to
            // the first injection in the component.
            return if (useNewKpiLogging) {
                appContext.showMessage("Using New KPI Tracking Handler")
                // The third argument is passed by position and is an empty lambda, so whatever
                // that parameter receives does nothing.
                GenericShortsTrackingHandler(
                    trackBehaviorEventUseCase = trackBehaviorEventUseCase,
                    genericKpiTrackingService = genericKpiTrackingService,
                    { },
                    geoDataCache = geoDataCache,
                    themeRepository = themeRepository,
                    clientDataRepository = clientDataRepository,
                    dispatcher = ioDispatcher
                )
            } else {
                appContext.showMessage("Reverting to Legacy Tracking Handler")
                // Only adTrackingService and trackBehaviorEventUseCase are used on this branch.
                // The trailing lambda is empty as well.
                LegacyShortsTrackingHandler(
                    adTrackingService = adTrackingService,
                    trackBehaviorEventUseCase = trackBehaviorEventUseCase
                ) { }
            }
        }

        @Provides
        @Singleton
        fun provideVideoEngagementRepository(
            mockService: MockService,
            videoEngagementCache: VideoEngagementCache,
            screenSdkProvider: Provider<ScreenSdk>,
            networkUtil: NetworkConnectivityChecker,
            dispatchers: Dispatchers,
        ): VideoEngagementRepository {
            // This reads getStoredValue rather than getValue. "0" gives the mock API, and any
            // other result, including none, gives the SDK-backed API.
            val videoEngagementApi = when (mockService.getStoredValue("videoEngagementApi")) {
                "0" -> MockVideoPointGrantConditionApi()
                else -> SpsVideoPointGrantConditionApi(screenSdkProvider)
            }
            // Whichever API was chosen above is fixed for the lifetime of this singleton
            // repository.
            return VideoEngagementRepositoryImpl(
                videoPointGrantConditionApi = videoEngagementApi,
                videoEngagementCache = videoEngagementCache,
                networkUtil = networkUtil,
                dispatchers = dispatchers,
            )
        }
    }

    /**
     * Any request for VideoEngagementCache receives the one shared VideoEngagementCacheImpl.
     */
    @Binds
    @Singleton
    abstract fun bindVideoEngagementCache(videoEngagementCache: VideoEngagementCacheImpl): VideoEngagementCache
}
