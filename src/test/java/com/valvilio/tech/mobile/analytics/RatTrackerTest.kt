package com.valvilio.tech.mobile.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.location.Location
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.LocationResult
import com.valvilio.tech.mobile.analytics.geo.receiver.LocationBroadcastReceiver
import java.net.CookieHandler
import java.net.HttpCookie
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.analytics.RatCollectorServer

/**
 * The analytics SDK as the app runs it: started by AnalyticsInitContentProvider from the manifest, with
 * the RATEndpoint meta-data pointing at a stand-in collector on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class RatTrackerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var collector: RatCollectorServer

    @Before
    fun startSdk() {
        CookieHandler.setDefault(null) // as in a new process: no cookies of an earlier test's collector
        collector = RatCollectorServer()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData.putString("com.valvilio.tech.mobile.analytics.RATEndpoint", collector.url)
        Robolectric.setupContentProvider(AnalyticsInitContentProvider::class.java)
    }

    @After
    fun stopCollector() {
        AnalyticsManager.setShouldTrackEventHandler { true }
        collector.close()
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

    private fun received(etype: String): JSONObject? = collector.events.firstOrNull { it.optString("etype") == etype }

    private fun storedEvents(): Int = context.openOrCreateDatabase("database_analytics", 0, null).use { db ->
        db.execSQL("CREATE TABLE IF NOT EXISTS rakuten_analytics (_id INTEGER PRIMARY KEY, parameters VARCHAR)")
        DatabaseUtils.queryNumEntries(db, "rakuten_analytics").toInt()
    }

    @Test
    fun trackedEventIsQueuedAndDeliveredInABatchToTheCollector() {
        RatTracker.event("click", mapOf("screen" to "home")).track()

        assertTrue(waitFor { received("click") != null })
        val click = received("click")!!
        assertEquals("home", click.getString("screen"))
        assertEquals(1, click.getInt("acc"))
        assertEquals(context.packageName, click.getString("app_name"))
        assertTrue(waitFor { storedEvents() == 0 })
    }

    @Test
    fun eventsStayInTheDatabaseWhileTheCollectorRefusesThem() {
        collector.refuse = true

        RatTracker.event("pv", null).track()

        assertTrue(waitFor { storedEvents() >= 1 })
        Thread.sleep(2500)
        assertTrue(collector.events.isEmpty())
        assertTrue(storedEvents() >= 1)
    }

    @Test
    fun setEndpointMovesDeliveryToTheNewCollector() {
        RatCollectorServer().use { other ->
            AnalyticsManager.instance()!!.setEndpoint(other.url)

            RatTracker.event("moved", null).track()

            assertTrue(waitFor { other.events.any { it.optString("etype") == "moved" } })
            assertTrue(received("moved") == null)
        }
    }

    @Test
    fun optedOutTrackerLeavesTheAdvertisingIdOut() {
        val manager = AnalyticsManager.instance()!!
        manager.javaClass.getDeclaredField("advertisingId").apply { isAccessible = true }.set(manager, "ad-id-1")
        RatTracker.instance().setOptOut(true)

        RatTracker.event("optout", null).track()

        assertTrue(waitFor { received("optout") != null })
        assertFalse(received("optout")!!.has("cka"))
    }

    @Test
    fun eventRejectedByTheTrackHandlerIsNotSent() {
        AnalyticsManager.setShouldTrackEventHandler { it != "rat.hidden" }

        RatTracker.event("hidden", null).track()
        RatTracker.event("shown", null).track()

        assertTrue(waitFor { received("shown") != null })
        assertTrue(received("hidden") == null)
    }

    @Test
    fun fetchWebCookiesHandsOnTheRpCookieOfTheEndpoint() {
        val cookie = AtomicReference<HttpCookie>()
        AnalyticsManager.instance()!!.fetchWebCookies({ cookie.set(it) }, null)

        assertTrue(waitFor { cookie.get() != null })
        assertEquals("rp", cookie.get().name)
        assertTrue(cookie.get().value in collector.issuedCookies)
    }

    @Test
    fun activityOpenedFromAReferralLinkTracksTheVisitAndTheDeeplink() {
        val link = Uri.parse("slide://open?ref=com.example.partner&ref_acc=7&ref_aid=9&ref_link=campaign")
        Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()

        // the visit and the deep link may reach the collector in separate deliveries
        val isVisit = { e: JSONObject -> e.optString("etype") == "pv" && e.optString("ref") == "com.example.partner" }
        assertTrue(waitFor { received("deeplink") != null && collector.events.any(isVisit) })
        val visit = collector.events.first(isVisit)
        assertEquals("external", visit.getJSONObject("cp").getString("ref_type"))
        assertEquals("campaign", visit.getJSONObject("cp").getString("ref_link"))
        val deeplink = received("deeplink")!!
        assertEquals(7, deeplink.getInt("acc"))
        assertEquals(9, deeplink.getInt("aid"))
    }

    @Test
    fun locationUpdateBroadcastIsSentAsALocEvent() {
        val location = Location("fused").apply {
            latitude = 35.6
            longitude = 139.7
            time = 1_700_000_000_000
        }
        val intent = Intent("com.valvilio.tech.mobile.analytics.geo.action.PROCESS_UPDATES")
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(location)))
        LocationBroadcastReceiver().onReceive(context, intent)

        assertTrue(waitFor { received("loc") != null })
        val loc = received("loc")!!.getJSONObject("loc")
        assertEquals(35.6, loc.getDouble("lat"), 1e-9)
        assertEquals(139.7, loc.getDouble("long"), 1e-9)
        assertFalse(loc.has("isaction"))
    }
}
