/*
 * Holds one lockscreen campaign ad, read from JSON by Gson through the keys named in each field's
 * annotation.
 */
package jp.co.valvilio.slide.common.firebase

import com.google.gson.annotations.SerializedName

/**
 * Fields start as 0 or empty strings, so a JSON key that is absent leaves its default in place.
 */
class FirebaseLockscreenCampaignAd {
    @SerializedName(value = "id_tracking")
    var idTracking = 0

    @SerializedName(value = "url")
    var url = ""

    @SerializedName(value = "image")
    var image = ""

    @SerializedName(value = "packagename")
    var packagename = ""

    @SerializedName(value = "action")
    var action = ""
}
