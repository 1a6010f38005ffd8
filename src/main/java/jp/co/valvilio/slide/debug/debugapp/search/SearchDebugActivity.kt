/*
 * Hosts the search debug screen, wiring each Compose callback to a matching SearchDebugViewModel
 * action and rendering the view model's UI state. Toast messages are collected in lifecycleScope
 * for the activity's whole life, apart from the composable state.
 */
package jp.co.valvilio.slide.debug.debugapp.search

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SearchDebugActivity : Hilt_SearchDebugActivity() {
    val viewModel: SearchDebugViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection starts before setContent and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.toastMessage.collect { message ->
                Toast.makeText(this@SearchDebugActivity, message, Toast.LENGTH_SHORT).show()
            }
        }

        this.setContent {
            // collectAsStateWithLifecycle reads uiState only while the activity is at least
            // started, and the screen recomposes whenever a new value arrives.
            SearchDebugScreen(
                uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
                clearSearchAdCache = { viewModel.clearAdCache() },
                deleteSearchHistory = { viewModel.deleteSearchHistory() },
                onTutorialViewed = { viewModel.setTutorialSeenInPrefs(it) },
                onPrepopulateSearchHistory = { viewModel.populateSearchHistory() },
                onUserVisitedSearchChange = { viewModel.setUserVisitedSearchState(it) },
                onInjectExpiredAdsIntoCache = { viewModel.injectExpiredAdsIntoLocalCache() },
            )
        }
    }
}
