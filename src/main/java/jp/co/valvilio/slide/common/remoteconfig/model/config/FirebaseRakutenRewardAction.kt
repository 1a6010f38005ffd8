/*
 * Holds one reward action entry with JSON keys action, action_code and enabled, whose Kotlin
 * default is false.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

data class FirebaseRakutenRewardAction(
    @SerializedName("action")
    var action: String?,
    @SerializedName("action_code")
    var actionCode: String?,
    @SerializedName("enabled")
    var enabled: Boolean = false
)
