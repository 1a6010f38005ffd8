/*
 * Maps the remote key pre_load_strategy to an Int that defaults to 2.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

data class FirebaseShortsConfig(
    @SerializedName("pre_load_strategy")
    val preLoadStrategy: Int = 2
)
