package jp.co.valvilio.slide.feature.home.presentation

import unnamed.IndexedItemContent

/**
 * Item key of an indexed lazy list: passes the index and the item at it to the key function.
 */
class IndexedItemsLambda(
    private val key: IndexedItemContent,
    private val items: List<*>,
) : (Int) -> Any {

    override operator fun invoke(index: Int): Any {
        // An index outside items throws, and the item passed may be null.
        return key.invoke(index, items[index])
    }
}
