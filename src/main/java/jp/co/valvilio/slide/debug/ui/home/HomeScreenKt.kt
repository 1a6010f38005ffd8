/*
 * Builds the home screen's collapsing top bar and its bottom navigation bar in Compose.
 * homeScreenBottomBar turns three LiveData badge flags from UserViewModel into plain booleans for
 * bottomNavigation, which draws one icon per destination through navIconComponent and passes taps
 * back through a callback. homeScreenTopBar follows the list's scroll offset, keeps a height
 * between 108 dp and 56 dp, and turns it into a collapse fraction from 0 (expanded) to 1
 * (collapsed). topBarContent, homePointUserComponent and homeToolbarComponent all take padding,
 * size and alpha from that one fraction, and the login flag picks the points view or the guest
 * view.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.UserPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.util.PointUtils
import jp.co.valvilio.slide.debug.ui.theme.bottomBarTheme
import jp.co.valvilio.slide.debug.ui.theme.topBarTheme
import jp.co.valvilio.slide.debug.ui.util.isPreview
import jp.co.valvilio.slide.model.UserModel
import jp.co.valvilio.slide.viewmodel.UserViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun homeScreenBottomBar(
    themeMode: ThemeType, userViewModel: UserViewModel, navigateTo: (Nav) -> Unit
) {
    // Each badge flag starts as false until its LiveData emits, so no badge shows on the first
    // frame.
    val pointHistoryBadgeVisibility by userViewModel.pointHistoryBadgeVisibility
        .observeAsState(false)
    val slideLuckyCoinBadgeVisibility by userViewModel.slideLuckyCoinBadgeVisibility
        .observeAsState(false)
    val hamburgerMenuBadgeVisibility by userViewModel.hamburgerMenuBadgeVisibility
        .observeAsState(false)
    // Only state is read here; the stateless bottomNavigation does the drawing and can be used
    // without a view model.
    bottomNavigation(
        themeType = themeMode,
        showPointHistoryBadge = pointHistoryBadgeVisibility,
        showLuckyCoinBadge = slideLuckyCoinBadgeVisibility,
        showHamburgerBadge = hamburgerMenuBadgeVisibility,
        onSelect = navigateTo
    )
}

@Composable
fun bottomNavigation(
    themeType: ThemeType,
    showPointHistoryBadge: Boolean,
    showLuckyCoinBadge: Boolean,
    showHamburgerBadge: Boolean,
    onSelect: (Nav) -> Unit
) {
    // The list order fixes the left-to-right order of the tabs, and each entry pairs a destination
    // with its icon and whether its badge dot shows.
    val items = listOf(
        NavItems(
            destination = Nav.POINT_HISTORY,
            resId = R.drawable.ic_nav_history_off,
            showBadge = showPointHistoryBadge
        ),
        NavItems(
            destination = Nav.LUCKY_COIN,
            resId = R.drawable.ic_nav_luckycoin_off,
            showBadge = showLuckyCoinBadge
        ),
        NavItems(
            destination = Nav.SETTINGS,
            resId = R.drawable.ic_nav_settings,
            showBadge = showHamburgerBadge
        ),
    )
    bottomBarTheme(themeType) {
        BottomNavigation {
            items.forEach {
                // Every item is passed selected = false, so no tab is ever drawn as selected; a
                // tap only reports the item's destination to onSelect.
                BottomNavigationItem(
                    selected = false,
                    onClick = { onSelect.invoke(it.destination) },
                    icon = {
                        navIconComponent(
                            icon = painterResource(id = it.resId),
                            showBadge = it.showBadge
                        )
                    }
                )
            }
        }
    }
}

@Composable
fun homeScreenTopBar(
    modifier: Modifier = Modifier,
    themeType: ThemeType,
    userPref: UserPref,
    userViewModel: UserViewModel,
    clickListeners: HomeOnClickListeners,
    scrollState: LazyListState
) {
    // These two heights bound the bar and must match the 56 and 108 hard-coded in topBarContent,
    // which rebuilds the height from the fraction.
    val topBarMinHeight = 56.dp
    val topBarMaxHeight = 108.dp
    // Starts fully expanded and is remembered across recompositions; only the scroll collector
    // below changes it.
    var height by remember { mutableStateOf(topBarMaxHeight) }
    val density = LocalDensity.current

    // Listened on scroll state changed
    LaunchedEffect(scrollState) {
        // Offset changes are only used while the first item is at the top of the list, so once it
        // scrolls out of view the height stays at its last value until the list comes back to
        // index 0.
        snapshotFlow { scrollState.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .filter { scrollState.firstVisibleItemIndex == 0 }
            .collect { scrollOffset ->
                val scrollValue = topBarMaxHeight.value - scrollOffset / density.density
                // Clamped so overscroll or a large offset never goes below 56 dp or above 108 dp;
                // an offset of 300 px at density 2 gives -42, which becomes 56.
                val newHeight = scrollValue.coerceIn(
                    topBarMinHeight.value, topBarMaxHeight.value
                )
                height = newHeight.dp
            }
    }

    // Until the LiveData emits, the login flag is the opposite of the stored guest flag, so a
    // non-guest sees the points view at once.
    val isLoginRakuten by userViewModel.onlyRakutenLoggedIn.observeAsState(!userPref.isGuest())
    val userModel by userViewModel.userModel.observeAsState()

    // Dividing Dp by Dp gives a plain Float. Example: height 58 dp gives 1 - 2/52 ≈ 0.96; 108 dp
    // gives 0 and 56 dp gives 1.
    val currentFraction =
        (1 - ((height - topBarMinHeight) / (topBarMaxHeight - topBarMinHeight))).coerceIn(0f, 1f)

    topBarContent(
        modifier = modifier.then(Modifier.height(height)),
        themeMode = themeType,
        isLogin = isLoginRakuten,
        userPref = userPref,
        user = userModel,
        clickListeners = clickListeners,
        collapseFraction = currentFraction
    )
}

@Composable
fun topBarContent(
    modifier: Modifier = Modifier,
    themeMode: ThemeType,
    isLogin: Boolean,
    userPref: UserPref = UserPref(LocalContext.current),
    user: UserModel?,
    clickListeners: HomeOnClickListeners,
    collapseFraction: Float = 0f
) {
    topBarTheme(themeMode) {
        // The status bar color is only set outside preview mode.
        if (!isPreview()) {
            val systemUiController = rememberSystemUiController()
            systemUiController.setStatusBarColor(
                MaterialTheme.colors.onPrimary
            )
        }

        // Turns the fraction back into a height with the same 56 to 108 range. Example: fraction
        // 0.5 gives 108 - 26 = 82 dp.
        val animatedHeight = 108f - collapseFraction * (108f - 56f)
        Box(
            modifier = modifier
                .pointerInput(Unit) { detectTapGestures { } }
                .fillMaxWidth()
                .height(animatedHeight.dp)
                .background(MaterialTheme.colors.onBackground)
        ) {
            // The lower 56 dp strip is anchored to the bottom, so when the bar shrinks to 56 dp
            // only this strip stays in view.
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .background(MaterialTheme.colors.background)
                    .align(Alignment.BottomStart)
            ) {
                // The hairline divider is drawn only in the dark theme, across the top of the
                // strip.
                if (themeMode == ThemeType.DARK) {
                    Divider(
                        color = Color(0xFF3A414C),
                        thickness = Dp.Hairline,
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 4.dp)
                        .align(Alignment.BottomStart)
                ) {
                    // Shared by both branches so the points row and the guest row take the same 40
                    // dp slot at the bottom.
                    val innerModifiers = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .align(Alignment.BottomStart)

                    if (isLogin) {
                        homePointUserComponent(
                            modifier = innerModifiers,
                            user = user,
                            userPref = userPref,
                            spacing = collapseFraction,
                            onClick = clickListeners.pointClubClickListener
                        )
                    } else {
                        // Shown for guests; its button runs the login listener.
                        homeGuestComponent(
                            modifier = innerModifiers,
                            onClick = clickListeners.loginClickListeners
                        )
                    }
                }
            }
            // Drawn last in the outer Box, so it sits on top of the strip and the background.
            homeToolbarComponent(
                showButtons = isLogin,
                onBack = clickListeners.pointCardClickListener,
                onMenu = clickListeners.rPayClickListener,
                alphaFraction = collapseFraction,
                theme = themeMode
            )
        }
    }
}

@Composable
fun homeGuestComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The end padding keeps the login button 16 dp from the right edge.
    Box(
        modifier = modifier
            .padding(
                end = 16.dp
            )
    ) {
        Column(modifier = Modifier.align(Alignment.CenterStart)) {
            Text(
                text = stringResource(id = R.string.guest_login_name),
                color = colorResource(id = R.color.gray1),
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = stringResource(id = R.string.guest_login_message),
                color = colorResource(id = R.color.gray1),
                style = MaterialTheme.typography.subtitle2
            )
        }
        // The button is aligned to the right end and the texts to the left start of the same Box.
        Button(
            onClick = onClick,
            modifier = Modifier.align(Alignment.CenterEnd),
            colors = ButtonDefaults.buttonColors(colorResource(id = R.color.rakuten_red))
        ) {
            Text(text = "")
        }
    }
}

@Composable
fun homePointUserComponent(
    modifier: Modifier = Modifier,
    user: UserModel?,
    userPref: UserPref,
    spacing: Float = 0f,
    onClick: () -> Unit
) {
    // Every size here comes from the collapse fraction. At 0 the row has 48 start padding, 0 end
    // padding and the last column gap is 12; at 1 they are 0, 68 and 4.
    val imageSize = 68 * spacing

    val rowPaddingStart = 48 - 48 * spacing
    val columnEndPadding = 12 - 8 * spacing

    // Val for alpha animation
    val animAlpha = 1 - (spacing * 2)
    val constantAlpha = if (animAlpha < 0) 0f else animAlpha

    // Vals for data
    var pointAll = userPref.pointTotal
    var pointLimit = userPref.pointTemp
    val pointSps = userPref.pointSPS
    var rank = userPref.userRank
    val defaultValue = stringResource(id = R.string.points_value_default)
    // Any negative value is shown as the default text instead of a number. Example: -1 shows the
    // default string and 250 shows "250". The lambda is rebuilt only when that string changes.
    val formatNumber: (Number) -> String = remember(defaultValue) {
        { value -> if (value.toLong() < 0) defaultValue else value.toString() }
    }
    user?.let {
        // The total is the sum of fixed, limited and temporary points from the model.
        pointAll = user.ichibaMemberPointsModel.fixedPoint +
                user.ichibaMemberPointsModel.limitedPoint +
                user.ichibaMemberPointsModel.temporaryPoint
    }
    user?.let { pointLimit = user.ichibaMemberPointsModel.limitedPoint }
    user?.let { rank = user.ichibaMemberPointsModel.rank }

    val interactionSource = remember { MutableInteractionSource() }
    val rankImage = remember {
        mutableStateOf(
            PointUtils.getRankInfo(rank).rankImageId.let { if (it == -1) R.drawable.icn_regular else it }
        )
    }
    // The rank image is looked up again on each recomposition so it follows the current rank. The
    // id -1 falls back to the regular rank icon.
    val resourceId =
        PointUtils.getRankInfo(rank).rankImageId.let { if (it == -1) R.drawable.icn_regular else it }
    // Points earned today come from the model when there is one, and otherwise from the stored
    // value.
    val pointToday: Number =
        if (user != null) user.slidePointsInfoModel.earnedPoints else pointSps

    Box(modifier = modifier) {
        Image(painter = painterResource(id = resourceId),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .alpha(constantAlpha)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,  // Set null for disabled ripple effect
                    onClick = onClick
                ))
        // The start padding leaves room for the 32 dp icon when expanded and shrinks to 0 as it
        // fades. The end padding grows to 68 dp as the bar collapses.
        Row(modifier = modifier.padding(
            start = rowPaddingStart.dp,
            end = imageSize.dp
        )) {
            Column {
                Text(
                    text = stringResource(id = R.string.points_all),
                    modifier = Modifier.align(Alignment.End),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.primary
                )
                Text(
                    text = formatNumber(pointAll),
                    modifier = Modifier.align(Alignment.End),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.primaryVariant
                )
            }
            // These weighted empty boxes split the leftover width, pushing the three point columns
            // apart.
            Box(modifier = Modifier.weight(1f))
            Column(modifier = Modifier.padding(
                start = 4.dp,
                end = columnEndPadding.dp
            )) {
                Text(
                    text = stringResource(id = R.string.points_limited),
                    modifier = Modifier.align(Alignment.End),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.primary
                )
                Text(
                    text = formatNumber(pointLimit),
                    modifier = Modifier.align(Alignment.End),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.primaryVariant
                )
            }
            Box(modifier = Modifier.weight(1f))
            Column(modifier = Modifier.padding(end = 20.dp)) {
                Text(
                    text = stringResource(id = R.string.points_today),
                    modifier = Modifier.align(Alignment.End),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.primary
                )
                Text(
                    text = formatNumber(pointToday),
                    modifier = Modifier.align(Alignment.End),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.primaryVariant
                )
            }
        }
    }
}

@Composable
fun homeToolbarComponent(
    showButtons: Boolean,
    onBack: () -> Unit,
    onMenu: () -> Unit,
    alphaFraction: Float = 0f,
    theme: ThemeType = ThemeType.PANDA
) {
    // Same fade curve as the points icon. The action size goes from 48 at fraction 0 to 38 at
    // fraction 1.
    val animAlpha = 1 - (alphaFraction * 2)
    val constantAlpha = if (animAlpha < 0) 0f else animAlpha
    val calculateSize = 48 - (alphaFraction * 10)

    // For guests the toolbar is removed once its alpha reaches 0, at fraction 0.5 or more. For
    // logged-in users it always stays so the actions remain.
    if (showButtons || constantAlpha != 0f) {
        TopAppBar(
            title = { homeToolbarContent(theme, constantAlpha) },
            actions = {
                homeToolbarActions(showButtons, onBack, calculateSize, onMenu)
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        )
    }
}

@Composable
fun navIconComponent(
    icon: Painter,
    showBadge: Boolean
) {
    // The icon sits in a 32 dp box so the badge can be anchored to its top-right corner.
    Box(
        modifier = Modifier.size(32.dp)
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = MaterialTheme.colors.onPrimary
        )

        // The badge is an 8 dp circle clipped before its background is drawn, so only the round
        // dot is painted.
        if (showBadge)
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.secondary)
            )
    }
}
