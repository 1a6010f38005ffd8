/*
 * Turns a chosen suggestion string into a new text field value, hands it to the caller, then runs
 * a top-bar follow-up in a coroutine that receives the shared suppression flag. The copy starts
 * from the value given at construction, not from any later field state.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.textentry

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sets the query text to the selected suggestion (caret at end), propagates it and then
 * lets the top bar settle its suggestion state in [coroutineScope].
 */
class SuggestionSelectHandler(
    val value: TextFieldValue,
    val onValueChange: (TextFieldValue) -> Unit,
    val coroutineScope: CoroutineScope,
    val isSuggestionsSuppressed: MutableState<Boolean>,
    val variant: Int
) : (String) -> Unit {

    /**
     * variant 0 routes to the legacy follow-up; any other value routes to V2.
     */
    override fun invoke(searchQuerySuggestion: String) {
        when (variant) {
            0 -> handleSuggestionSelectedLegacy(searchQuerySuggestion)
            else -> handleSuggestionSelectedV2(searchQuerySuggestion)
        }
    }

    private fun handleSuggestionSelectedV2(searchQuerySuggestion: String) {
        // The collapsed range puts the caret after the last character, so choosing "cats" gives
        // TextRange(4). Fields of value other than text and selection carry over unchanged.
        val newText = value.copy(
            text = searchQuerySuggestion,
            selection = TextRange(searchQuerySuggestion.length)
        )
        // The new value is passed on before launch is called, so the text update is issued ahead
        // of the top-bar follow-up.
        onValueChange(newText)
        coroutineScope.launch {
            onSuggestionSelectedTopBarV2(isSuggestionsSuppressed)
        }
    }

    private fun handleSuggestionSelectedLegacy(searchQuerySuggestion: String) {
        val newText = value.copy(
            text = searchQuerySuggestion,
            selection = TextRange(searchQuerySuggestion.length)
        )
        onValueChange(newText)
        coroutineScope.launch {
            onSuggestionSelectedTopBar(isSuggestionsSuppressed)
        }
    }
}
