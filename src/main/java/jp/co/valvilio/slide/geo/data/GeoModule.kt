/*
 * Hilt module that binds GeoDataCache to the DataStore-backed implementation, built from the
 * application context and scoped @Singleton.
 */
package jp.co.valvilio.slide.geo.data

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class GeoModule {

    @Provides
    @Singleton
    fun provideGeoDataCache(
        @ApplicationContext applicationContext: Context
    ): GeoDataCache {
        return GeoDataCacheDataStore(applicationContext)
    }
}
