package jp.co.valvilio.slide.common.user.data

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.database.database.AppDataDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Logout through the SlideApp graph's UserRepository (LogoutSpsUserAction): the point user's
 * session prefs and account row are reset to a guest's, while the settings the action backs up
 * (point sound) survive the preference wipe.
 */
@RunWith(RobolectricTestRunner::class)
class UserLogoutTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val dao get() = AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao

    private fun <T> onWorker(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun logoutLeavesAGuestAndKeepsBackedUpSettings() {
        UserPref(app).apply { setIsPointUser(true); setIdToken("id-token-1") }
        AppPref(app).setPointSoundSetting(false)
        onWorker {
            dao.saveAccountStatus(SlideUserAccountStatusDataModel().apply { userStatus = UserStatus.REGISTERED; accountStatus = 1 })
        }

        // As RootChecker.switchToGuest calls it: off the main thread, which keeps running.
        val worker = Thread { runBlocking { app.userRepository.logout() } }.apply { start() }
        val deadline = System.currentTimeMillis() + 15_000
        while (worker.isAlive && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertFalse("logout did not finish", worker.isAlive)

        assertFalse(UserPref(app).getIsPointUser())
        assertNull(UserPref(app).getIdToken())
        assertEquals(UserStatus.NOT_REGISTERED, onWorker { dao.getSlideUserAccountStatusDataEntity().userStatus })
        assertNull(onWorker { dao.getSlideUserAccountStatusDataEntity().accountStatus })
        assertEquals(false, AppPref(app).getPointSoundSetting())
    }
}
