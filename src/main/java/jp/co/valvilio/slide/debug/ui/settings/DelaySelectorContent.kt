/*
 * Draws the lock-screen delay setting: a title, a detail line, and a row of five delay choices
 * built from the LockScreenSettingDelayTime values NONE, DELAY_5, DELAY_15, DELAY_30 and DELAY_60.
 * The class holds the current selection and the selection callback, and Content passes both
 * unchanged to every DelayTimeCircle. Both are read-only and the class keeps no state of its own,
 * so the caller owns the selection and must build this again with a new selectedDelay for a
 * different choice to be passed down.
 */
package jp.co.valvilio.slide.debug.ui.settings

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
import jp.co.valvilio.slide.common.setting.LockScreenSettingDelayTime
import jp.co.valvilio.slide.debug.ui.theme.dpToSp

internal class DelaySelectorContent(
  val selectedDelay: Int,
  val onDelaySelected: (Int) -> Unit
) {
  @Composable
  fun AnimatedVisibilityScope.Content() {
    Column(
      Modifier
        .fillMaxWidth()
        .padding(start = 12.dp, top = 24.dp, end = 12.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The title is indented 6dp and the detail 12dp beyond the column's own 12dp side padding.
      // Both font sizes are given in dp and passed through dpToSp.
      Text(
        stringResource(id = R.string.setting_locksceen_delay),
        Modifier
          .padding(start = 6.dp),
        color = MaterialTheme.colors.primary,
        fontSize = 16.dp.dpToSp(),
        style = MaterialTheme.typography.subtitle2
      )
      Text(
        stringResource(id = R.string.setting_delay_detail),
        Modifier
          .padding(start = 12.dp),
        color = MaterialTheme.colors.primary,
        fontSize = 12.dp.dpToSp(),
        style = MaterialTheme.typography.body2
      )
      // SpaceBetween spreads the five circles across the full width, so adding or removing a delay
      // value changes the gaps between circles instead of adding a new line.
      Row(
        Modifier
          .fillMaxWidth()
          .padding(start = 6.dp, top = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
      ) {
        DelayTimeCircle(
          selectedDelay = selectedDelay,
          delayTime = LockScreenSettingDelayTime.NONE,
          onDelaySelected = onDelaySelected
        )
        DelayTimeCircle(
          selectedDelay = selectedDelay,
          delayTime = LockScreenSettingDelayTime.DELAY_5,
          onDelaySelected = onDelaySelected
        )
        DelayTimeCircle(
          selectedDelay = selectedDelay,
          delayTime = LockScreenSettingDelayTime.DELAY_15,
          onDelaySelected = onDelaySelected
        )
        DelayTimeCircle(
          selectedDelay = selectedDelay,
          delayTime = LockScreenSettingDelayTime.DELAY_30,
          onDelaySelected = onDelaySelected
        )
        DelayTimeCircle(
          selectedDelay = selectedDelay,
          delayTime = LockScreenSettingDelayTime.DELAY_60,
          onDelaySelected = onDelaySelected
        )
      }
    }
  }
}
