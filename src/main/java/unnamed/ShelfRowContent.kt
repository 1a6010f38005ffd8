package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler
import jp.co.valvilio.slide.feature.pointhistory.ui.component.FavoriteAdShelfItemContent
import jp.co.valvilio.slide.feature.pointhistory.ui.component.RewardedAdShelfItemContent

/**
 * Compose equivalent of [LazyListScope.items] that will emit a number of shelf item
 * composables from the given list [items]. Depending on [shelfType], this will either emit
 * [FavoriteAdShelfItemContent] or [RewardedAdShelfItemContent].
 *
 * @param items List of items to be converted to composables
 * @param theme shelf theme color
 * @param eventHandler [PointHistoryEventHandler] to react to user events
 * @param shelfType 0 for the favorite ad shelf, any other value for the rewarded ad shelf
 */
class ShelfRowContent(
    val items: List<Any>,
    val theme: ThemeType,
    val eventHandler: PointHistoryEventHandler,
    val shelfType: Int
) : (LazyListScope) -> Unit {

    /**
     * Adds one list item per element of items. Each element is cast to the type its shelf needs,
     * so an element of another type throws ClassCastException while the row is composed.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            when (shelfType) {

                // The favorite ad shelf needs every element to be an AdShelfItem.
                0 -> {

                    items(
                        items = items
                    ) { shelfItem ->

                        FavoriteAdShelfItemContent(
                            shelfItem = shelfItem as AdShelfItem,
                            theme = theme,
                            eventHandler = eventHandler
                        )
                    }
                }

                else -> {

                    // Every shelfType other than 0, negatives included, is treated as the rewarded
                    // shelf, whose elements must all be AdHistoryDto.
                    items(
                        items = items
                    ) { shelfItem ->
                        RewardedAdShelfItemContent(
                            watchedAd = shelfItem as AdHistoryDto,
                            theme = theme,
                            eventHandler = eventHandler
                        )
                    }
                }
            }
        }
    }
}
