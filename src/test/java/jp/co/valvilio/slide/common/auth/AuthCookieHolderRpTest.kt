package jp.co.valvilio.slide.common.auth

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valvilio.tech.mobile.analytics.AnalyticsInitContentProvider
import java.net.CookieHandler
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.analytics.RatCollectorServer

/** The app's Rp cookie (AuthCookieHolder.rpCookie) is the one AnalyticsManager.fetchWebCookies gets from the RAT endpoint. */
@RunWith(RobolectricTestRunner::class)
class AuthCookieHolderRpTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun rpCookieComesFromTheAnalyticsEndpoint() {
        CookieHandler.setDefault(null)
        RatCollectorServer().use { collector ->
            shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
                .metaData.putString("com.valvilio.tech.mobile.analytics.RATEndpoint", collector.url)
            Robolectric.setupContentProvider(AnalyticsInitContentProvider::class.java)

            val deadline = System.currentTimeMillis() + 10_000
            while (AuthCookieHolder.rpCookie !in collector.issuedCookies && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(AuthCookieHolder.rpCookie in collector.issuedCookies)
        }
    }
}
