/*
 * Holds one reward action, read from JSON by Gson, as an action, its action code and an enabled
 * flag.
 */
package jp.co.valvilio.slide.common.firebase

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass action and actionCode, which may be null, while enabled defaults to
 * false.
 */
data class FirebaseRakutenRewardAction(
    @SerializedName(value = "action")
    var action: String?,
    @SerializedName(value = "action_code")
    var actionCode: String?,
    @SerializedName(value = "enabled")
    var enabled: Boolean = false
)
