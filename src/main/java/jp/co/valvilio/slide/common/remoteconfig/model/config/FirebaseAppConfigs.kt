/*
 * Holds app-wide flags and nested settings that Gson reads from remote config JSON. Every
 * parameter has a default, so Kotlin emits a no-argument constructor, and any key missing from the
 * JSON keeps its default here.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

data class FirebaseAppConfigs(
    @SerializedName("userValidCheck") val userValidCheck: Boolean = true,
    @SerializedName("integrityApiConfigs") val integrityApiConfigs: IntegrityApiConfigs = IntegrityApiConfigs(),
    @SerializedName("accessTokenCacheConfigs") val accessTokenCacheConfigs: AccessTokenCacheConfigs = AccessTokenCacheConfigs(),
    @SerializedName("totpSecret") val totpSecret: String = "",
    @SerializedName("useWebSdk") val useWebSdk: Boolean = false,
    @SerializedName("useWebSdkShortsApi") val useWebSdkShortsApi: Boolean = true,
    @SerializedName("enableLogout") val enableLogout: Boolean = false,
)
