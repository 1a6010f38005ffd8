/*
 * Holds the Play Integrity toggle from remote config. It stays false unless the JSON sets it.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

data class FirebaseIdSdkConfig(
    @SerializedName("enablePlayIntegrity") val enablePlayIntegrity: Boolean = false,
)
