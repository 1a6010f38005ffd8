/*
 * Holds client and device details, with JSON keys pinned by SerializedName so renaming a property
 * doesn't change the serialized name. The companion fills every field from ClientDataRepo.shared
 * and the platform value, leaving location and ad id null.
 */
package jp.co.valvilio.slide.domain.model

import com.google.gson.annotations.SerializedName

import android.content.Context
import jp.co.valvilio.sps.web.data.ClientDataRepo
import jp.co.valvilio.sps.web.platform
/**
 * Only deviceId, latitude, longitude and osAdId may be null; Gson skips null fields by default, so
 * an instance from fromAppConfig has no latitude, longitude or osAdId keys in its JSON.
 */
data class SaaSData(
    @SerializedName("os") val os: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("version") val version: String,
    @SerializedName("code") val code: Int,
    @SerializedName("hostVersion") val hostVersion: String,
    @SerializedName("osString") val osString: String,
    @SerializedName("osFloat") val osFloat: Float,
    @SerializedName("theme") val theme: String,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("latitude") val latitude: Float?,
    @SerializedName("longitude") val longitude: Float?,
    @SerializedName("osAdId") val osAdId: String?
) {
    /**
     * hostVersion falls back to an empty string when the repo has no app version name, so unlike
     * deviceId it is never null.
     */
    companion object {
        /**
         * The fixed part: this app and device as the SDK's ClientDataRepo describes them; theme,
         * location and ad id are overlaid per call.
         */
        fun fromAppConfig(context: Context): SaaSData = ClientDataRepo.shared.let { repo ->
            SaaSData(
                os = repo.os,
                platform = platform.name,
                version = repo.versionName,
                code = repo.versionCode,
                hostVersion = repo.appVersionName ?: "",
                osString = repo.osString,
                osFloat = repo.osFloat,
                theme = repo.theme,
                deviceId = repo.deviceId,
                latitude = null,
                longitude = null,
                osAdId = null
            )
        }
    }
}
