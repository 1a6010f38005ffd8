/*
 * Draws one bottom row for a card inside a Box that takes the caller's modifier: a date text at
 * the start and a label text at the end, each 10dp in from its edge and centered vertically.
 * Colors come from the LocalSearchColors composition local, and sizes and styles come from
 * SearchFontSize and SearchStyle.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle

@Composable
fun SearchCardBottomComponent(
    modifier: Modifier,
    date: String,
    labelText: String
) {

    Box(modifier = modifier) {
        // The date aligns to CenterStart, so it sits at mid-height of whatever height the caller
        // gives the Box, in the neutral text color.
        Text(
            text = date,
            modifier = Modifier
                .padding(start = 10.dp)
                .align(Alignment.CenterStart),
            color = LocalSearchColors.current.textNeutral,
            fontSize = SearchFontSize.RankCardDate.textSize(),
            style = SearchStyle.defaultStyle.rankCardDate
        )

        // The label mirrors the date at CenterEnd, using the primary text color rather than the
        // neutral one.
        Text(
            text = labelText,
            modifier = Modifier
                .padding(end = 10.dp)
                .align(Alignment.CenterEnd),
            color = LocalSearchColors.current.textPrimary,
            fontSize = SearchFontSize.RankCardBottomLabel.textSize(),
            style = SearchStyle.defaultStyle.rankCardBottomLabel
        )
    }
}
