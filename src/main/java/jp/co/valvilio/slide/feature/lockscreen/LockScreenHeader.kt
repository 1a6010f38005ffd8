/*
 * Builds a transparent lock screen top bar with a large clock, a date and weekday column, an
 * optional snooze button and an overflow menu. LockScreenHeader puts platform TextClock views,
 * wrapped by TextClock, next to OverflowMenu. OverflowMenu keeps its own open flag and passes each
 * item a callback that closes the menu. Every user choice is reported to the caller as an Action
 * through onAction, and the header keeps no state of its own.
 */
package jp.co.valvilio.slide.feature.lockscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valvilio.slide.feature.setting.theme.ui.lockScreenHeaderTypography

/**
 * The visible flag drives only the animated start padding of the date column. showNavigation
 * decides whether the snooze button is composed. onAction receives SNOOZE, LS_SETTING, TUTORIAL or
 * SHOW_SECONDS.
 */
@Composable
@Preview(locale = "ja")
fun LockScreenHeader(
    visible: Boolean,
    showNavigation: Boolean,
    onAction: (Action) -> Unit
) {
    // With enforcement turned off, the icon buttons keep their own size instead of being padded
    // out to the Material minimum touch target.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        // The custom typography applies only inside this bar, so the rest of the screen keeps its
        // own theme.
        MaterialTheme(typography = lockScreenHeaderTypography) {
            TopAppBar(
                title = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The platform TextClock picks format12Hour or format24Hour from the
                        // device's 24-hour setting, so both formats must be supplied.
                        TextClock(format12Hour = "hh:mm", format24Hour = "kk:mm", textSize = 40f)
                        AnimatedVisibility(
                            visible = visible,
                            enter = expandHorizontally(expandFrom = Alignment.End)
                        ) { }
                        // When visible goes from false to true, the padding rises linearly from
                        // 14dp to 20dp over 200ms, so it is about 17dp at 100ms. The reverse
                        // change runs the same way back down.
                        val transition = updateTransition(targetState = visible)
                        val startPadding by transition.animateDp(
                            transitionSpec = { tween(durationMillis = 200, easing = LinearEasing) },
                            label = ""
                        ) {
                            if (it) 20.dp else 14.dp
                        }

                        Column(
                            modifier = Modifier.padding(start = startPadding, top = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            TextClock(format12Hour = "M.d", format24Hour = "M.d", textSize = 16f)
                            // An offset moves the weekday up 2dp without changing the space the
                            // Column measures, which pulls it closer to the date.
                            TextClock(
                                modifier = Modifier.offset(y = (-2).dp),
                                format12Hour = "E",
                                format24Hour = "E",
                                14f
                            )
                        }
                    }
                },
                actions = {
                    if (showNavigation) {
                        // The snooze button is composed only while showNavigation is true.
                        IconButton(
                            onClick = { onAction(Action.SNOOZE) },
                            modifier = Modifier.padding(horizontal = 12.dp)
                        ) { }
                    }
                    OverflowMenu { onCloseMenu ->
                        DropdownMenuItem(onClick = {
                            onAction(Action.LS_SETTING)
                            onCloseMenu()
                        }) {

                        }

                        // Each item sends its action before closing the menu, so the choice is
                        // reported even as the menu goes away.
                        DropdownMenuItem(onClick = {
                            onAction(Action.TUTORIAL)
                            onCloseMenu()
                        }) {

                        }

                        DropdownMenuItem(onClick = {
                            onAction(Action.SHOW_SECONDS)
                            onCloseMenu()
                        }) {

                        }
                    }
                },
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            )
        }
    }
}

/**
 * The open flag is kept with remember, so it lasts across recompositions but resets when the menu
 * leaves composition. The button toggles the flag, a dismiss request clears it, and content
 * receives a lambda that clears it after an item acts.
 */
@Composable
fun OverflowMenu(content: @Composable (onCloseMenu: () -> Unit) -> Unit) {
    var isExpanded by remember {
        mutableStateOf(false)
    }

    IconButton(
        onClick = { isExpanded = !isExpanded },
        modifier = Modifier.padding(horizontal = 12.dp)
    ) { }

    DropdownMenu(
        expanded = isExpanded,
        onDismissRequest = { isExpanded = false }
    ) {
        content { isExpanded = false }
    }
}

/**
 * The factory runs only when the view is created, and there is no update block. Later changes to
 * the formats or textSize are therefore not applied to a clock that already exists. textSize is
 * set in sp.
 */
@Composable
fun TextClock(
    modifier: Modifier = Modifier,
    format12Hour: String,
    format24Hour: String,
    textSize: Float
) {
    AndroidView(
        factory = { context ->
            android.widget.TextClock(context).apply {
                this.format12Hour = format12Hour
                this.format24Hour = format24Hour
                this.textSize = textSize
            }
        },
        modifier = modifier
    )
}
