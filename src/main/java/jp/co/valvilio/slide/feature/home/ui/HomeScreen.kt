/*
 * Builds the home screen's Compose UI: a top bar that shrinks as a list scrolls, and a bottom
 * navigation bar whose tabs and badges come from flags. For the top bar, the `HomeScreen` overload
 * that takes a `LazyListState` holds the bar's current height in remembered state and lets
 * `TopBarOffsetEffect` update it. It turns that height into a collapse fraction clamped to 0..1
 * and passes it, along with LiveData-observed login, user and reward values, through
 * `HomeScreenTopBarContent` into `HomeScreenCollapsingTopBar`. Fractions like this drive the
 * alpha, padding, width and tint rules in `HomePointUserComponent` and `HomeToolbarComponent`. The
 * other `HomeScreen` overload collects omikuji state and badge LiveData and hands plain booleans
 * to `HomeScreenBottomBar`, which draws each tab with `BottomBarItems`.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.livedata.observeAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.model.UserModel
import jp.co.valvilio.slide.common.util.isPreview
import jp.co.valvilio.slide.feature.home.HomeClickListeners
import jp.co.valvilio.slide.feature.home.PointUtils
import jp.co.valvilio.slide.feature.mission.RewardViewModel
import jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiStatusData
import jp.co.valvilio.slide.feature.setting.theme.ui.HomeScreenBottomBarTheme
import jp.co.valvilio.slide.feature.setting.theme.ui.HomeScreenTopBarTheme

/**
 * Prompt shown to a guest: a name line and a message line stacked at the start, with a login
 * button at the end that calls `loginClick` directly. The outer box is padded 16dp on the end
 * only.
 */
@Composable
internal fun HomeGuestComponent(
    modifier: Modifier,
    loginClick: () -> Unit,
) {
    // The box aligns content to TopStart, but both children set their own `align`, so the text
    // column sits centred at the start and the button centred at the end, both vertically centred.
    Box(
        modifier = modifier.padding(0.dp, 0.dp, 16.dp, 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.guest_login_name),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.subtitle1,
            )
            Text(
                text = stringResource(id = R.string.guest_login_message),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.subtitle2,
            )
        }

        // The button background uses the theme's secondary colour rather than the Button default.
        Button(
            onClick = loginClick,
            modifier = Modifier.align(Alignment.CenterEnd),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary)
        ) {
            Text(stringResource(id = R.string.guest_login))
        }
    }
}

/**
 * Shows a rank icon and three point figures: all points, limited points and today's points. The
 * figures come from `pref` and are replaced by `model` values when `model` is non-null.
 * `totalScale` moves the layout between two states. At 0, the row starts 48dp in, leaving room for
 * the 32dp rank icon, and has no end padding. At 1, the row starts at 0, reserves 68dp at the end,
 * and the rank icon is fully transparent.
 */
