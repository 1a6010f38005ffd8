/*
 * Loads the lucky coin history from the repository when the history list starts being collected,
 * and exposes it as a StateFlow that starts empty. Failed loads and close clicks become one-shot
 * UI actions. These actions pass through a channel that the UI reads as a flow.
 */
package jp.co.valvilio.slide.feature.luckycoin.history.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.ServerException
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.luckycoin.history.domain.LuckyCoinHistoryRepository
import jp.co.valvilio.slide.feature.luckycoin.history.domain.model.LuckyCoinHistoryModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * LuckyCoinHistoryViewModel is used to handle data logic for
 * the lucky coin history, make a request to get lucky coin history.
 */
class LuckyCoinHistoryViewModel @Inject constructor(
    private val repository: LuckyCoinHistoryRepository,
    private val dispatchers: Dispatchers,
) : ViewModel() {
    /**
     * Replaced as a whole on each successful load; it keeps the last loaded list between
     * collections.
     */
    private val mutableHistoryList: MutableStateFlow<List<LuckyCoinHistoryModel>> =
        MutableStateFlow(emptyList())

    /**
     * A default rendezvous channel, so each send waits until a collector receives it, and each
     * action reaches only one collector.
     */
    private val actionChannel = Channel<LuckyCoinHistoryAction>()
    private val actionFlow: Flow<LuckyCoinHistoryAction> = actionChannel.receiveAsFlow()

    val luckyCoinHistoryAction: Flow<LuckyCoinHistoryAction> = actionFlow

    val historyList: StateFlow<List<LuckyCoinHistoryModel>> =
        mutableHistoryList.onStart {
            viewModelScope.launch {
                when (val result = repository.getLuckyCoinHistoryList()) {
                    is Result.Success -> {
                        mutableHistoryList.update {
                            result.data
                        }
                    }

                    is Result.Error -> {
                        // Any other error type sends no action.
                        when (result.error) {
                            is NetworkException -> sendAction(LuckyCoinHistoryAction.ShowNetworkError)
                            is ServerException -> sendAction(LuckyCoinHistoryAction.ShowServerError)
                        }
                    }
                }
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            mutableHistoryList.value,
        )

    /**
     * Send action to UI to update state.
     */
    /** Close button of the history screen. */
    fun onCloseClick() {
        sendAction(LuckyCoinHistoryAction.DismissLuckyCoinHistory)
    }

    private fun sendAction(action: LuckyCoinHistoryAction) {
        // Launching lets non-suspending callers send; a send still waiting for a receiver is
        // cancelled when viewModelScope is cleared.
        viewModelScope.launch(dispatchers.immediate) {
            actionChannel.send(action)
        }
    }
}
