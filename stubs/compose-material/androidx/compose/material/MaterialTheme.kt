// Stand-in for androidx.compose.material.MaterialTheme (compose material 1.x, not served by Maven Central):
// keeps the Material 2 Colors/Typography/Shapes for readers of MaterialTheme.colors etc. and hands the
// palette on to the served material3 MaterialTheme, whose components draw the stand-in widgets.
package androidx.compose.material

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalColors = staticCompositionLocalOf { lightColors() }
internal val LocalTypography = staticCompositionLocalOf { Typography() }
internal val LocalShapes = staticCompositionLocalOf { Shapes() }

@Composable
fun MaterialTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography = MaterialTheme.typography,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit
) {
    val scheme = if (colors.isLight) {
        lightColorScheme(
            primary = colors.primary, onPrimary = colors.onPrimary, secondary = colors.secondary,
            onSecondary = colors.onSecondary, background = colors.background, onBackground = colors.onBackground,
            surface = colors.surface, onSurface = colors.onSurface, error = colors.error, onError = colors.onError
        )
    } else {
        darkColorScheme(
            primary = colors.primary, onPrimary = colors.onPrimary, secondary = colors.secondary,
            onSecondary = colors.onSecondary, background = colors.background, onBackground = colors.onBackground,
            surface = colors.surface, onSurface = colors.onSurface, error = colors.error, onError = colors.onError
        )
    }
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalShapes provides shapes
    ) {
        androidx.compose.material3.MaterialTheme(colorScheme = scheme) {
            ProvideTextStyle(typography.body1, content)
        }
    }
}

object MaterialTheme {
    val colors: Colors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current
}
