/*
 * Describes one local ad client that Gson fills from snake_case keys, including position, count,
 * spacing and version limits; instances are ordered by priority alone.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

class LocalAdClientConfig : Comparable<LocalAdClientConfig> {
    @SerializedName("ad_tracking_id")
    var adTrackingId: Long = 0
    @SerializedName("ad_uuid")
    var adUuid: String? = null
    @SerializedName("client_id")
    var clientId: Long = 0
    @SerializedName("first_position")
    var firstPosition: Int = 0
    @SerializedName("image_url")
    var imageUrl: String? = null
    var title: String? = null
    @SerializedName("ad_count")
    var adCount: Int = 0
    var spacing: Int = 0
    var priority: Long = 0
    @SerializedName("app_version")
    var appVersion = LocalAdVersion()
    @SerializedName("android_version")
    var androidVersion = LocalAdVersion()

    /**
     * Orders ascending, so sorting puts the lowest priority first; equal priorities compare as 0
     * even when other fields differ, so a stable sort keeps their list order.
     */
    override fun compareTo(other: LocalAdClientConfig): Int {
        return priority.compareTo(other.priority)
    }
}
