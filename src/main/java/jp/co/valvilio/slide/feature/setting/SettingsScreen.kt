/*
 * Builds the settings sheet in Jetpack Compose. The first SettingsScreen turns the user's
 * preferences into a display name, collects the view model's settings state and passes plain
 * values to the second overload. That overload reads the screen height, keeps a menu height that
 * starts at 0dp and composes SettingsScreenBody inside SettingsTheme for the chosen ThemeType. The
 * body forwards everything to SettingsScreenBlock. The other composables here draw the separator,
 * the header with name, optional switch and close button, and the rows that pair an icon and label
 * with an optional badge, expansion icon or switch.
 */
package jp.co.valvilio.slide.feature.setting

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.feature.setting.theme.ui.SettingsTheme

/**
 * Maps the user's data onto the plain-argument overload below. The theme, the notification flag
 * and the callbacks come from the caller; the only local state is the name-length counter.
 */
@Composable
fun SettingsScreen(
    themeType: ThemeType,
    isNotificationOn: Boolean,
    userPref: UserPref,
    userViewModel: UserViewModel,
    hasAnnouncement: Boolean,
    onToggleClick: (Boolean) -> Unit,
    onItemClick: (Option) -> Unit
) {

    // Number of name characters shown before the name is cut off with "..."
    val showMoreName = remember {
        // remember has no key, so this start value is fixed at first composition. A 14-character
        // name starts at 10 and a 6-character name at 6, and a later change to userPref.name does
        // not reset the counter.
        mutableStateOf(
            10.coerceAtMost(userPref.name.length)
        )
    }

    // collectAsState recomposes this screen each time settingsScreenState emits, and only the
    // current value is passed down.
    val state = userViewModel.settingsScreenState.collectAsState()
    // The second positional argument fills isLoggedIn with the negation of userPref.isPointUser.
    SettingsScreen(
        themeType,
        !userPref.isPointUser,
        isNotificationOn,
        userName = when {
            // When isPointUser is false, the guest name resource is shown whatever showName says.
            !userPref.isPointUser -> stringResource(R.string.guest_name)
            // Worked case: a 12-character name "ABCDEFGHIJKL" with the counter at 10 gives
            // "ABCDEFGHIJ..." plus the suffix. A name no longer than the counter is shown whole,
            // plus the suffix.
            userPref.showName -> if (userPref.name.length > showMoreName.value) {
                // substring stays in range because this branch runs only when the name is longer
                // than the counter, and decreaseText never lets the counter drop below 0.
                userPref.name.substring(0, showMoreName.value) + "..." + stringResource(R.string.user_name_suffix)
            } else {
                userPref.name + stringResource(R.string.user_name_suffix)
            }

            else -> stringResource(R.string.hiding_name)
        },
        hasAnnouncement,
        state.value,
        onToggle = onToggleClick,
        onOptionClick = onItemClick,
        decreaseText = { showMoreName.value = (showMoreName.value - 1).coerceAtLeast(0) }
    )

}

/**
 * Stateless overload. Every value arrives as an argument, so it needs no view model.
 */
@Composable
fun SettingsScreen(
    themeType: ThemeType,
    isLoggedIn: Boolean,
    isNotificationOn: Boolean,
    userName: String,
    hasAnnouncement: Boolean,
    state: SettingsScreenState,
    onToggle: (Boolean) -> Unit,
    onOptionClick: (Option) -> Unit,
    decreaseText: () -> Unit,
) {

    // screenHeightDp is an Int, and .dp turns it into the Dp height budget handed to the body.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val screenDensity = LocalDensity.current
    // Remembered across recompositions and handed down as a MutableState, so the callee can read
    // it and also replace it.
    val menuHeight = remember { mutableStateOf(0.dp) }

    SettingsTheme(themeType) {
        SettingsScreenBody(
            screenDensity,
            menuHeight,
            screenHeight,
            isLoggedIn,
            isNotificationOn,
            userName,
            onToggle,
            themeType,
            onOptionClick,
            decreaseText,
            state,
            hasAnnouncement
        )
    }
}


