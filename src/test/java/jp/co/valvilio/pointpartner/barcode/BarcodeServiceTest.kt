package jp.co.valvilio.pointpartner.barcode

import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.Code128Reader
import jp.co.valvilio.pointpartner.barcode.utility.BarcodeImageUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.partner.PartnerBarcodeServer

@RunWith(RobolectricTestRunner::class)
class BarcodeServiceTest {
    private lateinit var server: PartnerBarcodeServer

    /** What the service reported: "success", "result:<detail>" or the Volley error. */
    private var outcome: Any? = null
    private val callback = object : BarcodeService.BarcodeCallback {
        override fun onSuccess() { outcome = "success" }
        override fun onResultError(errorMessage: String?) { outcome = "result:$errorMessage" }
        override fun onError(error: VolleyError) { outcome = error }
    }

    @Before
    fun setUp() {
        server = PartnerBarcodeServer()
        server.appKeys["slide"] = "key-1"
        server.members["token-1"] = PartnerBarcodeServer.Member("9801234567890123", pointsUsable = true)
        BarcodeManager.instance = BarcodeManager()
        BarcodeManager.Configuration(ApplicationProvider.getApplicationContext()).apply {
            domain = server.baseUrl
            appId = "slide"
            appKey = "key-1"
            // Volley.newRequestQueue needs the device's legacy Apache classes, which the test host lacks.
            requestQueue = RequestQueue(NoCache(), BasicNetwork(HurlStack())).also { it.start() }
        }.apply()
        BarcodeManager.instance.setHashedId("p:1234567890")
    }

    @After
    fun tearDown() {
        BarcodeManager.instance = BarcodeManager()
        server.close()
    }

    private fun fetch(service: BarcodeService): Any? {
        outcome = null
        service.fetchBarcodeNumber(callback)
        val end = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return outcome
    }

    @Test
    fun fetchesStoresAndRendersTheMembersBarcode() {
        BarcodeManager.instance.setToken("token-1")
        val service = BarcodeManager.instance.barcodeService
        assertEquals("success", fetch(service))
        val number = service.barcodeNumber
        assertTrue(number, number.startsWith("9801234567890123"))
        assertTrue(service.pointsUsable)
        assertTrue(service.renewalTime > System.currentTimeMillis() + 4 * 60_000)

        // A new service for the same member restores the number from the encrypted store.
        BarcodeManager.instance.setHashedId("p:1234567890")
        assertEquals(number, BarcodeManager.instance.barcodeService.barcodeNumber)

        // The drawn barcode reads back as the number.
        val bitmap = BarcodeImageUtil.createBarcodeBitmap(number, BarcodeFormat.CODE_128, 600, 120)!!
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val read = Code128Reader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(number, read.text)
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.config)
    }

    @Test
    fun serverRefusalsReachTheCallbackAndStoreNothing() {
        BarcodeManager.instance.setToken("unknown")
        val error = fetch(BarcodeManager.instance.barcodeService)
        assertTrue("$error", error is VolleyError && error.networkResponse.statusCode == 401 && error.toString().endsWith("Code: invalid_token"))

        BarcodeManager.instance.setToken("token-1")
        BarcodeManager.instance.setAppInfo("slide", "wrong-key")
        val service = BarcodeManager.instance.barcodeService
        assertEquals("result:INVALID_APP_KEY", fetch(service))
        assertNull(service.barcodeNumber)
    }

    @Test
    fun aBarcodeStoredForAnotherAppIdIsNotRestored() {
        BarcodeManager.instance.setToken("token-1")
        assertEquals("success", fetch(BarcodeManager.instance.barcodeService))
        BarcodeManager.instance.setAppInfo("other-app", "key-1")
        assertNull(BarcodeManager.instance.barcodeService.barcodeNumber)
    }

    @Test(expected = IllegalStateException::class)
    fun theServiceNeedsAHashedUser() {
        ApplicationProvider.getApplicationContext<android.content.Context>().let {
            it.getSharedPreferences(it.packageName, 0).edit().clear().commit()
        }
        BarcodeManager.instance.setAppInfo("slide", "key-1")
        BarcodeManager.instance.barcodeService
    }
}
