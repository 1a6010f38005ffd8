/*
 * Builds a settings panel with Jetpack Compose. SettingsScreen reads UserPref and UserViewModel,
 * derives the header title, and passes plain values and callbacks to SettingsScreenContent.
 * SettingsScreenContent lays out a header, a theme-dependent block of rows, a fixed list of links
 * and an expandable "other" group. The row composables never change settings themselves: each tap
 * or toggle is reported upward, mostly as an Option passed to onItemClick. Two pieces of state tie
 * the parts together: a remembered name length that the header shortens while the title overflows,
 * and a measured column height that decides whether the list scrolls.
 */
package jp.co.valvilio.slide.debug.ui.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.UserPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.ui.theme.ThemeContent
import jp.co.valvilio.slide.viewmodel.UserViewModel

/**
 *
 * Composable function used for rendered a settings item containing: Icon, Title, Expansion Icon.
 * This type of item does not have action when expansion icon is clicked.
 *
 * @param modifier Modifier for customizable modifier for the item.
 * @param icon Leading icon for the item.
 * @param expandIcon Expansion icon for the item.
 * @param label String value showed at the center of the item.
 * @param expanded Boolean value describing the expansion state of the item; the caller picks the matching expansion icon.
 * @param tint Color used for tinting the expansion icon
 * @param onClick Function object providing action when user click this item.
 *
 * @see [SettingsItemWithToggle], [SettingsThemeItem], [SettingsItem]
 */
@Composable
fun SettingsItemWithExpansionIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector = Icons.Filled.VolumeUp,
    expandIcon: ImageVector = Icons.Filled.ExpandMore,
    label: String = stringResource(R.string.drawer_other),
    expanded: Boolean = true,
    tint: Color = MaterialTheme.colors.onPrimary,
    onClick: () -> Unit = {}
) {
    // The whole 44dp row is the tap target. The caller's modifier comes first in the chain, so any
    // size it sets takes precedence over the fixed 44dp height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The leading icon is always tinted onSecondary. The tint parameter colors only the
        // trailing expansion icon.
        Icon(
            icon,
            "",
            modifier = Modifier
                .padding(start = 19.dp)
                .size(28.dp),
            tint = MaterialTheme.colors.onSecondary
        )
        Text(
            text = label,
            modifier = Modifier
                .padding(start = 19.dp, end = 16.dp),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
        // The weighted spacer takes all leftover width, which pushes the expansion icon to the
        // right edge whatever the label length.
        Spacer(modifier = Modifier.weight(1f, fill = true))
        // This icon has no click handler of its own, so a tap on it goes to the row's onClick like
        // a tap anywhere else on the row.
        Icon(
            imageVector = expandIcon,
            contentDescription = "",
            modifier = Modifier.padding(end = 28.dp),
            tint = tint
        )
    }
}

/**
 * Composable function used for rendered a settings item containing: Icon, Title, Toggle Switch.
 * User must check or uncheck this toggle in order to reflect the additional, optional settings,
 * if there exists any.
 *
 * @param modifier Modifier for customizable modifier for the item.
 * @param iconSize Int value containing icon size.
 * @param iconResId Int value containing icon id.
 * @param label String value showed at the center of the item.
 * @param checked Boolean value containing whether Switch toggle is turned ON or OFF
 * @param onCheckedChange Function object providing action when user turn these toggle switch from one state to another.
 *
 * @see [SettingsItem], [SettingsThemeItem], [SettingsItemWithExpansionIcon]
 */
