/*
 * Fills a Compose lazy list for a debug screen with one row per logged entry. Kind 0 reads the
 * logged behavior actions, and any other kind reads the logged shorts responses. Both branches
 * pass the item count, no key function, a content-type lambda and a row lambda, all built over the
 * same list, so a row index refers to that list.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.slide.debug.debugapp.shorts.BehaviorDefaultContentType
import jp.co.valvilio.slide.debug.debugapp.shorts.BehaviorItemContent
import jp.co.valvilio.slide.debug.debugapp.shorts.BehaviorItemKey
import jp.co.valvilio.slide.debug.debugapp.shorts.DebugShortsActivity
import jp.co.valvilio.slide.debug.debugapp.shorts.ResponseDefaultContentType
import jp.co.valvilio.slide.debug.debugapp.shorts.ResponseItemContent
import jp.co.valvilio.slide.debug.debugapp.shorts.ResponseItemKey
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent

class DebugShortsLazyBuilder(@JvmField val activity: DebugShortsActivity, @JvmField val kind: Int) :
    Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        if (kind == 0) {
            // toList builds a new list at build time, so the count and the rows keep using this
            // snapshot even if the log grows while the list is shown.
            val items: List<GenericBehaviorAction> = DebugShortsActivity.shortsBehaviorLog.toList()
            val count = items.size
            // one row per logged behavior action, without keys
            scope.items(
                count,
                null,
                BehaviorItemKey(BehaviorDefaultContentType, items),
                composableLambdaInstance(-632812321, true, BehaviorItemContent(items, activity))
                    as @Composable LazyItemScope.(Int) -> Unit
            )
        } else {
            // Unlike the behavior branch, the response log itself is handed to the lambdas without
            // a copy, while its size is read once here.
            val items: List<ShortsContent> = DebugShortsActivity.shortsResponseLog
            val count = items.size
            // one row per logged shorts response, without keys
            scope.items(
                count,
                null,
                ResponseItemKey(ResponseDefaultContentType, items),
                composableLambdaInstance(-632812321, true, ResponseItemContent(items, activity))
                    as @Composable LazyItemScope.(Int) -> Unit
            )
        }
    }
}
