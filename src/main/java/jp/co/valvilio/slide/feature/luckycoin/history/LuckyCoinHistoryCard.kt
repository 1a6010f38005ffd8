/*
 * Renders one lucky coin history entry as a card. It takes the entry's prize and dateTime from
 * LuckyCoinHistoryModel and lays them out in a single row: a prize badge, a column with the date
 * and a fixed title, and the prize points pushed to the row's trailing edge.
 */
package jp.co.valvilio.slide.feature.luckycoin.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.luckycoin.history.domain.model.LuckyCoinHistoryModel

/**
 * The caller's modifier is applied only to the Card, so any size or padding it sets affects the
 * outer card; the inner layout builds fresh Modifiers.
 */
@Composable
internal fun LuckyCoinHistoryCard(
    modifier: Modifier,
    historyItem: LuckyCoinHistoryModel
) {
    // Badge is chosen by the prize's position in its enum: first three get their own badge, the rest share one.
    val iconRes = when (historyItem.prize.ordinal) {
        0 -> R.drawable.ic_badge_1_s
        1 -> R.drawable.ic_badge_2_s
        2 -> R.drawable.ic_badge_3_s
        else -> R.drawable.badge_4_s
    }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(2.dp),
        elevation = 2.dp
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 16.dp)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding after size is carved out of the 40dp box, leaving the drawable 36dp wide and
            // 40dp tall.
            Image(
                modifier = Modifier
                    .size(40.dp)
                    .padding(end = 4.dp),
                painter = painterResource(id = iconRes),
                contentDescription = "Prize Icon"
            )
            Column(
                modifier = Modifier
                    .padding(end = 44.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // dateTime is shown exactly as the model holds it; no date formatting happens
                // here.
                Text(
                    text = historyItem.dateTime,
                    color = colorResource(id = R.color.gray5),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.rakuten_rounded_regular)),
                )

                Text(
                    text = stringResource(R.string.lucky_coin_history_item_title),
                    color = colorResource(id = R.color.lucky_coin_gray),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.mplus_1p_regular)),
                )
            }
            // The weight takes all leftover row width, so the points box always sits at the far
            // end however long the texts are.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .align(alignment = Alignment.Bottom),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "%,d".format(historyItem.prize.point),
                    color = colorResource(R.color.lucky_coin_gray),
                    fontSize = dimensionResource(R.dimen.font_large).value.sp,
                    fontFamily = FontFamily(Font(R.font.mplus_1p_bold))
                )
            }
        }
    }
}