@Composable
fun SettingsItemWithToggle(
    modifier: Modifier = Modifier,
    iconSize: Int = 22,
    @DrawableRes iconResId: Int = R.drawable.point_sound_icon_on,
    label: String = stringResource(R.string.drawer_point_sound),
    checked: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    tinted : Boolean = false,
    iconStartPadding: Int = 23,
    textStartPadding: Int = 21,
) {
    // Unlike the other rows, this Row is not clickable; only the Switch reacts to touch. Because
    // the caller's modifier comes first, a caller height such as 50dp wins over the 44dp set here.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The drawable keeps its own colors unless tinted is true, in which case an onSecondary
        // tint replaces them. iconSize sets both dimensions, so 38 gives a 38×38dp icon.
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = "",
            modifier = Modifier
                .padding(start = iconStartPadding.dp)
                .size(iconSize.dp),
            colorFilter = if(tinted) ColorFilter.tint(MaterialTheme.colors.onSecondary) else null
        )
        Text(
            text = label,
            modifier = Modifier
                .padding(start = textStartPadding.dp, end = 16.dp),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.weight(1f, fill = true))
        // The Switch holds no state of its own. It shows a new position only after the caller
        // recomposes this item with an updated checked value.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier.padding(end = 16.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.secondaryVariant,
                checkedTrackColor = MaterialTheme.colors.secondary,
                checkedTrackAlpha = 1f,
                uncheckedTrackColor = MaterialTheme.colors.onSurface,
                uncheckedThumbColor = Color.White,
                uncheckedTrackAlpha = 1f
            )
        )
    }
}


/**
 * This is the stateful entry point. It turns preferences and view-model state into display values
 * and wires the name-shortening callback used by the header.
 */
@Composable
fun SettingsScreen(
    themeType: ThemeType,
    showNameOnState: Boolean,
    userPref: UserPref,
    userViewModel: UserViewModel,
    onToggleClick: (Boolean) -> Unit,
    onItemClick: (Option) -> Unit,
) {
    // Sets how many name characters are shown at first, capped at 10: a 4-character name gives 4
    // and a 15-character name gives 10. The value is remembered without keys, so it survives
    // recompositions and only ever goes down, through onNameClick.
    val length = remember {
        mutableStateOf(
            if (userPref.name.length < 10) userPref.name.length else 10
        )
    }
    // Recomposes whenever settingsScreenState emits. Its isPointSoundOn and isExpanded fields
    // drive the point sound switch and the "other" group below.
    val settingsScreenState by userViewModel.settingsScreenState.collectAsState()
    // Guests always get the guest_name string, whatever their stored name. Point users who hide
    // their name get hiding_name. Everyone else gets their name followed by user_name_suffix.
    val userInfoTitle = if (!userPref.isPointUser) {
        stringResource(R.string.guest_name)
    } else {
        if (userPref.showName) {
            // For example, a 12-character name "ABCDEFGHIJKL" with length 10 gives "ABCDEFGHIJ..."
            // plus the suffix. An 8-character name starts with length 8 and is shown whole; it
            // becomes its first 7 characters plus "..." only after the header lowers the length to
            // 7.
            if (userPref.name.length > getNameLength(length)) {
                userPref.name.take(getNameLength(length)) + "..." +
                        stringResource(R.string.user_name_suffix)
            } else {
                userPref.name + stringResource(R.string.user_name_suffix)
            }
        } else {
            stringResource(R.string.hiding_name)
        }
    }

    // The LiveData is read with an initial value of false, so no badge shows until the view model
    // has posted a value.
    val showBadge =
        userViewModel.announcementBadgeVisibility.observeAsState(initial = false).value

    // isGuest comes from the same isPointUser flag that picks the guest title. As a result, guests
    // get both the guest title and a header without a switch.
    SettingsScreenContent(
        themeType = themeType,
        isGuest = !userPref.isPointUser,
        checked = showNameOnState,
        title = userInfoTitle,
        hasBadge = showBadge,
        state = settingsScreenState,
        onToggleClick = onToggleClick,
        onItemClick = onItemClick,
        // Shortens the shown name by one character, down to a minimum of two
        onNameClick = {
            if (getNameLength(length) > 2) {
                // Writing the state recomposes SettingsScreen and rebuilds userInfoTitle with one
                // character fewer. The header then lays out the new title and may call back again,
                // so the title keeps shrinking until it fits or the length reaches 2.
                length.value = length.value - 1
            }
        },
    )
}

/**
 * This is a stateless layout: everything shown comes from parameters, and the only local state is
 * the measured column height used for the scroll decision.
 */
