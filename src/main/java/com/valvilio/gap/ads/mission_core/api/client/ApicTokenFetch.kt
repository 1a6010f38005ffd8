package com.valvilio.gap.ads.mission_core.api.client

/** Exchanges the exchange [token] for the API access token. */
class ApicTokenFetch(private val token: String, private val authClient: AuthApiClient) {
    suspend operator fun invoke(): Any? = authClient.fetchToken(token)?.accessToken
}
