/*
 * Pairs two reward configs, read from the dev_config and prod_config keys, each defaulting to a
 * new FirebaseRakutenRewardConfig.
 */
package jp.co.valvilio.slide.common.firebase

import com.google.gson.annotations.SerializedName

data class FirebaseRakutenRewardConfigs(
    @SerializedName("dev_config")
    var devConfig: FirebaseRakutenRewardConfig = FirebaseRakutenRewardConfig(),
    @SerializedName("prod_config")
    var prodConfig: FirebaseRakutenRewardConfig = FirebaseRakutenRewardConfig()
)
