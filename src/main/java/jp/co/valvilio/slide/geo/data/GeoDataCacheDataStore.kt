/*
 * Keeps a single GeoDataModel in a Preferences DataStore named "geoData" under one string key,
 * writing GeoData as Gson JSON and Invalid as a plain marker string. Reading takes the first
 * emitted preferences snapshot and maps it back, turning the marker, parse failures or an empty
 * flow into Invalid instead of throwing.
 */
package jp.co.valvilio.slide.geo.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import jp.co.valvilio.slide.geo.model.GeoDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class GeoDataCacheDataStore(private val applicationContext: Context) : GeoDataCache {

    private val gson = Gson()

    private val Context.geoDataStore by preferencesDataStore(
        name = "geoData"
    )

    override suspend fun getGeoData(): GeoDataModel =
        withContext(Dispatchers.IO) {
            applicationContext.geoDataStore.data
                .map { preferences ->
                    val geoDataStr = preferences[keyGeoDataModel]
                    try {
                        // "Invalid" is stored as a marker for GeoDataModel.Invalid
                        if (geoDataStr == "Invalid") {
                            GeoDataModel.Invalid
                        } else {
                            // Any exception from Gson on malformed JSON is caught below and
                            // reported as Invalid.
                            gson.fromJson(geoDataStr, GeoDataModel.GeoData::class.java)
                        }
                    } catch (e: Exception) {
                        GeoDataModel.Invalid
                    }
                }.firstOrNull() ?: GeoDataModel.Invalid
        }

    /**
     * Overwrites the one key, so only the most recent model is kept.
     */
    override suspend fun saveGeoData(model: GeoDataModel) {
        withContext(Dispatchers.IO) {
            applicationContext.geoDataStore.edit { preferences ->
                preferences[keyGeoDataModel] = when (model) {
                    is GeoDataModel.GeoData -> gson.toJson(model)
                    // Matched by the equality check in getGeoData.
                    GeoDataModel.Invalid -> "Invalid"
                }
            }
        }
    }

    companion object {
        val keyGeoDataModel = stringPreferencesKey("geoDataModel")
    }
}
