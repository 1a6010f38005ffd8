package jp.co.valvilio.pointpartner.sms_auth

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.partner.SmsAuthServer

@RunWith(RobolectricTestRunner::class)
class SmsAuthPresenterTest {
    private lateinit var server: SmsAuthServer
    private lateinit var presenter: SmsAuthPresenter

    /** The screen's side: the view calls the presenter made, by method name. */
    private val calls = CopyOnWriteArrayList<String>()
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISmsAuthContract.View::class.java)) { _, method, _ ->
        calls.add(method.name); null
    } as ISmsAuthContract.View

    @Before
    fun setUp() {
        server = SmsAuthServer()
        server.appKeys["slide"] = "key-1"
        server.tokens["token-1"] = "member-1"
        SmsAuthManager.instance = SmsAuthManager()
        SmsAuthManager.Configuration(ApplicationProvider.getApplicationContext()).apply {
            domain = server.baseUrl
            appId = "slide"
            appKey = "key-1"
            // Volley.newRequestQueue needs the device's legacy Apache classes, which the test host lacks.
            requestQueue = RequestQueue(NoCache(), BasicNetwork(HurlStack())).also { it.start() }
        }.apply()
        presenter = SmsAuthPresenter(view, SmsAuthManager.instance.tracker)
    }

    @After
    fun tearDown() {
        SmsAuthManager.instance = SmsAuthManager()
        server.close()
    }

    /** Runs the main looper (where Volley answers) until the view gets the call. */
    private fun awaitView(name: String) {
        val end = System.currentTimeMillis() + 10_000
        while (name !in calls && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("$name not in $calls", name in calls)
        calls.clear()
    }

    @Test
    fun sendsThePinRequestAndVerifiesTheCode() {
        SmsAuthManager.instance.setAccessToken("token-1")
        presenter.phoneNumber = "09012345678"
        presenter.requestAuthCode()
        awaitView("enableSubmitButton") // NEED_VERIFICATION: the PIN went out

        presenter.authCode = server.inbox.getValue("09012345678")
        presenter.verifyAuthCode()
        awaitView("setAuthenticated") // VERIFIED

        presenter.checkStatus()
        awaitView("setAuthenticated") // AUTHENTICATED from now on
    }

    @Test
    fun wrongCodesLockAndBadNumbersAreRefused() {
        SmsAuthManager.instance.setAccessToken("token-1")
        presenter.phoneNumber = "12345"
        presenter.requestAuthCode()
        awaitView("resetCountdown") // INVALID_PHONE_NUMBER

        presenter.phoneNumber = "08011112222"
        presenter.requestAuthCode()
        awaitView("enableSubmitButton")
        presenter.authCode = "x" + server.inbox.getValue("08011112222")
        presenter.verifyAuthCode()
        awaitView("showTimeoutMessage") // WRONG_CODE
        presenter.verifyAuthCode()
        awaitView("showTimeoutMessage")
        presenter.verifyAuthCode()
        awaitView("showCodeEntryError") // LOCKED (user lock)
    }

    @Test
    fun aRefusedTokenIsRetriedOnceTheHostHandsInANewOne() {
        var retryRequested = 0
        SmsAuthManager.instance.setRetryUtil(RetryUtil { retryRequested++ })
        SmsAuthManager.instance.setAccessToken("expired")
        presenter.phoneNumber = "07099998888"
        presenter.requestAuthCode()
        val end = System.currentTimeMillis() + 10_000
        while (retryRequested == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(1, retryRequested)
        assertTrue(server.inbox.isEmpty())

        SmsAuthManager.instance.setAccessToken("token-1")
        awaitView("enableSubmitButton")
        assertTrue(server.inbox.containsKey("07099998888"))
    }
}
