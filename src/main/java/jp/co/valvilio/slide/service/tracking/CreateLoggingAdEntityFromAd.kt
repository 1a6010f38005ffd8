/*
 * Builds the LoggingAdEntity for one tracked ad action from the ad model, the call parameters and
 * device state read from the receiver: preferences, the tracking-limit policy, advertising ids and
 * cached geo data. It only returns the entity and does not store it.
 */
package jp.co.valvilio.slide.service.tracking

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.database.entity.LoggingAdEntity
import jp.co.valvilio.slide.geo.model.GeoDataModel

/**
 * Create a new LoggingAdEntity from the ad model and other params.
 */
internal suspend fun AdTrackingServiceNetwork.createLoggingAdEntityFromAd(
    model: SlideAdModel,
    trackingType: TrackingActionType,
    screenType: ScreenType,
    defaultAdId: Int, position: Int, slot: Int
): LoggingAdEntity {
    val prefs = preferences

    val networkCode = networkCodeOf(networkSlot)
    // This is the inverse of the policy, so true means the policy does not allow tracking.
    val isTrackingLimited = !limitPolicy.isTrackingAllowed()
    val gAdId = prefs.googleAdvertisingId

    // The g_ad_id pair is appended only when a Google advertising id is stored; with none, the
    // string ends after the adjust_id value.
    val requestParameter = "android_id=${androidIdOf}&adjust_id=${adjustIdProvider.fetchAdjustId()}" +
            if (gAdId == null) "" else "&g_ad_id=$gAdId"

    // Only a GeoDataModel.GeoData result gives coordinates; any other result sets both latitude
    // and longitude to -1f in the entity below.
    val geoData = geoDataCache.fetchGeoData()

    return LoggingAdEntity(
        isTrackingLimited = isTrackingLimited,
        id = model.adId,
        screenType = screenType.screenTypeValue,
        actionType = trackingType.actionTypeValue,
        appVersion = appVersion,
        position = defaultAdId,
        theme = prefs.themeMode,
        networkCode = networkCode,
        latitude = (geoData as? GeoDataModel.GeoData)?.latitude ?: -1f,
        longitude = (geoData as? GeoDataModel.GeoData)?.longitude ?: -1f,
        cellWidth = position,
        cellHeight = slot,
        slideLandingPageUrl = model.adDetail.landingPageUrl,
        requestParameters = requestParameter,
        slideAdId = model.genericId,
        slideJsonRaw = model.genericServerTracking
    )
}
