/*
 * Builds a fixed-height launcher strip: two built-in app circles with preset drawables, then a
 * thin vertical divider, then two configurable launcher circles. Only the two configurable slots
 * get the click callback. That callback is typed to take the slot's LockScreenSettingLauncherApp
 * entry and a nullable String. Null titles and subtitles reach launcherAppCircle as empty strings.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen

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

/**
 * The parameters are not grouped by slot: onLauncherClick sits between the launcher 1 and launcher
 * 2 values, so positional calls must keep this order. The background is applied before padding, so
 * it fills the whole 70dp. After the 10dp bottom padding the children get 60dp, and the divider
 * fills that height minus its own 12dp bottom padding, so it is drawn 48dp tall. Each subtitle is
 * passed as imgSrc.
 */
@Composable
internal fun AnimatedVisibilityScope.LauncherAppsContent(
    launcher1Title: String?,
    launcher1Subtitle: String?,
    onLauncherClick: (LockScreenSettingLauncherApp, String?) -> Unit,
    launcher2Title: String?,
    launcher2Subtitle: String?
) {
    // アプリランチャーセクション
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .background(MaterialTheme.colors.onBackground)
            .padding(start = 28.dp, end = 28.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // R Point Card
        launcherAppCircle(
            launcherApp = LockScreenSettingLauncherApp.R_POINT_CARD,
            delaySelected = R.drawable.ic_point_card_white
        )

        // R Pay
        launcherAppCircle(
            launcherApp = LockScreenSettingLauncherApp.R_PAY,
            delaySelected = R.drawable.ic_pay_clean
        )

        // Divider
        Divider(
            color = MaterialTheme.colors.onSecondary,
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .padding(bottom = 12.dp)
        )

        // Launcher 1
        launcherAppCircle(
            launcherApp = LockScreenSettingLauncherApp.LAUNCHER1,
            title = launcher1Title.orEmpty(),
            imgSrc = launcher1Subtitle.orEmpty(),
            onDelayTimeClick = onLauncherClick
        )

        // Launcher 2
        launcherAppCircle(
            launcherApp = LockScreenSettingLauncherApp.LAUNCHER2,
            title = launcher2Title.orEmpty(),
            imgSrc = launcher2Subtitle.orEmpty(),
            onDelayTimeClick = onLauncherClick
        )
    }
}
