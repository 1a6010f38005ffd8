/*
 * A WorkManager job that, when fine location permission is held, calls
 * GeoSdkHelper.logLastKnownLocation, and otherwise does nothing.
 */
package jp.co.valvilio.slide.service.geo

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber

/**
 * This class is used to record the latest location.
 */
class GeoUpdateWorker(appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {
    override fun doWork(): Result {

        if(GeoSdkHelper.hasFineLocationPermission(applicationContext)) {
            Timber.d("[GEO]" + "periodically check location")
            GeoSdkHelper.logLastKnownLocation(applicationContext)
        }

        // Reports success either way, so WorkManager schedules no retry.
        return Result.Success()
    }
}
