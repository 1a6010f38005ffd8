/*
 * Pairs the dev and prod app configs, which Gson reads from the "dev" and "prod" keys, each
 * defaulting to an empty config.
 */
package jp.co.valvilio.slide.common.firebase

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirebaseAppConfigs(
    @SerializedName("dev")
    var devConfig: FirebaseAppConfig = FirebaseAppConfig(),

    @SerializedName("prod")
    var prodConfig: FirebaseAppConfig = FirebaseAppConfig()
)
