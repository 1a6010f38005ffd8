/*
 * Gson-read flags from the daily_ads and lockscreen_ads keys, both false by default; @Keep
 * preserves the class during code shrinking.
 */
package jp.co.valvilio.slide.common.firebase

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FirebaseForceApiCallConfigs {
    @SerializedName("daily_ads")
    var dailyAds: Boolean = false

    @SerializedName("lockscreen_ads")
    var lockscreenAds: Boolean = false
}
