/*
 * Turns a finished login into the next screen or an error. handleLoginResult fetches the account's
 * terms status and passes a successful result to onGetAccountStatusApiSuccess. That method
 * branches on the user status, stores a resolved state on the shared LoginFlowHelper and, for
 * existing accounts, updates preferences and loads account status before navigating. Navigation
 * targets and errors go out on two separate shared flows that the screen collects. A reward-info
 * fetch starts separately as soon as the model is created.
 */
package jp.co.valvilio.slide.feature.onboarding.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import javax.inject.Inject
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountStatusDataResult
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.tracking.Analytics
import jp.co.valvilio.slide.common.tracking.AnalyticsType
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity
import jp.co.valvilio.slide.service.account.AccountService
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import jp.co.valvilio.slide.service.maintenance.MaintenanceService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val userPrefs: UserPref,
    private val adTrackingService: AdTrackingService,
    internal val appPrefLazy: Lazy<AppPref>,
    private val accountService: AccountService,
    private val loginFlowHelper: LoginFlowHelper,
    private val analytics: Analytics,
    private val tutorialHelper: TutorialHelper,
    internal val maintenanceService: MaintenanceService,
    private val firebaseTrackingService: FirebaseTrackingService,
    appConfigHolder: AppConfigHolder
) : ViewModel() {

    /**
     * Built with no replay or buffer, so an event emitted while nothing is collecting is lost, and
     * an emit suspends until collectors take it.
     */
    internal val _navigationEvents = MutableSharedFlow<LoginNavigationEvent>()
    private val navigationEvents: SharedFlow<LoginNavigationEvent> = _navigationEvents.asSharedFlow()

    internal val _errors = MutableSharedFlow<LoginScreenError>()
    private val errors: SharedFlow<LoginScreenError> = _errors.asSharedFlow()

    /**
     * Read once at construction, so a config change later does not affect this instance's
     * SMS_VERIFY_OK branch.
     */
    private val useNewTos = appConfigHolder.useNewTos

    init {
        // Not awaited, so it runs alongside any login handling rather than before it.
        viewModelScope.launch {
            userRepository.fetchRewardInfo()
        }
    }

    /**
     * Each emit runs in its own viewModelScope coroutine, so callers such as
     * onGetAccountStatusApiSuccess continue without suspending on slow or absent collectors.
     */
    internal fun <T> MutableSharedFlow<T>.emitEvent(value: T) {
        viewModelScope.launch {
            emit(value)
        }
    }

    /**
     * Undoes the isNewUser = true set by onGetAccountStatusApiSuccess and turns tutorials off. In
     * OverlayTutorialActivity debug mode it returns first, so none of these preferences change and
     * no login source is tracked.
     */
    private fun setAsExistingUser(tutorialHelper: TutorialHelper) {
        if (OverlayTutorialActivity.debugMode) return
        userPrefs.isNewUser = false
        tutorialHelper.setTutorialV2Seen(true)
        appPrefLazy.get().setTutorialDisable()
        appPrefLazy.get().setExistingUserFlag()
        // A null loginSource is reported as "unknown" rather than skipped.
        val provider = LoginActivityV3.loginSource ?: "unknown"
        adTrackingService.trackLoginSource(provider)
    }

    fun getError(): SharedFlow<LoginScreenError> = errors

    fun getNavigationEvent(): SharedFlow<LoginNavigationEvent> = navigationEvents

    suspend fun handleLoginResult(successResult: Result.Success<Unit, Exception>) {
        when (val accountStatusApiResult = accountService.fetchAccountTerms()) {
            is Result.Success -> {
                userRepository.onUserLogout()
                // The cast throws ClassCastException if the success data has any other type.
                onGetAccountStatusApiSuccess(accountStatusApiResult.data as SlideUserAccountStatusDataResult)
            }
            is Result.Error -> {
                // On failure nothing navigates; the error is logged, recorded in Firebase and
                // shown as AccountStatusError.
                Timber.tag("LoginActivityV3")
                    .e(accountStatusApiResult.error, "API call to get account status failed.")
                firebaseTrackingService.logEvent(null, ErrorPopUpTrackEventKey.LOGIN_ERROR.key)
                _errors.emitEvent(LoginScreenError.AccountStatusError)
            }
        }
        // Runs after either branch, so a manual login is tracked even when the status call failed.
        // On success, it also waits for the whole status handling, including loadAccountStatus.
        analytics.trackAction(AnalyticsType.LOGIN, "LoginViewModel", "Manual")
    }

    suspend fun onGetAccountStatusApiSuccess(data: SlideUserAccountStatusDataResult) {
        val status = data.userStatus?.userStatus
        // Every path starts as a new user; only the REGISTERED path and the completed
        // SMS_VERIFY_OK paths reset this through setAsExistingUser.
        userPrefs.isNewUser = true

        when (status) {
            UserStatus.NOT_REGISTERED -> {
                loginFlowHelper.userStatusToSpsUserState = UserStatusToSpsUserState.resolve(UserStatus.NOT_REGISTERED)
                // The true flag separates this unregistered case from the SMS-verified case below,
                // which sends false.
                _navigationEvents.emitEvent(
                    LoginNavigationEvent.NavigateToTermsWebView(
                        true,
                        data.userStatus?.id,
                        data.userStatus?.url
                    )
                )
                return
            }
            UserStatus.SMS_VERIFY_OK -> {
                analytics.trackAction(AnalyticsType.ALREADY_DONE, "LoginActivityV3", "PIN DONE")
                // Under the old terms flow, only status 1 counts as accepted. For example, status
                // 0, 2 or null resolves with 0 and opens the terms view. Under the new flow, the
                // status field is ignored and the account is always treated as accepted.
                if (!useNewTos) {
                    if (data.userStatus?.status == 1) {
                        setAsExistingUser(tutorialHelper)
                        loginFlowHelper.userStatusToSpsUserState = UserStatusToSpsUserState.resolve(UserStatus.SMS_VERIFY_OK, 1)
                        val isFinished = userRepository.loadAccountStatus(data)
                        // When loadAccountStatus returns false, this method emits no navigation
                        // event at all.
                        if (isFinished) {
                            _navigationEvents.emitEvent(LoginNavigationEvent.NavigateToTrendDemo)
                        }
                    } else {
                        loginFlowHelper.userStatusToSpsUserState = UserStatusToSpsUserState.resolve(UserStatus.SMS_VERIFY_OK, 0)
                        _navigationEvents.emitEvent(
                            LoginNavigationEvent.NavigateToTermsWebView(
                                false,
                                data.userStatus?.id,
                                data.userStatus?.url
                            )
                        )
                    }
                } else {
                    setAsExistingUser(tutorialHelper)
                    loginFlowHelper.userStatusToSpsUserState = UserStatusToSpsUserState.resolve(UserStatus.SMS_VERIFY_OK, 1)
                    val isFinished = userRepository.loadAccountStatus(data)
                    if (isFinished) {
                        _navigationEvents.emitEvent(LoginNavigationEvent.NavigateToTrendDemo)
                    }
                }
                return
            }
            UserStatus.REGISTERED -> {
                setAsExistingUser(tutorialHelper)
                analytics.trackAction(AnalyticsType.ALREADY_DONE, "LoginViewModel", "ALL REGISTER DONE")
                loginFlowHelper.userStatusToSpsUserState = UserStatusToSpsUserState.resolve(UserStatus.REGISTERED)
                val isFinished = userRepository.loadAccountStatus(data)
                if (isFinished) {
                    _navigationEvents.emitEvent(LoginNavigationEvent.NavigateToTrendDemo)
                }
            }
            // Unlike the else branch, no Firebase error event is logged here, and nothing
            // navigates.
            UserStatus.BLACKLIST -> {
                loginFlowHelper.userStatusToSpsUserState = UserStatusToSpsUserState.resolve(UserStatus.BLACKLIST)
                _errors.emitEvent(LoginScreenError.BlackListError)
            }
            else -> {
                // Reached for a null status as well as any UserStatus not handled above; both
                // resolve with null.
                loginFlowHelper.userStatusToSpsUserState = UserStatusToSpsUserState.resolve(null)
                _errors.emitEvent(LoginScreenError.AccountStatusError)
                firebaseTrackingService.logEvent(null, ErrorPopUpTrackEventKey.LOGIN_ERROR.key)
            }
        }
    }
}
