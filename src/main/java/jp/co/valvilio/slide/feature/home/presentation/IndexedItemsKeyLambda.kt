package jp.co.valvilio.slide.feature.home.presentation

/**
 * Content type of an indexed lazy list item; always null.
 */
class IndexedItemsKeyLambda(
    private val items: List<*>,
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? {
        // This read keeps the bounds check, so an out-of-range index throws instead of returning
        // null.
        items[index]
        return null
    }
}
