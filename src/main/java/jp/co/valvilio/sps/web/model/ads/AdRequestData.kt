/*
 * Describes an ad request; only platform is required, and the optional fields default to null.
 */
package jp.co.valvilio.sps.web.model.ads

import jp.co.valvilio.sps.web.data.ClientDataRepo
import kotlinx.serialization.Serializable

/**
 * When omitted, appVersion and osVersion are read from ClientDataRepo.shared each time an instance
 * is constructed.
 */
@Serializable
data class AdRequestData(
    val platform: String,
    val latitude: Float? = null,
    val longitude: Float? = null,
    val adId: String? = null,
    val appVersion: Int = ClientDataRepo.shared.versionCode,
    val osVersion: Float = ClientDataRepo.shared.osFloat,
    val hideHeader: Boolean? = null,
    val rzCookie: String? = null,
    val language: Language? = null
)
