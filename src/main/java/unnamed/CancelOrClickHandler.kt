/*
 * Adapts three unrelated callbacks to one three-argument function type, and the kind fixed at
 * construction picks the behavior. Kinds 0 and 1 treat the arguments as a cause, a state or token,
 * and a coroutine context, and forward them with function and payload to a static helper. Any
 * other kind builds a ranking-tile click from payload and the arguments and passes it to function.
 */
package unnamed

import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.presentation.home.SearchContentClickData

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.sync.MutexImpl

class CancelOrClickHandler(
    @JvmField val kind: Int,
    @JvmField val function: Any?,
    @JvmField val payload: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Every argument is cast without a check, so wrong types for the chosen kind fail here with a
     * ClassCastException rather than at construction.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val invokeOnCancellation = function as Function1<*, *>
                val cause = p1 as Throwable
                val state = p2
                val outerContext = p3 as CoroutineContext
                return BufferedChannel.d(invokeOnCancellation, payload, cause, state, outerContext)
            }
            1 -> {
                val mutex = function as MutexImpl
                val cause = p1 as Throwable
                val token = p2
                val context = p3 as CoroutineContext
                return MutexImpl.b(mutex, payload, cause, token, context)
            }
            else -> {
                // Any kind other than 0 or 1 lands here, negative values included.
                val onClick = function as (SearchContentClickData.RankingTileClick) -> Unit
                val tiles = payload as SearchContent.RankTiles
                val lpUrl = p1 as String
                val rankNumber = p2 as Int
                // keyword may be null because the cast is to String?, while lpUrl and rankNumber
                // must be non-null or the casts above throw.
                val keyword = p3 as String?
                onClick(
                    SearchContentClickData.RankingTileClick(
                        tiles.logoText,
                        rankNumber,
                        lpUrl,
                        tiles.adId,
                        keyword
                    )
                )
                return Unit
            }
        }
    }
}