@Composable
fun SettingsScreenContent(
    themeType: ThemeType = ThemeType.PANDA,
    isGuest: Boolean = false,
    checked: Boolean = true,
    title: String = stringResource(R.string.guest_name),
    hasBadge: Boolean = false,
    state: SettingsScreenState,
    onToggleClick: (Boolean) -> Unit = {},
    onItemClick: (Option) -> Unit = {},
    onNameClick: () -> Unit,
) {
    // Screen height in dp, which the measured column height is compared against.
    val windowHeightDp = LocalConfiguration.current.screenHeightDp.dp
    val density = LocalDensity.current
    // Starts at 0dp and is filled in after the first layout. On the first frame the scroll
    // decision uses only the allowance for the "other" options; writing the measured value then
    // triggers a recomposition that uses the real height.
    val columnHeight = remember { mutableStateOf(0.dp) }

    ThemeContent(themeType) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
        ) {
            // The box reports its laid-out height in pixels, which is converted to dp with the
            // current density. For example, 1200px at density 2.0 becomes 600dp.
            Box(
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        columnHeight.value = with(density) { (coordinates.size.height).toDp() }
                    }
                    .wrapContentHeight()
                    .background(Color.Black)
                    .align(Alignment.TopCenter)
            ) {
                // The list scrolls once its height plus all expanded "other" items no longer fits the screen
                val isScrollable =
                    columnHeight.value + (OtherSettingOptions.values().size * 44).dp >= windowHeightDp
                // For example, a measured 600dp plus three options at 44dp each gives 732dp, which
                // reaches a 700dp screen, so the list scrolls. The allowance is added even while
                // the group is collapsed, so a column that already fits can still become
                // scrollable.
                Column(
                    modifier = Modifier.composed {
                        // composed lets rememberScrollState run inside a modifier factory. When
                        // the list is not scrollable, no scroll modifier is applied and the column
                        // keeps its wrapped height.
                        if (isScrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier
                    }
                ) {
                    // The close image is reported as Option.Close. onNameClick is passed as
                    // onActionClick, which the header calls when the title overflows, not when the
                    // user taps the title.
                    SettingsHeader(
                        isGuest = isGuest,
                        checked = checked,
                        title = title,
                        onCheckedChange = onToggleClick,
                        theme = themeType,
                        onClick = { onItemClick(Option.Close) },
                        onActionClick = onNameClick
                    )
                    // Every theme except SIMPLE and DARK gets image rows 50dp tall with 38dp theme
                    // icons, and one point sound icon whatever the switch position. SIMPLE and
                    // DARK get icon rows forced to 50dp, and their sound icon switches between on
                    // and off drawables.
                    if (themeType != ThemeType.SIMPLE && themeType != ThemeType.DARK) {
                        SettingsThemeItem(
                            iconResId = LocalThemeIcons.current.customizeIconId,
                            label = stringResource(R.string.drawer_customize),
                            onClick = { onItemClick(Option.Customize) }
                        )
                        SettingsThemeItem(
                            iconResId = LocalThemeIcons.current.personalIconId,
                            label = stringResource(R.string.drawer_design_setting),
                            onClick = { onItemClick(Option.DesignSetting) }
                        )
                        // A 1dp start padding plus a 16dp icon inset lines this 38dp icon up with
                        // the SettingsThemeItem images above. The new switch value reaches the
                        // caller as Option.PointSound.
                        SettingsItemWithToggle(
                            modifier = Modifier.padding(start = 1.dp),
                            iconSize = 38,
                            iconResId = LocalThemeIcons.current.pointSoundIcon,
                            label = stringResource(R.string.drawer_point_sound),
                            checked = state.isPointSoundOn,
                            onCheckedChange = { onItemClick(Option.PointSound(it)) },
                            iconStartPadding = 16,
                            textStartPadding = 16
                        )
                    } else {
                        // In SettingsItem, iconSize is the icon's start padding; the icon itself
                        // stays 24dp. So 21 here moves the icon 2dp left of the default 23.
                        SettingsItem(
                            modifier = Modifier.height(50.dp),
                            iconSize = 21,
                            iconResId = LocalThemeIcons.current.customizeIconId,
                            label = stringResource(R.string.drawer_customize),
                            onClick = { onItemClick(Option.Customize) }
                        )
                        SettingsItem(
                            modifier = Modifier.height(50.dp),
                            iconResId = LocalThemeIcons.current.personalIconId,
                            label = stringResource(R.string.drawer_design_setting),
                            onClick = { onItemClick(Option.DesignSetting) }
                        )
                        // The drawable follows state.isPointSoundOn and is tinted, so the icon
                        // changes together with the switch once the view model updates its state.
                        SettingsItemWithToggle(
                            modifier = Modifier.height(50.dp),
                            iconResId = if (state.isPointSoundOn) R.drawable.point_sound_icon_on
                            else R.drawable.point_sound_icon_off,
                            label = stringResource(R.string.drawer_point_sound),
                            checked = state.isPointSoundOn,
                            onCheckedChange = { onItemClick(Option.PointSound(it)) },
                            tinted = true,
                            textStartPadding = 25
                        )
                    }
                    SettingsSeparator(
                        themeType
                    )
                    // Only this row can show the badge, and only when hasBadge is true.
                    SettingsItem(
                        iconResId = R.drawable.ic_nav_announcement,
                        label = stringResource(R.string.drawer_announcement),
                        enabled = hasBadge,
                        onClick = { onItemClick(Option.Announcement) }
                    )
                    SettingsItem(
                        iconResId = R.drawable.ic_settings_user_guide,
                        label = stringResource(R.string.drawer_user_guide),
                        onClick = { onItemClick(Option.UserGuide) }
                    )
                    SettingsItem(
                        iconResId = R.drawable.ic_faq,
                        label = stringResource(R.string.drawer_help),
                        onClick = { onItemClick(Option.Help) }
                    )
                    SettingsItem(
                        iconResId = R.drawable.ic_settings_feedback,
                        label = stringResource(R.string.drawer_feedback),
                        onClick = { onItemClick(Option.Feedback) }
                    )
                    SettingsSeparator(
                        themeType
                    )
                    // The trailing icon follows state.isExpanded: ExpandLess while the group is
                    // open, ExpandMore while it is closed. A tap only sends Option.Other, so the
                    // group opens or closes only when the caller updates isExpanded.
                    SettingsItemWithExpansionIcon(
                        modifier = Modifier.padding(start = 3.dp),
                        icon = Icons.Filled.MoreHoriz,
                        expandIcon = if (state.isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                        label = stringResource(R.string.drawer_other),
                        expanded = state.isExpanded,
                        tint = MaterialTheme.colors.surface,
                        onClick = { onItemClick(Option.Other) }
                    )
                    // Each enum value becomes a 44dp row in declaration order and is passed to
                    // onItemClick as it is. The number of these values is the same count used for
                    // the isScrollable allowance.
                    if (state.isExpanded) {
                        for (option in OtherSettingOptions.values()) {
                            SettingsItem(
                                iconResId = option.iconId,
                                label = stringResource(option.textId),
                                onClick = { onItemClick(option) }
                            )
                        }
                    }
                }

            }
        }

    }
}

