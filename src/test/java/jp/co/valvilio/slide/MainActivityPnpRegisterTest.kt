package jp.co.valvilio.slide

import android.content.ContentProvider
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.auth.IdTokenServer
import servers.push.PnpServer

/**
 * MainActivity's push registration (PnpRegister.kt) for a logged-in point user: the ID session's PNP exchange
 * token authenticates the member with the push API (a stand-in PNP server that the push SDK's ApicDomain
 * meta-data points at).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityPnpRegisterTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val pnp = PnpServer()
    private val idServer = IdTokenServer()

    @After
    fun tearDown() {
        pnp.close()
        idServer.close()
    }

    @Test
    fun aLoggedInPointUserAuthenticatesWithThePushApiOnStart() {
        FeatureHost.device()
        // the push SDK as its init provider starts it, with the API domain of the stand-in
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("com.valvilio.tech.mobile.push.ApicDomain", pnp.url)
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName("com.valvilio.tech.mobile.push.PushInitContentProvider") as Class<ContentProvider>)
        // a registered point user (logged in with the ID SDK) with the tutorial seen, active before MainActivity starts
        PointUserLogin.mainScreen(idServer)

        waitFor("member token") { pnp.subjects.takeIf { it.isNotEmpty() } }
        val subject = pnp.subjects.single()
        assertTrue(subject, subject.startsWith("member:") && subject.length > "member:".length)
    }
}
