/*
 * Turns the callback of repository.updateAccountStatus into a suspending call that returns the
 * reported Boolean.
 */
package jp.co.valvilio.slide.common.user.data

import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountStatusDataResult

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the account status update reports whether it succeeded.
 */
class WasAbleToUpdateDbTask(
    private val repository: UserRepositoryImpl,
    private val result: SlideUserAccountStatusDataResult?
) {
    suspend fun execute(): Boolean =
        suspendCoroutine { continuation ->
            repository.updateAccountStatus(result) {
                // The callback must fire once, because resuming the continuation a second time
                // throws.
                continuation.resume(it)
            }
        }
}
