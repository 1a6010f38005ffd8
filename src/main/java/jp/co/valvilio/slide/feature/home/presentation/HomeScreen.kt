/*
 * Builds the home screen's Compose chrome: a bottom navigation bar and a top bar that collapses as
 * the list scrolls. HomeScreen turns view-model state and remote config into plain flags for
 * HomeScreenBottomBar. The first HomeScreenTopBar overload converts the list's scroll offset into
 * a bar height and a fraction that is 0 when the bar is at full height and 1 when it is fully
 * collapsed. It then hands both to the second overload. That fraction then drives the alphas,
 * paddings and icon sizes in the toolbar, the point summary and the login prompt.
 */
package jp.co.valvilio.slide.feature.home.presentation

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.model.UserModel
import jp.co.valvilio.slide.common.util.ComposeUtilEffect
import jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiStatusData
import jp.co.valvilio.slide.feature.setting.theme.ui.SlideScreenTheme
import jp.co.valvilio.slide.feature.setting.theme.ui.SlideTheme

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

import kotlin.math.max

/**
 * Collects every input once at this level so the bottom bar only receives booleans and the
 * navigation callback.
 */
@Composable
fun HomeScreen(
    themeMode: ThemeType,
    userViewModel: UserViewModel,
    omikujiViewModel: OmikujiViewModel = viewModel(),
    remoteParameters: RemoteParameters,
    navigateTo: (Nav) -> Unit
) {
    // OmikujiStatusData() stands in until the flow first emits, and collection pauses while the
    // lifecycle is below STARTED.
    val omikujiStatus = omikujiViewModel.omikujiStatusData
        .collectAsStateWithLifecycle(initialValue = OmikujiStatusData())
    val showPointHistoryBadge by userViewModel.pointHistoryBadgeVisibility.observeAsState(false)
    val showLuckyCoinBadge by userViewModel.slideLuckyCoinBadgeVisibility.observeAsState(false)
    val showSettingsBadge by userViewModel.hamburgerMenuBadgeVisibility.observeAsState(false)
    val showSearchAnimation by userViewModel.showSearchAnimation.collectAsStateWithLifecycle()

    // With omikuji enabled, the dot follows only whether today's omikuji was played, and the
    // view-model badge is ignored. For example, played=false shows the dot even when the badge
    // flag is false.
    val showLuckyCoinDot =
        if (omikujiViewModel.omikujiEnabled) !omikujiStatus.value.played else showLuckyCoinBadge
    HomeScreenBottomBar(
        themeType = themeMode,
        showPointHistoryBadge = showPointHistoryBadge,
        showLuckyCoinBadge = showLuckyCoinDot,
        showSettingsBadge = showSettingsBadge,
        searchEnabled = remoteParameters.searchConfig.enabled,
        flyerEnabled = remoteParameters.flyerTabConfig.enabled,
        showSearchAnimation = showSearchAnimation,
        onNavigate = navigateTo
    )
}

/**
 * Each remote-config flag adds or removes one tab, and the badge and animation flags only decorate
 * icons.
 */
