/*
 * Adds one bottom navigation item per entry to the given row scope, and each item reports its
 * destination through onSelect when clicked.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.painterResource

@Composable
private fun HomeScreenBottomBarContent(scope: RowScope, items: List<NavItems>, onSelect: (Nav) -> Unit) {
    // No item is ever marked selected, and each icon uses its resId and showBadge.
    items.forEach { item->
        scope.BottomNavigationItem(
            selected =  false,
            onClick = { onSelect(item.destination) },
            icon = { navIconComponent(painterResource(id = item.resId), item.showBadge, currentComposer, 8) }
        )
    }
}
