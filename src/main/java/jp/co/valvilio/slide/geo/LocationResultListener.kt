package jp.co.valvilio.slide.geo

import android.location.Location
import jp.co.valvilio.slide.geo.model.GeoDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Một lớp để xử lý kết quả vị trí nhận được.
 * @param locationHelper dùng để xử lý vị trí nhận được hoặc khi không có vị trí.
 */
class LocationResultListener(private val locationHelper: LocationHelper) : (Location?) -> Unit {
    /**
     * Both outcomes run on the helper's dispatcher, so invoke returns before either handler runs.
     */
    override fun invoke(location: Location?) {
        if (location != null) {
            CoroutineScope(locationHelper.dispatcher).launch { onLocationResult(location,locationHelper) }
        } else {
            CoroutineScope(locationHelper.dispatcher).launch { onLocationUnavailable(locationHelper) }
        }
    }
}

/** A fix is cached as the latest geo data, as LocationHelper does for its own requests. */
internal suspend fun onLocationResult(location: Location, locationHelper: LocationHelper) {
    locationHelper.cacheLatestGeoData(
        GeoDataModel.GeoData(
            latitude = location.latitude.toFloat(),
            longitude = location.longitude.toFloat(),
            timestamp = location.time
        )
    )
}

/** No fix: the helper decides whether the cached data is old enough to clear. */
internal suspend fun onLocationUnavailable(locationHelper: LocationHelper) {
    locationHelper.cacheLatestGeoData(GeoDataModel.Invalid)
}
