/*
 * Lays out today's point summary as a column with a text row on top and a log button below. The
 * displayed number comes from PointHistoryState, and the button tap goes to
 * PointHistoryEventHandler. No state is held here, so the screen updates only when a new state is
 * passed in.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryState

/**
 * Shows today's point total beside its label and rule text, with a log button underneath. Colours
 * and styles come from LocalPointHistoryTheme, so they follow whichever theme is current at this
 * spot in the composition.
 */
@Composable
fun PointHistoryToday(
    pointHistoryState: PointHistoryState,
    pointHistoryEventHandler: PointHistoryEventHandler
) {
    // The outer column adds 16dp above and below the whole block and stacks the row above the
    // button in declaration order.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the label column to the start edge and the point number to the end
        // edge. The 12dp bottom padding separates the row from the button underneath.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.history_today),
                    color = LocalPointHistoryTheme.current.colors.textPrimary,
                    style = LocalPointHistoryTheme.current.typography.subHeader
                )
                Text(
                    text = stringResource(R.string.history_rule_new),
                    color = LocalPointHistoryTheme.current.colors.textPrimary,
                    style = LocalPointHistoryTheme.current.typography.body
                )
            }

            // The value is turned into text with toString alone, so no locale grouping or unit
            // suffix is added here.
            Text(
                text = pointHistoryState.todayPointValue.toString(),
                color = LocalPointHistoryTheme.current.colors.primary,
                style = LocalPointHistoryTheme.current.typography.point
            )
        }

        // The method reference is passed as the click lambda, so each tap invokes
        // onPointHistoryLogClick on the handler given to this call.
        PointHistoryThemedButton(
            text = stringResource(R.string.history_log),
            onClick = pointHistoryEventHandler::onPointHistoryLogClick
        )
    }
}