/**
 * The header is a 56dp bar: the title, a name-visibility switch for non-guests, and a close image
 * anchored at the right end.
 */
@Composable
fun SettingsHeader(
    isGuest: Boolean = false,
    checked : Boolean = true,
    title: String = stringResource(R.string.guest_name),
    onCheckedChange: (Boolean) -> Unit = {},
    theme: ThemeType = ThemeType.PANDA,
    onClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
) {
    // screenWidthDp is an Int, so the title's maximum width is half the screen minus 12, in dp.
    // For example, a 360dp screen gives 168dp.
    val windowWidthDp = LocalConfiguration.current.screenWidthDp
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(56.dp),
    ) {
        // The 80dp end padding keeps this row clear of the 56dp close image, which is drawn at
        // CenterEnd in the same Box.
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 80.dp)
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .widthIn(min = 0.dp, max = (windowWidthDp / 2 - 12).dp)
                    .padding(start = 12.dp),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.subtitle1,
                maxLines = 1,
                // Lets the caller shorten the title while it does not fit on one line
                onTextLayout = { if (it.hasVisualOverflow) onActionClick() },
            )
            // Guests get no switch; checked and onCheckedChange are used only inside this branch.
            if (!isGuest) {
                // The weighted box fills the width left after the title, and the switch sits at
                // its start, just after the title.
                Box(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(start = 12.dp)
                ) {
                    Switch(
                        checked = checked,
                        onCheckedChange = { onCheckedChange(it) },
                        modifier = Modifier.align(Alignment.CenterStart),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colors.secondaryVariant,
                            checkedTrackColor = MaterialTheme.colors.secondary,
                            checkedTrackAlpha = 1f,
                            uncheckedTrackColor = MaterialTheme.colors.onSurface,
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackAlpha = 1f
                        )
                    )
                }
            }
        }
        // The whole 56dp square is clickable and reports through onClick, which the content maps
        // to Option.Close.
        Image(
            painter = painterResource(
                id = theme.run {
                    // DARK uses the pink close drawable; every other theme uses the red one.
                    if (this == ThemeType.DARK)
                        R.drawable.btn_tab_close_darkcolor_pink
                    else
                        R.drawable.btn_tab_close_red
                }
            ),
            contentDescription = "",
            modifier = Modifier
                .size(56.dp)
                .align(Alignment.CenterEnd)
                .clickable(onClick = onClick)
        )
    }
}

