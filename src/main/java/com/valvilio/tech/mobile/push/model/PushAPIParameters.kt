package com.valvilio.tech.mobile.push.model

/**
 * The parameters for Push REST API.
 *
 * @property [exchangeToken] The exchange token to request the access token.
 */
data class PushAPIParameters @JvmOverloads constructor(
    val exchangeToken: String?,
    val clientId: String? = null,
    val clientSecret: String? = null
)
