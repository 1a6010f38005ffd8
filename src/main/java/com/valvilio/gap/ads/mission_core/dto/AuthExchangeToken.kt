package com.valvilio.gap.ads.mission_core.dto

// model class for auth exchange api
data class AuthExchangeToken(
    val exchangeToken: String,
    val rz: String?
)
