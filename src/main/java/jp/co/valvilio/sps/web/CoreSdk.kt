/*
 * Routes ad, announcement, tracking, point and favorite requests through one lazily built
 * CoreDependencyContainer. Most network calls fetch an access token from spsAccessTokenManager and
 * pass it to a gateway API. If the server exception carries status 401, they drop the cached token
 * and its timestamp and then rethrow, so the next call must get a fresh token. Ad calls run
 * injectCookies with the request before fetching a token. Changing the environment or the token
 * provider also clears cached tokens. Announcement lookups and SaaS encoding swallow every
 * Exception and return empty values instead.
 */
package jp.co.valvilio.sps.web

import jp.co.valvilio.sps.web.api.AdListType
import jp.co.valvilio.sps.web.api.AdServerException
import jp.co.valvilio.sps.web.api.DeliveryType
import jp.co.valvilio.sps.web.api.FavoriteException
import jp.co.valvilio.sps.web.api.TrackingServerException
import jp.co.valvilio.sps.web.common.ApiEnvironment
import jp.co.valvilio.sps.web.di.CoreDependencyContainer
import jp.co.valvilio.sps.web.model.SaaSData
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.ads.GenericAd
import jp.co.valvilio.sps.web.model.ads.GenericShortsResult
import jp.co.valvilio.sps.web.model.announcement.Announcement
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorAction
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingModel
import jp.co.valvilio.sps.web.model.ads.ShortsPointsInfo
import jp.co.valvilio.sps.web.model.auth.SpsToken
import jp.co.valvilio.sps.web.model.config.SpsConfig
import jp.co.valvilio.sps.web.model.tracking.point.PostPointResponseBody
import jp.co.valvilio.sps.web.model.tracking.tos.TosStatus
import jp.co.valvilio.sps.web.provider.SdkTokenProvider

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

open class CoreSdk {
    /**
     * Built on first access, and the lazy properties below defer their own lookup in the same way,
     * so constructing CoreSdk creates no container until a member needs one.
     */
    private val dependencyContainer by lazy { CoreDependencyContainer() }

    private val announcementApi by lazy { dependencyContainer.announcementApi }
    private val adGatewayApi by lazy { dependencyContainer.adGatewayApi }

    init {
        // Prepare cookies and the user agent in the background; failures are only printed.
        val scope = CoroutineScope(Dispatchers.IO)
        // The scope is not stored, so this job outlives nothing it could be cancelled with. The
        // cookie update finishes before the user-agent update starts, because both run one after
        // the other in a single coroutine.
        scope.launch(CoroutineExceptionHandler { _, t -> println(t.stackTraceToString()) }) {
            updateRpCookieIfNeeded()
            SharedUserAgent.shared.updateCustomUserAgent()
        }
    }

    fun clearTokens() {
        // Clearing happens only once a token provider has been set. With none set, any cached
        // token and timestamp are left as they are.
        dependencyContainer.sdkTokenProvider?.let {
            dependencyContainer.spsAccessTokenManager.apply {
                tokenTimestamp = null
                cachedToken = null
            }
        }
    }

    suspend fun getAdList(adRequest: AdRequestData, listType: AdListType): List<GenericAd> {
        try {
            injectCookies(adRequest)
            // HomeGuest lists are requested with a null token and never touch the token manager.
            // Every other list type fetches a token first.
            val token = when (listType) {
                AdListType.HomeGuest -> null
                else -> dependencyContainer.spsAccessTokenManager.getSpsAccessToken()
            }

            // A null list from the API becomes an empty list, so callers never see null.
            return adGatewayApi.getAdList(token?.accessToken, adRequest, listType).orEmpty()
        } catch (e: AdServerException) {
            // Only status 401 clears tokens. Any other status is rethrown untouched, as is the 401
            // exception after the clear.
            when (e.status) {
                401 -> clearTokens()
            }
            throw e
        }
    }

    suspend fun getAnnouncementList(url: String): List<Announcement> = try {
        // Any failure yields an empty list, which callers cannot tell apart from a real empty
        // result.
        announcementApi.fetchAnnouncements(url)
    } catch (e: Exception) {
        listOf()
    }

    suspend fun getAnnouncementUrl(): String = try {
        announcementApi.fetchAnnouncementIndex().url
    } catch (e: Exception) {
        ""
    }

    @OptIn(ExperimentalEncodingApi::class)
    fun encodeSaaSData(adRequestData: AdRequestData): String {
        try {
            val clientDataRepo = dependencyContainer.clientDataRepo
            // The request is stored in clientDataRepo before anything else, so it stays stored
            // even when encoding later fails.
            clientDataRepo.adRequestData = adRequestData
            val saaSData = SaaSData(
                os = clientDataRepo.os,
                platform = adRequestData.platform,
                version = clientDataRepo.versionName,
                code = clientDataRepo.versionCode,
                hostVersion = clientDataRepo.appVersionName ?: "unknown",
                osString = clientDataRepo.osString,
                osFloat = clientDataRepo.osFloat,
                theme = clientDataRepo.theme,
                deviceId = clientDataRepo.deviceId,
                latitude = adRequestData.latitude,
                longitude = adRequestData.longitude,
                osAdId = adRequestData.adId
            )
            // The data is serialized to JSON, turned into UTF-8 bytes, then Base64-encoded with
            // the default alphabet and padding. For example, the two bytes of the text {} become
            // e30=.
            val encoded = Json.encodeToString(SaaSData.serializer(), saaSData)
            val byteArray = encoded.encodeToByteArray()
            return Base64.encode(byteArray)
        } catch (e: Exception) {
            // Any exception, including one from serialization, gives an empty string rather than
            // an error.
            return ""
        }
    }

