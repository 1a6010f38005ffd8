/*
 * A stateless Compose settings screen for the lock screen: every shown value arrives as a
 * parameter and every user change leaves through a callback, so the caller owns the state and must
 * pass the new values back for the screen to change. LockScreenSettingScreen themes its content by
 * ThemeType and stacks three layers: a rounded backdrop card, a column of setting sections, and a
 * close icon on top. DelayTimeCircle, launcherAppCircle, IconImage and SwitchComponent build the
 * rows. Delay circles report the chosen delay value, launcher circles report their slot and title,
 * IconImage decides how a slot's picture is loaded, and SwitchComponent takes its colors from the
 * composition local localThemeSwitchColors. The delay row and the launcher row animate in only
 * while their own switch is on.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.setting.LockScreenSettingDelayTime
import jp.co.valvilio.slide.common.setting.LockScreenSettingLauncherApp
import jp.co.valvilio.slide.common.setting.LockScreenSettingType
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.ui.theme.dpToSp
import jp.co.valvilio.slide.debug.ui.theme.lockScreenSettingTheme

/**
 * Every parameter has a default, so the screen can be composed with no arguments; all default
 * toggles are on, the delay defaults to NONE's value, and the launcher titles and subtitles
 * default to empty, which draws both slots as plus signs.
 */
