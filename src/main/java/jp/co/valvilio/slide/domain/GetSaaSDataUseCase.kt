/*
 * Builds a Base64-encoded JSON payload for each call. It starts from app-config values built once,
 * then adds the user's theme, the cached location and the stored advertising ID.
 */
package jp.co.valvilio.slide.domain

import android.content.Context
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.domain.model.SaaSData
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.geo.data.GeoDataCache
import jp.co.valvilio.slide.geo.model.GeoDataModel
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@Singleton
class GetSaaSDataUseCase @Inject constructor(
    private val context: Context,
    private val geoDataCache: GeoDataCache,
    private val googleAdIdManager: GoogleAdIdManager,
    private val themeRepository: ThemeRepository,
) {
    private val baseSaasData: SaaSData by lazy {
        SaaSData.fromAppConfig(context)
    }

    private val gson by lazy {
        Gson()
    }

    @OptIn(ExperimentalEncodingApi::class)
    suspend fun encodeSaaSData(): String {
        // Latitude and longitude stay at -1.0 unless the cache holds GeoDataModel.GeoData, for
        // example when no location is available.
        val modelState = geoDataCache.getGeoData()
        var latitude = -1.0f
        var longitude = -1.0f
        if (modelState is GeoDataModel.GeoData) {
            latitude = modelState.latitude
            longitude = modelState.longitude
        }
        // The per-call fields are layered over the cached base, so the theme, location and ad ID
        // are re-read on each encode.
        val dataModel = baseSaasData.copy(
            theme = themeRepository.getUserSelectedTheme().themeName,
            latitude = latitude,
            longitude = longitude,
            osAdId = googleAdIdManager.getGoogleAdId()
        )
        val jsonString = gson.toJson(dataModel)
        // The string is turned into bytes as UTF-8 and encoded with the standard Base64 alphabet
        // and padding.
        return Base64.Default.encode(jsonString.toByteArray())
    }
}
