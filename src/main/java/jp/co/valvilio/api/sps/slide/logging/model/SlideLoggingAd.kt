package jp.co.valvilio.api.sps.slide.logging.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * Slide logging request parameter.
 *
 * @property genericId generic identifier, excluded from Gson serialization
 * @property genericServerTracking generic server tracking value, excluded from Gson serialization
 * */
@Suppress("BooleanPropertyNaming", "LongParameterList")
@Parcelize
data class SlideLoggingAd(
    val adId: Long,
    val actionType: Int,
    val screen: Int,
    val position: Int,
    val platform: Int = 0,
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
    @Expose(deserialize = false, serialize = false)
    val genericId: String,
    @Expose(deserialize = false, serialize = false)
    val genericServerTracking: String?
) : Parcelable
