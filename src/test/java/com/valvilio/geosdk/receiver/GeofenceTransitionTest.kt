package com.valvilio.geosdk.receiver

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.Geofence
import com.valvilio.geosdk.GeoSdkInitializer
import com.valvilio.geosdk.storage.LocationStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A transition of a geofence the SDK monitors, as Play services delivers it to the SDK's receiver (the
 * PendingIntent of getGeofencePendingIntent): each triggering geofence is stored as a location to upload,
 * with the geofence's id and the transition.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceTransitionTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun anEnteredGeofenceIsStoredAsALocationEvent() {
        Robolectric.setupContentProvider(GeoSdkInitializer::class.java)
        val fence = Geofence.Builder().setRequestId("7").setCircularRegion(35.681, 139.767, 150f)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).setExpirationDuration(Geofence.NEVER_EXPIRE).build()
        val parcelled = Parcel.obtain().run { (fence as Parcelable).writeToParcel(this, 0); marshall().also { recycle() } }
        val location = Location("fused").apply { latitude = 35.6812; longitude = 139.7671; time = 1_700_000_000_000 }

        context.sendBroadcast(Intent().setClassName(context, "com.valvilio.geosdk.receiver.GeofenceBroadcastReceiver")
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcelled))
            .putExtra("com.google.android.location.intent.extra.triggering_location", location))

        val dao = LocationStorage.getDatabase(context).locationDao()
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { dao.getAllLocations() }.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val stored = runBlocking { dao.getAllLocations() }.single()
        assertEquals("7", stored.geoEventId)
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, stored.eventType)
        assertEquals(35.6812, stored.latitude, 1e-9)
        assertEquals("geo_sdk_geofence", stored.source)
    }
}
