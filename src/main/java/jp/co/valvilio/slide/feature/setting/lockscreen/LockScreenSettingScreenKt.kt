/*
 * Renders a lock-screen settings page in Jetpack Compose: a themed, scrollable card with toggles,
 * a row of delay-time circles and quick-launch slots. All state is hoisted. Each value arrives as
 * a parameter and each change leaves through a callback, so a toggle or selection only shows once
 * the caller recomposes with the new value. LockScreenSettingScreen uses SwitchComponent for each
 * toggle, DelayTimeCircle for each delay option, and launcherAppCircle for the launcher slots.
 * launcherAppCircle draws an empty plus slot or hands its source to IconImage. Nested sections
 * appear only while their parent switch is on.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.ui.LocalThemeSwitchColors
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp
import jp.co.valvilio.slide.feature.setting.theme.ui.LockScreenSettingTheme

/**
 * One selectable circle for a delay option; it draws itself from the selected value it is given
 * and reports taps, but keeps no selection of its own.
 */
@Composable
fun DelayTimeCircle(delaySelected: Int, delayTime: LockScreenSettingDelayTime, onDelaySelect: ((LockScreenSettingDelayTime) -> Unit)?) {
    // Selection is an Int match against the enum's value, so a clockStyle that matches no option
    // leaves every circle unselected.
    val isSelected = delaySelected == delayTime.value
    // Selected circles use the theme surface colour with white text, and unselected ones use white
    // with secondaryVariant text. Each circle is a fixed 45dp, so the row width grows with the
    // number of options.
    Box(
        modifier = Modifier
            .size(45.dp)
            .background(color = if (isSelected) MaterialTheme.colors.surface else Color.White, shape = CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Tapping the already selected circle does nothing, so the callback fires only on
                // a change. The null indication suppresses the ripple.
                if (!isSelected) onDelaySelect?.invoke(delayTime)
            },
        contentAlignment = Alignment.Center
    ) {
        // The label's string resource id comes from LockScreenSettingDelayTime.getText, which is
        // looked up by the option's Int value.
        Text(
            text = stringResource(LockScreenSettingDelayTime.getText(delayTime.value)),
            modifier = Modifier.padding(2.dp),
            color = if (isSelected) Color.White else MaterialTheme.colors.secondaryVariant,
            fontSize = dpToSp(14.dp),
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.subtitle2
        )
    }
}

/**
 * Picks an image source, background and clip shape from the launcher slot and installed flag, then
 * draws the icon through a Coil painter. Every branch shows ic_img_add_app as a placeholder while
 * loading.
 */
@Composable
fun IconImage(launcherApp: LockScreenSettingLauncherApp, installedApp: Boolean, imgSrc: String) {
    val image: AsyncImagePainter
    val backgroundColor: Color
    val cornerShape: Shape
    val padding: Float
    // For LAUNCHER1 and LAUNCHER2 this branch wins whatever installedApp says. imgSrc must parse
    // as an Int, because toInt throws NumberFormatException otherwise; for example, "5" loads
    // resource 5.
    if (launcherApp == LockScreenSettingLauncherApp.LAUNCHER1 || launcherApp == LockScreenSettingLauncherApp.LAUNCHER2) {
        backgroundColor = Color.White
        cornerShape = CircleShape
        // For the fixed launcher slots the source is a drawable resource id
        image = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(imgSrc.toInt())
                .placeholder(R.drawable.ic_img_add_app)
                .build()
        )
        // Padding is kept as a Float and turned back into dp at the Image, giving the launcher
        // icons a 4dp inset inside their white circle.
        padding = 4.dp.value
    } else {
        // For other slots the image sits on an unspecified background and is clipped to a
        // rectangle; the two branches differ only in where the image data comes from.
        image = when (installedApp) {
            // Here imgSrc is passed to PackageManager.getApplicationIcon, which throws
            // NameNotFoundException when no such package is installed.
            true -> {
                backgroundColor = Color.Unspecified
                cornerShape = RectangleShape
                // The source is a package name of an installed app
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(LocalContext.current.packageManager.getApplicationIcon(imgSrc))
                        .placeholder(R.drawable.ic_img_add_app)
                        .build()
                )
            }
            else -> {
                // When not installed, the raw string is handed to Coil, which resolves it as its
                // own data type, such as a URI.
                backgroundColor = Color.Unspecified
                cornerShape = RectangleShape
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(imgSrc)
                        .placeholder(R.drawable.ic_img_add_app)
                        .build()
                )
            }
        }
        // The other slots draw edge to edge with no inset.
        padding = 0.dp.value
    }
    // The outer Box paints the background in the chosen shape; the Image is clipped to the same
    // shape so the icon corners match it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = backgroundColor, shape = cornerShape),
        contentAlignment = Alignment.Center
    ) {
        // Clip is applied before padding, so the padding insets the icon inside the clipped area
        // instead of shrinking the clip.
        Image(
            painter = image,
            modifier = Modifier
                .clip(cornerShape)
                .padding(padding.dp)
                .fillMaxSize(),
            contentDescription = null,
        )
    }
}