@Composable
private fun HomeScreenBottomBar(
    themeType: ThemeType,
    showPointHistoryBadge: Boolean,
    showLuckyCoinBadge: Boolean,
    showSettingsBadge: Boolean,
    searchEnabled: Boolean,
    flyerEnabled: Boolean,
    showSearchAnimation: Boolean,
    onNavigate: (Nav) -> Unit
) {
    // listOfNotNull drops the disabled tabs, so the bar has 3 to 5 items, always ordered point
    // history, search, flyer, lucky coin, settings.
    val navItems = listOfNotNull(
        NavItems(Nav.POINT_HISTORY, R.drawable.ic_home_nav_point_history, showPointHistoryBadge, false),
        if (searchEnabled) NavItems(
            Nav.SEARCH,
            R.drawable.ic_home_nav_search,
            false,
            showSearchAnimation
        ) else null,
        if (flyerEnabled) NavItems(Nav.FLYER, R.drawable.ic_flyer_navigation, false, false) else null,
        NavItems(Nav.LUCKY_COIN, R.drawable.ic_home_nav_lucky_coin, showLuckyCoinBadge, false),
        NavItems(Nav.SETTINGS, R.drawable.ic_home_nav_settings, showSettingsBadge, false)
    )
    SlideTheme(themeType = themeType) {
        BottomNavigation {
            navItems.forEach { item ->
                val action = remember(onNavigate, item) { { onNavigate(item.destination) } }
                // selected is always false, so no tab ever shows a selected state. The new-feature
                // animation plays only for the SEARCH destination, whatever another item's flag
                // holds.
                BottomNavigationItem(selected = false, onClick = action, icon = {
                    NavIcon(
                        painterResource(item.resId),
                        item.showBadge,
                        item.showNewFeatureAnimation && item.destination == Nav.SEARCH
                    )
                })
            }
        }
    }
}

/**
 * Keeps the bar height as state, shrinking it from 108dp toward 56dp as the first list item
 * scrolls. It then renders through the stateless overload below with the derived fraction.
 */
