/*
 * Handles an incoming intent for the helper while holding its mutex: a PendingSession in the
 * extras is used to set the session, otherwise a new session is built from a fresh request, and
 * either outcome reaches updateLoginStatus as a boolean.
 */
package jp.co.valvilio.slide.feature.onboarding.omni

import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import kotlinx.coroutines.sync.withLock
import r10.one.auth.PendingSession
import timber.log.Timber

internal class IdSdkHelperOnNewIntent(
    private val helper: IdSdkHelper,
    private val intent: Intent?
) {
    // Completes a pending session carried by the intent, otherwise requests a new session.
    suspend operator fun invoke() {
        helper.mutex.withLock {
            // A null intent, missing extras or no parcelable under this key all fall through to
            // the elvis branch below.
            val status = intent?.extras?.getParcelable<PendingSession>("r10.pendingSession")
                ?.let {
                    try {
                        helper.session = helper.clientOf().b(it)
                        // Only a successfully used pending session clears the stored rzCookie and
                        // all WebView cookies; flush persists the removal.
                        helper.rzCookie = null
                        CookieManager.getInstance().apply {
                            removeAllCookies(null)
                            flush()
                        }
                        // This analytics event fires only on the pending-session path.
                        helper.trackingService.logEvent(
                            Bundle().apply {
                                putString(
                                    "item_id",
                                    "omni"
                                )
                            },
                            "android_omni_login"
                        )
                        true
                    } catch (error: Exception) {
                        Timber.d(error)
                        helper.session = null
                        false
                    }
                } ?: try {
                helper.session = helper.clientOf().c(helper.sessionRequestOf())
                true
            } catch (error: Exception) {
                Timber.d(error)
                helper.session = null
                false
            }
            // Runs inside the lock, so the status and session are updated together.
            helper.updateLoginStatus(status)
        }
    }
}
