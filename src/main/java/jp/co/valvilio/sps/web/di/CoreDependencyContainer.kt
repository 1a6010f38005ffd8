/*
 * Builds and holds the SDK's core services. Dispatchers, API clients, the access-token manager and
 * client data are each created on first read through lazy delegates and then reused, while the
 * config manager is created with the container. The token manager depends on sessionApi and on
 * sdkTokenProvider, which callers must assign before the manager asks for a provider.
 */
package jp.co.valvilio.sps.web.di

import jp.co.valvilio.sps.web.api.AdGatewayApi
import jp.co.valvilio.sps.web.api.AnnouncementApi
import jp.co.valvilio.sps.web.api.RatApi
import jp.co.valvilio.sps.web.api.SpsSessionApi
import jp.co.valvilio.sps.web.api.TrackingGatewayApi
import jp.co.valvilio.sps.web.api.UserApi
import jp.co.valvilio.sps.web.auth.SpsAccessTokenManager
import jp.co.valvilio.sps.web.common.coroutine.Dispatchers
import jp.co.valvilio.sps.web.config.SpsConfigManager
import jp.co.valvilio.sps.web.data.ClientDataRepo
import jp.co.valvilio.sps.web.domain.PostKpiTrackingUseCase
import jp.co.valvilio.sps.web.provider.SdkTokenProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

internal class CoreDependencyContainer {

    /**
     * When this is still null, the provider lambda given to the token manager throws.
     */
    var sdkTokenProvider: SdkTokenProvider? = null

    private val coroutineDispatchersLazy = lazy {
        object : Dispatchers {
            override val default: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
            override val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
            override val main: MainCoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
        }
    }

    private val announcementApiLazy = lazy {
        AnnouncementApi()
    }

    private val adGatewayApiLazy = lazy {
        AdGatewayApi()
    }

    private val ratApiLazy = lazy {
        RatApi()
    }

    private val sessionApiLazy = lazy {
        SpsSessionApi()
    }

    private val spsAccessTokenManagerLazy = lazy {
        // Passed as a lambda, so sdkTokenProvider is read each time the manager calls it, not when
        // the manager is built.
        SpsAccessTokenManager({
            sdkTokenProvider ?: throw SdkTokenProviderNotProvidedException()
        }, sessionApi)
    }

    private val clientDataRepoLazy = lazy {
        // Forces the shared repo, which on Android reads ScreenSdk.appContext the first time it is
        // built.
        ClientDataRepo.shared
    }

    private val userApiLazy = lazy {
        UserApi()
    }

    private val trackingGatewayApiLazy = lazy {
        TrackingGatewayApi()
    }

    val spsConfigManager = SpsConfigManager()

    private val sessionApi: SpsSessionApi by sessionApiLazy

    val adGatewayApi: AdGatewayApi by adGatewayApiLazy

    val announcementApi: AnnouncementApi by announcementApiLazy

    val clientDataRepo: ClientDataRepo by clientDataRepoLazy

    val coroutineDispatchers: Dispatchers by coroutineDispatchersLazy

    val postKpiTrackingUseCase: PostKpiTrackingUseCase
        get() = PostKpiTrackingUseCase(spsAccessTokenManager, trackingGatewayApi)

    val ratApi: RatApi by ratApiLazy

    val spsAccessTokenManager: SpsAccessTokenManager by spsAccessTokenManagerLazy

    val trackingGatewayApi: TrackingGatewayApi by trackingGatewayApiLazy

    val userApi: UserApi by userApiLazy
}
