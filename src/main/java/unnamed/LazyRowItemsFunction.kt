/*
 * Holds one lambda body per kind and casts the constructor values to the types that branch needs.
 * Kind 0 sets two shared boolean refs to true and then passes a back stack entry, the flag and a
 * deque to controller.m. Any other kind fills a lazy list scope with one header item followed by
 * one row per list element.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import jp.co.valvilio.slide.feature.omikuji.screen.result.ComposableSingletonsOmikujiResultScreen
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultItems1
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultItems3
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultItems4
import kotlin.jvm.internal.Ref

class LazyRowItemsFunction(
    val first: Any?,
    val second: Any?,
    val owner: Any?,
    val flag: Boolean,
    val collection: Collection<*>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // Each cast throws ClassCastException if the constructor values do not match what
                // kind 0 expects.
                val firstRef = first as Ref.BooleanRef
                val secondRef = second as Ref.BooleanRef
                val controller = owner as NavControllerImpl
                val deque = collection as ArrayDeque<*>
                val entry = value as NavBackStackEntry
                // Both refs are set before controller.m runs, so code that reads them sees true
                // even if that call throws.
                firstRef.element = true
                secondRef.element = true
                controller.m(entry, flag, deque)
                Unit
            }

            else -> {
                val list = first as List<*>
                val callback = second as Function1<*, *>
                val context = owner as Context
                val set = collection as Set<*>
                val scope = value as LazyListScope
                // The header is added first, so it sits above all rows; with an empty list it is
                // the only item.
                scope.item(
                    key = null,
                    contentType = null,
                    ComposableSingletonsOmikujiResultScreen.lambda1,
                )
                // Each row's content gets the list, callback, context, flag and set, and the
                // content type is derived from the list.
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = OmikujiResultItems3(OmikujiResultItems1.INSTANCE, list),
                    itemContent =
                        composableLambdaInstance(
                            -632812321,
                            true,
                            OmikujiResultItems4(list, callback, context, flag, set),
                        ) as @Composable LazyItemScope.(Int) -> Unit,
                )
                Unit
            }
        }
}
