/*
 * Drives the terms-of-service screen: it picks the page the web view loads, supplies request
 * headers, enforces a load timeout, and turns the user's agreement into an account API call
 * followed by navigation. The screen collects tosUrl and headers; collecting tosUrl first runs
 * setup (trace, cookies, the X-SaaS-Data header, an optional mock failure) and starts a timeout
 * timer. Load failures arrive through onWebViewError or that timer and meet in showErrorOrExit,
 * with loadFinished keeping later triggers quiet. Results reach the screen as TermsOfServiceAction
 * values sent through a channel, and checkFastPass has to finish before agreement for
 * fastPassEnabled to steer registration navigation.
 */
package jp.co.valvilio.slide.feature.onboarding.terms

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.metrics.Trace

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Provider

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountTermsModel
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.setting.SettingService
import jp.co.valvilio.slide.common.tracking.Analytics
import jp.co.valvilio.slide.common.tracking.AnalyticsType
import jp.co.valvilio.slide.common.user.data.UserRepository
import jp.co.valvilio.slide.domain.AddApiParametersToRequestUseCase
import jp.co.valvilio.slide.domain.CookieInjectionUseCase
import jp.co.valvilio.slide.domain.GetSaaSDataUseCase
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.service.account.AccountService
import jp.co.valvilio.slide.service.firebase.FirebasePerformanceTrace
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.common.ApiEnvironment
import jp.co.valvilio.sps.web.getPlatform

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import timber.log.Timber

/**
 * appConfigHolder is only a constructor parameter, read during property initialization and
 * captured by the tosUrl onStart block.
 */
