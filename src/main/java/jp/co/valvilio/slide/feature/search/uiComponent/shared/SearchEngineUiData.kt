/*
 * Maps each SearchEngine to its tab icon drawable, its label string resource and its highlight
 * color, stored as an ARGB Long. Each engine's record is built lazily on first request and then
 * shared, so getUiData returns the same instance on every call for that engine.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.shared

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine

data class SearchEngineUiData(
    val painter: Int,
    val searchEngineTextResource: Int,
    val searchEngineColorResource: Long
) {
    companion object {
        private val okaimonoUiData: SearchEngineUiData by lazy {
            SearchEngineUiData(
                painter = R.drawable.auction_icon_24px,
                searchEngineTextResource = R.string.rakuten_okaimono_people_ranking_text,
                searchEngineColorResource = 0xFFBF0000
            )
        }

        private val webUiData: SearchEngineUiData by lazy {
            SearchEngineUiData(
                painter = R.drawable.web_icon_24px,
                searchEngineTextResource = R.string.rakuten_okaimono_web_ranking_text,
                searchEngineColorResource = 0xFF6568F7
            )
        }

        private val travelUiData: SearchEngineUiData by lazy {
            SearchEngineUiData(
                painter = R.drawable.travel_icon_24px,
                searchEngineTextResource = R.string.rakuten_okaimono_travel_ranking_text,
                searchEngineColorResource = 0xFF8500BD
            )
        }

        /**
         * The when has no else branch, so adding a SearchEngine value stops compilation until it
         * gets a mapping here.
         */
        fun getUiData(searchEngine: SearchEngine): SearchEngineUiData {
            return when (searchEngine) {
                SearchEngine.Okaimono -> okaimonoUiData
                SearchEngine.Web -> webUiData
                SearchEngine.Travel -> travelUiData
            }
        }
    }
}
