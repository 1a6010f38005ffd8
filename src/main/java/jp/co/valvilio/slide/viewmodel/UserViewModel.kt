/*
 * Turns the user's stored data into UI-ready LiveData and StateFlow values: user and
 * account-status models, plus the Boolean flags that show or hide badges. The init block registers
 * the database LiveData streams as sources of MediatorLiveData fields, so each database change is
 * mapped into a model or a flag. Construction also starts a reward claim and an announcement
 * fetch. The settings screen state is read once from AppPref and written back whenever the sound
 * toggle changes. MediatorLiveData only observes its sources while it has an active observer, so
 * the mapping callbacks run only while some UI observes the exposed LiveData.
 */
package jp.co.valvilio.slide.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import jp.co.valvilio.slide.common.AnnouncementPref
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.util.AnnouncementHelper
import jp.co.valvilio.slide.debug.ui.settings.SettingsScreenState
import jp.co.valvilio.slide.model.IchibaEasyIdModel
import jp.co.valvilio.slide.model.IchibaMemberNameModel
import jp.co.valvilio.slide.model.IchibaMemberPointsModel
import jp.co.valvilio.slide.model.RpCookieModel
import jp.co.valvilio.slide.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.model.SlidePointsInfoModel
import jp.co.valvilio.slide.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.model.UserModel
import jp.co.valvilio.slide.service.content.UserRepository
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.service.user.UserLiveMonitor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UserViewModel @Inject constructor(
    private val mUserRepository: UserRepository,
    private val mUserLiveMonitor: UserLiveMonitor,
    private val mAdTrackingService: AdTrackingService,
    private val appPref: AppPref
) : ViewModel() {

    companion object {
        val TAG = "UserViewModel"
    }

    val userRepository: UserRepository
        get() = mUserRepository

    /**
     * Holds the previous login flag so the reward check runs only on a false-to-true change. For
     * example, the values false, true, true trigger exactly one check.
     */
    private var onlyRakutenLoggedIn = false
    private val onlyRakutenLoggedInBadge = MediatorLiveData<Boolean>()
    private val accountStatusBadge = MediatorLiveData<Boolean>()
    private val announcementIds = MutableLiveData<List<Int>>()
    private val announcementBadge = MediatorLiveData<Boolean>()
    private val hamburgerMenuBadge = MutableLiveData<Boolean>()

    /**
     * The initial sound setting is read from AppPref once, at construction. Later preference
     * writes made outside setPointSoundSetting do not reach this state.
     */
    private val _settingsScreenState = MutableStateFlow(
        SettingsScreenState(
            isPointSoundOn = appPref.pointSoundSetting, // Get initial state from Preferences
            isExpanded = false
        )
    )
    val settingsScreenState: StateFlow<SettingsScreenState> = _settingsScreenState.asStateFlow()


    fun setExpandedState(isExpanded: Boolean) {
        // update applies the copy atomically, and only isExpanded changes. The sound flag keeps
        // its current value.
        _settingsScreenState.update { currentState ->
            currentState.copy(isExpanded = isExpanded)
        }
    }

    /**
     * The UI state is changed first, then persisted, so observers see the new value even before
     * the preference write.
     */
    fun setPointSoundSetting(isPointSoundOn: Boolean) {
        // Update the UI state immediately
        _settingsScreenState.update { currentState ->
            currentState.copy(isPointSoundOn = isPointSoundOn)
        }

        // Persist the new setting to Preferences
        appPref.pointSoundSetting = isPointSoundOn

    }

    private val userModel = MediatorLiveData<UserModel>()
    /**
     * This is the same MediatorLiveData instance as userModel, so writing to either name updates
     * what getUserModel returns.
     */
    private val userModelMediator = userModel
    private val slideUserAccountStatusDataModel =
        MediatorLiveData<SlideUserAccountStatusDataModel>()
    /**
     * This is the same instance as slideUserAccountStatusDataModel, and
     * getSlideUserAccountStatusDataModel exposes it.
     */
    private val slideUserAccountStatusDataMediator = slideUserAccountStatusDataModel

    /**
     * Maps the unclaimed point count to a flag: 0 gives false and 3 gives true.
     */
    val pointHistoryBadgeVisibility: LiveData<Boolean> =
        Transformations.map(userRepository.rakutenRewardUnclaimedPoints) { unclaimed ->
            unclaimed > 0
        }

    init {
        val userRakutenLoggedInEntity = userRepository.dao.getUserRakutenLoggedInEntityLive()

        onlyRakutenLoggedInBadge.addSource(
            userRakutenLoggedInEntity
        ) { model ->

            model?.let {
                // Re-check the reward state only when switching into the Rakuten-only login
                if (it.onlyRakutenLoggedIn && !onlyRakutenLoggedIn) {
                    // Passes null as the argument, and this fires only on the transition into the
                    // Rakuten-only login state.
                    userRepository.checkRakutenRewardEnabled(null)
                }
                onlyRakutenLoggedIn = it.onlyRakutenLoggedIn
                // postValue delivers the value asynchronously on the main thread. A null entity is
                // ignored, so the badge keeps its last value.
                onlyRakutenLoggedInBadge.postValue(it.onlyRakutenLoggedIn)
            }

        }

        // The flag is true only when a status entity exists and rclinked is set. A null entity
        // yields false.
        accountStatusBadge.addSource(
            userRepository.dao.getSlideUserAccountStatusDataEntityLive()
        ) { value ->
            accountStatusBadge.setValue(value != null && value.rclinked)
        }

        // Runs once each time the ViewModel is constructed, independent of any observer.
        userRepository.claimRakutenReward()

        announcementIds.also {
            // Recomputes the announcement badge each time a new id list is set by the fetch below.
            announcementBadge.addSource(it) { latestAnnouncementIds ->
                val defaultAnnouncementPref = AnnouncementPref.getInstance()
                // If the "recordUpToDate" key is absent it counts as true. When it is false, the
                // badge is forced on without checking ids.
                val isUpToDate =
                    defaultAnnouncementPref.prefs.getBoolean("recordUpToDate", true)
                if (isUpToDate) {
                    var isNewAvailable = false
                    val checkedAnnouncementId =
                        AnnouncementPref.getCheckedAnnouncementList()
                    // Stops at the first id not yet in the checked list. With latest [3, 5] and
                    // checked [3], id 5 makes the badge true. An empty latest list leaves it
                    // false.
                    for (id in latestAnnouncementIds)
                        if (!checkedAnnouncementId.contains(id)) {
                            isNewAvailable = true
                            break
                        }
                    announcementBadge.value = isNewAvailable
                } else {
                    announcementBadge.value = true
                }
            }
        }
        // Only the success callback stores the ids. The failure callback does nothing, so the
        // badge emits nothing until a fetch succeeds.
        AnnouncementHelper.getInstance().fetchAnnouncements({ ids ->
            announcementIds.value = ids
        }, { })

        // A null user entity is skipped, so observers keep the last model. Otherwise a fresh
        // UserModel is built by copying each nested entity field into a new model object.
        userModelMediator.addSource(userRepository.dao.getUserEntityLive()) { userEntity ->
            if (userEntity != null) {
                val userModelNew = UserModel()
                userModelNew.entityId = userEntity.entityId
                val ichibaEasyIdEntity = userEntity.ichibaEasyIdEntity
                userModelNew.ichibaEasyIdModel = IchibaEasyIdModel().apply {
                    encryptedEasyId = ichibaEasyIdEntity.encryptedEasyId
                    ichibaEasyIdTimestamp = ichibaEasyIdEntity.ichibaEasyIdTimestamp
                }
                val ichibaMemberNameEntity = userEntity.ichibaMemberNameEntity
                userModelNew.ichibaMemberNameModel = IchibaMemberNameModel().apply {
                    nickname = ichibaMemberNameEntity.nickname
                    lastName = ichibaMemberNameEntity.lastName
                    firstName = ichibaMemberNameEntity.firstName
                    firstNameKatakana = ichibaMemberNameEntity.firstNameKatakana
                    lastNameKatakana = ichibaMemberNameEntity.lastNameKatakana
                    ichibaMemberNameTimestamp = ichibaMemberNameEntity.ichibaMemberNameTimestamp
                }
                val ichibaMemberPointsEntity = userEntity.ichibaMemberPointsEntity
                userModelNew.ichibaMemberPointsModel = IchibaMemberPointsModel().apply {
                    fixedPoint = ichibaMemberPointsEntity.fixedPoint
                    temporaryPoint = ichibaMemberPointsEntity.temporaryPoint
                    limitedPoint = ichibaMemberPointsEntity.limitedPoint
                    rank = ichibaMemberPointsEntity.rank
                    cash = ichibaMemberPointsEntity.cash
                    ichibaMemberPointsTimestamp = ichibaMemberPointsEntity.ichibaMemberPointsTimestamp
                }
                val slidePointsInfoEntity = userEntity.slidePointsInfoEntity
                userModelNew.slidePointsInfoModel = SlidePointsInfoModel().apply {
                    earnedPoints = slidePointsInfoEntity.earnedPoints
                    targetPoints = slidePointsInfoEntity.targetPoints
                    thisMonthTotalPoints = slidePointsInfoEntity.thisMonthTotalPoints
                    thisWeekTotalPoints = slidePointsInfoEntity.thisWeekTotalPoints
                    slidePointsInfoTimestamp = slidePointsInfoEntity.slidePointsInfoTimestamp
                }
                // Unlike the sibling parts, this one is converted through the model's fromEntity
                // factory rather than by copying fields inline.
                userModelNew.slideLuckyCoinStatusResponseModel =
                    SlideLuckyCoinStatusResponseModel.fromEntity(
                        userEntity.slideLuckyCoinStatusResponseEntity
                    )
                val rpCookieEntity = userEntity.rpCookieEntity
                userModelNew.rpCookieModel = RpCookieModel().apply {
                    rpCookie = rpCookieEntity.rpCookie
                    rpCookieTimestamp = rpCookieEntity.rpCookieTimestamp
                }
                userModel.value = userModelNew
            }
        }

        // A null status entity is skipped, so the previous model stays published.
        slideUserAccountStatusDataMediator.addSource(userRepository.dao.getSlideUserAccountStatusDataEntityLive()) { slideUserAccountStatusDataEntity ->
            if (slideUserAccountStatusDataEntity != null) {
                slideUserAccountStatusDataModel.value =
                    SlideUserAccountStatusDataModel.fromEntity(slideUserAccountStatusDataEntity)
            }
        }
    }

    /**
     * Does nothing unless the monitor reports a point user. In that case it calls logoutUser and
     * then loadLuckyCoinStatus, in that order.
     */
    fun refresh() {
        if (mUserLiveMonitor.isPointUser()) {
            userRepository.logoutUser()
            userRepository.loadLuckyCoinStatus()
        }
    }

    /**
     * Each access to this getter builds a new mapped LiveData, so a caller should keep the
     * returned instance rather than read the property repeatedly. The value is true whenever the
     * repository's lucky-coin model is non-null.
     */
    val slideLuckyCoinBadgeVisibility: LiveData<Boolean>
        get() {
            val luckyCoinUnreadMessages =
                Transformations.map(userRepository.slideLuckyCoinStatusResponseModel) {
                    it != null
                }
            return luckyCoinUnreadMessages
        }

    val announcementBadgeVisibility: LiveData<Boolean>
        get() = announcementBadge
    val hamburgerMenuBadgeVisibility: LiveData<Boolean>
        get() = hamburgerMenuBadge

    /**
     * Returns the mediator as read-only LiveData. It emits nothing until a non-null status entity
     * has arrived.
     */
    fun getSlideUserAccountStatusDataModel(): LiveData<SlideUserAccountStatusDataModel> {
        return slideUserAccountStatusDataMediator
    }

    /**
     * Returns the mediator as read-only LiveData. It emits only after a non-null user entity has
     * been mapped.
     */
    fun getUserModel(): LiveData<UserModel> {
        return userModelMediator
    }
}