@Composable
fun SettingsSeparator(
    isSystemInDarkTheme: ThemeType
) {

    // Only ThemeType.DARK gets the fixed colour. Every other theme type uses onBackground from the
    // current MaterialTheme.
    val sepColor =
        if (isSystemInDarkTheme == ThemeType.DARK) Color(0xFF3A414C) else MaterialTheme.colors.onBackground

    // Padding comes before height and background, so the visible line is 1dp tall and 32dp
    // narrower than the parent. The separator as a whole takes 9dp vertically.
    Box(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 4.dp,
                end = 16.dp,
                bottom = 4.dp
            )
            .fillMaxWidth()
            .height(1.dp)
            .background(
                color = sepColor
            )
    )
}

@Composable
fun SettingsThemeItem(
    @DrawableRes iconRes: Int,
    label: String,
    onItemClick: () -> Unit
) {
    // The whole 50dp row is the click target, not just the icon or the label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable(
                onClick = {
                    onItemClick()
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image has no colorFilter, so the icon keeps its own colours.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp)
                .size(38.dp)
        )

        Text(
            text = label,
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp
            ),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Row 44dp high with a tinted icon, a label and an optional badge. iconStartPadding is an Int
 * turned into dp and defaults to 23.
 */
@Composable
fun SettingsItem(
    modifier: Modifier = Modifier,
    iconStartPadding: Int = 23,
    @DrawableRes iconRes: Int,
    label: String,
    showBadge: Boolean = false,
    onItemClick: () -> Unit
) {
    Row(
        modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(
                onClick = {
                    onItemClick()
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(start = iconStartPadding.dp, end = 7.dp)
                .size(24.dp),
            tint = MaterialTheme.colors.onSecondary
        )
        // weight(1f) gives the label all the leftover width, which pushes the badge to the right
        // edge.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .weight(1f),
            text = label,
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )

        // The badge is an 8dp circle in the theme's error colour. When showBadge is false nothing
        // is drawn and the label fills the row.
        if (showBadge) {
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.error)
            )
        }

    }
}

/**
 * Row 44dp high with a leading vector icon, a label and a trailing expansion icon whose tint the
 * caller chooses.
 */
@Preview
@Composable
fun SettingsItemWithExpansionIcon(
    modifier: Modifier,
    icon: ImageVector,
    expansionIcon: ImageVector,
    label: String,
    isExpanded : Boolean,
    expansionIconTint: Color,
    onItemClick: () -> Unit
) {
    Row(
        modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(
                onClick = {
                    onItemClick()
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = "",
            modifier = Modifier
                .padding(start = 19.dp)
                .size(28.dp),
            tint = MaterialTheme.colors.onSecondary
        )
        Text(
            modifier = Modifier.padding(start = 19.dp, end = 16.dp),
            text = label, color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )

        // The spacer takes all the free width, so the expansion icon sits at the row's right end,
        // 28dp in from the edge.
        Spacer(
            modifier = Modifier.weight(1f)
        )
        Icon(
            imageVector = expansionIcon,
            contentDescription = "",
            modifier = Modifier.padding(end = 28.dp),
            tint = expansionIconTint
        )
    }
}

/**
 * Row ending in a Switch. The icon size and both start paddings are Ints turned into dp.
 */
@Preview
@Composable
fun SettingsItemWithToggle(
    modifier: Modifier,
    iconSize: Int = 22,
    @DrawableRes iconRes: Int,
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    isIconTinted: Boolean = false,
    iconStartPadding: Int = 23,
    labelStartPadding: Int,
) {
    // This Row has no clickable modifier, so only the Switch changes the value.
    Row(
        modifier
            .fillMaxWidth()
            .height(44.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // When isIconTinted is false, colorFilter is null and the drawable keeps its colours. When
        // it is true, the icon is recoloured to onSecondary.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(start = iconStartPadding.dp)
                .size(iconSize.dp),
            colorFilter = if (isIconTinted) ColorFilter.tint(MaterialTheme.colors.onSecondary) else null
        )
        Text(
            modifier = Modifier.padding(start = labelStartPadding.dp, end = 16.dp),
            text = label,
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // Both track alphas are set to 1f, so the track is drawn fully opaque in both states
        // instead of with the Material default faded track.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier.padding(end = 16.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.secondaryVariant,
                checkedTrackColor = MaterialTheme.colors.secondary,
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = MaterialTheme.colors.onSurface,
                uncheckedTrackAlpha = 1f
            )
        )
    }
}

