/*
 * Orders AdInfoDetail items in one of two ways. Kind 0 uses the position of each item's network
 * key in a list. Any other kind uses each item's weight for a locale, highest first, and items
 * without that weight go last.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdInfoDetail

class AdSortComparator(
    val sortKey: Any,
    val kind: Int,
) : Comparator<Any> {
    override fun compare(p1: Any, p2: Any): Int = when (kind) {
        0 -> {
            // Follows the order of the network keys in the list
            val order = sortKey as List<*>
            // A key absent from the list gets index -1, so it sorts before every listed key.
            val index1 = order.indexOf((p1 as AdInfoDetail).adNetworkKey)
            val index2 = order.indexOf((p2 as AdInfoDetail).adNetworkKey)
            if (index1 > index2) 1 else if (index1 == index2) 0 else -1
        }
        else -> {
            // Orders by the weight for the locale, highest first
            val locale = sortKey as String
            val weight1 = (p1 as AdInfoDetail).weight?.get(locale)
            val weight2 = (p2 as AdInfoDetail).weight?.get(locale)
            if (weight1 != null && weight2 != null) {
                // Example: weights 5 and 3 give -1, so the item weighted 5 comes first.
                if (weight1 == weight2) 0 else if (weight1 <= weight2) 1 else -1
            } else if (weight2 != null) {
                1
            } else if (weight1 != null) {
                -1
            } else {
                0
            }
        }
    }
}
