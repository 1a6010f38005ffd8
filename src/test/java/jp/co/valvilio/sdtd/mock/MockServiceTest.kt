package jp.co.valvilio.sdtd.mock

import android.content.Context
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.sdtd.mock.ui.MockFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MockServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun definitions() = ArrayList<MockDefinition>().also { list ->
        MockDefinition.Builder("staging").apply { title = "Staging"; putValue("true", "On"); putValue("false", "Off") }.addTo(list)
    }

    /** The app's DI builds the service through MockManager and reads flags with getBoolean. */
    @Test
    fun flagsAreReadOnlyWhileMockModeIsOn() {
        val service = MockManager.createService(context)
        MockManager.INSTANCE.configure(service) { definitions() }
        service.setMockData("staging", "true")
        assertFalse(MockManager.INSTANCE.mockService.getBoolean("staging", false))

        service.setEnabled(true)
        // A fresh service (as after the restart) reads the same stored store.
        val restarted = MockManager.createService(context)
        assertTrue(restarted.getBoolean("staging", false))
        assertEquals(7, restarted.getInt(7, "staging"))
        restarted.setMockData("staging", null)
        assertFalse(restarted.getBoolean("staging", false))
    }

    @Test
    fun mockFragmentListsDefinitionsAndSwitchesMockMode() {
        val service = MockManager.createService(context)
        MockManager.INSTANCE.configure(service) { definitions() }
        service.setMockData("staging", "true")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MockFragment.newInstance()
        fragment.show(activity.supportFragmentManager, "mock")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        val list = fragment.listView
        val texts = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }.flatMap { v ->
            listOfNotNull(v.findViewById<TextView?>(R.id.title), v.findViewById<TextView?>(R.id.subtitle)).map { it.text.toString() }
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("Staging", "On")))

        val enable = fragment.enableCheckBox as CheckBox
        enable.performClick()
        assertTrue(service.isEnabled)
    }
}
