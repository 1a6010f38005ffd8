package jp.co.valvilio.slide.feature.luckycoin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.SingleLiveEvent
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class LuckyCoinViewModel @Inject constructor(
    private val mUserRepository: UserRepository,
    private val slideApp: SlideApp,
    private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
) : ViewModel() {

    private val requestInFlight = AtomicBoolean()

    private val _slideLuckyCoinStatusResponse = MediatorLiveData<SlideLuckyCoinStatusResponse>()
    val slideLuckyCoinStatusResponse: LiveData<SlideLuckyCoinStatusResponse> get() = _slideLuckyCoinStatusResponse

    init {
        val model = mUserRepository.getSlideLuckyCoinStatusResponseModel()
        // Mirrors the repository's model into this LiveData, converted to the response type. A
        // null model sets the value to null.
        _slideLuckyCoinStatusResponse.addSource(model) { it: SlideLuckyCoinStatusResponseModel? ->
            this._slideLuckyCoinStatusResponse.value =
                it?.let { model -> SlideLuckyCoinStatusResponseModel.toSlideLuckyCoinStatusResponse(model) }
        }
    }

    /**
     * Starts true, so the screen counts as loading until something sets it to false.
     */
    val _loading = MutableLiveData(true)
    val loadingState: MutableLiveData<Boolean> get() = _loading
    private val _updateErrorEvent = SingleLiveEvent<Exception>()
    val updateErrorEvent: LiveData<Exception> get() = _updateErrorEvent
    private var isFirstLoad: Boolean = true

    // Tracks the lucky coin screen being opened and marks it as the current screen.
    fun onLuckyCoinOpen() = viewModelScope.launch {
        // The event is sent before the current screen is switched, so it records the screen the
        // user came from.
        trackBehaviorEventUseCase.performTracking(
            GenericBehaviorAction.OpenLuckyCoin(
                actionData = GenericBehaviorActionData.OpenLuckyCoin(slideApp.trackingScreen.value)
            )
        )
        slideApp.setCurrentTrackingScreen(TrackingScreen.LuckyCoinScreen)
    }

    // Leaving the lucky coin screen: track the return to the home screen.
    override fun onCleared() {
        // viewModelScope is already cancelled when onCleared runs, so the leaving event is sent
        // from a separate IO scope that outlives this ViewModel.
        CoroutineScope(Dispatchers.IO).launch {
            trackBehaviorEventUseCase.performTracking(
                GenericBehaviorAction.OpenHome(
                    actionData = GenericBehaviorActionData.OpenHome(
                        previous = slideApp.trackingScreen.value
                    )
                )
            )
            // Switched only after the event is sent, so the event still carries the screen that
            // was current before.
            slideApp.setCurrentTrackingScreen(TrackingScreen.HomeScreen)
        }

        super.onCleared()
    }

    /** True once the lucky-coin sheet has created its view. */
    val visible = MutableLiveData(false)

    /** Set by the sheet (requestRefresh) when the status must be loaded again on the next [refresh]. */
    val refreshRequested = AtomicBoolean(false)

    /**
     * Loads the lucky-coin status on the first open and after a requested refresh; other resumes
     * keep the status shown. One request runs at a time; a failure fires [updateErrorEvent].
     */
    fun refresh() {
        if (!isFirstLoad && !refreshRequested.get()) return
        if (!requestInFlight.compareAndSet(false, true)) return
        refreshRequested.set(false)
        isFirstLoad = false
        _loading.value = true
        viewModelScope.launch {
            mUserRepository.fetchLuckyCoinStatus()
            // The status job stores the answer, which reaches this model through the repository's
            // LiveData; its error listener may run off the main thread.
            mUserRepository.requestRewardStatus(true) { _updateErrorEvent.postValue(it) }
            _loading.value = false
            requestInFlight.set(false)
        }
    }

    fun setSlideLuckyCoinStatusResponse(value: SlideLuckyCoinStatusResponse) {
        val slideLuckyCoinStatusResponseModel =
            SlideLuckyCoinStatusResponseModel.ofSlideLuckyCoinStatusResponse(
                value
            )
        mUserRepository.setSlideLuckyCoinStatusResponseModel(slideLuckyCoinStatusResponseModel)
    }
}
