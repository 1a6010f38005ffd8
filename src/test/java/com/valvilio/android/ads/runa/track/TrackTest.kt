package com.valvilio.android.ads.runa.track

import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.TimeUnit

/** A plain Application: SlideApp's own Runa start would set the tracker's version concurrently with this test's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun awaitMain(done: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The error upload builds the log from the call and reports an unreachable log server with that log. */
    @Test
    fun errorUploadReportsUnreachableServerWithTheBuiltLog() {
        Env.init(context)
        Track.init(context, "1.2.3")
        var failure: Pair<Error?, ErrorLog?>? = null
        Track.error("spot-7", "session-9", "AdViewModel|loadAd", IllegalStateException("boom"), "memo",
            onSuccess = { failure = null to null }, onFailure = { e, log -> failure = e to log })
        awaitMain { failure != null }

        val (error, log) = failure!!
        assertTrue("got $error", error is Error.NETWORK_ERROR)
        assertNotNull(log)
        assertEquals("spot-7", log!!.adSpotId)
        assertEquals("session-9", log.sessionId)
        assertEquals("1.2.3", log.sdkVersion)
        assertEquals("boom", log.errorDetail.errorMessage)
        assertEquals("memo", log.errorDetail.ext.memo)
        assertEquals(context.packageName, log.app.packageName)
    }

    /** The tracking provider keeps ad view events and counts each START_LOADING session's events. */
    @Test
    fun trackingProviderCountsEventsPerLoadingSession() {
        val provider = Robolectric.buildContentProvider(RunaTrackDataProvider::class.java).create(ProviderInfo().apply {
            authority = RunaTrackDataProvider.Keys.AUTHORITY
            grantUriPermissions = true
        }).get()
        val base = Uri.parse("content://${RunaTrackDataProvider.Keys.AUTHORITY}/adview_tracking")
        fun row(session: String, type: AdEventType) = ContentValues().apply {
            put(RunaTrackDataProvider.Keys.ADTRACKING_COL_SESSION_ID, session)
            put(RunaTrackDataProvider.Keys.ADTRACKING_COL_ADSPOT_ID, "spot-1")
            put(RunaTrackDataProvider.Keys.ADTRACKING_COL_TRACK_TYPE, type.value)
            put(RunaTrackDataProvider.Keys.ADTRACKING_COL_CREATED_AT, System.currentTimeMillis())
        }
        provider.insert(context, base, row("s1", AdEventType.START_LOADING))
        provider.insert(context, base, row("s1", AdEventType.LOADED))
        provider.insert(context, base, row("s1", AdEventType.IMPRESSION))
        provider.insert(context, base, row("s2", AdEventType.START_LOADING))

        val counts = context.contentResolver.query(
            Uri.parse("content://${RunaTrackDataProvider.Keys.AUTHORITY}/adview_tracking_count_by_start_type"),
            null, null, null, null
        )!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(2) to c.getInt(0) else null }.toMap()
        }
        assertEquals(mapOf("s1" to 3, "s2" to 1), counts)
    }
}
