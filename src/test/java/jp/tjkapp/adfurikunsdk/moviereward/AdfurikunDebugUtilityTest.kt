package jp.tjkapp.adfurikunsdk.moviereward

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's debug utility: resetFrequency forgets how often each ad network's ads were played today. */
@RunWith(RobolectricTestRunner::class)
class AdfurikunDebugUtilityTest {
    @Test
    fun resetFrequencyClearsThePlayCounts() {
        AdfurikunSdk.init(ApplicationProvider.getApplicationContext())
        FileUtil.savePlaybackFrequency("6002")
        FileUtil.savePlaybackFrequency("6002")
        assertEquals(2, FileUtil.getPlaybackFrequency("6002"))

        AdfurikunDebugUtility.resetFrequency()

        assertEquals(0, FileUtil.getPlaybackFrequency("6002"))
    }
}
