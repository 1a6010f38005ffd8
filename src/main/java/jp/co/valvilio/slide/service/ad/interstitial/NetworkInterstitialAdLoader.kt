/*
 * Loads interstitial ads for one named remote-config entry, trying one ad source and then a Google
 * source, and caches one ad between preload and load calls. Both paths share the cached ad and its
 * load time under a single mutex, so only one request runs at a time. A cached ad is reused only
 * while it is unconsumed and younger than the configured cache time; otherwise a new request is
 * made within the loading timeout.
 */
package jp.co.valvilio.slide.service.ad.interstitial

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseInterstitialAdConfig
import jp.co.valvilio.slide.service.ad.interstitial.domain.LoadGoogleInterstitialAdUseCase
import jp.co.valvilio.slide.service.ad.interstitial.domain.LoadRunaInterstitialAdUseCase

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Every config-derived getter below re-reads the remote config on each access, so changes apply
 * without recreating the loader.
 */
class NetworkInterstitialAdLoader @Inject constructor(
    private val runaInterstitialAdLoader: LoadRunaInterstitialAdUseCase,
    private val googleInterstitialAdLoader: LoadGoogleInterstitialAdUseCase,
    private val appConfigHolder: AppConfigHolder,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val configName: String,
) : SpsInterstitialAdLoader {

    /**
     * Null when the map has no entry for configName; the getters then fall back to the defaults of
     * a fresh FirebaseInterstitialAdConfig, or pass null ids.
     */
    private val config: FirebaseInterstitialAdConfig?
        get() = appConfigHolder.remoteConfig.interstitialAdConfigMap[configName]

    private val adCacheTimeoutMillis get() = config?.adCacheTimeMillis ?: FirebaseInterstitialAdConfig().adCacheTimeMillis

    private val adLighteningMonitoringEnabled get() = appConfigHolder.remoteConfig.adLighteningMonitoringEnabled

    private val adLighteningRetryEnabled get() = appConfigHolder.remoteConfig.adLighteningRetryEnabled

    private val enabledOs15 get() = appConfigHolder.remoteConfig.interstitialAdEnabledOs15

    private val googleAdUnitId get() = config?.googleAdManagerAdUnitId

    private val loadingTimeoutMillis get() = config?.loadingTimeoutMillis ?: FirebaseInterstitialAdConfig().loadingTimeoutMillis

    private val pointCondition get() = config?.pointCondition ?: FirebaseInterstitialAdConfig().pointCondition

    private val runaAdSpotId get() = config?.runaSpotId

    private val loadMutex = Mutex()
    /**
     * Both fields are written only while loadMutex is held; adLoadedAtMillis starting at 0 makes a
     * first check see an expired cache.
     */
    private var interstitialAd: SpsInterstitialAd? = null
    private var adLoadedAtMillis: Long = 0

    override fun isPointConditionMet(point: Int): Boolean {
        // With a pointCondition of 3, a point of 3 passes and 2 does not.
        return point >= pointCondition
    }

    override fun preload(context: Context) {
        // A new scope is created on each call and never cancelled; failures are only recorded to
        // Crashlytics.
        val scope = CoroutineScope(Dispatchers.IO)
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            firebaseCrashlytics.recordException(throwable)
        }

        scope.launch(errorHandler) {
            // Returns at once if a load or another preload already holds the lock, rather than
            // queueing a second request.
            if (loadMutex.isLocked) {
                return@launch
            }

            loadMutex.withLock {
                if (interstitialAd == null || interstitialAd?.consumed == true || isAdExpired()) {
                    // A null result leaves the previous ad and its timestamp untouched.
                    requestInterstitialAd(context)?.also {
                        interstitialAd = it
                        adLoadedAtMillis = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    override suspend fun load(context: Context): SpsInterstitialAd? {
        val current = System.currentTimeMillis()

        loadMutex.withLock {
            // Time spent waiting for the lock counts against the loading timeout
            val waitingMillis = System.currentTimeMillis() - current
            // If the wait reached the timeout, this is zero or negative and withTimeoutOrNull
            // returns null without requesting.
            val remainedTimeout = loadingTimeoutMillis - waitingMillis

            // Don't use consumed or expired ads
            return interstitialAd?.takeUnless { it.consumed || isAdExpired() } ?:
                withTimeoutOrNull(remainedTimeout) {
                    // An ad fetched here is returned directly and not stored in interstitialAd.
                    return@withTimeoutOrNull requestAd(context)
                    }
        }
    }

    /**
     * If the configured ad cache time is 0, the ad cache will always be treated as expired.
     */
    fun isAdExpired() = (System.currentTimeMillis() - adLoadedAtMillis) > adCacheTimeoutMillis

    /**
     * Preload's request path, given the full loading timeout since it starts without waiting.
     */
    private suspend fun requestInterstitialAd(context: Context): SpsInterstitialAd? {
        return withTimeoutOrNull(loadingTimeoutMillis) {
            requestAd(context)
        }
    }

    /**
     * The Google loader is asked only when the first loader returns null.
     */
    private suspend fun requestAd(context: Context): SpsInterstitialAd? {
        val runaInterstitialAd = runaInterstitialAdLoader.loadRunaInterstitialAd(
            context = context,
            adSpotId = runaAdSpotId
        )
        if (runaInterstitialAd != null) {
            return runaInterstitialAd
        }

        return googleInterstitialAdLoader.loadGoogleInterstitialAd(
            context = context,
            adUnitId = googleAdUnitId,
            bypassSdkCheck = enabledOs15,
            galmedexAware = adLighteningMonitoringEnabled,
            autoDismiss = adLighteningRetryEnabled,
            autoDismissTime = 0,
        )
    }
}
