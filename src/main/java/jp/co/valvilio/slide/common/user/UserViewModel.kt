/*
 * Holds the user's login, account, terms, badge and settings state for the screens, mostly as
 * LiveData and StateFlow built over repository and DAO sources. The constructor wires
 * MediatorLiveData sources in init: Rakuten-only login status, full login through
 * UserLoginStateObserver, user and account-status models, and the announcement badge. Terms status
 * and settings state are flows. Settings start from preferences and remote or mock config, and are
 * then changed only through the setters below, which also persist the point sound choice.
 */
package jp.co.valvilio.slide.common.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.common.user.model.UserModel
import jp.co.valvilio.slide.data.announcements.domain.repository.AnnouncementRepository
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity
import jp.co.valvilio.slide.database.entity.UserEntity
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase
import jp.co.valvilio.slide.feature.onboarding.terms.TermsRepository
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository
import jp.co.valvilio.slide.feature.search.domain.tracking.SearchFirebaseTrackingKey
import jp.co.valvilio.slide.feature.setting.SettingsScreenState
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementHelper
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class UserViewModel @Inject constructor(
    mUserRepository: UserRepository,
    val termsRepository: TermsRepository,
    mUserLiveMonitor: UserLiveMonitor,
    mAdTrackingService: AdTrackingService,
    val appPref: AppPref,
    private val searchUserRepository: SearchUserRepository,
    private val firebaseTrackingService: FirebaseTrackingService,
    private val announcementRepository: AnnouncementRepository,
    savedStateHandle: SavedStateHandle,
    appConfigHolder: AppConfigHolder,
) : ViewModel() {
    /**
     * Field-injected after construction. MediatorLiveData runs its sources only while it has an
     * active observer, so UserLoginStateObserver's use of this field waits until fullLoginStatus
     * is observed.
     */
    @Inject
    lateinit var checkLoginStatusUseCase: CheckLoginStatusUseCase

    companion object {
        val TAG: String = UserViewModel::class.java.simpleName
    }

    val userRepository: UserRepository = mUserRepository
    val userLiveMonitor: UserLiveMonitor = mUserLiveMonitor
    val adTrackingService: AdTrackingService = mAdTrackingService

    val fullLoginStatus: MediatorLiveData<Boolean> = MediatorLiveData()
    val rakutenLoginStatus = MediatorLiveData<Boolean>()

    val announcementBadgeState = MediatorLiveData<Boolean>()
    val badgeIdList = MutableLiveData<List<Int>>()

    var needsTermsRefresh: Boolean = false

    val useNewTos = appConfigHolder.useNewTos

    private val termsStatusMutable = MutableStateFlow(true)
    /**
     * SharingStarted.Eagerly starts collection in viewModelScope as soon as the view model is
     * built, so the onStart fetch runs once then. Until the upstream emits, the value is null
     * rather than the mutable flow's true.
     */
    val termsStatus = termsStatusMutable
        .onStart {
            // With no active point user or with the new terms disabled, no fetch is made and
            // termsStatus settles on true.
            if (!userLiveMonitor.isPointUserActive() || !useNewTos) {
                return@onStart
            }

            // A null fetch result keeps the current value, for example true.
            termsStatusMutable.update { termsRepository.fetchTermsAccepted() ?: it }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val pointSoundSetting = appPref.pointSoundSetting
    /**
     * A mock value of "1" or "0" overrides remote config. Any other value, including null, falls
     * back to remoteConfig.appConfigs.enableLogout.
     */
    private val enableLogout = appConfigHolder.run {
        when (mockService.getValue("logoutEnabled", null)) {
            "1" -> true
            "0" -> false
            else -> remoteConfig.appConfigs.enableLogout
        }
    }

    /**
     * Built once, so pointSoundSetting and enableLogout are read only at construction. Later
     * changes go through setExpandedState and setPointSoundSetting.
     */
    private val settingsScreenMutable = MutableStateFlow(SettingsScreenState(pointSoundSetting, false, enableLogout))
    val settingsScreenState = settingsScreenMutable.asStateFlow()

    val privacyManagementState = searchUserRepository.observePrivacyAgreed()
    val searchAnimationMutable = MutableStateFlow(false)
    val showSearchAnimation: StateFlow<Boolean> = searchAnimationMutable.asStateFlow()

    internal val userModelMediator: MediatorLiveData<UserModel> = MediatorLiveData()
    val userModel: LiveData<UserModel> = userModelMediator

    internal val slideUserAccountStatusMediator: MediatorLiveData<SlideUserAccountStatusDataModel> = MediatorLiveData()
    val slideUserAccountStatusDataModel: LiveData<SlideUserAccountStatusDataModel> = slideUserAccountStatusMediator

    init {
        // The search animation is shown only until the user has visited search
        searchAnimationMutable.update { appPref.userVisitedSearch.not() }

        userRepository.dao.getUserRakutenLoggedInEntityLive().let {
            // A null entity means logged out: the cache is cleared and false is published.
            // Otherwise onlyRakutenLoggedIn is published.
            rakutenLoginStatus.addSource(it, Observer { entity ->
                if (entity == null) {
                    Timber.tag(TAG).d("Acme Logged Out")
                    userRepository.clearCache()
                }
                val isLoggedInWithRakuten = entity?.onlyRakutenLoggedIn ?: false
                rakutenLoginStatus.value = isLoggedInWithRakuten
            })
        }

        // A second call to the same DAO method below feeds slideUserAccountStatusMediator. This
        // source only decides the full-login Boolean.
        fullLoginStatus.addSource(userRepository.dao.getSlideUserAccountStatusDataEntityLive(), UserLoginStateObserver(this))

        Timber.tag(TAG).d("Initializing ViewModel. Calling all APIs and updating user. ")

        userRepository.notifyRewardChanged()

        // A null or empty id list gives false. A list such as [3] gives true.
        announcementBadgeState.addSource(badgeIdList, Observer {
            announcementBadgeState.value = !it.isNullOrEmpty()
        })

        // A null config entry counts as false because of the == true check. The repository branch
        // sets no badge value here.
        if (appConfigHolder.edgeToEdgeConfig.get(EdgeToEdgeConfigKey.Announcements) == true) {
            viewModelScope.launch {
                announcementRepository.fetchRelevantAnnouncements()
            }
        } else {
            // A false or null hasUpdates leaves the badge unchanged.
            AnnouncementHelper.getInstance().checkForUpdates({ hasUpdates ->
                // The helper reports only whether there are updates; no result clears a shown
                // badge.
                if (hasUpdates == true) {
                    announcementBadgeState.value = true
                }
            }, {
            })
        }

        // Both model mediators skip null entities, so after a row disappears the last model stays
        // published.
        userRepository.dao.getUserEntityLive()
            .let { userEntityLive ->
                userModelMediator.addSource(userEntityLive, updateUserEntityObserver())
            }
        userRepository.dao.getSlideUserAccountStatusDataEntityLive()
            .let { slideUserEntityLive ->
                slideUserAccountStatusMediator.addSource(
                    slideUserEntityLive,
                    updateSlideUserAccountStatusObserver(),
                )
            }
    }

    val rakutenLoginStatusView: MediatorLiveData<Boolean> = rakutenLoginStatus

    val fullLoginStatusView: MediatorLiveData<Boolean> = fullLoginStatus

    private fun updateUserEntityObserver(): Observer<UserEntity?> = Observer { userEntity ->
        userEntity?.let {
            userModelMediator.value = UserModel.of(userEntity)
        }
    }

    private fun updateSlideUserAccountStatusObserver(): Observer<SlideUserAccountStatusDataEntity?> =
        Observer { slideUserEntity ->
            slideUserEntity?.let {
                slideUserAccountStatusMediator.value = SlideUserAccountStatusDataModel.of(slideUserEntity)
            }
        }

    /**
     * A badge shows for any positive unclaimed total, for example 1 or more.
     */
    val pointHistoryBadgeVisibility: LiveData<Boolean> =
        userRepository.getRakutenRewardUnclaimedPoints().map { points -> (points > 0) }

    val announcementBadgeVisibility: LiveData<Boolean> = announcementBadgeState

    val slideLuckyCoinBadgeVisibility: LiveData<Boolean>
        get() = userRepository.getSlideLuckyCoinStatusResponseModel().map {
            false
        }

    val hamburgerMenuBadgeState = MutableLiveData<Boolean>()
    val hamburgerMenuBadgeVisibility: LiveData<Boolean> = hamburgerMenuBadgeState

    /**
     * Reloads the user's data (account status, names, points, lucky coin) from the APIs into the
     * database, which the LiveData above follow.
     */
    fun refreshUser() {
        userRepository.notifyRewardChanged()
    }

    fun togglePrivacyManagement() {
        viewModelScope.launch {
            searchUserRepository.clearUserData()

            // The value is read after clearUserData returns. A true value logs the turn-on key,
            // and false logs the turn-off key.
            val key = if (privacyManagementState.value) {
                SearchFirebaseTrackingKey.SearchPrivacyTurnOn
            } else {
                SearchFirebaseTrackingKey.SearchPrivacyTurnOff
            }
            firebaseTrackingService.logEvent(null, key.value)
        }
    }

    fun setExpandedState(isExpanded: Boolean) {
        settingsScreenMutable.update { it.copy(isExpanded = isExpanded) }
    }

    fun setPointSoundSetting(isPointSoundOn: Boolean) {
        // The screen state is updated first and the preference written after. Both hold the same
        // value, but settingsScreenState is not re-read from the preference.
        settingsScreenMutable.update { it.copy(isPointSoundOn = isPointSoundOn) }
        appPref.pointSoundSetting = isPointSoundOn
    }
}