@Composable
fun HomeScreenTopBar(
    modifier: Modifier,
    themeType: ThemeType,
    userPref: UserPref,
    userViewModel: UserViewModel,
    clickListeners: HomeOnClickListeners,
    scrollState: LazyListState,
) {
    val density = LocalDensity.current
    val maxHeight = 108.dp // maximum height the view can take
    val minHeight = 56.dp // minimum height the view can shrink to
    val heightDifference = maxHeight - minHeight // the difference between the maximum and minimum height of the view

    // The height starts fully expanded, and only the scroll collector below writes it.
    val selectedBarHeight = remember { mutableStateOf(maxHeight) } // start with the maximum height

    // Keyed on scrollState, so passing a different list state cancels this collector and starts a
    // new one.
    LaunchedEffect(scrollState) {
        // The filter drops offsets once the first item has scrolled off. The height then stays at
        // its last value, which is 56dp after any fast enough scroll.
        snapshotFlow { scrollState.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .filter { scrollState.firstVisibleItemIndex == 0 }
            .collect { offset ->
                val offsetPixel = with(density) { offset.toDp() }
                // The pixel offset is converted to dp and subtracted from 108dp, with a floor at
                // 56dp. At density 2, an offset of 30px becomes 15dp and gives 93dp. An offset of
                // 200px becomes 100dp, which would give 8dp, so the height clamps to 56dp.
                selectedBarHeight.value =
                    max(minHeight.value, maxHeight.value - offsetPixel.value).dp
            }
    }

    // Until the LiveData has a value, a non-guest user is assumed to have point club membership,
    // so the point summary shows instead of the login prompt.
    val isPointClubMembershipAvailable by userViewModel.isPointClub.observeAsState(!userPref.isGuest())
    val userModel by userViewModel.userModel.observeAsState(null)

    // Calculate the fraction by which the view has shrunk
    // Ensure that heightDifference isn't zero to avoid division by zero
    val expandFraction =
        if (heightDifference == 0.dp) 1f else 1f - (selectedBarHeight.value - minHeight.value) / heightDifference.value

    // This keeps the expandFraction value between 0 and 1
    val clampedExpandFraction = expandFraction.coerceIn(0f, 1f)

    // The outer height modifier and the inner Box height (108dp - 52dp × fraction) reduce to the
    // same value, so the bar's content matches its constraint.
    HomeScreenTopBar(
        modifier = modifier.then(Modifier.height(selectedBarHeight.value)),
        themeType,
        isPointClubMembershipAvailable,
        userPref,
        userModel,
        clickListeners,
        clampedExpandFraction
    )
}

/**
 * Stateless renderer for a given fraction, with 0 meaning expanded and 1 meaning collapsed. A 56dp
 * strip pinned to the bottom holds either the point summary or the login prompt, and the toolbar
 * is drawn over the top.
 */
@Composable
fun HomeScreenTopBar(
    modifier: Modifier,
    themeType: ThemeType,
    isPointClubMembershipAvailable: Boolean,
    userPref: UserPref,
    userModel: UserModel?,
    clickListeners: HomeOnClickListeners,
    expandFraction: Float,
) {
    SlideScreenTheme(themeType = themeType) {
        ComposeUtilEffect()
        val systemUiController = rememberSystemUiController()
        // Runs on every recomposition, setting the status bar to the theme's onPrimary color.
        systemUiController.setStatusBarColor(
            color = MaterialTheme.colors.onPrimary
        )
        // The outer Box shrinks with the fraction, so the 108dp-tall header area narrows until the
        // bottom strip fills the whole bar.
        Box(
            modifier = modifier
                .pointerInput(Unit) {}
                .fillMaxWidth(fraction = 1f)
                .height(108.dp - (52.dp * expandFraction))
                .background(MaterialTheme.colors.onBackground)
        ) {
            // Declared before the toolbar, so when the bar reaches 56dp the toolbar is drawn on
            // top of this strip.
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .background(MaterialTheme.colors.background)
                    .align(Alignment.BottomStart)
            ) {
                // Only the dark theme draws a hairline divider along the top edge of the strip.
                if (themeType == ThemeType.DARK)
                    Divider(
                        color = Color(0xFF3A414C),
                        thickness = Dp.Hairline
                    )
                Box(modifier = Modifier
                    .padding(start = 16.dp, bottom = 4.dp)
                    .align(Alignment.BottomStart)) {
                    // Shared by both branches, so the summary and the prompt take the same 40dp
                    // row at the bottom of the strip.
                    val modifier1 = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .height(40.dp)
                        .align(Alignment.BottomStart)
                    // Members see their point totals, and everyone else sees a login prompt wired
                    // to the login listener.
                    if (isPointClubMembershipAvailable) {
                        PointSummary(
                            modifier = modifier1,
                            model = userModel,
                            pref = userPref,
                            onClick = clickListeners.pointClubClickListener,
                            expandFraction = expandFraction
                        )
                    } else {
                        LoginPrompt(
                            modifier = modifier1,
                            onClick = clickListeners.loginClickListeners
                        )
                    }
                }
            }

            // The close-style icon button calls pointCardClickListener and the menu button calls
            // rPayClickListener. Actions appear only for members.
            HomeToolbarComponent(
                displayActions = isPointClubMembershipAvailable,
                onBackClick = clickListeners.pointCardClickListener,
                onMenuClick = clickListeners.rPayClickListener,
                expandFraction = expandFraction,
                themeType = themeType
            )
        }
    }
}

/**
 * Fades the logo out during the first half of the collapse and narrows the action buttons. The
 * whole TopAppBar is skipped when there are no actions and the logo is fully transparent.
 */
