/*
 * Shows a search-engine picker: an anchor displaying the current engine's image and an expand
 * icon, plus a popup menu listing each engine with its image and coloured name.
 * SearchEngineDropDown owns two flags, expended and pressed. A click on the anchor toggles
 * expended, which SearchEngineDropDownMenu shows or hides. Picking an item passes the engine to
 * the caller and closes the menu. A dismiss closes the menu and sets pressed for 200 ms so the
 * anchor ignores clicks in that window. Display data for each engine comes from
 * SearchEngineUiData.getUiData.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SearchEngineDropDown(
    modifier: Modifier?,
    currentSearchEngineSelection: SearchEngine,
    searchEngineList: List<SearchEngine>,
    onDropDownItemSelected: (SearchEngine) -> Unit
) {
    // A null modifier falls back to the empty Modifier, so callers may pass null instead of a
    // default.
    Box(modifier = modifier ?: Modifier) {
        val coroutineScope = rememberCoroutineScope()
        // Set briefly after a dismiss so the anchor click that caused it does not reopen the menu
        val pressed = remember { mutableStateOf(false) }
        val expended = remember { mutableStateOf(false) }
        // One lambda is kept across recompositions; it flips expended, so calling it while closed
        // opens the menu and while open closes it.
        val toggleExpanded = remember { { expended.value = !expended.value } }
        // Keyed on currentSearchEngineSelection, so the anchor's UI data is rebuilt only when the
        // caller passes a new selection; choosing an item does not change it by itself.
        val selectedUiData =
            remember(currentSearchEngineSelection) { mutableStateOf(SearchEngineUiData.getUiData(currentSearchEngineSelection)) }
        // The full-width area is the click target; a click that comes while pressed is true is
        // dropped instead of toggling.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 10.dp)
                .fillMaxWidth()
                .clickable(onClick = {
                    if (!pressed.value) toggleExpanded()
                })
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(id = selectedUiData.value.painter),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterStart)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_dropdown_expand),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp)
                        .scale(0.85f),
                    tint = LocalSearchColors.current.iconPrimary
                )
            }
        }
        // Selection reuses toggleExpanded, which closes the menu because the menu can only be
        // clicked while expended is true.
        SearchEngineDropDownMenu(
            expanded = expended.value,
            searchEngineList = searchEngineList,
            onDropDownItemSelected = {
                onDropDownItemSelected(it)
                toggleExpanded()
            },
            onDismissRequest = {
                pressed.value = true
                expended.value = false
                coroutineScope.launch {
                    // Example: tapping the anchor while the menu is open first fires this dismiss,
                    // then the click arrives with pressed still true and is ignored, so the menu
                    // stays closed instead of reopening.
                    delay(200)
                    pressed.value = false
                }
            },
        )
    }
}

@Composable
fun SearchEngineDropDownMenu(
    expanded: Boolean,
    searchEngineList: List<SearchEngine>,
    onDropDownItemSelected: (SearchEngine) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The menu is sized to 135 dp and sits 6 dp below the anchor; the popup is built with
    // focusable set to false.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(135.dp),
        offset = DpOffset(x = 0.dp, y = 6.dp),
        properties = PopupProperties(focusable = false),
    ) {
        // One item per list entry, in list order; an empty list gives an empty menu.
        searchEngineList.forEach { engine ->
            val uiData = remember(engine) { SearchEngineUiData.getUiData(engine) }
            // The click only reports the engine; closing the menu is left to the
            // onDropDownItemSelected callback.
            DropdownMenuItem(onClick = { onDropDownItemSelected(engine) }, modifier = Modifier.height(48.dp)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Image(painter = painterResource(id = uiData.painter), contentDescription = "")
                    Spacer(modifier = Modifier.width(8.dp))
                    val text = stringResource(id = uiData.searchEngineTextResource)
                    Text(
                        text = text,
                        color = Color(uiData.searchEngineColorResource),
                        fontSize = SearchFontSize.DropDownItem.textSize(),
                        style = SearchStyle.defaultStyle.dropdownItem
                    )
                }
            }
        }
    }
}
