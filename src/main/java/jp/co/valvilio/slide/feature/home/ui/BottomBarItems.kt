/*
 * Builds the bottom navigation bar content, emitting one item per nav entry in list order and
 * reporting the tapped entry's destination to the click callback.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Every item is passed selected = false, and the new-feature animation plays only for the SEARCH
 * destination when its flag is set.
 */
fun BottomBarItems(items: List<NavItems>, onNavClick: (Nav) -> Unit): @Composable RowScope.() -> Unit =
    {
        items.forEach { navItem ->
            BottomNavigationItem(
                selected = false,
                onClick = { onNavClick(navItem.destination) },
                icon = {
                    NavIconComponent(
                        navIcon = painterResource(navItem.resId),
                        showBadge = navItem.showBadge,
                        showAnimation = navItem.showNewFeatureAnimation
                                && navItem.destination == Nav.SEARCH,
                    )
                },
            )
        }
    }
