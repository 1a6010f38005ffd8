/*
 * Runs a two-step phone verification. A phone number is checked and sent to AccountService to
 * request a code; then the 4-digit PIN is checked, and on success tracking is recorded and account
 * status is loaded before navigating home. Screen state lives in uiStateFlow and changes only
 * through the copy-based setters. One-shot errors and events go out on two separate SharedFlows.
 * Each request method first sets isLoading true, and every branch in the code clears it again.
 */
package jp.co.valvilio.slide.feature.onboarding.verification

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.regex.Pattern
import javax.inject.Inject
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.common.tracking.Analytics
import jp.co.valvilio.slide.common.tracking.AnalyticsType
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.feature.onboarding.login.LoginFlowHelper
import jp.co.valvilio.slide.feature.onboarding.login.UserStatusToSpsUserState
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity.PinVerificationView
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity.PinVerificationView.PIN
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationError.ApiError
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationError.IncorrectPinCode
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationError.InvalidPhoneNumber
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationError.InvalidPinNumber
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationError.NoInternetConnection
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationEvent.NavigateToHome
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationEvent.SuccessfulPhoneVerification
import jp.co.valvilio.slide.service.account.AccountService
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PinVerificationViewModel @Inject constructor(
  private val accountService: AccountService,
  private val adTrackingService: AdTrackingService,
  private val userRepository: UserRepository,
  private val loginFlowHelper: LoginFlowHelper,
  private val firebaseTrackingService: FirebaseTrackingService,
  private val analytics: Analytics,
  private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
  @ApplicationContext private val appContext: Context,
  internal val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

  /**
   * The setters change one field via copy inside update, which retries atomically, so updates from
   * IO coroutines and the main thread don't overwrite each other.
   */
  internal val uiStateFlow = MutableStateFlow(PinVerificationState())
  /**
   * No replay and no buffer: an error or event emitted while nothing collects is dropped, not
   * delivered later.
   */
  private val errorFlow = MutableSharedFlow<PinVerificationError>()
  private val eventFlow = MutableSharedFlow<PinVerificationEvent>()

  val error: SharedFlow<PinVerificationError> = errorFlow.asSharedFlow()
  val event: SharedFlow<PinVerificationEvent> = eventFlow.asSharedFlow()

  /**
   * Both members ask isInternetValidated on the application context. It is the default for the
   * validation methods, whose parameter lets another checker be supplied.
   */
  private val networkConnectivityChecker = object : NetworkConnectivityChecker {
    override fun isConnected(): Boolean {
      return appContext.isInternetValidated()
    }

    override val noInternet: Boolean
      get() = !appContext.isInternetValidated()
  }

  val uiState: StateFlow<PinVerificationState> = uiStateFlow.asStateFlow()

  private val currentUiState: PinVerificationState
    get() = uiStateFlow.value

  /**
   * Each emission runs in its own coroutine so callers never suspend. As a result, its order
   * relative to the caller's next state update is not fixed. For example, isLoading may become
   * false before NavigateToHome reaches collectors.
   */
  private fun <T> emitEvent(flow: MutableSharedFlow<T>, value: T) {
    viewModelScope.launch(ioDispatcher) {
      flow.emit(value)
    }
  }

  fun setLoading(isLoading: Boolean) {
    uiStateFlow.update {
      it.copy(isLoading = isLoading)
    }
  }

  fun setPinVerificationView(pinVerificationView: PinVerificationView) {
    uiStateFlow.update {
      it.copy(pinVerificationView = pinVerificationView)
    }
  }

  fun setPhoneNumber(phoneNumber: String) {
    uiStateFlow.update {
      it.copy(phoneNumber = phoneNumber)
    }
  }

  fun setPinNumber(pinNumber: String) {
    uiStateFlow.update {
      it.copy(pinNumber = pinNumber)
    }
  }

  fun sendPhoneNumberVerificationRequest(useCall: Boolean) {
    if (!validatePhoneAndNetwork()) return

    viewModelScope.launch(ioDispatcher) {
      // Reads the number when the coroutine runs, not when the button was pressed, and keeps only
      // digits before sending.
      val phoneNumber = currentUiState.phoneNumber
        .filter { char -> char.isDigit() }

      when (val result = accountService.verifyAccount(phoneNumber, useCall)) {
        is Result.Success -> {
          val verifyResponse = result.data
          // Code 1000 sends the event with a null message; any other code forwards the server's
          // message. The event is emitted either way.
          if (verifyResponse.accountVerifyStatus.code == 1000) {
            emitEvent(eventFlow, SuccessfulPhoneVerification(null))
          } else {
            emitEvent(eventFlow, SuccessfulPhoneVerification(verifyResponse.accountVerifyStatus.message))
          }
          // Advancing to the PIN view depends only on status, not on the code. A non-1000 code
          // with status true still advances.
          if (verifyResponse.accountVerifyStatus.status) {
            setPinVerificationView(PIN)
          }
          setLoading(false)
        }

        is Result.Error -> {
          // API failures log a tracking event and surface as ApiError. The view stays on the phone
          // step.
          firebaseTrackingService.logEvent(
            bundle = null,
            key = ErrorPopUpTrackEventKey.PINCODE_VERIFICATION_ERROR.key,
          )
          setLoading(false)
          emitEvent(errorFlow, ApiError)
        }
      }
    }
  }

  /**
   * Returns true with isLoading still true, so the caller must clear it. The format is checked
   * before connectivity, so a bad number reports InvalidPhoneNumber even when offline.
   */
  fun validatePhoneAndNetwork(
    networkConnectivityChecker: NetworkConnectivityChecker = this.networkConnectivityChecker,
  ): Boolean {
    setLoading(true)

    val phoneNumber = currentUiState.phoneNumber
    // 11-digit number starting with 060, 070, 080 or 090
    val isPhoneValid = Pattern.compile("^0[6-9]0\\d{8}\$").matcher(phoneNumber).matches()
    if (!isPhoneValid) {
      setLoading(false)
      emitEvent(errorFlow, InvalidPhoneNumber)
      return false
    }

    if (!networkConnectivityChecker.isConnected()) {
      setLoading(false)
      firebaseTrackingService.logEvent(
        bundle = null,
        key = ErrorPopUpTrackEventKey.NETWORK_ERROR.key,
      )
      emitEvent(errorFlow, NoInternetConnection)
      return false
    }

    return true
  }

  /**
   * loginSource is only used for ad tracking after a correct PIN; null is allowed and merely
   * logged.
   */
  fun verifyPin(
    loginSource: String? = null,
    networkConnectivityChecker: NetworkConnectivityChecker = this.networkConnectivityChecker,
  ) {
    // Loading is switched on before validation; validatePinAndNetwork switches it off again on
    // failure.
    setLoading(true)

    if (!validatePinAndNetwork(networkConnectivityChecker)) return

    viewModelScope.launch(ioDispatcher) {
      // Takes one state snapshot so the PIN sent is the value at the start of the request.
      val currentUiState = currentUiState

      when (val result = accountService.verifyPinCheck(currentUiState.pinNumber)) {
        is Result.Success -> {
          val pinCheckStatus = result.data.accountVerifyPinCheckStatus

          // A rejected PIN surfaces the server's message as IncorrectPinCode and stops before any
          // tracking or state change.
          if (!pinCheckStatus.status) {
            emitEvent(errorFlow, IncorrectPinCode(pinCheckStatus.message))
            setLoading(false)
            return@launch
          }

          if (loginSource != null) {
            adTrackingService.trackLoginSource(loginSource)
          } else {
            Timber.tag(PinVerificationActivity::class.java.simpleName).w("Null login source")
          }

          // The login helper is marked as SMS-verified before account status is loaded, so it is
          // set even if that load later fails.
          loginFlowHelper.userStatusToSpsUserState =
            UserStatusToSpsUserState.resolve(
              userStatus = UserStatus.SMS_VERIFY_OK,
              status = 1,
            )
          val screenName = PinVerificationActivity::class.java.simpleName
          firebaseTrackingService.logRegistrationDone()

          analytics.trackAction(
            AnalyticsType.PIN_REGISTRATION,
            screenName,
            "",
          )

          trackBehaviorEventUseCase.trackAsync(
            action = GenericBehaviorAction.RegisterDone(),
          )

          // Home is reached only when the account status load reports true. Otherwise ApiError is
          // shown, although the PIN was accepted and registration tracking already ran.
          val loadAccountStatusSuccess = userRepository.loadAccountStatus()

          if (loadAccountStatusSuccess) {
            emitEvent(eventFlow, NavigateToHome)
            setLoading(false)
          } else {
            setLoading(false)
            emitEvent(errorFlow, ApiError)
          }
        }

        is Result.Error -> {
          // Transport or API failure: clears loading, logs the verification-error tracking key and
          // shows ApiError.
          setLoading(false)
          firebaseTrackingService.logEvent(
            bundle = null,
            key = ErrorPopUpTrackEventKey.PINCODE_VERIFICATION_ERROR.key,
          )
          emitEvent(errorFlow, ApiError)
        }
      }
    }
  }

  /**
   * The PIN must be exactly four characters, all digits. "0123" passes, while "123" and "12a4"
   * fail. An empty PIN passes the all check but fails on length. Connectivity is checked only
   * after the format passes.
   */
  private fun validatePinAndNetwork(networkConnectivityChecker: NetworkConnectivityChecker): Boolean {
    val isPinValid = currentUiState.pinNumber.all { it.isDigit() } && currentUiState.pinNumber.length == 4
    if (!isPinValid) {
      setLoading(false)
      emitEvent(errorFlow, InvalidPinNumber)
      return false
    }

    if (!networkConnectivityChecker.isConnected()) {
      setLoading(false)
      firebaseTrackingService.logEvent(
        bundle = null,
        key = ErrorPopUpTrackEventKey.NETWORK_ERROR.key,
      )
      emitEvent(errorFlow, NoInternetConnection)
      return false
    }

    return true
  }
}
