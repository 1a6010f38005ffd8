package jp.co.valvilio.slide.service.ad.interstitial.domain

import com.galmedex.api.GalmedexConfiguration
import com.galmedex.api.GalmedexMonitor
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.service.ad.interstitial.GalmedexMonitorProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultGalmedexMonitorProvider @Inject constructor(
    private val appConfigHolder: AppConfigHolder
) : GalmedexMonitorProvider {

    private var monitorInstance: GalmedexMonitor? = null

    /**
     * A monitor is created only when remote config enables it and none exists, so repeated calls
     * keep one instance.
     */
    fun setup() {
        val isGalmedexEnabled = appConfigHolder.remoteConfig.adLighteningMonitoringEnabled
        if (isGalmedexEnabled && monitorInstance == null) {
            val galmedexConfiguration = GalmedexConfiguration()
            monitorInstance = GalmedexMonitor(galmedexConfiguration)
        }
    }

    /**
     * Stops and drops the current monitor, doing nothing if there is none. getGalmedexMonitor
     * throws until setup runs again.
     */
    override fun initialize() {
        monitorInstance?.let { monitor ->
            // Stop the monitor's timer and its trackers
            monitor.timer?.cancel()
            monitor.destroyed = true
            for (tracker in monitor.capturedReferences) {
                tracker.injectionInProgress.getAndSet(true)
                tracker.webViewRef.clear()
                tracker.listener = null
            }
            monitorInstance = null
        }
    }

    /**
     * Throws IllegalStateException instead of returning null.
     */
    override val galmedexMonitor: GalmedexMonitor get() {
        // If it's null, it either wasn't set up or was disabled by config.
        return monitorInstance ?: error("GalmedexMonitor was not initialized or is disabled by config.")
    }
}
