/*
 * Exposes lucky-coin status from the user repository as LiveData, together with a loading flag and
 * one-shot error events. The first repository emission is not shown; instead it triggers a forced
 * user-data refresh. Later emissions are copied into a new response object and end loading.
 * refresh() is gated by an atomic flag, so only one request is in flight at a time.
 */
package jp.co.valvilio.slide.debug.ui.luckycoin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import jp.co.valvilio.api.slide.model.SlideLuckyCoinStatusResponse
import jp.co.valvilio.slide.common.SingleLiveEvent
import jp.co.valvilio.slide.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.service.content.UserRepository

class LuckyCoinViewModel @Inject constructor(
  private val mUserRepository: UserRepository
) : ViewModel() {

  /**
   * Starts false, so refresh() does nothing until the first repository emission arms it. The
   * refresh callback re-arms it after each request.
   */
  private val refreshPending = AtomicBoolean()

  private val statusResponse = MediatorLiveData<SlideLuckyCoinStatusResponse>()
  private val loading = MutableLiveData(true)
  private val _updateErrorEvent = SingleLiveEvent<Exception>()
  private var firstLoad = true

  init {
    statusResponse.addSource(mUserRepository.slideLuckyCoinStatusResponseModel) { model ->

      if (firstLoad) {
        firstLoad = false
        // Arms the gate so that the refresh() call on the next line gets through.
        refreshPending.set(true)
        refresh()
      } else {
        loading.value = false
        statusResponse.value = SlideLuckyCoinStatusResponse().apply {
          result = this.Result().apply {
            canWatchVideoToday = model.luckyCanWatchVideoToday
            stampForWatchingVideo = model.luckyStampForWatchingVideo
            coinToGetToday = model.luckyCoinToGetToday
            alreadyCheckedInToday = model.luckyAlreadyCheckedInToday
            stamp = this.Stamp().apply {
              cumulative = model.luckyStampCumulative
              current = model.luckyStampCurrent
              max = model.luckyStampMax
            }
          }
        }
      }
    }
  }

  val slideLuckyCoinStatusResponse: LiveData<SlideLuckyCoinStatusResponse> = statusResponse
  val isLoading: LiveData<Boolean> = loading
  val updateErrorEvent: LiveData<Exception> = _updateErrorEvent

  fun refresh() {
    // Clears the flag atomically, so any further call is ignored until the callback runs. Loading
    // then stays true until the next emission or an error.
    if (refreshPending.compareAndSet(true, false)) {
      loading.value = true
      mUserRepository.refreshUserData(true) { error ->
        refreshPending.set(true)
        if (error != null) {
          loading.value = false
          _updateErrorEvent.value = error
        }
      }
    }
  }

  fun setSlideLuckyCoinStatusResponse(value: SlideLuckyCoinStatusResponse) {
    mUserRepository.setSlideLuckyCoinStatusResponseModel(SlideLuckyCoinStatusResponseModel.fromResponse(value))
  }
}
