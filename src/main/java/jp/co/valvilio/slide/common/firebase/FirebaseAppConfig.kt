/*
 * Holds one environment's remote app config: an experiment map read by Gson, empty by default.
 */
package jp.co.valvilio.slide.common.firebase

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirebaseAppConfig (
    @SerializedName("experiment")
    var experiment: Map<String, Any> = emptyMap()
)