/**
 * Builds the whole settings page from caller state. Each callback is nullable, and a null callback
 * turns its control into a no-op or a passive switch.
 */
@Composable
fun LockScreenSettingScreen(
    themeType: ThemeType?,
    lockScreenSettingEnable: Boolean,
    onLockScreenSettingEnableChanged: ((Boolean) -> Unit)?,
    clockStyle: Int,
    onClockChanged: ((LockScreenSettingDelayTime) -> Unit)?,
    pushSettingEnable: Boolean,
    onPushSettingEnableChanged: ((Boolean) -> Unit)?,
    shortcutSettingEnable: Boolean,
    onShortcutSettingEnableChanged: ((Boolean) -> Unit)?,
    quickLaunchEnable: Boolean,
    onQuickLaunchEnableChanged: ((Boolean) -> Unit)?,
    quickLaunchFooterInfo: String?,
    quickLaunchImgHide: String?,
    quickLaunchImgChange: String?,
    quickLaunchTitle: String?,
    onDelayTimeClick: ((LockScreenSettingLauncherApp, String) -> Unit)?,
    onClickBack: (() -> Unit)?
) {
    // A null theme falls back to ThemeType.PANDA, so the page always has a theme.
    LockScreenSettingTheme(themeType ?: ThemeType.PANDA) {
        // The Column scrolls vertically, so expanded sections can run past the screen height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.primary)
                .verticalScroll(rememberScrollState())
        ) {
            // The safe call makes a missing back handler a silent no-op.
            IconButton(onClick = { onClickBack?.invoke() }) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp),
                backgroundColor = MaterialTheme.colors.surface,
                shape = MaterialTheme.shapes.medium,
                elevation = 8.dp
            ) {
                // The master lock-screen switch is always shown. Everything below it is composed
                // only while lockScreenSettingEnable is true, so turning it off removes the delay
                // circles, the push and shortcut switches, and the whole quick-launch section.
                Column(modifier = Modifier.padding(10.dp)) {
                    SwitchComponent(
                        checked = lockScreenSettingEnable,
                        settingType = LockScreenSettingType.LOCK_SCREEN,
                        onCheckedChange = onLockScreenSettingEnableChanged
                    )
                    if (lockScreenSettingEnable) {
                        Divider(modifier = Modifier.padding(bottom = 10.dp))
                        // One circle is drawn per enum constant, in declaration order, and all
                        // share clockStyle as the selected value and onClockChanged as the tap
                        // handler.
                        Row(modifier = Modifier.padding(start = 10.dp)) {
                            LockScreenSettingDelayTime.values().forEach { delayTime ->
                                DelayTimeCircle(clockStyle, delayTime, onClockChanged)
                            }
                        }
                        Divider(modifier = Modifier.padding(bottom = 10.dp))
                        SwitchComponent(
                            checked = pushSettingEnable,
                            settingType = LockScreenSettingType.PUSH,
                            onCheckedChange = onPushSettingEnableChanged
                        )
                        Divider(modifier = Modifier.padding(bottom = 10.dp))
                        SwitchComponent(
                            checked = shortcutSettingEnable,
                            settingType = LockScreenSettingType.SHORT_CUT,
                            onCheckedChange = onShortcutSettingEnableChanged
                        )
                        Divider(modifier = Modifier.padding(bottom = 10.dp))
                        SwitchComponent(
                            checked = quickLaunchEnable,
                            settingType = LockScreenSettingType.QUICK_LAUNCH,
                            onCheckedChange = onQuickLaunchEnableChanged
                        )
                        // The quick-launch texts and slots exist only while both the master switch
                        // and this switch are on. Null strings show as empty text.
                        if (quickLaunchEnable) {
                            Text(
                                text = quickLaunchTitle.orEmpty(),
                                color = MaterialTheme.colors.secondaryVariant,
                                style = MaterialTheme.typography.subtitle2
                            )
                            Row(modifier = Modifier.padding(vertical = 10.dp)) {
                                // launcherAppCircle needs a non-null handler, so the nullable
                                // callback is wrapped. The slots are given no image source or
                                // title, so each draws its empty plus slot, and a tap reports the
                                // slot with an empty string.
                                launcherAppCircle(
                                    launcherApp = LockScreenSettingLauncherApp.LAUNCHER1,
                                    onDelayTimeClick = { app, src -> onDelayTimeClick?.invoke(app, src) }
                                )
                                launcherAppCircle(
                                    launcherApp = LockScreenSettingLauncherApp.LAUNCHER2,
                                    onDelayTimeClick = { app, src -> onDelayTimeClick?.invoke(app, src) }
                                )
                            }
                            Text(
                                text = quickLaunchImgChange.orEmpty(),
                                color = MaterialTheme.colors.secondaryVariant,
                                style = MaterialTheme.typography.caption
                            )
                            Text(
                                text = quickLaunchImgHide.orEmpty(),
                                color = MaterialTheme.colors.secondaryVariant,
                                style = MaterialTheme.typography.caption
                            )
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp),
                                text = quickLaunchFooterInfo.orEmpty(),
                                color = MaterialTheme.colors.secondaryVariant,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Left,
                                style = MaterialTheme.typography.caption
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a Material Switch whose colours depend on the setting type. LOCK_SCREEN takes the dark
 * colour set from LocalThemeSwitchColors, and every other type takes the light set.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwitchComponent(checked: Boolean, settingType: LockScreenSettingType, onCheckedChange: ((Boolean) -> Unit)?) {
    val checkedThumbColor = when (settingType) {
        LockScreenSettingType.LOCK_SCREEN -> LocalThemeSwitchColors.current.checkedThumbDarkColor
        else -> LocalThemeSwitchColors.current.checkedThumbLightColor
    }
    val checkedTrackColor = when (settingType) {
        LockScreenSettingType.LOCK_SCREEN -> LocalThemeSwitchColors.current.checkedTrackDarkColor
        else -> LocalThemeSwitchColors.current.checkedTrackLightColor
    }
    val uncheckedThumbColor = when (settingType) {
        LockScreenSettingType.LOCK_SCREEN -> LocalThemeSwitchColors.current.uncheckedThumbDarkColor
        else -> LocalThemeSwitchColors.current.uncheckedThumbLightColor
    }
    val uncheckedTrackColor = when (settingType) {
        LockScreenSettingType.LOCK_SCREEN -> LocalThemeSwitchColors.current.uncheckedTrackDarkColor
        else -> LocalThemeSwitchColors.current.uncheckedTrackLightColor
    }
    // Turning off minimum interactive size enforcement stops Material from padding the switch out
    // to the 48dp touch target, so it keeps its natural size in the card rows. A null
    // onCheckedChange leaves the Switch passive.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = checkedThumbColor,
                checkedTrackColor = checkedTrackColor,
                uncheckedThumbColor = uncheckedThumbColor,
                uncheckedTrackColor = uncheckedTrackColor
            )
        )
    }
}

