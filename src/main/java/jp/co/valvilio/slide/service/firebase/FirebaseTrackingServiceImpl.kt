/*
 * Sends Firebase Analytics events: a fixed pair marking registration completion, and named events
 * whose parameters come from the caller or from a default bundle.
 */
package jp.co.valvilio.slide.service.firebase

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class FirebaseTrackingServiceImpl @Inject constructor(val firebaseAnalytics: FirebaseAnalytics) :
    FirebaseTrackingService {

    override fun logRegistrationDone() {
        val bundle = Bundle().apply {
            this.putString(
                FirebaseAnalytics.Param.SIGN_UP_METHOD,
                "PinVerificationActivity_Registration_Done"
            )
        }
        firebaseAnalytics.apply {
            logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)

            // The same bundle is reused, so the SELECT_CONTENT event also carries the sign-up
            // method set above.
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "REGISTRATION_FLOW")
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "PinVerificationActivity_Registration_Done")
            logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }
    }

    override fun logEvent(bundle: Bundle?, key: String) {
        // Only a null bundle gets these defaults; a caller's bundle is sent as is, without the key
        // added as item id.
        val eventBundle = bundle ?: Bundle().apply {
            this.putString(FirebaseAnalytics.Param.ITEM_ID, key)
            this.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "event")
        }

        firebaseAnalytics.logEvent(key, eventBundle)
    }
}
