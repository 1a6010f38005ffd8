/*
 * Reads the list's scroll offset inside its first visible item on each call.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.lazy.LazyListState

private class HomeScreenTopBarFirstVisibleOffset(private val state: LazyListState) : Function0<Int>{
    override fun invoke(): Int {
        return state.firstVisibleItemScrollOffset
    }
}
