/*
 * Runs the helper's three callbacks with true through startGeo, then cancels all WorkManager work.
 */
package jp.co.valvilio.slide.geo

import androidx.work.impl.WorkManagerImpl

suspend fun GeoSdkHelper.stopAllLocationUpdate() =
    startGeo(startCallback, stopCallback, resumeCallback)
        .let { WorkManagerImpl.getInstance(context).cancelAllWork() }
