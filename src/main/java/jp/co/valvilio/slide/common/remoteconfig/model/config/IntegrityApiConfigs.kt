/*
 * Integrity check settings read by Gson; since every parameter has a default, keys missing from
 * the JSON keep those defaults.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

data class IntegrityApiConfigs(
    @SerializedName(value = "enabled")
    val enabled: Boolean = false,
    @SerializedName(value = "checkRate")
    val checkRate: Float = 0F,
    @SerializedName(value = "decryptionKey")
    val decryptionKey: String = "",
    @SerializedName(value = "verificationKey")
    val verificationKey: String = ""
)
