// Stand-in for androidx.compose.material.TopAppBar, BottomNavigation, BottomNavigationItem and Scaffold
// (compose material 1.x, not served by Maven Central): Material 2 bar layouts on the stand-in Surface, and
// Scaffold handed on to the served material3 Scaffold.
package androidx.compose.material

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface(),
    contentColor: Color = contentColorOf(backgroundColor),
    elevation: Dp = 4.dp
) {
    Surface(color = backgroundColor, contentColor = contentColor, elevation = elevation, modifier = modifier) {
        Row(
            Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (navigationIcon != null) {
                Box(Modifier.width(68.dp), contentAlignment = Alignment.CenterStart) { navigationIcon() }
            } else {
                Box(Modifier.width(12.dp))
            }
            Row(Modifier.fillMaxHeight().weight(1f), verticalAlignment = Alignment.CenterVertically) {
                androidx.compose.material3.ProvideTextStyle(MaterialTheme.typography.h6, title)
            }
            Row(Modifier.fillMaxHeight(), horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically, content = actions)
        }
    }
}

@Composable
private fun Colors.primarySurface(): Color = if (isLight) primary else surface

@Composable
fun BottomNavigation(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface(),
    contentColor: Color = contentColorOf(backgroundColor),
    elevation: Dp = 8.dp,
    content: @Composable RowScope.() -> Unit
) {
    Surface(color = backgroundColor, contentColor = contentColor, elevation = elevation, modifier = modifier) {
        Row(
            Modifier.fillMaxWidth().height(56.dp).selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            content = content
        )
    }
}

@Composable
fun RowScope.BottomNavigationItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor.copy(alpha = 0.6f)
) {
    val color = if (selected) selectedContentColor else unselectedContentColor
    Box(
        modifier.selectable(selected = selected, onClick = onClick, enabled = enabled, role = Role.Tab).weight(1f),
        contentAlignment = Alignment.Center
    ) {
        CompositionLocalProvider(LocalContentColor provides color) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                icon()
                if (label != null && (alwaysShowLabel || selected)) {
                    androidx.compose.material3.ProvideTextStyle(MaterialTheme.typography.caption, label)
                }
            }
        }
    }
}

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorOf(backgroundColor),
    content: @Composable (PaddingValues) -> Unit
) = androidx.compose.material3.Scaffold(
    modifier = modifier,
    topBar = topBar,
    bottomBar = bottomBar,
    snackbarHost = snackbarHost,
    floatingActionButton = floatingActionButton,
    containerColor = backgroundColor,
    contentColor = contentColor,
    content = content
)
