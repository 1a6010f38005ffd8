/*
 * Renders a stateless debug panel for search. Every value shown comes from the DebugSearchState
 * passed in, and every control only calls back to the caller, so nothing on screen changes until
 * the caller supplies a new state. The buttons pass their callbacks straight through, while the
 * two switches send the negation of the current state value.
 */
package jp.co.valvilio.slide.debug.debugapp.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SearchDebugScreen(
    uiState: SearchDebugViewModel.DebugSearchState,
    clearSearchAdCache: () -> Unit,
    deleteSearchHistory: () -> Unit,
    onTutorialViewed: (Boolean) -> Unit,
    onPrepopulateSearchHistory: () -> Unit,
    onUserVisitedSearchChange: (Boolean) -> Unit,
    onInjectExpiredAdsIntoCache: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier.align(Center) overrides the Box's TopStart alignment for this column, so the
        // controls sit centred in the screen; Arrangement.Top only orders children within the
        // column's own height.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Button(
                onClick = clearSearchAdCache,
            ) { Text(text = "Clear Search Ad Cache") }
            Button(
                onClick = deleteSearchHistory,
            ) { Text(text = "Delete Search History") }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Has Search tutorial been seen")
                // The weighted spacer takes all leftover row width, pushing the switch to the
                // right edge; the second row uses the same pattern.
                Spacer(Modifier.weight(1f))
                Switch(
                    checked = uiState.hasTutorialBeenSeen,
                    onCheckedChange = { onTutorialViewed(!uiState.hasTutorialBeenSeen) }
                )
            }
            // Disabled whenever uiState.isPopulateEnabled is false, so the caller's state decides
            // when populating is allowed.
            Button(
                onClick = onPrepopulateSearchHistory,
                enabled = uiState.isPopulateEnabled,
            ) { Text(text = "Populate search history") }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Has user visited Search")
                Spacer(Modifier.weight(1f))
                Switch(
                    checked = uiState.hasUserSeenSearch,
                    onCheckedChange = { onUserVisitedSearchChange(!uiState.hasUserSeenSearch) }
                )
            }
            // Like the first two buttons, this passes its callback directly, with no enabled flag
            // from state.
            Button(
                onClick = onInjectExpiredAdsIntoCache,
            ) { Text(text = "Inject expired ads") }
        }
    }
}
