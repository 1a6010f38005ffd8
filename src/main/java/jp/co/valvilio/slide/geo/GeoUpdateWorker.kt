/*
 * Runs as a background WorkManager job that refreshes the last known location through the injected
 * GeoSdkHelper, but only when the app holds location permission.
 */
package jp.co.valvilio.slide.geo

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import jp.co.valvilio.slide.geo.GeoSdkHelper.Companion.hasLocationPermission
import timber.log.Timber

@HiltWorker
class GeoUpdateWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val geoSdkHelper: GeoSdkHelper
): Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Missing permission skips the update but still returns success, so WorkManager neither
        // retries nor fails this run.
        if(applicationContext.hasLocationPermission())
        {
            Timber.d("[GEO]periodically check location")
            geoSdkHelper.updateLastKnownLocation(applicationContext)
        }
        return Result.success()
    }
}