@Composable
fun LockScreenSettingScreen(
    type: ThemeType = ThemeType.PANDA,
    lockScreenEnabled: Boolean = true,
    onLockScreenCheckedChange: (Boolean) -> Unit = {},
    selectedDelay: Int = LockScreenSettingDelayTime.NONE.value,
    onDelaySelected: (Int) -> Unit = {},
    displayClock: Boolean = true,
    onClockCheckedChange: (Boolean) -> Unit = {},
    push: Boolean = true,
    onPushCheckedChange: (Boolean) -> Unit = {},
    shortcut: Boolean = true,
    onShortcutCheckedChange: (Boolean) -> Unit = {},
    launcher1Title:String = "",
    launcher2Title:String = "",
    launcher1Subtitle:String = "",
    launcher2Subtitle:String = "",
    onLauncherSelected: (LockScreenSettingLauncherApp,String)->Unit = { _, _ ->},
    onClose:()->Unit = {},
) {

    // The content lambda runs inside the theme for type, so every MaterialTheme.colors read below
    // resolves to that theme's palette.
    lockScreenSettingTheme(type = type) {

            // This is called in the composition body rather than in an effect, so the status bar
            // color is set again on every recomposition of this block.
            val systemUiController = rememberSystemUiController()
            systemUiController.setStatusBarColor(MaterialTheme.colors.primaryVariant)

            // Box children are drawn in order, so the card sits behind the settings column and the
            // close image, declared last, is drawn over both.
            Box {
                // Empty card that fills the box and supplies the 24dp rounded top-start corner and
                // the 2dp elevation behind the content.
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(topStart = 24.dp),
                    backgroundColor = MaterialTheme.colors.background,
                    elevation = 2.dp
                ) {}
                // Paints its own background over the card; since it only fills the width, its
                // height follows its content.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)) {
                    Text(
                        modifier = Modifier.padding(start = 12.dp, end = 24.dp, top = 24.dp),
                        text = stringResource(id = R.string.title_activity_customize),
                        color = MaterialTheme.colors.primary,
                        fontSize = dpToSp(20.dp),
                        maxLines = 1,
                        style = MaterialTheme.typography.h1
                    )
                    // Left text column takes weight 1f, so it absorbs the spare width and the
                    // switch keeps its natural size at the right edge.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, top = 24.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = stringResource(id = R.string.setting_locksceen),
                                color = MaterialTheme.colors.primary,
                                fontSize = dpToSp(16.dp),
                                style = MaterialTheme.typography.body1
                            )
                            Text(
                                modifier = Modifier.padding(start = 6.dp),
                                text = stringResource(id = R.string.setting_lockscreen_detail),
                                color = MaterialTheme.colors.primary,
                                fontSize = dpToSp(12.dp),
                                style = MaterialTheme.typography.body2
                            )
                        }
                        // Toggling only calls onLockScreenCheckedChange; the switch and the delay
                        // row change only after the caller recomposes with a new
                        // lockScreenEnabled.
                        SwitchComponent(lockScreenEnabled, LockScreenSettingType.LOCK_SCREEN, onLockScreenCheckedChange)
                    }

                    // Only the enter transition is customised (growing downward from the top
                    // edge); hiding uses AnimatedVisibility's default exit.
                    AnimatedVisibility(
                        visible = lockScreenEnabled,
                        enter = expandVertically(
                            // Expand from the top.
                            expandFrom = Alignment.Top
                        )
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, end = 12.dp, top = 24.dp)
                        ) {

                            // Five circles in fixed order NONE, FIVE, FIFTEEN, THIRTY, SIXTY, each
                            // comparing selectedDelay against its own value; for example,
                            // selectedDelay equal to FIFTEEN.value highlights only the third
                            // circle, and a value matching no constant highlights none.
                            DelayTimeCircle(
                                selectedDelay = selectedDelay,
                                delayTime = LockScreenSettingDelayTime.NONE,
                                onDelaySelected = onDelaySelected
                            )

                            // With 45dp circles and 10dp gaps, the row needs 5 × 45 + 4 × 10 =
                            // 265dp plus 24dp of side padding.
                            Spacer(modifier = Modifier.width(10.dp))

                            DelayTimeCircle(
                                selectedDelay = selectedDelay,
                                delayTime = LockScreenSettingDelayTime.FIVE,
                                onDelaySelected = onDelaySelected
                            )

                            Spacer(modifier = Modifier.width(10.dp))


                            DelayTimeCircle(
                                selectedDelay = selectedDelay,
                                delayTime = LockScreenSettingDelayTime.FIFTEEN,
                                onDelaySelected = onDelaySelected
                            )


                            Spacer(modifier = Modifier.width(10.dp))


                            DelayTimeCircle(
                                selectedDelay = selectedDelay,
                                delayTime = LockScreenSettingDelayTime.THIRTY,
                                onDelaySelected = onDelaySelected
                            )

                            Spacer(modifier = Modifier.width(10.dp))

                            DelayTimeCircle(
                                selectedDelay = selectedDelay,
                                delayTime = LockScreenSettingDelayTime.SIXTY,
                                onDelaySelected = onDelaySelected
                            )

                        }
                    }


                    // Section header only; the clock toggle itself is in the next row.
                    Text(
                        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 24.dp),
                        text = stringResource(id = R.string.setting_locksceen_clock_setting),
                        color = MaterialTheme.colors.primary,
                        fontSize = dpToSp(16.dp),
                        style = MaterialTheme.typography.body1
                    )

                    // Start arrangement keeps the label at the left, while the nested full-width
                    // row with End arrangement pushes the switch to the right edge.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 6.dp),
                            text = stringResource(id = R.string.setting_locksceen_clock),
                            color = MaterialTheme.colors.primary,
                            fontSize = dpToSp(16.dp),
                            style = MaterialTheme.typography.h2
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // DISPLAY_SECOND is passed as the type, but SwitchComponent only
                            // checks for DARK, so this switch gets the light colors.
                            SwitchComponent(displayClock, LockScreenSettingType.DISPLAY_SECOND, onClockCheckedChange)
                        }
                    }

                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, top = 24.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 6.dp),
                            text = stringResource(id = R.string.setting_push),
                            color = MaterialTheme.colors.primary,
                            fontSize = dpToSp(16.dp),
                            style = MaterialTheme.typography.h2
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // Same layout as the clock row, with 24dp of extra top padding to
                            // separate it.
                            SwitchComponent(push, LockScreenSettingType.PUSH, onPushCheckedChange)
                        }
                    }

                    // Fills the height left below the push row and uses Bottom arrangement, so the
                    // quick-launch panel sits at the bottom of the screen.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // Fixed 84dp panel on the onBackground color; its texts use onPrimary so
                        // they contrast with this panel instead of the page background.
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .height(84.dp)
                            .background(MaterialTheme.colors.onBackground)
                            .padding(start = 12.dp, end = 12.dp, top = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = stringResource(id = R.string.quick_launch_label),
                                    color = MaterialTheme.colors.onPrimary,
                                    fontSize = dpToSp(16.dp),
                                    style = MaterialTheme.typography.body1
                                )
                                Text(
                                    text = stringResource(id = R.string.setting_tutorial_quick_launch),
                                    color = MaterialTheme.colors.onPrimary,
                                    fontSize = dpToSp(12.dp),
                                    style = MaterialTheme.typography.body2
                                )
                            }

                            // The shortcut switch also gates the launcher slots below through the
                            // shortcut flag.
                            SwitchComponent(shortcut, LockScreenSettingType.SHORT_CUT, onShortcutCheckedChange)
                        }

                        // The launcher slots are shown only while shortcut is true, with the same
                        // top-anchored expand as the delay row.
                        AnimatedVisibility(
                            visible = shortcut,
                            enter = expandVertically(
                                // Expand from the top.
                                expandFrom = Alignment.Top
                            )
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 12.dp, end = 12.dp, top = 24.dp)
                            ) {
                                // Each slot gets its own title and subtitle; when both are empty,
                                // launcherAppCircle draws a plus sign instead of an icon.
                                launcherAppCircle(
                                    launcherApp = LockScreenSettingLauncherApp.LAUNCHER1,
                                    title = launcher1Title,
                                    subtitle = launcher1Subtitle,
                                    onLauncherSelected = onLauncherSelected
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                launcherAppCircle(
                                    launcherApp = LockScreenSettingLauncherApp.LAUNCHER2,
                                    title = launcher2Title,
                                    subtitle = launcher2Subtitle,
                                    onLauncherSelected = onLauncherSelected
                                )
                            }
                        }
                    }
                }
                // Only ThemeType.DARK selects the dark close drawable; every other theme uses the
                // same back-arrow close icon.
                Image(
                    painter = painterResource(
                        id = if (type==ThemeType.DARK) {
                            R.drawable.dark_color_theme_close
                        } else {
                            R.drawable.ic_back_arrow_close
                        },
                    ),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.TopEnd)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onClose
                        )
                )
            }
    }

}