/**
 * Top bar 56dp high. The name and the optional switch sit on the left, and a close image sits on
 * the right.
 */
@Preview
@Composable
fun SettingsHeader(
    isLoggedIn: Boolean,
    isNotificationOn: Boolean,
    userName: String,
    onToggle: (Boolean) -> Unit,
    themeType: ThemeType,
    onNavigateBack: () -> Unit,
    onOptionClick: () -> Unit
) {

    // Used as an Int in the width cap below. A 400dp-wide screen caps the name at 400 / 2 - 12 =
    // 188dp, and integer division drops the half on odd widths.
    val screenWidthLandscape = LocalConfiguration.current.screenWidthDp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
    ) {
        // The 80dp end padding keeps the name and the switch clear of the 56dp close image drawn
        // at the Box's right end.
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 80.dp)
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // maxLines 1 with a width cap keeps a long name to a single clipped line. onTextLayout
            // runs after every layout of this text, so onOptionClick fires on each layout pass,
            // not on a tap.
            Text(
                modifier = Modifier
                    .widthIn(min = 0.dp, max = (screenWidthLandscape / 2 - (12))
                        .dp)
                    .padding(start = 12.dp),
                text = userName,
                color = MaterialTheme.colors.onPrimary,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1,
                onTextLayout = {
                    onOptionClick()
                },
            )
            // The switch is shown only when isLoggedIn is false. The weighted Box gives it the
            // rest of the row after the name.
            if (!isLoggedIn) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp),
                ) {
                    Switch(
                        checked = isNotificationOn,
                        onCheckedChange = { onToggle(it) },
                        modifier = Modifier.align(Alignment.CenterStart),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colors.secondaryVariant,
                            checkedTrackColor = MaterialTheme.colors.secondary,
                            checkedTrackAlpha = 1f,
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = MaterialTheme.colors.onSurface,
                            uncheckedTrackAlpha = 1f
                        )
                    )
                }
            }
        }
        // The close drawable follows the theme: DARK picks the pink variant and every other type
        // the red one.
        Image(
            painter = painterResource(if (themeType == ThemeType.DARK) R.drawable.btn_tab_close_darkcolor_pink else R.drawable.btn_tab_close_red),
            contentDescription = "", modifier = Modifier
                .size(56.dp)
                .align(Alignment.CenterEnd)
                .clickable {
                    // Tapping the close image is the only path to onNavigateBack in this
                    // composable.
                    onNavigateBack()
                }
        )
    }


}

/**
 * Body of the settings sheet: the header, the menu rows and the expandable "other" list, laid out
 * by [SettingsScreenBlock]. availableHeight is the screen height the menu must fit in.
 */
@Composable
fun SettingsScreenBody(
    density: androidx.compose.ui.unit.Density,
    menuHeight: androidx.compose.runtime.MutableState<androidx.compose.ui.unit.Dp>,
    availableHeight: androidx.compose.ui.unit.Dp,
    isLoggedIn: Boolean,
    isNotificationOn: Boolean,
    userName: String,
    onToggle: (Boolean) -> Unit,
    themeType: ThemeType,
    onOptionClick: (Option) -> Unit,
    decreaseText: () -> Unit,
    state: SettingsScreenState,
    hasAnnouncement: Boolean,
) {
    // SettingsScreenBlock is called with these arguments, and the value it returns is invoked at
    // once with (). availableHeight is passed as its raw Float through .value.
    SettingsScreenBlock(
        density, menuHeight, availableHeight.value, isLoggedIn, isNotificationOn, userName, onToggle,
        themeType, onOptionClick, decreaseText, state, hasAnnouncement
    )()
}

/**
 * Menu row of the character themes: the theme's own (uncoloured) icon and the label, 44dp high.
 */
@Composable
fun ThemedSettingsItem(@DrawableRes iconRes: Int, label: String, onItemClick: () -> Unit) {
    // onItemClick goes straight to clickable, so the whole 44dp row is the touch target.
    Row(
        Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(onClick = onItemClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No colorFilter here, unlike the optionally tinted Image in SettingsItemWithToggle.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp)
                .size(38.dp)
        )
        Text(
            text = label,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
    }
}