/**
 * Composable function used for rendered a settings item containing: Icon, Title.
 * This item can hold a badge at the rightmost of the item, indicating new category or properties.
 *
 * @param modifier Modifier for customizable modifier for the item.
 * @param iconSize Int value containing the start padding of the icon.
 * @param iconResId Int value containing icon id.
 * @param label String value showed at the center of the item.
 * @param enabled boolean value to showed/not showed a colored badge
 * @param onClick Function object providing action when user click this item.
 *
 * @see [SettingsItemWithToggle], [SettingsThemeItem], [SettingsItemWithExpansionIcon]
 */
@Composable
fun SettingsItem(
    modifier: Modifier = Modifier,
    iconSize: Int = 23,
    @DrawableRes iconResId: Int = R.drawable.ic_nav_announcement,
    label: String = stringResource(R.string.drawer_announcement),
    enabled: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The caller's modifier is applied before the fixed width, height and click handler, so a
    // caller height of 50dp wins over 44dp. The whole row is the tap target.
    Row(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clickable(onClick = onClick)
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon is fixed at 24dp and always tinted onSecondary; iconSize only moves it from the
        // start edge.
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = "",
            modifier = Modifier
                .padding(start = iconSize.dp, end = 7.dp)
                .size(24.dp),
            tint = MaterialTheme.colors.onSecondary
        )
        // Giving the label weight lets it take the free width, which keeps the badge pinned at the
        // right end.
        Text(
            text = label,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .weight(1f, fill = true),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )

        // The badge is an 8dp circle in the theme's error color, 16dp from the right edge.
        if (enabled) {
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
 * The separator is a 1dp line inset 16dp on each side, with 4dp of space above and below.
 */
@Composable
fun SettingsSeparator(
    theme: ThemeType
) {

    // DARK uses a fixed color literal; every other theme uses onBackground.
    val color = if (theme == ThemeType.DARK) Color(0xFF3A414C) else MaterialTheme.colors.onBackground
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(color)
    )
}

/**
 * This row takes no modifier parameter, so its 50dp height and click area cannot be changed by the
 * caller. The image is drawn untinted, keeping the drawable's own colors.
 */
@Composable
fun SettingsThemeItem(
    @DrawableRes iconResId: Int = ThemeIcons.panda.personalIconId,
    label: String = stringResource(R.string.drawer_design_setting),
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // At 38dp this image is larger than the 24dp icons in SettingsItem rows.
        Image(
            painter = painterResource(id = iconResId),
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

/**
 * Returns the current value. It is called during composition, so reading the state there
 * subscribes SettingsScreen to later changes.
 */
fun getNameLength(length: MutableState<Int>) = length.value
