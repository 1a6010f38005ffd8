/*
 * Acts as a per-index key function that yields null for every valid index.
 */
package jp.co.valvilio.slide.feature.home.ui

internal class IndexedItemKey(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an index outside items.
        items[index]
        return null
    }
}