@Composable
fun HomePointUserComponent(
    modifier: Modifier,
    model: UserModel?,
    pref: UserPref,
    totalScale: Float,
    onRankClick: () -> Unit
) {
    /* Decide animation properties */
    val pointEndPadding = 68 * totalScale
    // Start padding falls linearly from 48 to 0 as end padding rises from 0 to 68; at totalScale
    // 0.5 they are 24dp and 34dp.
    val pointStartPadding = 48 - (48 * totalScale)
    // Gap after the limited-points column: 12dp at totalScale 0, 4dp at 1.
    val limitedPointEndPadding = 12 - (8 * totalScale)
    // The icon fades twice as fast as the scale changes and is clamped at 0, so at 0.25 alpha is
    // 0.5 and from 0.5 upwards it is 0.
    val rankAlpha = (1 - (2 * totalScale)).let { if (it < 0) 0f else it }

    /* Prepare the display information */
    var pointAll = pref.pointTotal
    // These `pref` values are shown as-is until a non-null model overwrites them below.
    var pointLimit = pref.pointTemp
    var pointToday: Number = pref.pointSPS
    var userRank = pref.userRank

    // The placeholder string is used as a `String.format` pattern with the point value as its only
    // argument.
    val pointsPlaceholder = stringResource(id = R.string.points_value_default)
    // Keyed on the placeholder, so the formatting lambda is rebuilt only when the resource string
    // changes.
    val pointsFormatter = remember(pointsPlaceholder) {
        { points: Number -> String.format(pointsPlaceholder, points) }
    }

    // A non-null model takes priority over every preference value, including the rank used for the
    // icon.
    if (model != null) {
        val fixedPoint = model.ichibaMemberPointsModel.fixedPoint
        val limitedPoint = model.ichibaMemberPointsModel.limitedPoint
        val temporaryPoint = model.ichibaMemberPointsModel.temporaryPoint

        // The total is the sum of the three member point kinds; for example, fixed 100, limited 20
        // and temporary 5 display as 125.
        pointAll = fixedPoint + limitedPoint + temporaryPoint
        pointLimit = model.ichibaMemberPointsModel.limitedPoint
        pointToday = model.slidePointsInfoModel.earnedPoints
        userRank = model.ichibaMemberPointsModel.rank
    }

    /* Layout */
    val isPreview = isPreview()
    // Passed to `clickable` with a null indication, so tapping the rank icon shows no ripple.
    val rankClickSource = remember { MutableInteractionSource() }
    val rankImageId = remember {
        val rankTypeId = PointUtils.toRankType(userRank).rankImageId
        mutableStateOf(if (rankTypeId == -1) R.drawable.icn_regular else rankTypeId)
    }

    // Recomputed on each composition from the current rank; `PointUtils` returning -1 falls back
    // to the regular rank icon.
    val currentRankImageId = PointUtils.toRankType(userRank).rankImageId
    val rankImage: Int =
        if (currentRankImageId == -1) R.drawable.icn_regular else currentRankImageId

    Box(
        modifier = modifier
    ) {
        // The rank icon is drawn first in the Box, and the point row is laid over it, offset by
        // `pointStartPadding`.
        Image(
            painterResource(id = rankImage),
            null,
            modifier = Modifier
                .size(32.dp)
                .alpha(rankAlpha)
                .clickable(
                    interactionSource = rankClickSource,
                    indication = null,
                    onClick = onRankClick,
                )
        )
        Row(
            modifier = Modifier.padding(
                start = pointStartPadding.dp,
                end = pointEndPadding.dp,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each label and value is end-aligned in its column and truncated to one line with
                // an ellipsis, so narrow widths never wrap.
                Text(
                    text = stringResource(id = R.string.points_all),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    text = pointsFormatter(pointAll),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primaryVariant,
                    style = MaterialTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The two weighted spacers share the leftover width equally, pushing the limited and
            // today columns towards the end.
            Box(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier.padding(start = 4.dp, end = limitedPointEndPadding.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.points_limited),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    text = pointsFormatter(pointLimit),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primaryVariant,
                    style = MaterialTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Box(modifier = Modifier.weight(1f))

            // Fixed 20dp end padding keeps today's points clear of the row's end edge, separate
            // from the animated `pointEndPadding`.
            Column(
                modifier = Modifier.padding(
                    0.dp,
                    0.dp,
                    20.dp,
                    0.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.points_today),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    text = pointsFormatter(pointToday),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primaryVariant,
                    style = MaterialTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Bottom-bar overload: gathers badge and tab flags from the view models and remote parameters and
 * forwards them, with `navigateTo`, to `HomeScreenBottomBar`.
 */
@Composable
fun HomeScreen(
    themeMode: ThemeType,
    userViewModel: UserViewModel,
    settingsBadgeVisible: Boolean,
    omikujiViewModel: OmikujiViewModel?,
    remoteParameters: RemoteParameters,
    navigateTo: (nav: Nav) -> Unit
) {

    // When no view model is supplied, `viewModel()` obtains one scoped to the current
    // ViewModelStoreOwner.
    val omikujiViewModel: OmikujiViewModel = omikujiViewModel ?: viewModel()
    // Starts from a default `OmikujiStatusData()` until the flow emits, and collection follows the
    // lifecycle.
    val omikujiState by omikujiViewModel.omikujiStatusData.collectAsStateWithLifecycle(OmikujiStatusData())
    // Both badge LiveData values read as false until they emit.
    val pointBadgeVisibleProvider = userViewModel.pointHistoryBadgeVisibility
        .observeAsState(initial = false)
    val slideLuckyCoinBadgeVisibility = userViewModel.slideLuckyCoinBadgeVisibility

    val luckyCoinBadgeVisible = slideLuckyCoinBadgeVisibility.observeAsState(initial = false).value
    val isOmikujiEnabled = omikujiViewModel.omikujiEnabled
    val showSearchAnimation by userViewModel.showSearchAnimation.collectAsStateWithLifecycle()
    HomeScreenBottomBar(
        themeType = themeMode,
        pointBadgeVisible = pointBadgeVisibleProvider.value,
        luckyCoinBadgeVisible = if (isOmikujiEnabled) {
            !omikujiState.played
        } else {
            luckyCoinBadgeVisible
        },
        settingsBadgeVisible = settingsBadgeVisible,
        showSearch = remoteParameters.searchConfig.enabled,
        showFlyerTab = remoteParameters.flyerTabConfig.enabled,
        showSearchAnimation = showSearchAnimation,
        onNavigate = navigateTo
    )
}

@Composable
private fun HomeScreenBottomBar(
    themeType: ThemeType,
    pointBadgeVisible: Boolean,
    luckyCoinBadgeVisible: Boolean,
    settingsBadgeVisible: Boolean,
    showSearch: Boolean,
    showFlyerTab: Boolean,
    showSearchAnimation: Boolean,
    onNavigate: (nav: Nav) -> Unit
) {
    // Tabs follow a fixed order: history, optional search, optional flyer, lucky coin, settings.
    // `filterNotNull` drops disabled optional tabs, so the bar has three to five items. Only the
    // search tab passes `showSearchAnimation` as its last argument.
    val navItems = listOf(
        NavItems(Nav.POINT_HISTORY, R.drawable.ic_nav_history_off, pointBadgeVisible, false),
        if (showSearch) NavItems(Nav.SEARCH, R.drawable.ic_search, false, showSearchAnimation) else null,
        if (showFlyerTab) NavItems(Nav.FLYER, R.drawable.ic_flyer_tab, false, false) else null,
        NavItems(Nav.LUCKY_COIN, R.drawable.ic_nav_luckycoin_off, luckyCoinBadgeVisible, false),
        NavItems(Nav.SETTINGS, R.drawable.ic_nav_settings, settingsBadgeVisible, false)
    ).filterNotNull()

    HomeScreenBottomBarTheme(themeType) {
        // `BottomBarItems` is called here to produce the content lambda given to
        // `BottomNavigation`, inside the theme wrapper for the chosen theme.
        BottomNavigation(content = BottomBarItems(items = navItems, onNavClick = onNavigate))
    }
}

/**
 * Top-bar overload: owns the bar's current height, lets the scroll effect change it, and derives
 * the collapse fraction passed down to the bar content.
 */
@Composable
fun HomeScreen(
    modifier: Modifier,
    themeType: ThemeType,
    userPref: UserPref,
    userViewModel: UserViewModel,
    rewardPortalEnabled: Boolean,
    rewardViewModel: RewardViewModel,
    clickListeners: HomeClickListeners,
    scrollState: LazyListState
) {
    val density = LocalDensity.current

    // The bar's height ranges from 108dp expanded to 56dp collapsed, and the remembered state
    // starts at the expanded height.
    val topBarExpandedHeight = 108f.dp
    val topBarCollapsedHeight = 56f.dp
    val topBarCurrentHeight: MutableState<Dp> = remember {
        mutableStateOf(topBarExpandedHeight)
    }

    // Started once with the first list state; it shrinks the bar as the list scrolls.
    TopBarOffsetEffect(
        listState = scrollState,
        density = density,
        minHeight = topBarCollapsedHeight,
        maxHeight = topBarExpandedHeight,
        offset = topBarCurrentHeight
    )

    // Before the LiveData emits, the login flag defaults to the inverse of `userPref.isApiMode()`.
    val fullUserLogin by userViewModel.fullLoginStatusView
        .observeAsState(!userPref.isApiMode())
    val userModel by userViewModel.userModel
        .observeAsState(null)
    // Reward activity reads false and the reward user reads null until their LiveData emit.
    val isRewardActive by rewardViewModel.rewardActiveLiveData
        .observeAsState(false)
    val rakutenRewardUser by rewardViewModel.rakutenRewardUser
        .observeAsState(null)

    // The share of the 52dp range already collapsed: at 82dp the result is 1 - 26/52 = 0.5, at
    // 108dp it is 0, and at 56dp it is 1.
    val collapseFraction = 1 -
            (topBarCurrentHeight.value - topBarCollapsedHeight) /
            (topBarExpandedHeight - topBarCollapsedHeight)
    // Clamped to 0..1, so a height outside the min–max range still yields a valid fraction.
    val fraction =  // collapseFraction = 0 --> expanded,
        if (collapseFraction < 0f) 0f   // collapseFraction = 1 --> collapsed
        else if (collapseFraction > 1f) 1f
        else collapseFraction

    // The current height is appended to the caller's modifier, so the bar's measured size follows
    // the scroll effect.
    val observedModifier = modifier.then(Modifier.height(topBarCurrentHeight.value))
    HomeScreenTopBarContent(
        modifier = observedModifier,
        themeType = themeType,
        isUserLogin = fullUserLogin,
        userPref = userPref,
        userModel = userModel,
        rewardPortalEnabled = rewardPortalEnabled,
        isRewardActive = isRewardActive,
        rakutenRewardUser = rakutenRewardUser,
        clickListeners = clickListeners,
        collapseFraction = fraction
    )
}

/**
 * Applies the top-bar theme for `themeType` and then calls the composable returned by
 * `HomeScreenCollapsingTopBar`; the trailing `()` runs it. `isRewardActive` is passed under the
 * name `rPayEnabled`.
 */
@Composable
fun HomeScreenTopBarContent(
    modifier: Modifier,
    themeType: ThemeType,
    isUserLogin: Boolean,
    userPref: UserPref,
    userModel: UserModel?,
    rewardPortalEnabled: Boolean,
    isRewardActive: Boolean,
    rakutenRewardUser: RakutenRewardUser?,
    clickListeners: HomeClickListeners,
    collapseFraction: Float,
) = HomeScreenTopBarTheme(themeType) {
    HomeScreenCollapsingTopBar(
        collapseFraction = collapseFraction,
        modifier = modifier,
        rewardUser = rakutenRewardUser,
        clickListeners = clickListeners,
        loggedIn = isUserLogin,
        rewardPortalEnabled = rewardPortalEnabled,
        rPayEnabled = isRewardActive,
        themeType = themeType,
        userModel = userModel,
        userPref = userPref,
    )()
}

/**
 * Toolbar for the top bar: derives button alpha, button width and icon tints from the collapse
 * fraction and theme, and draws a transparent, flat `TopAppBar` whose title and actions come from
 * two content builders.
 */
@Suppress("NAME_SHADOWING")
@Composable
fun HomeToolbarComponent(
    userLoggedIn: Boolean,
    onScan: () -> Unit,
    onLogin: () -> Unit,
    rewardActive: Boolean,
    rewardLogged: Boolean,
    rewardUnclaimed: Int,
    collapseFraction: Float,
    themeType: ThemeType
) {
    /* Animation properties, they depend on the expand/collapse fraction */
    val buttonAlpha: Float = (1 - (2 * collapseFraction)).let { if (it < 0) 0f else it }
    // Button width shrinks linearly from 48dp when expanded to 38dp when fully collapsed.
    val buttonWidth = (48 - (10 * collapseFraction)).dp

    // Logged-in reward: white once an EAGLE or VISSEL theme is fully collapsed, otherwise the
    // secondary colour. Logged out: the dark theme colour wins first, then the mascot colour when
    // fully collapsed, else the simple colour.
    val rewardIconTint = if (rewardLogged) {
        if (isTransparentCollapsed(themeType, collapseFraction)) {
            Color.White
        } else {
            MaterialTheme.colors.secondary
        }
    } else {
        if (themeType == ThemeType.DARK) {
            colorResource(id = R.color.reward_icon_disabled_dark)
        } else if (isTransparentCollapsed(themeType, collapseFraction)) {
            colorResource(id = R.color.reward_icon_disabled_mascot)
        } else {
            colorResource(id = R.color.reward_icon_disabled_simple)
        }
    }

    // The dark badge colour is used for the DARK theme and for EAGLE or VISSEL only at exactly
    // fraction 1; every other case uses the default badge colour.
    val unclaimedTint = if (themeType == ThemeType.DARK) {
        colorResource(id = R.color.reward_unclaimed_badge_dark)
    } else {
        if (themeType == ThemeType.EAGLE || themeType == ThemeType.VISSEL) {
            // Transparent mascot animation is complete
            if (collapseFraction == 1f) {
                colorResource(id = R.color.reward_unclaimed_badge_dark)
            } else {
                colorResource(id = R.color.reward_unclaimed_badge_default)
            }
        } else {
            colorResource(id = R.color.reward_unclaimed_badge_default)
        }
    }

    // A guest's toolbar disappears entirely once the buttons are fully faded; for example, at
    // fraction 0.6 alpha is clamped to 0, so nothing is drawn. Logged-in users always get the bar.
    if (userLoggedIn || buttonAlpha != 0f) {
        // Title and actions builders each return a composable that is invoked here, and the
        // actions one receives the `RowScope` via `(this)`.
        TopAppBar(
            title = { HomeToolbarLogoContent(themeType, buttonAlpha)() },
            actions = {
                HomeToolbarActionsContent(
                    userLoggedIn,
                    rewardActive,
                    onLogin,
                    buttonWidth,
                    rewardLogged,
                    onScan,
                    rewardIconTint,
                    rewardUnclaimed,
                    unclaimedTint
                )(this)
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        )
    }
}

/**
 * A 32dp nav icon tinted `onPrimary`, with an optional 8dp circular badge in the secondary colour
 * at the top-end corner. It can also show an optional Lottie animation that fills the box and,
 * being declared last, draws above the icon and badge.
 */
@Composable
fun NavIconComponent(
    navIcon: Painter,
    showBadge: Boolean,
    showAnimation: Boolean
) {
    Box(
        modifier = Modifier.size(32.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Icon(
            navIcon,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = MaterialTheme.colors.onPrimary
        )

        if (showBadge) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.secondary),
            )
        }

        /* Show the search icon animation */
        if (showAnimation) {
            // The composition is loaded from the raw resource and delivered through state, and is
            // only requested while `showAnimation` is true.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.indicator_tap))
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/* Transparent mascot theme whose collapse animation is complete */
private fun isTransparentCollapsed(themeType: ThemeType, collapseFraction: Float): Boolean =
    (themeType == ThemeType.EAGLE || themeType == ThemeType.VISSEL) && collapseFraction == 1f