/**
 * A 45dp circular delay button whose fill and text colors swap when its value equals
 * selectedDelay.
 */
@Composable
fun DelayTimeCircle(
    selectedDelay: Int,
    delayTime: LockScreenSettingDelayTime,
    onDelaySelected: (Int) -> Unit = {}
) {

    // Compares raw Ints, so selection depends only on selectedDelay matching delayTime.value.
    val isSelected = selectedDelay == delayTime.value
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .size(45.dp)
            .background(
                if (isSelected) {
                    MaterialTheme.colors.surface
                } else {
                    Color.White
                }, CircleShape
            )
            .clickable(interactionSource = interactionSource, indication = null) {
                // Tapping the already-selected circle does nothing, so onDelaySelected fires only
                // for a change of selection.
                if (!isSelected) {
                    onDelaySelected(delayTime.value)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        val delays = LockScreenSettingDelayTime.values()
        // Returns the first constant whose value equals delayTime.value; because delayTime itself
        // is in values(), the NONE fallback is never reached, and if two constants shared a value
        // the earlier one would be chosen.
        val currentDelay = delays.firstOrNull { delay -> delay.value == delayTime.value } ?: LockScreenSettingDelayTime.NONE
        // Used as an expression, this when must cover every constant, so adding a new delay
        // constant will not compile until a label string is mapped here.
        val delayUnitText = when (currentDelay) {
            LockScreenSettingDelayTime.NONE -> R.string.setting_delay_unit_none
            LockScreenSettingDelayTime.FIVE -> R.string.setting_delay_unit_5
            LockScreenSettingDelayTime.FIFTEEN -> R.string.setting_delay_unit_15
            LockScreenSettingDelayTime.THIRTY -> R.string.setting_delay_unit_30
            LockScreenSettingDelayTime.SIXTY -> R.string.setting_delay_unit_60
        }

        // Font size comes from dpToSp(14.dp) while lineHeight is a fixed 14sp, so multi-line
        // labels stay tightly spaced inside the 45dp circle.
        Text(
            modifier = Modifier.padding(2.dp),
            text = stringResource(id = delayUnitText),
            color = if (isSelected) {
                Color.White
            } else {
                MaterialTheme.colors.secondaryVariant
            },
            fontSize = dpToSp(14.dp),
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * The screen never passes selectedDelay, so it stays 0 there and the picture source is taken from
 * subtitle or title.
 */
@Composable
fun launcherAppCircle(
    launcherApp: LockScreenSettingLauncherApp,
    selectedDelay: Int = 0, title:String = "", subtitle:String = "",
    onLauncherSelected: (LockScreenSettingLauncherApp, String)->Unit = { _, _ -> }
) {
    // A slot counts as filled when either title or subtitle is non-empty.
    val isChecked = title.isEmpty().not() || subtitle.isEmpty().not()
    // && binds tighter than ||, so this reads (neither LAUNCHER1 nor LAUNCHER2) or isChecked. For
    // the two launcher slots it reduces to isChecked; for example, LAUNCHER1 with empty title and
    // subtitle gives false and draws the plus sign. Any other constant always shows the icon.
    val isNeedToShowText: Boolean =
        launcherApp != LockScreenSettingLauncherApp.LAUNCHER1 && launcherApp != LockScreenSettingLauncherApp.LAUNCHER2 || isChecked
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .size(45.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Only the two launcher slots report taps, and they pass title, not subtitle, even
                // when the icon was drawn from subtitle.
                when (launcherApp) {
                    LockScreenSettingLauncherApp.LAUNCHER1,
                    LockScreenSettingLauncherApp.LAUNCHER2 -> {
                        onLauncherSelected(launcherApp, title)
                    }
                    else -> {}
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        if (isNeedToShowText) {
            // With selectedDelay 0: title "a" and subtitle "" give fromPackage true and imgSrc
            // "a"; subtitle "b" gives fromPackage false and imgSrc "b". With a non-zero
            // selectedDelay, imgSrc becomes its decimal text and fromPackage is false.
            IconImage(
                launcherApp = launcherApp,
                fromPackage = if (selectedDelay != 0) false else subtitle.isEmpty(),
                imgSrc = if (selectedDelay != 0) {
                    selectedDelay.toString()
                } else {
                    if (subtitle.isEmpty())
                    title
                    else
                    subtitle
                }
            )
        } else {
            // Empty slot: a plus sign inside a bordered circle
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = Color.White,
                        shape = CircleShape
                    )
                    .border(
                        BorderStroke(0.5.dp, Color.LightGray),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Both dividers are centered in the 45dp circle: the vertical one is 1dp wide and
                // 45 − 24 = 21dp tall after its padding, and the horizontal one is 21dp wide,
                // which forms the cross.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                        .padding(top = 12.dp, bottom = 12.dp),
                    color = MaterialTheme.colors.surface
                )
                Divider(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp),
                    color = MaterialTheme.colors.surface,
                    thickness = 1.dp
                )
            }
        }
    }

}

/**
 * Chooses an image source, padding, background and clip shape from launcherApp.ordinal and the
 * source string, then draws the image filling its parent.
 */
@Composable
fun IconImage(launcherApp: LockScreenSettingLauncherApp,
              fromPackage: Boolean = false, imgSrc:String) {
    val context = LocalContext.current
    // Declared without initial values, so Kotlin requires every branch of the when below to assign
    // all four before the Box uses them.
    val painter: Painter
    val backgroundColor: Color
    val padding: Dp
    val clipShape: Shape

    // The first two launcher entries pass a drawable resource id as imgSrc
    when (launcherApp.ordinal) {
        // For ordinals 0 and 1, imgSrc must parse as a decimal Int, because toInt throws
        // NumberFormatException otherwise. The resulting Int is handed to Coil, which shows
        // ic_img_add_app until the load finishes, on a white circle with 4dp of inset.
        0, 1 -> {
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                        .data(imgSrc.toInt())
                        .placeholder(R.drawable.ic_img_add_app).build()
            )
            padding = 4.dp
            backgroundColor = Color.White
            clipShape = CircleShape
        }
        else -> {
            // When fromPackage is true, imgSrc is used as a package name and
            // PackageManager.getApplicationIcon runs during composition; it throws
            // NameNotFoundException for a package that is not installed.
            if (fromPackage) {
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                            .data(context.packageManager.getApplicationIcon(imgSrc))
                            .placeholder(R.drawable.ic_img_add_app).build()
                )
            } else {
                // Otherwise the string goes to Coil unchanged, and Coil decides how to resolve it.
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                            .data(imgSrc)
                            .placeholder(R.drawable.ic_img_add_app).build()
                )
            }
            // Non-launcher icons are drawn edge to edge with no inset and square corners.
            padding = 0.dp
            backgroundColor = Color.Unspecified
            clipShape = RectangleShape
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor, clipShape),
        contentAlignment = Alignment.Center
    ) {
        // clip comes before padding, so the clip covers the full bounds while the image is inset
        // inside it; in a 45dp slot with 4dp padding, the image area is 37dp inside the 45dp
        // circle.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .clip(clipShape)
                .padding(padding)
                .fillMaxSize()
        )
    }

}

