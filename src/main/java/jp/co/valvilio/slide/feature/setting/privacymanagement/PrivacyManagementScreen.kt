/*
 * Builds a privacy settings screen in Jetpack Compose: a header row with a title and a close icon,
 * a row with a subtitle and description beside a switch, and a divider below. The screen holds no
 * toggle state of its own. The caller supplies `checked` and two callbacks, and must pass a new
 * `checked` value after `onToggleClick` for the switch to move. All colors and text styles come
 * from `LocalPrivacyManagementTheme`, which `PrivacyManagementTheme` sets up around the content.
 * `SettingsSeparator` reads the same local, so it takes its divider color from whichever theme
 * surrounds its call site.
 */
package jp.co.valvilio.slide.feature.setting.privacymanagement

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.privacymanagement.theme.LocalPrivacyManagementTheme
import jp.co.valvilio.slide.feature.setting.privacymanagement.theme.PrivacyManagementTheme

/**
 * Draws the screen from `theme` and `checked` alone; taps are only reported upward, through
 * `onCloseClick` and `onToggleClick`.
 */
@Composable
fun PrivacyManagementScreen(
    theme: ThemeType,
    checked: Boolean,
    onToggleClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Everything that reads `LocalPrivacyManagementTheme.current`, including `SettingsSeparator`,
    // sits inside this block, so it gets the colors chosen for `theme`.
    PrivacyManagementTheme(theme) {
        // The source is remembered so the same instance survives recomposition. It is used only by
        // the close icon's `clickable`, which sets `indication = null`, so tapping the icon shows
        // no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // `statusBarsPadding` keeps the content below the system status bar, while the background
        // color still fills the whole screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalPrivacyManagementTheme.current.colors.background)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A fixed 56dp header: the title is centered vertically at the start, and the close
            // icon is pinned to the top end.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // A title too long for one line is cut off rather than wrapped, so the header
                // keeps its fixed height.
                Text(
                    text = stringResource(R.string.privacy_management_title),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 12.dp),
                    color = LocalPrivacyManagementTheme.current.colors.textPrimary,
                    maxLines = 1,
                    style = LocalPrivacyManagementTheme.current.typography.header,
                )
                Image(
                    painter = painterResource(
                        id = if (theme == ThemeType.DARK) {
                            R.drawable.ic_back_arrow_close_pink
                        } else {
                            R.drawable.ic_back_arrow_close
                        },
                    ),
                    "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onCloseClick,
                        ),
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The text column takes weight 1f, so it fills all the width the switch leaves.
                // This pushes the switch to the end edge, and `SpaceEvenly` adds no visible
                // spacing.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.privacy_management_subtitle),
                            color = LocalPrivacyManagementTheme.current.colors.textPrimary,
                            style = LocalPrivacyManagementTheme.current.typography.subHeader,
                        )
                        Text(
                            text = stringResource(R.string.privacy_management_description),
                            color = LocalPrivacyManagementTheme.current.colors.textPrimary,
                            style = LocalPrivacyManagementTheme.current.typography.body,
                        )
                    }
                    // The new checked value from `onCheckedChange` is ignored and only
                    // `onToggleClick` is called. The caller decides the next state, and the switch
                    // redraws once `checked` changes. Both track alphas are set to 1f, so the
                    // track colors show at full opacity.
                    Switch(
                        checked = checked,
                        onCheckedChange = {
                            onToggleClick()
                        },
                        modifier = Modifier.align(alignment = Alignment.CenterVertically),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = LocalPrivacyManagementTheme.current.colors.checkedToggleThumb,
                            checkedTrackColor = LocalPrivacyManagementTheme.current.colors.checkedToggleTrack,
                            checkedTrackAlpha = 1f,
                            uncheckedThumbColor = LocalPrivacyManagementTheme.current.colors.uncheckedToggleThumb,
                            uncheckedTrackColor = LocalPrivacyManagementTheme.current.colors.uncheckedToggleTrack,
                            uncheckedTrackAlpha = 1f,
                        ),
                    )
                }
            }
            // Draws the divider under the toggle row, inside the same theme scope.
            SettingsSeparator()
        }
    }
}

/**
 * Draws a full-width 1dp line with 4dp of padding above and below, so it takes 9dp of height in
 * total.
 */
@Composable
fun SettingsSeparator() {
    Box(
        modifier = Modifier
            .padding(top = 4.dp, bottom = 4.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalPrivacyManagementTheme.current.colors.dividerPrimary),
    )
}
