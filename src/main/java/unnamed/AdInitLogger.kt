/*
 * Once Google Mobile Ads initialization completes, builds one message per adapter with its
 * description, latency and state, then a final completion message, and passes each to
 * Timber.Forest.a.
 */
package unnamed

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import timber.log.Timber

/**
 * A simple listener that logs the initialization status of the Google Mobile Ads SDK.
 */
class AdInitLogger : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val statusMap = initializationStatus.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            // status is read as nullable, so an entry without a value prints "null" in each field
            // instead of throwing.
            val status = statusMap[adapterClass]
            Timber.Forest.a(
                "AdInit: Adapter: $adapterClass, Description: ${status?.description}, " +
                    "Latency: ${status?.latency}, State: ${status?.initializationState}"
            )
        }
        Timber.Forest.a("AdInit: MobileAds initialization complete.")
    }
}
