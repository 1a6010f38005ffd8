/*
 * Switches geo collection on or off, and the compare-and-set on geoSdkStarted lets only a real
 * state change through, which registers or unregisters the helper as activity lifecycle callbacks
 * on the main thread. Only enabling goes on to set the member identifier and run
 * checkLocationUpdates on IO.
 */
package jp.co.valvilio.slide.geo

import android.app.Application
import com.valvilio.geosdk.initializer.LocationCollectionInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun GeoSdkHelper.init(enable: Boolean) {
    if (enable && geoSdkStarted.compareAndSet(false, true)) {
        Timber.d("[GEO] init Geo SDK")
        if (context.applicationContext is Application) {
            withContext(Dispatchers.Main) {
                (context as Application).registerActivityLifecycleCallbacks(this@init)
            }
        }
    } else if (!enable && geoSdkStarted.compareAndSet(true, false)) {
        Timber.d("[GEO] exit Geo SDK")
        if (context.applicationContext is Application) {
            withContext(Dispatchers.Main) {
                (context as Application).unregisterActivityLifecycleCallbacks(this@init)
            }
        }
        return
    } else {
        // A repeated call with the same flag, such as init(true) twice, ends here without doing
        // anything.
        return
    }

    val userId = idSdkHelper.getUserId()

    userId?.run {
        LocationCollectionInitializer.getInstance().setMemberIdentifier(userId)
    }
    withContext(Dispatchers.IO) { checkLocationUpdates() }
}
