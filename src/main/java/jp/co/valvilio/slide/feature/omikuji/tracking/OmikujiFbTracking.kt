/*
 * Sends omikuji events to Firebase Analytics as "Omikuji_" plus the event name. Parameters are
 * attached only when the data carries a bundle; any other data, DefaultData included, sends none.
 */
package jp.co.valvilio.slide.feature.omikuji.tracking

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class OmikujiFbTracking @Inject constructor(
    context: Context,
) {
    /**
     * Created on the first trackEvent call, not at injection.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    fun trackEvent(event: OmikujiEvent, data: OmikujiTrackingData) {
        Timber.i("log firebase event: ${event.name}")

        firebaseAnalytics.logEvent(
            "Omikuji_${event.name}",
            (data as? BundleDataType)?.bundle
        )
    }

}
