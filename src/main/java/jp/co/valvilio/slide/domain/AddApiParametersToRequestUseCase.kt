/*
 * Builds ad request data from cached location, the Google ad ID and the device language. It also
 * fills an ad request with tracking cookies, track ID, SDK level, location and ad ID. Both paths
 * read the geo cache and use -1 for latitude and longitude when no GeoData is cached.
 */
package jp.co.valvilio.slide.domain

import android.content.Context
import android.os.Build
import javax.inject.Inject
import jp.co.valvilio.api.sps.slide.ads.request.SlideAdRequestParam
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.geo.data.GeoDataCache
import jp.co.valvilio.slide.geo.model.GeoDataModel
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.ads.AdRequestDataBuilder
import jp.co.valvilio.sps.web.model.ads.Language

class AddApiParametersToRequestUseCase
@Inject
constructor(
    private val appPref: AppPref,
    private val context: Context,
    private val geoDataCache: GeoDataCache,
) {

    @Inject lateinit var appConfigHolder: AppConfigHolder

    @Inject lateinit var idSdkHelper: IdSdkHelper

    @Inject lateinit var googleAdIdManager: GoogleAdIdManager

    suspend fun generateAdRequestData(): AdRequestData {
        // -1 stays when the cache holds no GeoData.
        var latitude = -1f
        var longitude = -1f

        geoDataCache.getGeoData().let {
            if (it is GeoDataModel.GeoData) {
                latitude = it.latitude
                longitude = it.longitude
            }
        }

        // The SDK's builder takes the platform itself; device type, ad-limit flag and client
        // version are not fields of its AdRequestData (app and OS version default from ClientDataRepo).
        return AdRequestDataBuilder().apply {
            this.latitude = latitude
            this.longitude = longitude
            adId = googleAdIdManager.getGoogleAdId()
            // Matches the default locale's language code against each Language value; null when
            // none matches.
            language = Language.values().firstOrNull { it.value == java.util.Locale.getDefault().language }
        }.build()
    }

    suspend operator fun <T : SlideAdRequestParam<T>> invoke(
        request: SlideAdRequestParam<T>
    ): SlideAdRequestParam<T> {
        var cookieChain = appPref.cookieChain
        val rpCookie = appPref.rpCookie
        val currentRzCookie = idSdkHelper.getRzCookie()

        // With chain "A=1" and rpCookie "Rp=x", no " Rp=" is found, so "Rp=x A=1" is sent; lacking
        // "Rz=", it is sent again prefixed "Rz=<current>; ".
        if (cookieChain != null) {
            if (cookieChain.contains(" Rp=")) {
                request.setGenericServerTracking(cookieChain)
            } else {
                cookieChain = "$rpCookie $cookieChain"
                request.setGenericServerTracking(cookieChain)
            }
            if (!cookieChain.contains("Rz=")) {
                request.setGenericServerTracking("Rz=$currentRzCookie; $cookieChain")
            }
        } else {
            // The Rz cookie is injected before it is read, so the value sent is the fresh one.
            idSdkHelper.injectRzCookie()
            val newRzCookie = idSdkHelper.getRzCookie()
            request.setGenericServerTracking("Rz=$newRzCookie")
        }

        // The track ID is set only when a user agent is stored.
        appPref.userAgent?.let { request.setTrackId(it) }

        request.apply {

            // Results are not used
            context.isInternetValidated()
            appPref.themeMode

            build()

            // The position field carries the device's Android SDK level.
            setPosition(Build.VERSION.SDK_INT)

            geoDataCache.getGeoData().let {
                val lat: Float
                val lon: Float
                if (it is GeoDataModel.GeoData) {
                    lat = it.latitude
                    lon = it.longitude
                } else {
                    lon = -1f
                    lat = -1f
                }
                setLatitude(lat)
                setLongitude(lon)
            }

            // The ad ID is awaited on every call, as in generateAdRequestData.
            setGenericId(googleAdIdManager.getGoogleAdId())
        }

        return request
    }
}
