/*
 * Drives the omikuji home screen. Start clicks go straight to tracking, and the survey action
 * opens a URL from remote config. On creation it collects the repository's status stream and
 * pushes a popup signal whenever the tutorial flag is set and the connection is validated.
 * showFirstTimePopupIfNeeded refreshes history and, when that reports false, shows a popup at most
 * once per ViewModel, passing the caller a callback that clears history.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.home

import jp.co.valvilio.slide.domain.openUrl
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.feature.omikuji.domain.OmikujiRepository
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OmikujiHomeViewModel @Inject constructor(
    private val repository: OmikujiRepository,
    context: Context,
    omikujiTracking: OmikujiTracking,
    appConfigHolder: AppConfigHolder
) : ViewModel() {

    val onHomeStartClick: () -> Unit = omikujiTracking::onHomeButtonClicked
    // Opens the survey page that the omikuji remote config names.
    val onSurveyClick: (Context) -> Unit = { context -> context.openUrl(appConfigHolder.remoteConfig.omikujiConfig.surveyUrl) }

    /**
     * A replay of one lets a screen that starts collecting late still receive the most recent
     * signal.
     */
    private val mutablePopupFlow = MutableSharedFlow<Unit>(replay = 1)
    val popupFlow: SharedFlow<Unit> = mutablePopupFlow.asSharedFlow()
    /**
     * compareAndSet flips this only on the first call, so repeated or concurrent calls show the
     * popup once.
     */
    private val popupShown = AtomicBoolean(false)

    init {
        viewModelScope.launch {
            repository.omikujiStatusData.collect {
                if (it.tutorial && context.isInternetValidated()) mutablePopupFlow.emit(Unit)
            }
        }
    }

    suspend fun showFirstTimePopupIfNeeded(showPopup: (() -> Unit) -> Unit) {
        if (!repository.refreshHistory()) {
            if (popupShown.compareAndSet(false, true)) {
                showPopup {
                    viewModelScope.launch {
                        repository.clearHistory()
                    }
                }
            }
        }
    }
}
