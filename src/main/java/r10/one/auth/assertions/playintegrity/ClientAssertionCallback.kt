/*
 * Lets a listener or timer resume a suspended assertion request with a result or null, at most
 * once.
 */
package r10.one.auth.assertions.playintegrity

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import r10.one.auth.ClientAssertion

class ClientAssertionCallback(
    private val continuation: Continuation<ClientAssertion?>
) {
    fun onResult(clientAssertion: ClientAssertion?) {
        continuation.resume(clientAssertion)
    }
}
