/*
 * Pairs a minimum version code with reward action entries, read from min_version_code and actions.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, a no-argument construction gives Int.MAX_VALUE and no
 * actions.
 */
data class FirebaseRakutenRewardConfig(
    @SerializedName("min_version_code")
    var minVersionCode: Int = Int.MAX_VALUE,
    @SerializedName("actions")
    var actions: List<FirebaseRakutenRewardAction> = emptyList()
)
