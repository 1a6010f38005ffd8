/*
 * Bundles several callbacks that all close over one list and are chosen by kind. Kinds 0 and 1
 * fill a LazyListScope with one row per element for the lucky-coin and omikuji history lists. Kind
 * 2 passes the list and its argument to a sequence helper. Any other kind maps an index to the
 * result of adding that index to the element's ShortsContent id.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryItemsIndexed2
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryItemsIndexed3
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryItems1
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryItems3
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryItems4
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import kotlin.sequences.`SequencesKt___SequencesKt$minus$4`

class HistoryItemsLambda(@JvmField val items: List<*>, @JvmField val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as LazyListScope
            // The key is null, so the lazy list keys rows by position. contentType and itemContent
            // are both built over the same list, so they index the same elements.
            scope.items(
                count = items.size,
                key = null,
                contentType = LuckyCoinHistoryItemsIndexed2(items),
                itemContent = composableLambdaInstance(
                    -1091073711,
                    true,
                    LuckyCoinHistoryItemsIndexed3(items)
                ) as (@Composable LazyItemScope.(Int) -> Unit),
            )
            Unit
        }
        1 -> {
            val scope = p1 as LazyListScope
            scope.items(
                count = items.size,
                key = null,
                contentType = OmikujiHistoryItems3(OmikujiHistoryItems1, items),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    OmikujiHistoryItems4(items)
                ) as (@Composable LazyItemScope.(Int) -> Unit),
            )
            Unit
        }
        // The list and the argument are passed straight to the helper, and its result is returned
        // unchanged.
        2 -> `SequencesKt___SequencesKt$minus$4`.a(items, p1)
        else -> {
            // Throws IndexOutOfBoundsException when the index is outside the list, and
            // ClassCastException when the element is not ShortsContent.
            val index = p1 as Int
            (items[index] as ShortsContent).id + index
        }
    }
}
