/*
 * Fills a lazy grid with one item per ThemeType, drawn by the supplied content. It keeps only
 * themes for which the predicate returns false and always skips NONE.
 */
package jp.co.valvilio.slide.debug.seepointget

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import jp.co.valvilio.slide.common.type.ThemeType

class ThemeGridItems(
    private val isThemeVisible: (ThemeType) -> Boolean,
    private val themeItemContent: @Composable (ThemeType) -> Unit
) :
    (LazyGridScope) -> Unit {
    /**
     * Items follow ThemeType declaration order.
     */
    override fun invoke(scope: LazyGridScope) {
        ThemeType
            .values()
            .filter { isThemeVisible(it).not() && it != ThemeType.NONE }
            .forEach { themeType ->
                scope.item {
                    themeItemContent(themeType)
                }
            }
    }
}
