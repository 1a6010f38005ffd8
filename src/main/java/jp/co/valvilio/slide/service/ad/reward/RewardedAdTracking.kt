/*
 * Records rewarded-ad events in Firebase Analytics, one shared instance per app. Events are
 * skipped in API mode. Any exception is logged and sent to Crashlytics, never thrown.
 */
package jp.co.valvilio.slide.service.ad.reward

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.user.data.UserPref
import timber.log.Timber

@Singleton
@StabilityInferred(parameters = 0)
class RewardedAdTracking @Inject constructor() {

    /**
     * Lazy, because context is field-injected after construction and is not available until then.
     */
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userPref: UserPref

    fun trackEvent(name: String, adId: String, action: String) {
        try {
            Timber.d("[Reward][$name][$adId][$action]")
            // The debug log above is still written in API mode; only the analytics event is
            // skipped.
            if (userPref.isApiMode()) return
            // For example, action "click", name "x" and adId "7" log "videoAd_click" with item_id
            // "x_7".
            val key = "videoAd_$action"
            val params = Bundle().apply {
                putString("content_type", name)
                putString("item_id", "${name}_${adId}")
            }
            firebaseAnalytics.logEvent(key, params)
        } catch (e: Exception) {
            Timber.d(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object
}
