/*
 * Declares analytics logging for registration completion and arbitrary named events.
 */
package jp.co.valvilio.slide.service.firebase

import android.os.Bundle

interface FirebaseTrackingService {
    fun logRegistrationDone()

    fun logEvent(bundle: Bundle?, key: String)
}
