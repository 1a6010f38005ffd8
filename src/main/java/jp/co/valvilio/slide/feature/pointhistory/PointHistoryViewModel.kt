/*
 * Backs the point history screen: it exposes LiveData from the user repository and records
 * screen-change tracking events. onPointHistoryOpen logs an OpenHistory event and marks the
 * history screen current. onCleared logs OpenHome and marks the home screen current, so the
 * app-wide tracking screen follows the user in and out.
 */
package jp.co.valvilio.slide.feature.pointhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PointHistoryViewModel @Inject constructor(
    mUserRepository: UserRepository,
    private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
    private val slideApp: SlideApp
) : ViewModel() {

    /**
     * Holds a single space and is never changed here.
     */
    val text: LiveData<String> = MutableLiveData<String>().apply {

        value = " "
    }

    val rakutenRewardUnclaimedPoints: LiveData<Int> =
        mUserRepository.getRakutenRewardUnclaimedPoints()

    val rakutenRewardEnabled: LiveData<Boolean> = mUserRepository.getRakutenRewardEnabled()

    fun onPointHistoryOpen() {
        viewModelScope.launch {
            // The event captures the screen the user came from, because trackingScreen is read
            // before setCurrentTrackingScreen updates it.
            trackBehaviorEventUseCase.track(
                GenericBehaviorAction.OpenHistory(
                    actionData = GenericBehaviorActionData.OpenHistory(
                        currentScreen = slideApp.trackingScreen.value
                    )
                )
            )

            slideApp.setCurrentTrackingScreen(TrackingScreen.HistoryScreen)
        }

    }

    override fun onCleared() {
        // viewModelScope is cancelled when onCleared runs, so a new IO scope lets the tracking
        // call and screen reset finish after the ViewModel is gone.
        CoroutineScope(Dispatchers.IO).launch{
            trackBehaviorEventUseCase.track(
                GenericBehaviorAction.OpenHome(
                    actionData = GenericBehaviorActionData.OpenHome(
                        currentScreen = slideApp.trackingScreen.value
                    )
                )
            )

            slideApp.setCurrentTrackingScreen(TrackingScreen.HomeScreen)
        }

    }

}