@Composable
private fun HomeToolbarComponent(
    displayActions: Boolean,
    onBackClick: () -> Unit,
    onMenuClick: () -> Unit,
    expandFraction: Float,
    themeType: ThemeType
) {
    // At fraction 0 the alpha is 1, at 0.25 it is 0.5, and from 0.5 onward it is 0.
    val logoIconAlpha = (1 - 2 * expandFraction).coerceAtLeast(minimumValue = 0f)
    // Button width shrinks linearly from 48dp at fraction 0 to 38dp at fraction 1.
    val closeIconSize = 48 - (10 * expandFraction)

    // Define closeIconResId differently based on themeType: the themes with ordinals 3 and 4
    // switch icons once the bar is fully collapsed, the one with ordinal 7 always uses the yellow icon
    val closeIconResId = when (themeType.ordinal) {
        // The choice rests on enum ordinals, so reordering or inserting ThemeType entries changes
        // which themes get which icon.
        3, 4 -> {
            // Exactly 1f occurs only at the 56dp floor, so the icon switches only when the bar is
            // fully collapsed.
            if (expandFraction == 1f) {
                R.drawable.ic_x_close_yellow
            } else {
                R.drawable.ic_x_close
            }
        }

        7 -> R.drawable.ic_x_close_yellow

        else -> R.drawable.ic_x_close // Default case
    }

    // For a guest at fraction 0.6, logo alpha is 0 and there are no actions, so no TopAppBar is
    // composed at all.
    if (displayActions || logoIconAlpha != 0f) TopAppBar(
        title = {
            Image(
                painter = painterResource(
                    id = if (themeType == ThemeType.DARK) {
                        R.drawable.ic_rakuten_logo_white_topbar
                    } else {
                        R.drawable.ic_rakuten_logo_topbar
                    }
                ),
                contentDescription = null,
                modifier = Modifier.alpha(logoIconAlpha)
            )
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        actions = {
            if (displayActions) {
                // Each button's width follows closeIconSize, while its 24dp image stays the same
                // size.
                IconButton(
                    onClick = onBackClick,
                    Modifier.width(closeIconSize.dp),
                ) {
                    Image(
                        painter = painterResource(id = closeIconResId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                IconButton(
                    onClick = onMenuClick,
                    Modifier.width(closeIconSize.dp),
                ) {
                    // Unlike the close image, the menu icon is tinted with the theme's primary
                    // color.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_menu),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colors.primary
                    )
                }
            }
        },
    )
}

/**
 * Stacks three layers in a 32dp box: the centered icon, an optional 8dp dot at the top-end corner,
 * and an optional looping Lottie animation covering the whole box.
 */
@Composable
private fun NavIcon(
    painter: Painter,
    showBadge: Boolean,
    showNewFeatureAnimation: Boolean
) {
    Box(modifier = Modifier.size(32.dp)) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = MaterialTheme.colors.onPrimary,
        )
        // The dot is clipped to a circle and filled with the theme's secondary color.
        if (showBadge)
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.secondary)
            )
        if (showNewFeatureAnimation) {
            // The composition loads asynchronously and is null until it is ready, so the animation
            // draws nothing before then.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.search_new_feature_lottie))
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize(),
                iterations = LottieConstants.IterateForever,
            )
        }
    }
}

/**
 * Two lines of text sit at the start of the row, with a secondary-colored button at the end that
 * triggers onClick.
 */
@Composable
private fun LoginPrompt(modifier: Modifier, onClick: () -> Unit) {
    Box(modifier = modifier.padding(end = 16.dp)) {
        Column(modifier = Modifier.align(Alignment.CenterStart)) {
            Text(
                text = stringResource(R.string.home_screen_text_login_msg_1),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = stringResource(R.string.home_screen_text_login_msg_2),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.subtitle2
            )
        }
        // The 16dp end padding on the enclosing Box keeps this button away from the screen edge.
        Button(
            onClick = onClick,
            modifier = Modifier.align(Alignment.CenterEnd),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.secondary
            )
        ) {}
    }
}


/**
 * Shows the rank icon plus three point columns. Values come from the user model when it is
 * non-null and fall back to the saved preferences otherwise. The fraction slides the columns left
 * and fades the icon out.
 */
