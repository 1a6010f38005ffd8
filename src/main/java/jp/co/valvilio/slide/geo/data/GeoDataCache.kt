/*
 * Suspending storage for geo data; getGeoData may yield null.
 */
package jp.co.valvilio.slide.geo.data

import jp.co.valvilio.slide.geo.model.GeoDataModel

interface GeoDataCache {
    suspend fun saveGeoData(newData: GeoDataModel)
    suspend fun getGeoData(): GeoDataModel?
}
