/*
 * Lists the search engines, each with a link alias and a tracking string; Gson maps the serialized
 * names web, okaimono and travel to these constants.
 */
package jp.co.valvilio.slide.feature.search.domain.model

import com.google.gson.annotations.SerializedName

enum class SearchEngine(val universalLinkAlias: String, val behaviorTrackingString: String) {
    @SerializedName("web")
    Web(universalLinkAlias = "web", behaviorTrackingString = "web-search"),
    @SerializedName("okaimono")
    Okaimono(universalLinkAlias = "ichiba", behaviorTrackingString = "ichiba"),
    @SerializedName("travel")
    Travel(universalLinkAlias = "travel", behaviorTrackingString = "travel");

    companion object {
        /**
         * Matching uses the alias, not the serialized name, so "ichiba" gives Okaimono while
         * "okaimono" gives null.
         */
        fun getSearchEngine(service: String) =
            entries.find { it.universalLinkAlias == service }
    }
}
