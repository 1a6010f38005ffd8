/*
 * Campaign ad read by Gson from snake_case or lowercase JSON keys; any absent key leaves zero or
 * an empty string.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import androidx.annotation.NonNull
import com.google.gson.annotations.SerializedName

class FirebaseLockscreenCampaignAd {

    @SerializedName("id_tracking")
    @NonNull
    var idTracking: Int = 0

    @SerializedName("url")
    @NonNull
    var url: String = ""

    @SerializedName("image")
    @NonNull
    var image: String = ""

    @SerializedName("packagename")
    var packagename: String = ""

    @SerializedName("action")
    @NonNull
    var action: String = ""

}
