/*
 * Configures a session request to take its client assertion from the Play Integrity service in the
 * given package. It sets the service class, the request and response actions, the extra keys and a
 * config map that the service reads back when it is started.
 */
package r10.one.auth.assertions.playintegrity

import r10.one.auth.ClientAssertionProvider
import r10.one.auth.ClientAssertionProviderBuilder
import r10.one.auth.SessionRequestBuilder

/**
 * Uses Play Integrity as client assertion.
 */
fun SessionRequestBuilder.usePlayIntegrity(packageName: String) {
    with(ClientAssertionProviderBuilder()) {
        pkg = packageName
        cls = "r10.one.auth.assertions.playintegrity.PlayIntegrityClientAssertionService"
        // The service parses "timeout" as whole seconds, so 15 gives up after fifteen one-second
        // ticks.
        config = mapOf("timeout" to 15.toString())
        reqAction = "r10.one.auth.assertions.playintegrity.action.request"
        resAction = "r10.one.auth.assertions.playintegrity.action.response"
        // These action and key strings must match the literals the service checks and writes.
        configExtraKey = "r10.one.auth.assertions.playintegrity.extra.config"
        clientAssertionExtraKey =
            "r10.one.auth.assertions.playintegrity.extra.client_assertion"

        clientAssertionProvider = ClientAssertionProvider(
            pkg,
            cls,
            config,
            reqAction,
            resAction,
            configExtraKey,
            clientAssertionExtraKey
        )
    }
}
