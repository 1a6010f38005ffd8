/*
 * Draws a transparent lock-screen top bar with a large time, a date and weekday column, an
 * optional snooze button and an overflow menu, and reports each tap to the caller as an Action
 * through onAction. LockScreenHeader builds the layout, OverflowMenu keeps the menu's open state
 * and lets each item close it, and TextClock wraps the Android TextClock view for use in Compose.
 * The visible flag drives two animations together, so the date column moves right when the header
 * shows and back left when it hides.
 */
package jp.co.valvilio.slide.lockscreen

import android.util.TypedValue
import android.widget.TextClock
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.debug.ui.theme.lockScreenHeaderTypography

@Composable
fun LockScreenHeader(
    visible: Boolean = true,
    showNavigation: Boolean = true,
    onAction: (Action) -> Unit = {}
) {
    // Turning off minimum touch target enforcement stops the icon buttons below from being padded
    // out to the default minimum size, so they keep their own 12dp horizontal padding.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        // The lock-screen typography applies only inside this header and does not affect the rest
        // of the screen.
        MaterialTheme(typography = lockScreenHeaderTypography) {
            TopAppBar(
                title = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Time uses 12- or 24-hour patterns depending on the device setting;
                        // textSize is in dp (see the TextClock wrapper).
                        TextClock(
                            format12Hour = "hh:mm",
                            format24Hour = "kk:mm",
                            textSize = 40f
                        )
                        // The spacer and the padding transition below react to the same flag.
                        // Shown, the gap before the date column is 6dp spacer plus 20dp padding,
                        // 26dp in total. Hidden, the spacer collapses and only 14dp padding
                        // remains.
                        AnimatedVisibility(
                            visible = visible,
                            enter = expandHorizontally(expandFrom = Alignment.End),
                        ) {
                            Spacer(modifier = Modifier.width(6.dp))
                        }
                        // A null label only changes how the transition appears in tooling; the
                        // animated value is unaffected.
                        val transition = updateTransition(targetState = visible, label = null)
                        // Date column shifts further right while the header is visible
                        val startPadding by transition.animateDp(
                            transitionSpec = { tween(200, easing = LinearEasing) },
                            label = ""
                        ) { if (it) 20.dp else 14.dp }
                        // The padding is re-read on each animation frame, so the column slides
                        // rather than jumps.
                        Column(
                            modifier = Modifier.padding(start = startPadding, top = 8.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Both patterns are the same, so the date looks alike in 12- and
                            // 24-hour mode; M and d print month and day without leading zeros.
                            TextClock(
                                format12Hour = "M.d",
                                format24Hour = "M.d",
                                textSize = 16f
                            )

                            // The negative offset pulls the weekday up so it sits tight under the
                            // date; this relies on includeFontPadding being off in the wrapper.
                            TextClock(
                                modifier = Modifier.offset(y = (-2).dp),
                                format12Hour = "E",
                                format24Hour = "E",
                                textSize = 14f
                            )
                        }
                    }
                },
                actions = {
                    if (showNavigation) {
                        // Snooze appears only when showNavigation is true; the overflow menu is
                        // always shown.
                        IconButton(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            onClick = {
                                onAction(Action.SNOOZE)
                            }
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_snooze_black),
                                contentDescription = "Snooze"
                            )
                        }
                    }
                    OverflowMenu { onCloseMenu ->
                        DropdownMenuItem(
                            onClick = {
                                onAction(Action.LS_SETTING)
                                onCloseMenu()
                            }
                        ) {
                            Icon(
                                painterResource(id = R.drawable.more),
                                contentDescription = "view_more_rcm",
                            )
                        }
                        DropdownMenuItem(onClick = {
                            onAction(Action.TUTORIAL)
                            onCloseMenu()
                        }) {
                            Icon(
                                painterResource(id = R.drawable.show_guide),
                                contentDescription = "Show_guide",
                            )
                        }
                        DropdownMenuItem(onClick = {
                            onAction(Action.SHOW_SECONDS)
                            onCloseMenu()
                        }) {
                            Icon(
                                painterResource(id = R.drawable.ic_clock),
                                contentDescription = "Clock",
                            )
                        }
                    }
                },
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            )
        }
    }
}

@Composable
fun OverflowMenu(content: @Composable (onDismiss: () -> Unit) -> Unit) {
    // Remembered per call site, so each OverflowMenu keeps its own open state across
    // recompositions.
    var expanded by remember { mutableStateOf(false) }
    IconButton(
        modifier = Modifier.padding(horizontal = 12.dp),
        onClick = { expanded = !expanded },
    ) {
        Icon(
            painterResource(id = R.drawable.more_vert),
            contentDescription = "more",
        )
    }
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
    ) {
        // The lambda passed in only closes the menu; items must call it themselves, or the menu
        // stays open after a tap.
        content { expanded = false }
    }
}

@Composable
fun TextClock(
    modifier: Modifier = Modifier,
    format12Hour: String? = null,
    format24Hour: String? = null,
    textSize: Float
) {
    // The factory runs once, when the view is created. With no update block, the font, color, size
    // and formats are read only at that point, and later argument changes are not applied.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val fontFamily =
                ResourcesCompat.getFont(context, R.font.rakuten_rounded_regular)
            TextClock(context).apply {
                typeface = fontFamily
                // Removing the font's extra top and bottom padding lets the stacked clocks line up
                // by their text rather than by their padding.
                includeFontPadding = false
                setTextColor(ContextCompat.getColor(context, R.color.white))
                // Text in dp scales with screen density but not with the user's font-size setting.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                // A null format leaves that mode's default TextClock format in place.
                if (format12Hour != null) {
                    setFormat12Hour(format12Hour)
                }
                if (format24Hour != null) {
                    setFormat24Hour(format24Hour)
                }
            }
        }
    )
}