@Composable
private fun PointSummary(
    modifier: Modifier,
    model: UserModel?,
    pref: UserPref,
    expandFraction: Float,
    onClick: () -> Unit
) {
    // Paddings for item 3
    val pointSummaryStartPadding = 48.dp - 48.dp * expandFraction
    // Start padding goes from 48dp to 0 and end padding from 0 to 68dp as the fraction rises. At
    // 0.5 the paddings are 24dp and 34dp.
    val pointSummaryEndPadding = 68.dp * expandFraction
    // Paddings for item 4
    val divider2MaxPaddingEnd = 12.dp
    // The second column's end padding goes from 12dp at fraction 0 to 4dp at fraction 1, for
    // example 8dp at 0.5.
    val divider2MinPaddingEnd = divider2MaxPaddingEnd - (divider2MaxPaddingEnd - 4.dp) * expandFraction
    // Alpha for icon butn
    val alphaIconUpgradeRankMaterial = (1 - 2 * expandFraction).coerceAtLeast(minimumValue = 0f)
    // The preference values are defaults, and the model overrides the total and the rank below
    // when it is present.
    var pointTotal = pref.pointTotal
    val pointTemp = pref.pointTemp
    val pointSPS = pref.pointSPS
    var userRank = pref.userRank
    // The resource is a format pattern, and each value is formatted with String.format under the
    // default locale.
    val number = stringResource(id = R.string.outlined_textfield_formatter)
    // Keyed on the pattern, so the formatter lambda is only rebuilt when the resource string
    // changes.
    val numberFormatter = remember(number) { { value: Number -> number.format(value) } }
    if (model != null) {
        // The running total is fixed plus limited plus temporary points. For example, 100 + 20 + 5
        // shows 125.
        pointTotal = (model.ichibaMemberPointsModel.fixedPoint +
                model.ichibaMemberPointsModel.limitedPoint) + model.ichibaMemberPointsModel.temporaryPoint
    }
    // The middle column shows the model's limited points, or pref.pointTemp when there is no
    // model.
    val pointSPSOnly = model?.ichibaMemberPointsModel?.limitedPoint ?: pointTemp
    if (model != null) {
        userRank = model.ichibaMemberPointsModel.rank
    }

    ComposeUtilEffect()
    val interactionSource = remember { MutableInteractionSource() }

    val rankType by remember {
        mutableStateOf(PointUtils.toRankType(userRank).rankImageId.let {
            if (it == -1) {
                R.drawable.ic_rank_materialnone
            } else {
                it
            }
        })
    }
    // Recomputed on every composition from the current rank. A rankImageId of -1 falls back to the
    // no-rank drawable.
    var rankImageId = PointUtils.toRankType(userRank).rankImageId
    if (rankImageId == -1) rankImageId = R.drawable.ic_rank_materialnone
    // The third column uses the model's earned points, falling back to pref.pointSPS.
    val rakukupoint: Number = if (model != null) model.slidePointsInfoModel.earnedPoints else pointSPS

    Box(modifier = modifier) {
        // Only this icon is clickable, and indication = null means a tap gives no ripple.
        Image(
            painter = painterResource(rankImageId),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .alpha(alphaIconUpgradeRankMaterial)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
        )
        // Overlaps the icon, and the animated start padding keeps the columns clear of it until
        // the icon has faded.
        Row(
            modifier = modifier.padding(start = pointSummaryStartPadding, end = pointSummaryEndPadding),// paddings: Item 3
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column {
                Text(
                    text = stringResource(R.string.home_screen_text_running_total),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = numberFormatter(pointTotal),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primaryVariant,
                    style = MaterialTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // This spacer and the one after the middle column take equal weights, so leftover
            // width is split evenly between the gaps.
            Box(
                Modifier
                    .weight(1F, fill = true)
            )
            Column(modifier = Modifier.padding(start = 4.dp, end = divider2MinPaddingEnd)) { // paddings: Item 4
                Text(
                    text = stringResource(R.string.home_screen_text_running_total_slide),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = numberFormatter(pointSPSOnly),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primaryVariant,
                    style = MaterialTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Box(
                Modifier
                    .weight(1F, fill = true)
            )
            // Fixed 20dp end padding, unlike the animated padding on the middle column.
            Column(
                modifier = Modifier.padding(end = 20.dp),
            ) {
                Text(
                    text = stringResource(R.string.home_screen_slidepoint_desc),
                    modifier = Modifier.align(Alignment.End),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = numberFormatter(rakukupoint),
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