    suspend fun getShortsAd(adRequest: AdRequestData, adType: Int): GenericShortsResult {
        try {
            injectCookies(adRequest)
            val token = dependencyContainer.spsAccessTokenManager.getSpsAccessToken()
            // Unlike getAdList, shorts ads have no guest path, so a token is always fetched.
            return adGatewayApi.getShortsAd(token.accessToken, adRequest, adType)
        } catch (e: AdServerException) {
            when (e.status) {
                401 -> clearTokens()
            }
            throw e
        }
    }

    fun getApiEnvironment(): ApiEnvironment {
        return SharedEnvironment.shared.apiEnvironment
    }

    fun getCustomUserAgent(): String {
        return SharedUserAgent.shared.userAgent
    }

    fun getSpsConfig(): SpsConfig {
        // Returns the state's value at the moment of the call. Later config changes are not
        // reflected in the returned object.
        return dependencyContainer.spsConfigManager.spsConfigState.value
    }

    suspend fun getShortsPointsInfo(): ShortsPointsInfo {
        try {
            // This call does not run injectCookies, unlike the ad-list calls.
            val api = dependencyContainer.adGatewayApi
            val token = dependencyContainer.spsAccessTokenManager.getSpsAccessToken()
            return api.getShortsPointsInfo(token.accessToken)
        } catch (e: AdServerException) {
            when (e.status) {
                401 -> clearTokens()
            }
            throw e
        }
    }

    suspend fun getSingleAd(adRequest: AdRequestData, deliveryType: DeliveryType): GenericAd {
        try {
            // The request is recorded before cookies and the token are handled, so it stays
            // recorded even if the request then fails.
            dependencyContainer.clientDataRepo.adRequestData = adRequest
            injectCookies(adRequest)

            val token = dependencyContainer.spsAccessTokenManager.getSpsAccessToken()
            return adGatewayApi.getSingleAd(token.accessToken, deliveryType, adRequest)
        } catch (e: AdServerException) {
            when (e.status) {
                401 -> clearTokens()
            }
            throw e
        }
    }

    /**
     * No 401 handling here: token-manager failures reach the caller unchanged.
     */
    suspend fun getSpsToken(): SpsToken = dependencyContainer.spsAccessTokenManager.getSpsAccessToken()

    suspend fun getTosStatus(userKey: String): TosStatus {
        try {
            val api = dependencyContainer.trackingGatewayApi
            val token = dependencyContainer.spsAccessTokenManager.getSpsAccessToken()
            return api.getTosStatus(token.accessToken, userKey)
        } catch (e: TrackingServerException) {
            when (e.status) {
                401 -> clearTokens()
            }
            throw e
        }
    }

    /**
     * Logs one behaviour of the SDK's screens in the background; a failure is only printed.
     */
    fun trackBehavior(platform: String, behaviorAction: BehaviorAction) {
        // Each call starts its own unretained IO scope. The platform argument is passed as
        // logBehavior's behaviorName, and a rethrown 401 is only printed after clearTokens has
        // run.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, t -> println(t.stackTraceToString()) }) {
            logBehavior(platform, arrayListOf(behaviorAction))
        }
    }

    suspend fun logBehavior(behaviorName: String, behaviors: ArrayList<BehaviorAction>) {
        try {
            val api = dependencyContainer.trackingGatewayApi
            val token = dependencyContainer.spsAccessTokenManager.getSpsAccessToken()
            api.postBehavior(token.accessToken, behaviors, behaviorName)
        } catch (e: TrackingServerException) {
            when (e.status) {
                401 -> clearTokens()
            }
            throw e
        }
    }

    /**
     * No token is fetched here; the use case receives only the list. A TrackingServerException
     * with 401 still clears cached tokens.
     */
    suspend fun logKpi(list: ArrayList<KpiTrackingModel>) {
        try {
            val useCase = dependencyContainer.postKpiTrackingUseCase
            useCase.execute(list)
        } catch (e: TrackingServerException) {
            when (e.status) {
                401 -> clearTokens()
            }
            throw e
        }
    }

    suspend fun postPoint(
        pointSource: String,
        pointTarget: String,
        pointNote: String?,
    ): PostPointResponseBody {
        try {
            val api = dependencyContainer.trackingGatewayApi
            val token = dependencyContainer.spsAccessTokenManager.getSpsAccessToken()
            // The API takes pointNote before pointTarget, which is a different order from this
            // method's parameters.
            return api.postPoint(token.accessToken, pointSource, pointNote, pointTarget)
        } catch (e: TrackingServerException) {
            when (e.status) {
                401 -> clearTokens()
            }
            throw e
        }
    }

    suspend fun toggleFavorite(adId: String, favorite: Boolean) {
        try {
            val api = dependencyContainer.adGatewayApi
            val token = dependencyContainer.spsAccessTokenManager.getSpsAccessToken()
            api.favorite(token.accessToken, favorite, adId)
        } catch (e: FavoriteException) {
            when (e.status) {
                401 -> clearTokens()
            }
            throw e
        }
    }

    fun setApiEnvironment(apiEnvironment: ApiEnvironment) {
        // The new environment is stored first, so tokens cleared afterwards must be re-fetched
        // against it, provided a token provider is set.
        SharedEnvironment.shared.apiEnvironment = apiEnvironment
        clearTokens()
    }

    fun setSdkTokenProvider(sdkTokenProvider: SdkTokenProvider) {
        // The provider is assigned before clearTokens, so the clear's provider check sees the new
        // provider.
        dependencyContainer.sdkTokenProvider = sdkTokenProvider
        clearTokens()
    }
}
