/*
 * Draws a fixed-height launcher bar with four launcher choices, split by a thin vertical divider.
 * The first two entries, R_POINT_CARD and R_PAY, get only a drawable. The last two, LAUNCHER1 and
 * LAUNCHER2, get the titles and subtitles held by this class and the shared onLauncherSelected
 * callback, which takes a LockScreenSettingLauncherApp and a String. The class keeps no state of
 * its own, so new titles appear only when the caller builds it again.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.setting.LockScreenSettingLauncherApp

internal class LauncherRowContent(
  val launcher1Title: String,
  val launcher1Subtitle: String,
  val launcher2Title: String,
  val launcher2Subtitle: String,
  val onLauncherSelected: (LockScreenSettingLauncherApp, String) -> Unit
) {
  @Composable
  fun AnimatedVisibilityScope.Content() {
    Row(
      Modifier
        .fillMaxWidth()
        .height(70.dp)
        .background(MaterialTheme.colors.onBackground)
        .padding(start = 28.dp, end = 28.dp, bottom = 10.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
    ) {
      // These calls leave out launcherTitle, launcherSubTitle and onLauncherSelected, so
      // launcherAppCircle must declare defaults for those parameters.
      launcherAppCircle(
        launcherApp = LockScreenSettingLauncherApp.R_POINT_CARD,
        launcherIconLogo = R.drawable.ic_point_card_white
      )

      launcherAppCircle(
        launcherApp = LockScreenSettingLauncherApp.R_PAY,
        launcherIconLogo = R.drawable.ic_pay_clean
      )
      // The divider stretches to the row's height inside the row's 10dp bottom padding. Its own
      // 12dp bottom padding shortens the visible 1dp line further.
      Divider(
        Modifier
          .fillMaxHeight()
          .width(1.dp)
          .padding(bottom = 12.dp),
        color = MaterialTheme.colors.onSecondary
      )

      launcherAppCircle(
        launcherApp = LockScreenSettingLauncherApp.LAUNCHER1,
        launcherTitle = launcher1Title,
        launcherSubTitle = launcher1Subtitle,
        onLauncherSelected = onLauncherSelected
      )
      launcherAppCircle(
        launcherApp = LockScreenSettingLauncherApp.LAUNCHER2,
        launcherTitle = launcher2Title,
        launcherSubTitle = launcher2Subtitle,
        onLauncherSelected = onLauncherSelected
      )
    }
  }
}
