/*
 * Holds one ad-logging record and converts it into the SlideLoggingAd model used by the logging
 * API. The primary constructor sets every field. The secondary constructor takes only ad, screen,
 * device and lat/lng values, and fills the rest with fixed values: id 0, appVersion 199, activity
 * 4, tms 0, and -1 for event, locId and geoAdId. Its requestDatetime uses integer division by
 * 1000, so 5,999 ms since the epoch becomes 5. A record built either way is later handed to
 * toSlideLoggingAd, which carries every field over except id and guestMode.
 */
package jp.co.valvilio.slide.database.entity

import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingAd

/**
 * Entity class that represents an ad logging object in the database.
 * It contains the ad tracking data and timestamp.
 */
data class LoggingAdEntity(
    val id: Long,
    val guestMode: Boolean,
    val adId: Long,
    val actionType: Int,
    val screen: Int,
    val position: Int,
    val appVersion: Int,
    val osVersion: Int,
    val theme: Int,
    val wifi: Int,
    val lat: Float,
    val lng: Float,
    val accu: Float,
    val alt: Float,
    val altAccu: Float,
    val bearing: Float,
    val bearingAcc: Float,
    val speed: Float,
    val speedAcc: Float,
    val tms: Long,
    val activity: Int,
    val event: Int,
    val locId: Long,
    val geoAdId: Long,
    val duration: Int,
    val scroll: Int,
    val trackId: String?,
    val deviceId: String,
    val requestDatetime: Long,
    val genericId: String,
    val genericServerTracking: String?
) {
    /**
     * Kept in the companion so the conversion is called on the class, as
     * LoggingAdEntity.toSlideLoggingAd(entity), without needing an existing instance as receiver.
     */
    companion object {
        /**
         * Copies the values one by one as named arguments, so each value is matched by name and
         * not by position. This call passes nothing for id and guestMode, so those two stay only
         * in the entity. Nullable trackId and genericServerTracking are passed through unchanged,
         * so a null in the entity stays null in the result.
         */
        fun toSlideLoggingAd(loggingAdEntity: LoggingAdEntity) = SlideLoggingAd(
            adId = loggingAdEntity.adId,
            actionType = loggingAdEntity.actionType,
            screen = loggingAdEntity.screen,
            position = loggingAdEntity.position,
            appVersion = loggingAdEntity.appVersion,
            osVersion = loggingAdEntity.osVersion,
            theme = loggingAdEntity.theme,
            wifi = loggingAdEntity.wifi,
            lat = loggingAdEntity.lat,
            lng = loggingAdEntity.lng,
            accu = loggingAdEntity.accu,
            alt = loggingAdEntity.alt,
            altAccu = loggingAdEntity.altAccu,
            bearing = loggingAdEntity.bearing,
            bearingAcc = loggingAdEntity.bearingAcc,
            speed = loggingAdEntity.speed,
            speedAcc = loggingAdEntity.speedAcc,
            tms = loggingAdEntity.tms,
            activity = loggingAdEntity.activity,
            event = loggingAdEntity.event,
            locId = loggingAdEntity.locId,
            geoAdId = loggingAdEntity.geoAdId,
            duration = loggingAdEntity.duration,
            scroll = loggingAdEntity.scroll,
            trackId = loggingAdEntity.trackId,
            deviceId = loggingAdEntity.deviceId,
            requestDatetime = loggingAdEntity.requestDatetime,
            genericId = loggingAdEntity.genericId,
            genericServerTracking = loggingAdEntity.genericServerTracking
        )
    }

    // Location fields get -1 placeholders; the request time is stored in seconds.
    constructor(
        guestMode: Boolean,
        adId: Long,
        actionType: Int,
        screen: Int,
        position: Int,
        osVersion: Int,
        theme: Int,
        wifi: Int,
        lat: Float,
        lng: Float,
        duration: Int,
        scroll: Int,
        trackId: String?,
        deviceId: String,
        genericId: String,
        genericServerTracking: String?
    ) : this(
        id = 0,
        guestMode = guestMode,
        adId = adId,
        actionType = actionType,
        screen = screen,
        position = position,
        appVersion = 199,
        osVersion = osVersion,
        theme = theme,
        wifi = wifi,
        lat = lat,
        lng = lng,
        accu = -1.0f,
        alt = -1.0f,
        altAccu = -1.0f,
        bearing = -1.0f,
        bearingAcc = -1.0f,
        speed = -1.0f,
        speedAcc = -1.0f,
        tms = 0L,
        activity = 4,
        event = -1,
        locId = -1L,
        geoAdId = -1L,
        duration = duration,
        scroll = scroll,
        trackId = trackId,
        deviceId = deviceId,
        requestDatetime = System.currentTimeMillis() / 1000L,
        genericId = genericId,
        genericServerTracking = genericServerTracking
    )
}