/**
 * Draws one 45dp quick-launch slot. It shows either an empty plus slot or an icon, and reports
 * taps with the slot and the imgSrc it was given, not the derived source.
 */
@Composable
fun launcherAppCircle(
    launcherApp: LockScreenSettingLauncherApp,
    delaySelected: Int = 0,
    imgSrc: String = "",
    title: String = "",
    onDelayTimeClick: (LockScreenSettingLauncherApp, String) -> Unit = { _, _ -> }
) {
    // Any non-empty imgSrc or title counts as a chosen image. delaySelected alone does not, so a
    // LAUNCHER1 slot with only delaySelected set still draws the plus slot.
    val isOptionalImg = imgSrc.isNotEmpty() || title.isNotEmpty()
    Box(
        modifier = Modifier
            .size(45.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The tap handler is called unconditionally; there is no selected state here.
                onDelayTimeClick(launcherApp, imgSrc)
            },
        contentAlignment = Alignment.Center
    ) {
        // Only LAUNCHER1 and LAUNCHER2 can show the empty slot; any other slot always goes to
        // IconImage, even with no source.
        if ((launcherApp == LockScreenSettingLauncherApp.LAUNCHER1 || launcherApp == LockScreenSettingLauncherApp.LAUNCHER2) && !isOptionalImg) {
            // Empty slot: white circle with a plus sign
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.White, shape = CircleShape)
                    .border(BorderStroke(0.5.dp, Color.LightGray), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Both bars of the plus are Dividers: a 1dp-wide vertical one and a horizontal
                // one, each inset 12dp at both ends, so in the 45dp box each arm spans 45 − 2×12 =
                // 21dp.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                        .padding(top = 12.dp, bottom = 12.dp),
                    color = MaterialTheme.colors.surface
                )
                Divider(
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                    color = MaterialTheme.colors.surface,
                    thickness = 1.dp
                )
            }
        } else {
            // installedApp is true only when neither delaySelected nor title is set. The source is
            // chosen in priority order: delaySelected (for example, 7 becomes "7"), then title,
            // then imgSrc.
            IconImage(
                launcherApp = launcherApp,
                installedApp = delaySelected == 0 && title.isEmpty(),
                imgSrc = when {
                    delaySelected != 0 -> delaySelected.toString()
                    title.isNotEmpty() -> title
                    else -> imgSrc
                }
            )
        }
    }
}