@HiltViewModel
class TermsOfServiceViewModel @Inject constructor(
    private val settingService: SettingService,
    private val accountService: AccountService,
    private val userRepository: UserRepository,
    private val termsRepository: TermsRepository,
    private val analytics: Analytics,
    private val dispatchers: Dispatchers,
    private val savedStateHandle: SavedStateHandle,
    internal val firebaseTrackingService: FirebaseTrackingService,
    internal val firebasePerformanceTrace: FirebasePerformanceTrace,
    appConfigHolder: AppConfigHolder,
    private val screenSdkProvider: Provider<ScreenSdk>,
    private val addApiParametersToRequest: AddApiParametersToRequestUseCase,
    private val cookieInjectionUseCase: CookieInjectionUseCase,
    private val mockService: MockService,
    private val getSaaSDataUseCase: GetSaaSDataUseCase,
    private val networkConnectivityChecker: NetworkConnectivityChecker
) : ViewModel() {

    /**
     * Stays false until checkFastPass gets a successful result whose data is exactly true; a null
     * or false value, an error, or never calling checkFastPass keeps registering users on the PIN
     * verification route.
     */
    private var fastPassEnabled = DEFAULT_FAST_PASS_ENABLED

    /**
     * Read from saved state on every access; when the navigation argument is missing, registration
     * is taken as required.
     */
    private val registrationRequired get() = savedStateHandle.get<Boolean>(ARG_GO_TO_REGISTRATION) ?: DEFAULT_REGISTRATION_REQUIRED

    val useNewTos = appConfigHolder.useNewTos

    /**
     * One trace per ViewModel, started in tosUrl's setup and stopped in showErrorOrExit for the
     * new flow.
     */
    internal val performanceTrace: Trace = firebasePerformanceTrace.newTosWebviewTrace()

    private val tosConfig = appConfigHolder.remoteConfig.termsOfServiceConfig

    // Set once the page has loaded or a failure has been handled, so the timeout does not fire
    internal val loadFinished = AtomicBoolean(false)

    /**
     * A default Channel has no buffer, so each send suspends until the screen collects it, and
     * receiveAsFlow hands each action to only one collector.
     */
    private val actionChannel = Channel<TermsOfServiceAction>()
    private val actionFlow = actionChannel.receiveAsFlow()

    /**
     * Starts false and is internal to the module; the screen sees only the read-only canUserAgree.
     */
    internal val canUserAgreeState = MutableStateFlow(false)
    val canUserAgree = canUserAgreeState.asStateFlow()

    /**
     * The new flow picks a validation page by API environment and appends LOCATION_ID as the
     * locationId value; the old flow uses the remote config URL as is. onWebViewError compares
     * against this value to decide whether a failure concerns the main page.
     */
    internal val initialTosUrl = if (useNewTos) {
        val platformTerms = getPlatform().apiEnvironment.let {
            when (it) {
                ApiEnvironment.PROD -> "https://mobile-web.tos.example/terms-validation?locationId="
                ApiEnvironment.RC -> "https://rc-mobile-web.tos.example/terms-validation?locationId="
                ApiEnvironment.STG -> "https://stg-mobile-web.tos.example/terms-validation?locationId="
                ApiEnvironment.TEST -> "https://test-mobile-web.tos.example/terms-validation?locationId="
            }
        }
        platformTerms + LOCATION_ID
    } else tosConfig.url

    /**
     * Old-flow example: useGcp true with a blank url, or useGcp false with any url, both start on
     * the bundled local page; the new flow always starts on initialTosUrl.
     */
    private val tosUrlState =
        MutableStateFlow(
            if (!useNewTos && (!tosConfig.useGcp || tosConfig.url.isBlank())) LOCAL_TOS_URL_PATH else initialTosUrl
        )
    /**
     * onStart runs whenever sharing starts upstream, on the first subscriber and again if one
     * returns after all have left, so setup and the timer can run more than once. It uses
     * headersState and screenSdk, declared further down, which works only because WhileSubscribed
     * delays the block until after construction.
     */
    val tosUrl = tosUrlState.onStart {
        if (useNewTos) {
            firebasePerformanceTrace.startTrace(performanceTrace)
            cookieInjectionUseCase.injectCookies()
            // The map holds a single X-SaaS-Data entry; with useWebSdk the screen SDK encodes ad
            // request data, otherwise the use case encodes its own data.
            headersState.update {
                val data = if (appConfigHolder.useWebSdk) {
                    val sdk = screenSdk
                    val adData = addApiParametersToRequest.generateAdRequestData()
                    sdk.encodeSaaSData(adData)
                } else {
                    getSaaSDataUseCase.encodeSaaSData()
                }
                mapOf(X_SAAS_DATA to data)
            }

            // Simulates a web view failure when enabled in the mock settings
            if (mockService.getBoolean(MOCK_PREFERENCE_FAIL_WEB_VIEW, false)) {
                onWebViewError(initialTosUrl)
            }
        }
        // Treat the page as failed if it has not finished loading within the configured timeout
        viewModelScope.launch(dispatchers.io) {
            val delayDuration =
                if (useNewTos) tosConfig.newTosTimeoutMillis.toDuration(DurationUnit.MILLISECONDS) else tosConfig.timeoutMillis.toDuration(DurationUnit.MILLISECONDS)
            // The timer lives in viewModelScope rather than in the subscription, so unsubscribing
            // does not cancel it; only loadFinished stops its effect.
            delay(delayDuration)
            if (loadFinished.get() == false) {
                val bundle = Bundle()
                // Tagged "timeout" to tell this apart from the "loading_failed" event that
                // onWebViewError logs.
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "timeout")
                firebaseTrackingService.logEvent(bundle, TOS_WEBVIEW_ERROR)
                if (useNewTos) {
                    firebasePerformanceTrace.incrementTraceMetric(
                        performanceTrace,
                        PERFORMANCE_TRACE_FAILURE_TIMEOUT
                    )
                }
                showErrorOrExit()
            }
        }
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

    private val headersState = MutableStateFlow(emptyMap<String, String>())
    val headers = headersState.asStateFlow()

    /**
     * Only a failure of the main page URL counts; failures reported for any other URL, including
     * the local page after fallback, are ignored. loadFinished is set here even on the old path so
     * the timer does not report the same failure again.
     */
    fun onWebViewError(requestUrl: String) {
        if (requestUrl == initialTosUrl) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "loading_failed")
            firebaseTrackingService.logEvent(bundle, TOS_WEBVIEW_ERROR)
            if (useNewTos) {
                firebasePerformanceTrace.incrementTraceMetric(
                    performanceTrace,
                    PERFORMANCE_TRACE_FAILURE_ERROR
                )
            }
            showErrorOrExit()
            loadFinished.set(true)
        }
    }

    val termsOfServiceAction: Flow<TermsOfServiceAction> = actionFlow

    /**
     * Starts without a dispatch when already on the immediate dispatcher; the returned Job
     * completes only once the screen has received the action.
     */
    fun sendAction(action: TermsOfServiceAction): Job = viewModelScope.launch(dispatchers.immediate) {
        actionChannel.send(action)
    }

    /**
     * The screen SDK is fetched from its provider at most once, on first use in the useWebSdk
     * header path.
     */
    private val screenSdkLazy = lazy {
        screenSdkProvider.get()
    }

    private val screenSdk: ScreenSdk by screenSdkLazy

    /**
     * New flow: stops the trace, then shows a network alert when offline, or else saves the check
     * time (only for users not registering) before a server error alert, and marks loading
     * finished. Old flow: logs the fallback and swaps the web view to the bundled page without
     * touching loadFinished.
     */
    fun showErrorOrExit() {
        if (useNewTos) {
            firebasePerformanceTrace.stopTrace(performanceTrace)
            if (networkConnectivityChecker.noInternet) {
                sendAction(TermsOfServiceAction.ShowNetworkErrorAlert)
            } else {
                // Runs on viewModelScope's default main dispatcher, and the alert is sent only
                // after saveCheckedAt returns.
                viewModelScope.launch {
                    if (!registrationRequired) {
                        termsRepository.saveCheckedAt(System.currentTimeMillis())
                    }

                    sendAction(TermsOfServiceAction.ShowServerErrorAlert)
                }
            }
            loadFinished.set(true)
        } else {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "local")
            firebaseTrackingService.logEvent(bundle, TOS_OPENED)
            tosUrlState.update { LOCAL_TOS_URL_PATH }
        }
    }

    fun onAgreeTermsClick() {
        viewModelScope.launch(dispatchers.io) {
            // The check time is saved and the cached status cleared before the API call, so both
            // happen even when the agreement request fails.
            if (useNewTos) {
                termsRepository.saveCheckedAt(System.currentTimeMillis())
                termsRepository.clearCachedStatus()
            }
            val agreementRequest = SlideUserAccountTermsModel().apply {
                agree = true
            }

            val result = accountService.updateUserAccountTerms(agreementRequest)
            when (result) {
                is Result.Success -> {
                    // A success with a null accountTermsStatus does nothing, with no navigation
                    // and no alert.
                    if (result.data.accountTermsStatus != null) {
                        Timber.tag(MAIN_CAMPAIGN_NAME).i("User successfully agreed to terms of services")
                        afterUserAccountTermsResultReceived()
                    }
                }

                is Result.Error -> {
                    firebaseTrackingService.logEvent(null, TOS_AGREE_API_FAILED)
                    sendAction(TermsOfServiceAction.ShowServerErrorAlert)
                    Timber.tag(MAIN_CAMPAIGN_NAME).e(result.error, "Error occurred agreeing to terms")
                }
            }
        }
    }

    /**
     * Users not registering update their account status and go home; registering users go to PIN
     * verification unless fastPassEnabled, in which case a successful loadSettings sends them home
     * and a failure falls back to PIN verification.
     */
    private fun afterUserAccountTermsResultReceived() {
        if (registrationRequired) {
            if (fastPassEnabled) {
                Timber.tag(MAIN_CAMPAIGN_NAME).i("Attempting to skip phone verification")
                viewModelScope.launch(dispatchers.io) {
                    val result = settingService.loadSettings()
                    when (result) {
                        is Result.Success -> {
                            Timber.tag(MAIN_CAMPAIGN_NAME).i("Fast Pass status updated successfully")
                            analytics.trackAction(
                                AnalyticsType.FAST_PASS,
                                MAIN_CAMPAIGN_NAME,
                                "PIN SKIP"
                            )
                            // NavigateToHome is sent from the callback, so it happens only when
                            // updateAccountStatus invokes it.
                            userRepository.updateAccountStatus { sendAction(TermsOfServiceAction.NavigateToHome) }
                        }

                        is Result.Error -> {
                            withContext(dispatchers.immediate) {
                                Timber.tag(MAIN_CAMPAIGN_NAME).i("Fast Pass status update failed")
                                sendAction(TermsOfServiceAction.NavigateToPinVerification)
                            }
                        }
                    }
                }
            } else {
                sendAction(TermsOfServiceAction.NavigateToPinVerification)
            }
        } else {
            userRepository.updateAccountStatus { sendAction(TermsOfServiceAction.NavigateToHome) }
        }
    }

    /**
     * Sets fastPassEnabled from saveSettings' result; an error leaves the previous value in place,
     * and the value matters only if this finishes before agreement reaches
     * afterUserAccountTermsResultReceived.
     */
    fun checkFastPass() {
        viewModelScope.launch(dispatchers.io) {
            val result = settingService.saveSettings()
            when (result) {
                is Result.Success -> {
                    Timber.tag(MAIN_CAMPAIGN_NAME).i("Fast pass status received: Fast Pass = ${result.data}")
                    fastPassEnabled = result.data == true
                }

                is Result.Error -> Unit
            }
        }
    }

    companion object {

        private const val LOCAL_TOS_URL_PATH =  "file:///android_asset/html/tos_2024.html"

        private  const val LOCATION_ID = "sps_app"
        private const val DEFAULT_REGISTRATION_REQUIRED = true
        private const val DEFAULT_FAST_PASS_ENABLED = false

        /**
         * Saved-state key read by registrationRequired.
         */
        private const val ARG_GO_TO_REGISTRATION = "go_to_registration"

        private const val TOS_OPENED = "android_tos_opened"
        private const val TOS_WEBVIEW_ERROR = "android_tos_webview_error"
        private const val TOS_AGREE_API_FAILED = "android_tos_agree_api_failed"
        private const val MAIN_CAMPAIGN_NAME = "Terms Of Service"
        /**
         * Header name used as the only key in headers.
         */
        private const val X_SAAS_DATA = "X-SaaS-Data"

        /**
         * Mock setting key; when true, the new-flow setup reports a main-page web view error
         * straight away.
         */
        private const val MOCK_PREFERENCE_FAIL_WEB_VIEW = "tosMockFails"
        /**
         * Metric names added to the performance trace on the timeout and main-page error paths.
         */
        private const val PERFORMANCE_TRACE_FAILURE_TIMEOUT  = "tos_loading_timeout"
        private const val PERFORMANCE_TRACE_FAILURE_ERROR = "tos_loading_error"
    }
}
