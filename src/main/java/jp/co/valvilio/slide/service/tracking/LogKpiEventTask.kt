/*
 * Records one KPI tracking event in the local logging table. The entity is built on
 * Dispatchers.Default from the KPI data and device state (tracking limit, advertising ids, theme,
 * network code, cached geo data), then passed to loggingAdDao.insert. Any failure is logged and
 * reported rather than thrown.
 */
package jp.co.valvilio.slide.service.tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics

import jp.co.valvilio.slide.common.ads.model.GenericKpiTrackingData
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.database.entity.LoggingAdEntity
import jp.co.valvilio.slide.geo.model.GeoDataModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

suspend fun AdTrackingServiceNetwork.logKpiEventTask(
    model: GenericKpiTrackingData,
    trackingType: TrackingActionType,
    position: Int
) {
    // Every Throwable from building or inserting the entity is caught here, so callers never see a
    // failure; it goes to Timber at debug level and to Crashlytics.
    try {
        this.loggingAdDao
            .insert(
                withContext(Dispatchers.Default) {
                    val prefs = preferences

                    val networkCode = networkCodeOf(networkSlot)

                    val isTrackingLimited = !limitPolicy.isTrackingAllowed()
                    val gAdId = prefs.googleAdvertisingId

                    // g_ad_id is added only when a Google advertising id is stored.
                    val requestParameter = "android_id=${androidIdOf}&adjust_id=${adjustIdProvider.fetchAdjustId()}" +
                            if (gAdId == null) "" else "&g_ad_id=$gAdId"

                    // Coordinates become -1f unless the cache returns GeoDataModel.GeoData.
                    val geoData = geoDataCache.fetchGeoData()

                    // The screen type comes from the KPI data rather than a ScreenType parameter,
                    // the id is 0L, and cell width and height are fixed at -1.
                    LoggingAdEntity(
                        isTrackingLimited = isTrackingLimited,
                        id = 0L,
                        screenType = model.genericScreenType.code,
                        actionType = trackingType.actionTypeValue,
                        appVersion = appVersion,
                        position = position,
                        theme = prefs.themeMode,
                        networkCode = networkCode,
                        latitude = (geoData as? GeoDataModel.GeoData)?.latitude ?: -1f,
                        longitude = (geoData as? GeoDataModel.GeoData)?.longitude ?: -1f,
                        cellWidth = -1,
                        cellHeight = -1,
                        slideLandingPageUrl = model.landingPageUrl,
                        requestParameters = requestParameter,
                        slideAdId = model.adId,
                        slideJsonRaw = model.genericServerTracking
                    )
                }
            )
    } catch (th: Throwable) {
        Timber.d(th)
        FirebaseCrashlytics.getInstance().recordException(th)
    }
}
