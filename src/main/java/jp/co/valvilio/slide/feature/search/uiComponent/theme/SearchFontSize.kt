package jp.co.valvilio.slide.feature.search.uiComponent.theme

import androidx.compose.runtime.Composable
import jp.co.valvilio.slide.feature.setting.theme.ui.typeSize

enum class SearchFontSize {
    History,
    Body,
    DropDownItem,
    RwsLogo,
    RankCardLabel,
    RankCardDate,
    RankNumber,
    RankCardBottomLabel,
    KeywordLabel;

    /**
     * Composable, so it can only be called during composition. Sizes repeat, for example History
     * and DropDownItem both use 16.
     */
    @Composable
    fun textSize() = when (this) {
        History -> 16.typeSize
        Body -> 14.typeSize
        DropDownItem -> 16.typeSize
        RwsLogo -> 10.typeSize
        RankCardLabel -> 14.typeSize
        RankCardDate -> 12.typeSize
        RankNumber -> 12.typeSize
        RankCardBottomLabel -> 12.typeSize
        KeywordLabel -> 11.typeSize
    }
}
