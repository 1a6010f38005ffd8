package jp.co.valvilio.slide.feature.pointhistory.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.R

/** Label of the outlined pill in the empty rewarded-ads shelf, in the shelf's gray. */
@Composable
internal fun RewardedAdEmptyButtonContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.history_rewarded_ad_badge),
            color = LocalPointHistoryTheme.current.colors.textGray,
            style = LocalPointHistoryTheme.current.typography.body.copy(fontSize = 12.sp)
        )
    }
}
