package jp.co.valvilio.slide.feature.omikuji.screen.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.slide.feature.omikuji.domain.OmikujiRepository
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiHistory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OmikujiHistoryViewModel @Inject constructor(
    repository: OmikujiRepository
) : ViewModel() {
    // Passes the history through unchanged, touching the repository for each first or second prize entry
    val omikujiHistory: Flow<List<OmikujiHistory>> = repository.omikujiHistory
        .map {
            it.forEach { history ->
                if (history.prize == OmikujiPrize.FirstPrize || history.prize == OmikujiPrize.SecondPrize) {
                    if (repository.resetStatus()) {
                        // return@forEach only moves on to the next entry, so loadStatus runs only
                        // when resetStatus returns false.
                        return@forEach
                    }
                    repository.loadStatus()
                }
            }
            it
        }

    private val mutableServerError = MutableSharedFlow<Unit>(replay = 1)
    val serverError: SharedFlow<Unit> = mutableServerError.asSharedFlow()

    init {
        // Any failure of markTutorialDone becomes one serverError signal.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch {
                // The handler cannot suspend, so emitting needs its own coroutine; the replay
                // keeps the signal for a collector that starts later.
                mutableServerError.emit(Unit)
            }
        }) {
            repository.markTutorialDone()
        }
    }
}
