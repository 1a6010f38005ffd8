package jp.co.valvilio.api

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import jp.co.valvilio.slide.AppModule
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.setting.SettingServiceNetwork
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.onboarding.login.LoginFlowHelper
import jp.co.valvilio.slide.feature.onboarding.login.UserStatusToSpsUserState
import jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceAction
import jp.co.valvilio.slide.feature.onboarding.terms.TermsOfServiceViewModel
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity.PinVerificationView
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationError
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationEvent
import jp.co.valvilio.slide.common.user.data.UserRepositoryImpl
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel
import jp.co.valvilio.slide.service.account.AccountServiceNetwork
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.onboarding.login.LoginNavigationEvent
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.service.id.IdServiceNetwork
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryServiceNetwork
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryServiceNetwork_MembersInjector
import jp.co.valvilio.sps.web.ScreenSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account's phone verification and registration fast pass through the view models that call them (the PIN
 * screen's and the terms screen's, built as the SlideApp graph builds them, their account and setting services on
 * the signed-in member's queue), and the member's balance through the ID service and the account status through the login view model, against the
 * API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountCallersTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val api = StandInApi(token = "tok-phone")

    @After
    fun tearDown() = api.close()

    /** A binding the graph makes anew for each use (a method of the component). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> graph(method: String): T = app.generatedComponent().let {
        it.javaClass.getMethod(method).apply { isAccessible = true }.invoke(it) as T
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun thePinSentToThePhoneVerifiesTheMember() {
        // a validated network, as the screen checks before it sends
        validatedNetwork(app)
        val loginFlow = singleton<LoginFlowHelper>(app, "loginFlowHelperProvider")
        // the repository reloads the member's status on the same signed-in queue
        val users = singleton<UserRepositoryImpl>(app, "userRepositoryProvider")
        UserRepositoryImpl::class.java.getDeclaredField("accountService").apply { isAccessible = true }.set(users, AccountServiceNetwork(api.queue))
        val pin = PinVerificationViewModel(AccountServiceNetwork(api.queue), singleton(app, "adTrackingServiceProvider"),
            users, loginFlow, graph("bindFirebaseTrackingService"),
            singleton(app, "analyticsProvider"), graph("trackBehaviorEventUseCase"), app, Dispatchers.IO)
        val errors = mutableListOf<PinVerificationError>()
        pin.viewModelScope.launch { pin.error.collect { errors += it } }
        val events = mutableListOf<PinVerificationEvent>()
        pin.viewModelScope.launch { pin.event.collect { events += it } }

        pin.setPhoneNumber("090-1234-5678".filter { it.isDigit() })
        pin.sendPhoneNumberVerificationRequest(useCall = false)
        waitUntil("the PIN view") { pin.uiState.value.pinVerificationView == PinVerificationView.PIN && !pin.uiState.value.isLoading }
        val sent = api.server.pinSentTo("09012345678")!!

        pin.setPinNumber("%04d".format((sent.toInt() + 1) % 10000))
        pin.verifyPin()
        waitUntil("the refusal") { errors.isNotEmpty() }
        assertEquals("The PIN code is incorrect", (errors.single() as PinVerificationError.IncorrectPinCode).message)

        pin.setPinNumber(sent)
        pin.verifyPin()
        waitUntil("the verification") { loginFlow.userStatusToSpsUserState == UserStatusToSpsUserState.SMS_VERIFY_OK_STATUS_IS_1_KEY }
        // the verified member's status is reloaded and stored, and the screen goes home
        waitUntil("home") { PinVerificationEvent.NavigateToHome in events }
        assertEquals(1, errors.size)
    }

    @Test
    fun aMemberWithAVerifiedPhoneSkipsPinVerificationAfterAgreeingToTheTerms() {
        fun termsScreen() = TermsOfServiceViewModel(SettingServiceNetwork(api.queue), AccountServiceNetwork(api.queue),
            singleton(app, "userRepositoryProvider"), singleton(app, "termsRepositoryProvider"), singleton(app, "analyticsProvider"),
            graph("dispatchers"), SavedStateHandle(), graph("bindFirebaseTrackingService"),
            AppModule.provideFirebasePerformanceTrace(singleton(app, "firebasePerformanceTraceImplProvider")),
            singleton(app, "appConfigHolderProvider"), Provider { ScreenSdk.INSTANCE },
            graph("newAddApiParametersToRequestUseCase"), singleton(app, "cookieInjectionUseCaseProvider"),
            singleton(app, "mockServiceProvider"), singleton(app, "getSaaSDataUseCaseProvider"), graph("networkConnectivityChecker"))
        fun agree(terms: TermsOfServiceViewModel): TermsOfServiceAction {
            val actions = mutableListOf<TermsOfServiceAction>()
            terms.viewModelScope.launch { terms.termsOfServiceAction.collect { actions += it } }
            terms.onAgreeTermsClick()
            waitUntil("the next screen") { actions.isNotEmpty() }
            return actions.single()
        }
        val fastPass = TermsOfServiceViewModel::class.java.getDeclaredField("fastPassEnabled").apply { isAccessible = true }

        // a new member's phone is not verified: no fast pass
        val first = termsScreen().apply { checkFastPass() }
        assertEquals(TermsOfServiceAction.NavigateToPinVerification, agree(first))

        // once the member's phone is verified (as the PIN screen does), registering again skips the PIN
        val account = AccountServiceNetwork(api.queue)
        api.background { runBlocking { account.verifyAccount("08011112222", true) } }
        api.background { runBlocking { account.verifyPinCheck(api.server.pinSentTo("08011112222")!!) } }
        val again = termsScreen().apply { checkFastPass() }
        waitUntil("the fast pass check") { fastPass.getBoolean(again) }
        assertEquals(TermsOfServiceAction.NavigateToHome, agree(again))
    }

    @Test
    fun theMembersBalanceComesFromTheAccountInformationAndIsReadAgainWhenTheAppReloads() {
        val id = IdServiceNetwork().apply { requestQueue = api.queue }
        val lottery = LuckyCoinLotteryServiceNetwork().also { LuckyCoinLotteryServiceNetwork_MembersInjector.injectRequestQueue(it, api.queue) }
        assertEquals(0, api.background { id.getPointInfo().execute() }.fixedPoint)

        val drawn = api.background { lottery.requestLottery(true).execute() }
        assertTrue(drawn.grantedPoints > 0)
        // kept for the hour, until the app reloads after a draw (UserRepositoryImpl.reloadLuckyCoinStatus)
        assertEquals(0, api.background { id.getPointInfo().execute() }.fixedPoint)
        Thread.sleep(2)
        id.updateTimestamp()
        assertEquals(drawn.grantedPoints, api.background { id.getPointInfo().execute() }.fixedPoint)
    }

    @Test
    fun theAccountStatusReadAfterTheIdLoginDecidesTheNextScreen() {
        fun logIn(): LoginNavigationEvent {
            val login = PointUserLogin.loginViewModel(AccountServiceNetwork(api.queue))
            val events = mutableListOf<LoginNavigationEvent>()
            login.viewModelScope.launch { login.getNavigationEvent().collect { events += it } }
            api.background { runBlocking { login.handleLoginResult(Result.Success(Unit)) } }
            waitUntil("the next screen") { events.isNotEmpty() }
            return events.single()
        }
        // a new member registers: the terms the API offers come first
        assertEquals(LoginNavigationEvent.NavigateToTermsWebView(true, 3, "https://terms.example/tos/3"), logIn())

        // a member registered on another device (phone verified, fast pass applied) goes on as an existing user
        val account = AccountServiceNetwork(api.queue)
        api.background { runBlocking { account.verifyAccount("07033334444", false) } }
        api.background { runBlocking { account.verifyPinCheck(api.server.pinSentTo("07033334444")!!) } }
        api.background { runBlocking { SettingServiceNetwork(api.queue).loadSettings() } }
        val dao = AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao
        // the database seeds its account row off the main thread after creation; the status is saved once it is there
        api.background { while (runCatching { dao.getSlideUserAccountStatusDataEntity()!! }.isFailure) Thread.sleep(20) }
        assertEquals(LoginNavigationEvent.NavigateToTrendDemo, logIn())
        assertEquals(UserStatus.REGISTERED, api.background { dao.getSlideUserAccountStatusDataEntity().userStatus })
    }
}
