package jp.co.valvilio.slide.service.maintenance

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.SlideApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The maintenance screen over the server status in remote config: once maintenance is over it hands
 * the user to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceActivityV2Test {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    private fun serverStatus(json: String) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("server_status" to json))
        runBlocking { app.appConfigHolder.updateConfigs() }
    }

    @Test
    fun maintenanceOverOpensTheMainScreen() {
        serverStatus("""{"maintenance":false}""")
        val intent = MaintenanceActivityV2.getMaintenanceActivityV2Intent(app, app.appConfigHolder.remoteConfig.maintenanceStatus)
        val screen = Robolectric.buildActivity(MaintenanceActivityV2::class.java, intent).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
