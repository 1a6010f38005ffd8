package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

/**
 * Configuration for Terms of Service check.
 */
data class FirebaseTosConfig(
    /** Fetch ToS from GCP or not */
    @SerializedName("useGcp")
    val useGcp: Boolean = true,

    /** GCP url to fetch tos */
    @SerializedName("url")
    val url: String = "",

    /** Timeout to check (milliseconds) */
    @SerializedName("timeoutMillis")
    val timeoutMillis: Long = 3000L,

    /** Use new ToS API */
    @SerializedName("useNewTos")
    val useNewTos: Boolean = true,

    /** Timeout for new ToS API calls (milliseconds) */
    @SerializedName("newTosTimeoutMillis")
    val newTosTimeoutMillis: Long = 10000L,

    /** API call cap in minutes */
    @SerializedName("newTosApiCapMinutes")
    val newTosApiCapMinutes: Int = 240,

    /** URL for static HTML ToS */
    @SerializedName("newStaticTosUrl")
    val newStaticTosUrl: String = "https://screen.example/terms/index2.html"
)
