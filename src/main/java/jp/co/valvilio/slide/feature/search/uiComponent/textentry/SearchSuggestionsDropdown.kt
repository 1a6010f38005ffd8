/*
 * Shows a non-focusable dropdown of search suggestion strings and reports which one the user taps.
 * Visibility is derived from the inputs rather than held here, so the caller controls it through
 * the list and the suppressed flag.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.textentry

import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.PopupProperties
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle

@Composable
fun SearchSuggestionsDropdown(
    searchSuggestionsList : List<String>,
    suppressed: Boolean,
    onDismiss: () -> Unit,
    onDropdownItemClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The menu opens only for a non-empty list that is not suppressed. Setting focusable = false
    // keeps focus and keyboard input on the text field while the menu is open.
    DropdownMenu(
        expanded = (searchSuggestionsList.isNotEmpty() && !suppressed),
        onDismissRequest = onDismiss,
        modifier = modifier,
        properties = PopupProperties(focusable = false)
    ) {
        // Rows follow list order, one per string. Duplicate strings give duplicate rows, and each
        // row passes its own text to onDropdownItemClick.
        searchSuggestionsList.forEach { item ->
            DropdownMenuItem(onClick = { onDropdownItemClick(item) }) {
                Text(
                    text = item,
                    color = Color.Black,
                    fontSize = SearchFontSize.History.textSize(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SearchStyle.defaultStyle.searchHistoryText
                )
            }
        }
    }
}
