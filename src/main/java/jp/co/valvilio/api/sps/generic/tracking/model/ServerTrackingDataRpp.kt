/*
 * Carries a content page URL and a link URL as server tracking data.
 */
package jp.co.valvilio.api.sps.generic.tracking.model

data class ServerTrackingDataRpp(

    val contentPageUrl: String = "",

    val linkUrl: String = "",

    ) : ServerTrackingData
