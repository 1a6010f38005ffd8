/*
 * Maps a list position to content by looking up the item and handing both index and item to
 * itemContent.
 */
package jp.co.valvilio.slide.feature.home.ui

import unnamed.RemoteParametersUpdater

internal class IndexedItemContent(
    private val itemContent: RemoteParametersUpdater,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws here, before itemContent runs.
        val item = items[index]
        return itemContent.invoke(
            index,
            item
        )
    }
}
