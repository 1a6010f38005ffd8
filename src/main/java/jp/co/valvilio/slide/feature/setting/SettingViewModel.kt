package jp.co.valvilio.slide.feature.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.data.announcements.domain.repository.AnnouncementRepository
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.feature.setting.presentation.SettingsActions
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingViewModel @Inject constructor(
    val slideApp: SlideApp,
    val trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
    val userRepository: UserRepository,
    val firebaseTrackingService: FirebaseTrackingService,
    val announcementRepository: AnnouncementRepository,
    val appConfigHolder: AppConfigHolder
) : ViewModel() {

    /**
     * Rendezvous channel with no buffer, so send suspends until the screen collects. receiveAsFlow
     * hands each action to one collector only.
     */
    internal val actionChannel = Channel<SettingsActions>()
    val action: Flow<SettingsActions> = actionChannel.receiveAsFlow()

    /**
     * Eagerly starts collecting as soon as the view model exists. It reads false until the
     * repository emits.
     */
    val areThereUnreadAnnouncements: StateFlow<Boolean> = announcementRepository.getUnreadAnnouncements()
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override fun onCleared() {
        // Track the return to home and reset the current tracking screen
        CoroutineScope(Dispatchers.IO).launch {
            // Must run before the reset below, because the event records the screen being left.
            trackBehaviorEventUseCase.performTracking(
                GenericBehaviorAction.OpenHome(
                    actionData = GenericBehaviorActionData.OpenHome(slideApp.trackingScreen.value)
                )
            )
            slideApp.setCurrentTrackingScreen(TrackingScreen.HomeScreen)
        }
        super.onCleared()
    }
}
