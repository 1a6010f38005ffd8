package com.valvilio.gap.ads.mission_core.api.client

/** Exchanges the user's [credential] for the auth server's exchange token (and rz cookie). */
class ExchangeTokensFetch(private val credential: String, private val authClient: AuthApiClient) {
    suspend operator fun invoke(): Any? = authClient.fetchExchangeTokens(credential)
}
