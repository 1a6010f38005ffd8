package jp.co.valvilio.pointpartner.sms_auth

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.partner.SmsAuthServer

@RunWith(RobolectricTestRunner::class)
class SmsAuthActivityTest {
    private lateinit var server: SmsAuthServer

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
        SmsAuthManager.instance.setAccessToken("token-1")
    }

    @After
    fun tearDown() {
        SmsAuthManager.instance = SmsAuthManager()
        server.close()
    }

    @Test
    fun showsThePhonePageAndMovesToThePinPageOnceTheServerSentThePin() {
        // The status check's answer, as WebViewActivity hands it on: this member still needs SMS authentication.
        val status = SmsAuthDto().apply { resultStatus = "SUCCESS"; authStatus = "NEED_AUTHENTICATION" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), SmsAuthActivity::class.java)
            .putExtra("checkSmsAuthExtra", status)
        val activity = Robolectric.buildActivity(SmsAuthActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.mAuthViewPager.currentItem)
        assertEquals(3, activity.mSmsAuthTabLayout.tabs.size)

        val phone = activity.findViewById<EditText>(R.id.sms_auth_edit_phone_number_input)
        phone.setText("09012345678")
        assertEquals("090-1234-5678", phone.text.toString())
        activity.findViewById<Button>(R.id.sms_auth_btn_phone_number_send).performClick()

        val end = System.currentTimeMillis() + 10_000
        while (activity.mAuthViewPager.currentItem != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(1, activity.mAuthViewPager.currentItem)
        assertTrue(server.inbox.containsKey("09012345678"))
    }
}
