/*
 * Keeps separate reward configs under dev_config and prod_config, each defaulting to a config
 * built from its own defaults.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

data class FirebaseRakutenRewardConfigs(
    @SerializedName("dev_config")
    var devConfig: FirebaseRakutenRewardConfig = FirebaseRakutenRewardConfig(),
    @SerializedName("prod_config")
    var prodConfig: FirebaseRakutenRewardConfig = FirebaseRakutenRewardConfig()
)
