/*
 * Handles a URL result for a search held in Compose state. It always clears loading. When
 * exactMatch is false, a URL equal to the query, ignoring case, sets found to false. Otherwise
 * every item that passes StringsKt.o(item, url) stores the URL in foundUrl and sets found.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlin.text.StringsKt

class UrlFilterAction(
    private val exactMatch: Boolean,
    private val query: String,
    private val items: List<String>,
    private val loading: MutableState<Boolean>,
    private val found: MutableState<Boolean>,
    private val foundUrl: MutableState<String>
) : (String) -> Unit {

    override fun invoke(url: String) {
        // Loading is cleared on every call, including when exactMatch is true and nothing else
        // changes.
        loading.value = false

        if (!exactMatch) {
            // The comparison ignores case, so "Shop" and "shop" count as equal.
            val search = url.equals(query, true)
            if (search) {
                found.value = false
            } else {
                // Each matching item writes the same URL, so several matches end the same way as
                // one. With no match, found and foundUrl keep their earlier values.
                items.forEach {
                    if (StringsKt.o(it, url)) {
                        foundUrl.value = url
                        found.value = true
                        val value = foundUrl.value
                    }
                }
            }
        }
    }
}
