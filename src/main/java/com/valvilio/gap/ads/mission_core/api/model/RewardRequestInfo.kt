/*
 * Groups request values; only acceptLanguage may be omitted, defaulting to null, and all others
 * are required.
 */
package com.valvilio.gap.ads.mission_core.api.model

data class RewardRequestInfo(
    val url: String,
    val token: String,
    val appCode: String,
    val version: String,
    val devicetype: Int,
    val adid: String,
    val acceptLanguage: String? = null,
    val appname: String
)
