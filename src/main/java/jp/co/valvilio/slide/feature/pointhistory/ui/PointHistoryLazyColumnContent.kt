/*
 * Fills a LazyListScope with the point history screen body: a filter section, a guide, the history
 * list and an end-of-list message, in that order. Calling the object runs it.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui

import androidx.compose.foundation.lazy.LazyListScope
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryState

/**
 * Content of the point history LazyColumn: four items built from the event handler and state.
 */
class PointHistoryLazyColumnContent(
    val eventHandler: PointHistoryEventHandler,
    val state: PointHistoryState
) : Function1<LazyListScope, Unit> {
    /**
     * Implementing Function1 lets an instance serve wherever a LazyListScope receiver lambda is
     * expected.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            FilterSection(
                state = state,
                eventHandler = eventHandler
            )
        }
        scope.item {
            // Only the guide is built without the state.
            PointHistoryGuide(
                eventHandler = eventHandler
            )
        }
        scope.item {
            // The whole history list is a single lazy item.
            PointHistoryList(
                state = state,
                eventHandler = eventHandler
            )
        }
        // Items appear in call order, so this message always follows the list.
        scope.item {
            EndOfListMessage(
                state = state,
                eventHandler = eventHandler
            )
        }
    }
}
