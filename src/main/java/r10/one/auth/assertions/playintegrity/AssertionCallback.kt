/*
 * Declares a callback that receives a client assertion result, which may be null.
 */
package r10.one.auth.assertions.playintegrity

import r10.one.auth.ClientAssertion

interface AssertionCallback {
    fun onAssertionResult(clientAssertion: ClientAssertion?)
}
