/*
 * Draws the settings menu as a top-centred panel over a full-screen background, and lists its rows
 * in a fixed order: a header, three theme-dependent rows, four help rows and an expandable "other"
 * section. Every row only reports an Option through onOptionClick, and the displayed toggle, badge
 * and expansion follow values passed in from outside. The panel's measured height is written back
 * into menuHeight. A later composition reads that height to decide whether the column must scroll,
 * so layout and scroll state feed each other across frames.
 */
package jp.co.valvilio.slide.feature.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.ui.LocalThemeIcons

/**
 * Every input is fixed when the instance is built; invoke only reads them, except menuHeight,
 * which it writes after layout so the caller can observe the panel size.
 */
internal class SettingsScreenBlock(
    private val density: Density,
    private val menuHeight: MutableState<Dp>,
    private val availableHeight: Float,
    private val isLoggedIn: Boolean,
    private val isNotificationOn: Boolean,
    private val userName: String,
    private val onToggle: (Boolean) -> Unit,
    private val themeType: ThemeType,
    private val onOptionClick: (Option) -> Unit,
    private val onNavigateBack: () -> Unit,
    private val state: SettingsScreenState,
    private val hasAnnouncement: Boolean,
) {
    /**
     * Must be called from a composable context; each call rebuilds the whole menu from the
     * constructor values and the current state object.
     */
    @Composable
    operator fun invoke() {
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
        ) {
            // After each layout pass the panel height is converted from pixels to dp with the
            // supplied density, for example 1200 px at density 3 gives 400 dp. Writing the
            // MutableState can trigger another composition that recomputes enableScroll, which
            // settles once the size stops changing.
            Box(
                Modifier
                    .onGloballyPositioned { coordinates ->
                        menuHeight.value = with(density) { coordinates.size.height.toDp() }
                    }
                    .wrapContentHeight()
                    .background(Color.Black)
                    .align(Alignment.TopCenter)
            ) {
                val systemBars = WindowInsets.systemBars.asPaddingValues()
                // Despite its name, this value is the sum of the top and bottom system bar insets,
                // not the height of any menu content.
                val menuContentHeight =
                    systemBars.calculateBottomPadding() + systemBars.calculateTopPadding()
                // availableHeight is taken as a dp value and the insets are subtracted: 800 minus
                // 24 top and 48 bottom leaves 728 dp for the menu.
                val maxHeightForMenu = availableHeight.dp - menuContentHeight
                // Scroll once the measured menu plus the expanded extra options no longer fit between the system bars
                val enableScroll =
                    menuHeight.value.value + OtherSettingOptions.entries.size * 44 >= maxHeightForMenu.value
                // Worked case: a measured 500 dp menu with five extra options adds 5 × 44 = 220
                // for 720 dp, below 728, so enableScroll is false. The count uses every entry even
                // when LOGOUT is hidden below.
                Column(Modifier.getSettingScreenModifier(enableScroll)) {
                    // The header's close action is mapped to Option.CLOSE, while the back action
                    // goes straight to onNavigateBack without passing through onOptionClick.
                    SettingsHeader(
                        isLoggedIn,
                        isNotificationOn,
                        userName,
                        onToggle,
                        themeType,
                        { onOptionClick(Option.CLOSE) },
                        onNavigateBack,
                    )
                    // Themes other than SIMPLE and DARK take their icons from LocalThemeIcons and
                    // use the themed row styles. SIMPLE and DARK fall to the else branch with
                    // plain fixed 50 dp rows.
                    if (themeType != ThemeType.SIMPLE && themeType != ThemeType.DARK) {
                        ThemedSettingsItem(
                            LocalThemeIcons.current.customizeIconId,
                            stringResource(R.string.drawer_customize),
                            { onOptionClick(Option.CUSTOMIZE) },
                        )
                        ThemedSettingsItem(
                            LocalThemeIcons.current.personalIconId,
                            stringResource(R.string.drawer_design_setting),
                            { onOptionClick(Option.THEME) },
                        )
                        // The toggle's checked value comes only from state.isPointSoundOn. The
                        // callback ignores the new value and just reports Option.POINT_SOUND, so
                        // the switch flips only when the caller updates state.
                        SettingsItemWithToggle(
                            Modifier.padding(start = 1.dp),
                            38,
                            LocalThemeIcons.current.pointSoundIcon,
                            stringResource(R.string.drawer_point_sound),
                            state.isPointSoundOn,
                            onCheckedChange = { onOptionClick(Option.POINT_SOUND) },
                            iconStartPadding = 16,
                            labelStartPadding = 16,
                        )
                    } else {
                        SettingsItem(
                            Modifier.height(50.dp),
                            21,
                            LocalThemeIcons.current.customizeIconId,
                            stringResource(R.string.drawer_customize),
                            onItemClick = { onOptionClick(Option.CUSTOMIZE) },
                        )
                        SettingsItem(
                            Modifier.height(50.dp),
                            iconRes = LocalThemeIcons.current.personalIconId,
                            label = stringResource(R.string.drawer_design_setting),
                            onItemClick = {
                                onOptionClick(
                                    Option.THEME,
                                )
                            },
                        )
                        // In SIMPLE and DARK the icon is swapped between the on and off drawables
                        // to match the same state flag that drives the switch.
                        SettingsItemWithToggle(
                            Modifier.height(50.dp),
                            iconRes = if (state.isPointSoundOn) {
                                R.drawable.point_sound_icon_on
                            } else {
                                R.drawable.point_sound_icon_off
                            },
                            label = stringResource(R.string.drawer_point_sound),
                            checked = state.isPointSoundOn,
                            onCheckedChange = { onOptionClick(Option.POINT_SOUND) },
                            isIconTinted = true,
                            labelStartPadding = 25,
                        )
                    }
                    // The separator gets the theme type so it can be drawn to match the current
                    // theme.
                    SettingsSeparator(themeType)
                    // The badge on the announcement row appears only while hasAnnouncement is
                    // true. Clicking the row does not clear the badge here.
                    SettingsItem(
                        iconRes = R.drawable.ic_nav_announcement,
                        label = stringResource(R.string.drawer_announcement),
                        showBadge = hasAnnouncement,
                        onItemClick = {
                            onOptionClick(
                                Option.ANNOUNCEMENT,
                            )
                        },
                    )
                    SettingsItem(
                        iconRes = R.drawable.ic_settings_user_guide,
                        label = stringResource(R.string.drawer_user_guide),
                        onItemClick = {
                            onOptionClick(
                                Option.USER_GUIDE,
                            )
                        },
                    )
                    SettingsItem(
                        iconRes = R.drawable.ic_faq,
                        label = stringResource(R.string.drawer_help),
                        onItemClick = {
                            onOptionClick(
                                Option.FAQ,
                            )
                        },
                    )
                    SettingsItem(
                        iconRes = R.drawable.ic_settings_feedback,
                        label = stringResource(R.string.drawer_feedback),
                        onItemClick = {
                            onOptionClick(
                                Option.FEEDBACK,
                            )
                        },
                    )
                    // A second separator splits the help rows from the expandable section.
                    SettingsSeparator(themeType)
                    // Clicking only reports Option.EXPAND. The arrow icon and the item list below
                    // follow state.isExpanded, so nothing expands until the caller updates state.
                    SettingsItemWithExpansionIcon(
                        Modifier.padding(start = 3.dp),
                        Icons.Filled.MoreHoriz,
                        if (state.isExpanded) {
                            Icons.Filled.ExpandLess
                        } else {
                            Icons.Filled.ExpandMore
                        },
                        stringResource(R.string.drawer_other),
                        state.isExpanded,
                        MaterialTheme.colors.surface,
                        {
                            onOptionClick(
                                Option.EXPAND,
                            )
                        },
                    )
                    // The extra rows are composed only while state.isExpanded is true. Collapsing
                    // removes them from the composition entirely.
                    if (state.isExpanded) {
                        // The list is remembered and keyed on enableLogout, so it is rebuilt only
                        // when that flag changes, not on every recomposition.
                        val otherOptionItems = remember(state.enableLogout) {
                            if (state.enableLogout) {
                                OtherSettingOptions.entries
                            } else {
                                // When logout is disabled, only LOGOUT is dropped. The other
                                // entries keep their declared enum order.
                                OtherSettingOptions.entries.filter { it != OtherSettingOptions.LOGOUT }
                            }
                        }
                        // Each row reports its own entry's clickOption, so adding an enum entry
                        // adds a row with no change to this loop.
                        for (option in otherOptionItems) {
                            SettingsItem(
                                iconRes = option.iconId,
                                label = stringResource(option.textId),
                                onItemClick = { onOptionClick(option.clickOption) },
                            )
                        }
                    }
                }
            }
        }
    }
}
