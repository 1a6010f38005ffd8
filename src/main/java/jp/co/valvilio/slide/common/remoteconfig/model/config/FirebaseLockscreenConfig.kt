/*
 * Gson-mapped lockscreen flag; every parameter has a default, so Kotlin emits a no-arg constructor
 * and a missing key stays false.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

data class FirebaseLockscreenConfig(
    @SerializedName("restart_lock_service_on_timeout")
    val restartLockServiceOnTimeout: Boolean = false
)
