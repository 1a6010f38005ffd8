/*
 * Maps each search UI text role to a text size. The size is given in dp and converted by dpToSp,
 * so it can only be read from composition.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.theme

import androidx.compose.runtime.Composable
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp
import androidx.compose.ui.unit.dp

enum class SearchFontSize {
    History,
    Body,
    DropDownItem,
    SelectTabItem,
    RwsLogo,
    RankCardLabel,
    RankCardDate,
    RankNumber,
    RankCardBottomLabel,
    KeywordLabel,
    Placeholder;

    @Composable
    fun textSize() = when (this) {
        History -> dpToSp(16.dp)
        Body -> dpToSp(14.dp)
        DropDownItem -> dpToSp(16.dp)
        SelectTabItem -> dpToSp(14.dp)
        RwsLogo -> dpToSp(10.dp)
        RankCardLabel -> dpToSp(14.dp)
        RankCardDate -> dpToSp(12.dp)
        RankNumber -> dpToSp(12.dp)
        RankCardBottomLabel -> dpToSp(12.dp)
        KeywordLabel -> dpToSp(11.dp)
        Placeholder -> dpToSp(14.dp)
    }
}
