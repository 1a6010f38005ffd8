/*
 * Holds the search feature's remote settings as a Gson-mapped data class, binding each property to
 * a JSON key through SerializedName and giving it a Kotlin default.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine

/**
 * searchEngines defaults to an empty list, infoseekUrl is the only nullable property, and
 * refreshHourInterval reads the key refresh_minute_interval with a default of 5.
 */
data class FirebaseSearchConfig(
    @SerializedName("enabled")
    val enabled: Boolean = true,

    @SerializedName("search_engines")
    val searchEngines: List<SearchEngine> = emptyList(),

    @SerializedName("refresh_minute_interval")
    val refreshHourInterval: Int = 5,

    @SerializedName("tutorial_enabled")
    val tutorialEnabled: Boolean = false,

    @SerializedName("url_prefix")
    val urlPrefix: String = "https://websearch.example",

    @SerializedName("disclaimer_landing_page")
    val disclaimerLpUrl: String = "",

    @SerializedName("use_search_refactor")
    val useSearchRefactor: Boolean = true,

    @SerializedName("infoseek_url")
    val infoseekUrl: String? = "https://ads-media.websearch.example/ads-layout/newsapp",

    @SerializedName("selection_tab_enabled")
    val selectionTabEnabled: Boolean = true,
)
