/*
 * Builds the lock-screen delay section: a title, a description and a row of five selectable delay
 * circles. The caller owns the selection. Each circle gets the current selectedDelay and reports a
 * choice through onDelaySelected, so the highlighted circle changes only when the caller passes a
 * new selectedDelay back in.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp

/**
 * This is an AnimatedVisibilityScope extension, so it can only be called inside a scope of that
 * type. The horizontal insets add up: the column's 12dp start padding plus the title's 6dp puts
 * the title 18dp from the edge. The description sits at 12+12=24dp, and the circle row starts at
 * 12+6=18dp.
 */
@Composable
internal fun AnimatedVisibilityScope.DelayOptionsContent(
    selectedDelay: Int,
    onDelaySelected: (Int) -> Unit
) {
    // 遅延オプションセクション
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // タイトル
        Text(
            text = stringResource(id = R.string.setting_locksceen_delay),
            modifier = Modifier.padding(start = 6.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.subtitle2,
            fontSize = 16.dp.dpToSp()
        )

        // 説明文
        Text(
            text = stringResource(id = R.string.setting_delay_detail),
            modifier = Modifier.padding(start = 12.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.body2,
            fontSize = 12.dp.dpToSp()
        )

        // 遅延時間オプション
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 6.dp, top = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Each circle compares selectedDelay with its own LockScreenSettingDelayTime entry,
            // and its callback forwards the Int value of the item it receives. SpaceBetween pins
            // the first circle to the row start and the last to the column's 12dp end inset.
            DelayTimeCircle(selectedDelay, LockScreenSettingDelayTime.NONE) { onDelaySelected(it.value) }
            DelayTimeCircle(selectedDelay, LockScreenSettingDelayTime.DELAY_5) { onDelaySelected(it.value) }
            DelayTimeCircle(selectedDelay, LockScreenSettingDelayTime.DELAY_15) { onDelaySelected(it.value) }
            DelayTimeCircle(selectedDelay, LockScreenSettingDelayTime.DELAY_30) { onDelaySelected(it.value) }
            DelayTimeCircle(selectedDelay, LockScreenSettingDelayTime.DELAY_60) { onDelaySelected(it.value) }
        }
    }
}
