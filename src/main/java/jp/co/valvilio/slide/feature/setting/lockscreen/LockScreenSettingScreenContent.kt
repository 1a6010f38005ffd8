/*
 * Draws the lock-screen settings page from values and change callbacks handed in by the caller. It
 * keeps no state of its own: each switch shows a constructor value and reports a change only
 * through its matching callback. The page runs top to bottom: a title, the lock-screen switch with
 * clock-style options that expand below it, the seconds and push switches, and then a quick-launch
 * bar pinned to the bottom with an app picker that expands below it. A close image is laid over
 * the top-end corner.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp

/**
 * Implementing the composable function type lets an instance be passed or called wherever a
 * composable () -> Unit is expected. Every property is a private val, so showing changed settings
 * needs a new instance built with the new values.
 */
internal class LockScreenSettingScreenContent(
    private val themeType: ThemeType,
    private val onBackClick: () -> Unit,
    private val lockScreenEnabled: Boolean,
    private val onLockScreenEnabledChange: (Boolean) -> Unit,

    private val clockStyle: Int,
    private val onClockStyleChange: (Int) -> Unit,

    private val displaySecondEnabled: Boolean,
    private val onDisplaySecondChange: (Boolean) -> Unit,

    private val pushEnabled: Boolean,
    private val onPushEnabledChange: (Boolean) -> Unit,

    private val shortcutEnabled: Boolean,
    private val onShortcutEnabledChange: (Boolean) -> Unit,

    private val quickLaunchLabel: String,
    private val quickLaunchPackage: String,
    private val onQuickLaunchAppSelected: (LockScreenSettingLauncherApp, String) -> Unit,
    private val defaultAppLabel: String,
    private val defaultAppPackage: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This runs in the composition body rather than inside an effect, so the status bar colour
        // is set again on every recomposition of invoke.
        val systemUiController = rememberSystemUiController()
        systemUiController.setStatusBarColor(MaterialTheme.colors.primaryVariant)

        // Box stacks its children in declaration order, so the card is drawn first, the settings
        // column over it, and the close image last, on top of everything.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The empty card is only a backdrop: it fills the Box with the background colour, a
            // 2dp elevation and a rounded top-start corner.
            Card(
                modifier = Modifier
                    .fillMaxSize(),
                shape = RoundedCornerShape(topStart = 24.dp),
                backgroundColor = MaterialTheme.colors.background,
                elevation = 2.dp,
            ) {}

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.title_activity_customize),
                    modifier = Modifier.padding(top = 24.dp, start = 12.dp, end = 24.dp),
                    color = MaterialTheme.colors.primary,
                    style=MaterialTheme.typography.h1,
                    fontSize = 20.dp.dpToSp(),
                    maxLines = 1,
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, start = 12.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weight makes the label column take all the width the switch leaves over,
                    // so long detail text wraps instead of pushing the switch off the row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(id = R.string.setting_locksceen),
                            color = MaterialTheme.colors.primary,
                            style  = MaterialTheme.typography.body1,
                            fontSize = 16.dp.dpToSp(),
                        )

                        Text(
                            text = stringResource(id = R.string.setting_lockscreen_detail),
                            modifier = Modifier
                                .padding(start = 6.dp),
                            color = MaterialTheme.colors.primary,
                            fontSize = 12.dp.dpToSp(),
                            style = MaterialTheme.typography.body2
                        )
                    }

                    // Each SwitchComponent call gets the current value, its own
                    // LockScreenSettingType tag and the callback that should receive a toggle.
                    SwitchComponent(lockScreenEnabled, LockScreenSettingType.LOCK_SCREEN, onLockScreenEnabledChange)
                }

                // The clock-style options are composed only while the lock screen is enabled and
                // unfold downward from their top edge. No exit transition is given, so hiding them
                // uses AnimatedVisibility's default for a Column.
                AnimatedVisibility(
                    visible = lockScreenEnabled,
                    enter = expandVertically(expandFrom = Alignment.Top),
                ) {
                    // The clock style is an Int that is passed through unchanged along with its
                    // change callback.
                    DelayOptionsContent(clockStyle, onClockStyleChange)
                }

                Text(
                    text = stringResource(id = R.string.setting_locksceen_clock_setting),
                    modifier = Modifier
                        .padding(top = 24.dp, start = 12.dp, end = 12.dp),
                    color = MaterialTheme.colors.primary,
                    fontSize = 16.dp.dpToSp(),
                    style = MaterialTheme.typography.body1
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = stringResource(id = R.string.setting_locksceen_clock),
                        modifier = Modifier
                            .padding(start = 6.dp),
                        color = MaterialTheme.colors.primary,
                        fontSize = 16.dp.dpToSp(),
                        style = MaterialTheme.typography.h2
                    )

                    // A Row measures its children in order, so this inner fillMaxWidth row takes
                    // the width left after the label. Arrangement.End then pushes the switch to
                    // the right edge. The push row below uses the same pattern.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SwitchComponent(displaySecondEnabled, LockScreenSettingType.DISPLAY_SECOND, onDisplaySecondChange)
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, start = 12.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = stringResource(id = R.string.setting_push),
                        modifier = Modifier
                            .padding(start = 6.dp),
                        color = MaterialTheme.colors.primary,
                        fontSize = 16.dp.dpToSp(),
                        style = MaterialTheme.typography.h2
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SwitchComponent(pushEnabled, LockScreenSettingType.PUSH, onPushEnabledChange)
                    }
                }

                // As the last child of the outer column, fillMaxSize takes the height left below
                // the push row. Arrangement.Bottom stacks the quick-launch bar and its picker at
                // the bottom of that space, so the bar rises as the picker expands.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The bar has a fixed height of 84dp and uses the onBackground colour, which
                    // is why its texts use onPrimary rather than primary.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(84.dp)
                            .background(MaterialTheme.colors.onBackground)
                            .padding(top = 12.dp, start = 12.dp, end = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(text = stringResource(id = R.string.quick_launch_label),
                                color = MaterialTheme.colors.onPrimary,
                                fontSize = 16.dp.dpToSp(),
                                style = MaterialTheme.typography.body1
                            )

                            Text(
                                text = stringResource(id = R.string.setting_tutorial_quick_launch),
                                color = MaterialTheme.colors.onPrimary,
                                fontSize = 12.dp.dpToSp(),
                                style = MaterialTheme.typography.body2
                            )
                        }

                        // The quick-launch switch controls whether the launcher app list below is
                        // shown.
                        SwitchComponent(shortcutEnabled, LockScreenSettingType.SHORT_CUT, onShortcutEnabledChange)
                    }

                    AnimatedVisibility(
                        visible = shortcutEnabled,
                        enter = expandVertically(expandFrom = Alignment.Top),
                    ) {
                        // The adapter lambda receives a package that may be null and forwards it
                        // as a non-null String through orEmpty. Label and package arguments are
                        // passed in order: the current selection first, then the default app.
                        LauncherAppsContent(
                            quickLaunchLabel,
                            quickLaunchPackage,
                            { app, pkg -> onQuickLaunchAppSelected(app, pkg.orEmpty()) },
                            defaultAppLabel,
                            defaultAppPackage
                        )
                    }
                }
            }

            // The interaction source is remembered so the same instance survives recompositions.
            // Passing indication = null makes the close image show no ripple when tapped.
            val interactionSource = remember { MutableInteractionSource() }

            // Only ThemeType.DARK selects the pink arrow drawable; every other theme uses the
            // plain one.
            Image(
                painter = painterResource(
                    id = if (themeType == ThemeType.DARK) R.drawable.ic_back_arrow_close_pink
                    else R.drawable.ic_back_arrow_close),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // The close image is aligned to the Box's top-end corner over the settings
                        // column, and a tap only calls back to the caller.
                        onBackClick()
                    }
            )
        }
    }
}
