/*
 * Pairs drawable resource ids for the close and back icons; LocalSearchIcons falls back to simple.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.theme

import jp.co.valvilio.slide.R

data class SearchIcons(
    val closeIcon: Int,
    val backIcon: Int
) {
    companion object {
        // Default icon set
        val simple = SearchIcons(R.drawable.btn_tab_close_red, R.drawable.ic_back_arrow_close)
    }
}
