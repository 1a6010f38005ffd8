package jp.co.valvilio.slide.debug.debugapp.lockscreen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lock screen's debug panel (LockScreenDebugViewModel), shown only while mocks are on. */
@RunWith(RobolectricTestRunner::class)
class LockScreenDebugPanelTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    private fun open(mocks: Boolean): LockScreenKotlinActivity {
        singleton<MockService>(app, "mockServiceProvider").isEnabled = mocks
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        return Robolectric.buildActivity(LockScreenKotlinActivity::class.java).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun button(root: View, text: String): Button? = when {
        root is Button && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { button(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun fallbackButtonBindsTheFallbackAd() {
        val screen = open(mocks = true)
        val debug = LockScreenKotlinActivity.getDebugViewModel(screen)
        debug.resetRequestState()   // whatever the start's own ad load left
        button(screen.binding.root, LockScreenDebugAction.BIND_FALLBACK.name)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val state = debug.debugState.value
        assertEquals(LockScreenAdRequestState.Fallback, state.requestState)
        assertEquals(LockScreenAdType.SPS, state.adType)
    }

    @Test
    fun noPanelWithMocksOff() {
        assertNull(button(open(mocks = false).binding.root, LockScreenDebugAction.BIND_FALLBACK.name))
    }
}
