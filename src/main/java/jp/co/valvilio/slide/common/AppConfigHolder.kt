/*
 * Exposes three read-only feature flags and the current remote parameters as one injected
 * singleton. Construction registers a preference listener and computes the flags once. After that,
 * every change to the remote-parameters preference store reloads the parameters and recomputes all
 * three flags.
 */
package jp.co.valvilio.slide.common

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.sdtd.mock.MockService

/**
 * Holds the app configuration preference and takes care of
 * setting up the overrides for testing purposes, etc
 */
@Singleton
class AppConfigHolder @Inject constructor(private val mockService: MockService) {

    var useGenericAd: Boolean = false
        private set
    var useGenericTracking: Boolean = false
        private set
    var useSpsToken: Boolean = false
        private set

    var remoteConfig: RemoteParametersPref.RemoteParameters = RemoteParametersPref.get()
        private set

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, and a
     * lambda passed inline could be collected and stop firing.
     */
    private val remoteConfigListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        remoteConfig = RemoteParametersPref.get()
        refreshFeatureFlags()
    }

    init {
        RemoteParametersPref.getInstance().prefs.registerOnSharedPreferenceChangeListener(remoteConfigListener)
        refreshFeatureFlags()
    }

    // A mocked value of 0 falls back to the remote config, 2 forces the feature on.
    private fun refreshFeatureFlags() {
        useGenericAd =
            when (mockService.getValue("adGateway")) {
                0 -> remoteConfig.isPushEnabled
                2 -> true
                else -> false
            }

        useGenericTracking =
            when (mockService.getValue("trackingGateway")) {
                0 -> remoteConfig.isCouponEnabled
                2 -> true
                else -> false
            }

        // If either of the first two flags is on, this one is forced on, so they must be computed
        // first. The mocked value and the remote config decide it only when both are off.
        useSpsToken = if (useGenericAd || useGenericTracking) true else {
            when (mockService.getValue("authToken")) {
                0 -> remoteConfig.isAdTrackingEnabled
                2 -> true
                else -> false
            }
        }
    }
}