/**
 * Draws a Material Switch whose colors come from localThemeSwitchColors; settingType matters only
 * in whether it equals DARK.
 */
@Composable
fun SwitchComponent(
    isSwitchChecked: Boolean,
    settingType: LockScreenSettingType,
    onCheckedChange:(Boolean)->Unit = {}
) {

    // Read from the composition, so the colors follow whichever theme provides
    // localThemeSwitchColors above this call.
    val colors = localThemeSwitchColors.current
    // Each of the four colors picks the dark variant only for LockScreenSettingType.DARK; every
    // other type, such as LOCK_SCREEN or PUSH, gets the light variant.
    val thumbColorChecked = if(settingType == LockScreenSettingType.DARK) {  colors.checkedThumbDarkColor } else { colors.checkedThumbLightColor }
    val trackColorChecked = if(settingType == LockScreenSettingType.DARK) {  colors.checkedTrackDarkColor } else { colors.checkedTrackLightColor }
    val thumbColorUnchecked = if(settingType == LockScreenSettingType.DARK) {  colors.uncheckedThumbDarkColor } else { colors.uncheckedThumbLightColor }
    val trackColorUnchecked = if(settingType == LockScreenSettingType.DARK) {  colors.uncheckedTrackDarkColor } else { colors.uncheckedTrackLightColor }
    // Turning off minimum touch-target enforcement lets the switch keep its own size instead of
    // being padded to the Material minimum, which keeps the rows compact.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {

        // The switch holds no state of its own: checked always mirrors isSwitchChecked, and a
        // toggle only takes effect if the caller passes back the new value.
        Switch(
            checked = isSwitchChecked,
            onCheckedChange = { onCheckedChange(it) },
            colors = SwitchDefaults.colors(
                checkedThumbColor = thumbColorChecked,
                checkedTrackColor = trackColorChecked,
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = thumbColorUnchecked,
                uncheckedTrackColor = trackColorUnchecked,
                uncheckedTrackAlpha = 1f
            ),
        )
    }
}
