/*
 * Holds two mutable ad flags mapped from snake_case JSON keys. Both stay false when their key is
 * missing from the JSON.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import androidx.annotation.NonNull
import com.google.gson.annotations.SerializedName

class FirebaseForceApiCallConfigs {
    @SerializedName("daily_ads")
    @NonNull
    var dailyAds: Boolean = false

    @SerializedName("lockscreen_ads")
    @NonNull
    var lockscreenAds: Boolean = false
}
