/*
 * Carries device, OS and app version details as one record that kotlinx.serialization can encode
 * and decode.
 */
package jp.co.valvilio.sps.web.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing when decoding; theme then becomes "saas" and the optional
 * fields null.
 */
@Serializable
internal data class SaaSData(
    val os: String,
    val platform: String,
    val version: String,
    val code: Int,
    val hostVersion: String,
    val osString: String,
    val osFloat: Float,
    val theme: String = "saas",
    val deviceId: String? = null,
    val latitude: Float? = null,
    val longitude: Float? = null,
    val osAdId: String? = null,
)
