/*
 * Holds one TextStyle per text element of the search feature, plus a default set. In the default
 * set, every style uses the mPlus font family and differs only in font weight.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus

/**
 * Each property is a separate TextStyle, so one element's style can change through copy() without
 * affecting the others.
 */
data class SearchStyle(
    val searchHistoryText: TextStyle,
    val body: TextStyle,
    val dropdownItem: TextStyle,
    val selectTabItem: TextStyle,
    val rwsLogo: TextStyle,
    val rankCardLabel: TextStyle,
    val rankCardDate: TextStyle,
    val rankNumber: TextStyle,
    val rankCardBottomLabel: TextStyle,
    val keywordLabel: TextStyle,
    val searchPlaceholder: TextStyle
) {
    companion object {
        /**
         * This set is created once, when the companion is first accessed. Most elements use W400.
         * dropdownItem, selectTabItem and rankNumber use W700, rankCardLabel uses W600, and
         * rankCardBottomLabel uses W500. No style sets a size or color, so those stay unspecified.
         */
        val defaultStyle = SearchStyle(
            searchHistoryText = TextStyle(fontWeight = FontWeight.W400, fontFamily = mPlus),
            body = TextStyle(fontWeight = FontWeight.W400, fontFamily = mPlus),
            dropdownItem = TextStyle(fontWeight = FontWeight.W700, fontFamily = mPlus),
            selectTabItem = TextStyle(fontWeight = FontWeight.W700, fontFamily = mPlus),
            rwsLogo = TextStyle(fontWeight = FontWeight.W400, fontFamily = mPlus),
            rankCardLabel = TextStyle(fontWeight = FontWeight.W600, fontFamily = mPlus),
            rankCardDate = TextStyle(fontWeight = FontWeight.W400, fontFamily = mPlus),
            rankNumber = TextStyle(fontWeight = FontWeight.W700, fontFamily = mPlus),
            rankCardBottomLabel = TextStyle(fontWeight = FontWeight.W500, fontFamily = mPlus),
            keywordLabel = TextStyle(fontWeight = FontWeight.W400, fontFamily = mPlus),
            searchPlaceholder = TextStyle(fontWeight = FontWeight.W400, fontFamily = mPlus)
        )
    }
}
