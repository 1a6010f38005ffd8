package jp.co.valvilio.slide.geo.geofence

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Play services reports that every geofence was removed (after an app update or a boot): each geofence that was
 * registered gets a "removed" row (status 2) in the geofence log.
 */
@RunWith(RobolectricTestRunner::class)
class GeoFenceRemoveAllSuccessListenerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun eachRegisteredGeofenceIsLoggedAsRemoved() {
        val data = Room.databaseBuilder(context, GeoFenceDataDatabase::class.java, "geofence-data").allowMainThreadQueries().build()
        data.getGeoFenceDataDao().insertAll(arrayListOf(GeoFenceDataEntity().apply { locationId = 7 }))
        data.close()
        GeoFenceUtil.registeredLocationIds.add("7")

        GeoFenceRemoveAllSuccessListener(context).onSuccess(null)

        val log = Room.databaseBuilder(context, GeoFenceLogGeoFenceDatabase::class.java, "geofence-log-geofence")
            .allowMainThreadQueries().build()
        val deadline = System.currentTimeMillis() + 5_000
        while (log.getGeoFenceLogGeoFenceDao().getAll().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(listOf(7L to 2), log.getGeoFenceLogGeoFenceDao().getAll().map { it.locationId to it.status })
        log.close()
        assertEquals(emptyList<String>(), GeoFenceUtil.registeredLocationIds)
    }
}
