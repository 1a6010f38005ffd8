/*
 * Reward settings that Gson maps from the annotated JSON keys; the minimum version code defaults
 * to Int.MAX_VALUE.
 */
package jp.co.valvilio.slide.common.firebase

import com.google.gson.annotations.SerializedName

data class FirebaseRakutenRewardConfig(
    @SerializedName("min_version_code") var minVersionCode: Int = Int.MAX_VALUE,
    @SerializedName("actions") var actions: List<FirebaseRakutenRewardAction> = listOf()
)
