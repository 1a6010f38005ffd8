package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

/**
 * Adfurikun app ids per screen, read when a rewarded video is shown there.
 */
data class FirebaseAdfurikunConfig(
    @SerializedName("luckyCoinScreen") val luckyCoinScreen: String = "",
    @SerializedName("omikujiVideoScreen") val omikujiVideoScreen: String = "",
)
