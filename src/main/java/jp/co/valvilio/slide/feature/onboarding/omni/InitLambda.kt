/*
 * Sets up or refreshes the identity session while holding owner.mutex, so two callers never run
 * this block at once. With no session, it builds one from clientOf and sessionRequestOf, then
 * marks the user logged in and initialized and stamps updatedAt. With a session stamped within the
 * last hour, it does nothing. Otherwise it calls a() on the session and restamps.
 */
package jp.co.valvilio.slide.feature.onboarding.omni

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import r10.one.auth.InvalidSessionError
import r10.one.auth.MediationRequiredError
import timber.log.Timber

internal class InitLambda(
  val owner: IdSdkHelper,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    owner.mutex.withLock {
      val updatedAt = System.currentTimeMillis()
      val session = owner.session
      if (session != null) {
        // 60_000 ms × 60 = 3,600,000 ms, one hour. With updatedAt at 10,000,000, the reuse window
        // is 6,400,000 to 10,000,000.
        val sixtyMinutesAgo = updatedAt - 60_000L * 60L
        val savedAt = owner.updatedAt
        // A session refreshed within the last hour is reused as is
        if (savedAt <= updatedAt && savedAt >= sixtyMinutesAgo) {
          kotlin.Unit
        } else
          try {
            owner.session?.a()
            // The stamp only advances after a() succeeds, so a failed refresh is retried on the
            // next call.
            owner.updatedAt = updatedAt
          } catch (e: Exception) {
            // Only InvalidSessionError logs the user out. Any other failure leaves the login
            // status unchanged.
            if (e is InvalidSessionError) {
              owner.updateLoginStatus(false)
            }
          }
      } else
        try {
          val client = owner.clientOf()
          val request = owner.sessionRequestOf()
          owner.session = client.c(request)
          owner.updateLoginStatus(true)
          owner.initialized.set(true)
          owner.updatedAt = updatedAt
        } catch (e: Exception) {
          Timber.d(e)
          owner.session = null
          // For other failures, session stays null and initialized is not set, so the next call
          // attempts creation again.
          if (e is InvalidSessionError || e is MediationRequiredError) {
            owner.updateLoginStatus(false)
            owner.initialized.set(true)
          }
        }
    }
  }
}
