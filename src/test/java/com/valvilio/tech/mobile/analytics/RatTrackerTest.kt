package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.analytics.RatCollectorServer

@RunWith(RobolectricTestRunner::class)
class RatTrackerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The SDK starts as Android starts it: from the provider declared in the manifest. */
    @Before
    fun startSdk() {
        Robolectric.setupContentProvider(AnalyticsInitContentProvider::class.java)
    }

    private fun waitFor(timeoutMs: Long = 20000, check: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(100)
        }
        return check()
    }

    private fun storedEvents(): Int = context.openOrCreateDatabase("database_analytics", 0, null).use { db ->
        db.execSQL("CREATE TABLE IF NOT EXISTS rakuten_analytics (_id INTEGER PRIMARY KEY, parameters VARCHAR)")
        android.database.DatabaseUtils.queryNumEntries(db, "rakuten_analytics").toInt()
    }

    @Test
    fun trackedEventIsQueuedAndDeliveredInABatchToTheCollector() {
        RatCollectorServer().use { collector ->
            val manager = AnalyticsManager.instance()
            assertNotNull("AnalyticsInitContentProvider did not initialize the SDK", manager)
            manager!!.setEndpoint(collector.url)

            RatTracker.event("click", mapOf("screen" to "home")).track()

            assertTrue(waitFor { collector.events.any { it.optString("etype") == "click" } })
            val click = collector.events.first { it.optString("etype") == "click" }
            assertEquals("home", click.getString("screen"))
            assertEquals(1, click.getInt("acc"))
            assertEquals(context.packageName, click.getString("app_name"))
            assertTrue(waitFor { storedEvents() == 0 })
        }
    }

    @Test
    fun eventsStayInTheDatabaseWhileTheCollectorRefusesThem() {
        RatCollectorServer().use { collector ->
            collector.refuse = true
            AnalyticsManager.instance()!!.setEndpoint(collector.url)

            RatTracker.event("pv", null).track()

            assertTrue(waitFor { storedEvents() >= 1 })
            Thread.sleep(2500)
            assertTrue(collector.events.isEmpty())
            assertTrue(storedEvents() >= 1)
        }
    }
}
