package jp.co.valvilio.sdtd.pointcard.sdk

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import jp.co.valvilio.pointpartner.barcode.BarcodeManager
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.partner.PartnerBarcodeServer

@RunWith(RobolectricTestRunner::class)
class RPCManagerFlowTest {
    private lateinit var server: PartnerBarcodeServer
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = PartnerBarcodeServer()
        server.appKeys["slide"] = "key-1"
        server.members["token-1"] = PartnerBarcodeServer.Member("9801234567890123", pointsUsable = true)
        RPCManager.INSTANCE = RPCManager()
        BarcodeManager.instance = BarcodeManager()
        SmsAuthManager.instance = SmsAuthManager()
        // Volley.newRequestQueue needs the device's legacy Apache classes, which the test host lacks.
        RPCManager.initialize3(app, RequestQueue(NoCache(), BasicNetwork(HurlStack())).also { it.start() })
        RPCManager.INSTANCE.setBaseUrl(server.baseUrl)
        RPCManager.INSTANCE.setOTBConstants("slide", "key-1")
    }

    @After
    fun tearDown() {
        RPCManager.INSTANCE = RPCManager()
        BarcodeManager.instance = BarcodeManager()
        SmsAuthManager.instance = SmsAuthManager()
        server.close()
    }

    @Test
    fun startBarcodeFlowOpensTheInitScreenThenTheBarcodeOfTheMember() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var completed = 0
        RPCManager.INSTANCE.startBarcodeFlow(host, "token-1") { completed++ }
        val init = shadowOf(host).nextStartedActivity
        assertEquals(RPCInitActivity::class.java.name, init.component!!.className)

        returningMember()
        val initActivity = Robolectric.buildActivity(RPCInitActivity::class.java, init).setup().get()
        val barcode = shadowOf(initActivity).nextStartedActivity
        assertEquals(RPCBarcodeActivity::class.java.name, barcode.component!!.className)

        val screen = Robolectric.buildActivity(RPCBarcodeActivity::class.java, barcode).setup().get()
        // The device reports its network to the callbacks the screen registered, as Android does.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val number = screen.findViewById<TextView>(R.id.rpcsdk_barcode_number)
        val end = System.currentTimeMillis() + 10_000
        while (number.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("${number.text}", number.text.toString().replace(" ", "").startsWith("9801234567890123"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.barcode_card).visibility)

        initActivity.finish()
        assertEquals(1, completed)
    }

    @Test
    fun aBarcodeRefusedForAnExpiredTokenIsFetchedWithTheNextToken() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RPCManager.INSTANCE.startBarcodeFlow(host, "expired-token") {}
        val init = shadowOf(host).nextStartedActivity
        returningMember()
        val initActivity = Robolectric.buildActivity(RPCInitActivity::class.java, init).setup().get()
        val screen = Robolectric.buildActivity(RPCBarcodeActivity::class.java, shadowOf(initActivity).nextStartedActivity).setup().get()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val fragment = screen.supportFragmentManager.findFragmentByTag("barcode") as RPCBarcodeFragment
        val number = screen.findViewById<TextView>(R.id.rpcsdk_barcode_number)
        // Every fetch the start made (one per network callback) is refused before the new token comes.
        val settled = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < settled || fragment.barcodeRequest?.hasHadResponseDelivered() == false && System.currentTimeMillis() < settled + 9_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        // The host refreshes the token: the refused fetch runs again with it.
        RPCManager.INSTANCE.setToken("token-1")
        val end = System.currentTimeMillis() + 10_000
        while (number.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("${number.text}", number.text.toString().replace(" ", "").startsWith("9801234567890123"))
    }

    /** A returning member: guide seen, terms accepted, rank known, overlay seen, device passed the compatibility check. */
    private fun returningMember() {
        RPCPreferenceUtils.setUserGuideShown(app, true)
        RPCPreferenceUtils.setTermsConditionsAccepted(app, true)
        RPCPreferenceUtils.setUserRank(app, 2)
        RPCPreferenceUtils.setOverlayShown(app, true)
        app.getSharedPreferences(app.packageName, 0).edit().putInt("rpc.barcode.dc.status", 0)
            .putLong("rpc.barcode.dc.time", System.currentTimeMillis()).commit()
    }
}
