package jp.co.valvilio.slide.geo

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Worker chạy định kỳ, chỉ đảm nhận việc CẬP NHẬT vị trí nếu khả thi.
 * @param locationHelper sử dụng để kiểm tra, lấy vị trí.
 */
class LocationUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val locationHelper: LocationHelper,
) : Worker(appContext, workerParams) {

    /**
     * Always reports success, whether or not a location was requested, and does not wait for the
     * request to finish.
     */
    override fun doWork(): Result {
        // Luôn kiểm tra quyền trước khi thực hiện bất kỳ hành động nào với vị trí
        if (locationHelper.hasFineLocationPermission()) {
            Timber.d("[Location] Periodically check location")
            // Chỉ cập nhật khi còn quyền và Geo SDK được bật trong remote config
            if (locationHelper.hasFineLocationPermission() &&
                locationHelper.appConfigHolder.remoteConfig.geoSdkEnabled
            ) {
                CoroutineScope(locationHelper.dispatcher).launch {
                    locationHelper.requestCurrentLocation()
                }
            }
        }
        return Result.success()
    }
}
