/*
 * Keeps the stored omikuji status for a point user in line with the server and exposes screen
 * state for it. When the user is active, init collects appConfigHolder.useOmikujiFlow. Each true
 * value first runs updateStatusIfNeeded, which fetches the remote status, chooses between it and
 * the stored one, and saves the result through the repository. Every value then sets
 * omikujiEnabled. omikujiStatusData is read straight from the repository, so the UI sees whatever
 * was last saved.
 */
package jp.co.valvilio.slide.feature.omikuji

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import javax.inject.Inject
import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiUserStatusResponse
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.common.util.isToday
import jp.co.valvilio.slide.feature.omikuji.domain.OmikujiRepository
import jp.co.valvilio.slide.feature.omikuji.model.OmikujiStatusData
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class OmikujiViewModel @Inject constructor(
  val repository: OmikujiRepository,
  omikujiTracking: OmikujiTracking,
  private val appConfigHolder: AppConfigHolder,
  userLiveMonitor: UserLiveMonitor
) : ViewModel() {
  var omikujiEnabled by mutableStateOf(false)
    private set
  val omikujiStatusData: Flow<OmikujiStatusData> = repository.omikujiStatusData
  /**
   * Replay of one keeps the last error so that a collector subscribing after the failure still
   * receives it.
   */
  private val mutableServerError = MutableSharedFlow<Unit>(1)
  val serverError: SharedFlow<Unit> = mutableServerError.asSharedFlow()
  var loading by mutableStateOf(true)
    private set
  private fun hideLoading() {
    loading = false
  }

  val onCloseClick: (String) -> Unit = omikujiTracking::onCloseClicked

  init {
    if (userLiveMonitor.isPointUserActive()) {
      // Catches any exception from the collection below, such as a failing fetch or save, which
      // also ends the collection. The handler cannot suspend, so it launches a coroutine to clear
      // loading and emit the error.
      val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        viewModelScope.launch {
          hideLoading()
          mutableServerError.emit(Unit)
        }
      }
      viewModelScope.launch(exceptionHandler) {
        appConfigHolder.useOmikujiFlow.collect {
          if (it) {
            updateStatusIfNeeded()
          }
          // Runs after the update, so the enabled flag changes only once the status fetch and save
          // for a true value have finished.
          applyOmikujiEnabled(it)
        }
      }
    }
  }

  private fun applyOmikujiEnabled(enabled: Boolean) {
    omikujiEnabled = enabled
  }

  private suspend fun updateStatusIfNeeded() {
    // A null response saves nothing and leaves the stored status as it is, but loading is still
    // cleared.
    val latestStatus = repository.fetchUserStatusRemote() ?: run {
      hideLoading()
      return
    }
    val currentStatus = repository.omikujiStatusData.firstOrNull()
    // The stored status is kept only while it is from today and agrees with the server.
    val statusToSave = if (currentStatus == null) {
      latestStatus.toOmikujiStatus()
    } else {
      val check =
        currentStatus.updateTime.isToday() && currentStatus.played == latestStatus.playedToday
      if (check) {
        if (currentStatus.played) {
          val checkPrizeId =
            latestStatus.prizeId != null && currentStatus.prize.id == latestStatus.prizeId
          if (checkPrizeId) {
            currentStatus
          } else {
            latestStatus.toOmikujiStatus()
          }
        } else {
          currentStatus
        }
      } else {
        latestStatus.toOmikujiStatus()
      }
    }
    repository.saveStatus(statusToSave)
    hideLoading()
  }

  /**
   * Stamps the current time, which a later run checks with isToday. A null prizeId falls back to
   * the id of the Nothing prize.
   */
  private fun SlideOmikujiUserStatusResponse.toOmikujiStatus() = OmikujiStatusData(
    updateTime = Date(),
    tutorial = tutorial,
    played = playedToday,
    prize = OmikujiPrize.getOmikujiPrize(prizeId ?: OmikujiPrize.Nothing.id)
  )
}
