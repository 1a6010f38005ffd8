/*
 * Wires the analytics layer into Dagger. The three @Binds methods map the tracking API,
 * preferences and KPI service interfaces to their implementations as singletons. The companion
 * builds the singleton Room KPI database, hands out its DAO, and creates the WorkManager and KPI
 * work manager from the graph's Context. It also supplies the IO dispatcher under the "analytics"
 * name. The KPI work manager gets a message callback that shows a toast only while the debug
 * setting is on.
 */
package jp.co.valvilio.slide.core.analytics.di

import android.content.Context
import android.widget.Toast

import androidx.room.Room
import androidx.work.WorkManager

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.core.analytics.generic.data.api.GenericTrackingApi
import jp.co.valvilio.slide.core.analytics.generic.data.api.GenericTrackingApiImpl
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDao
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDatabase
import jp.co.valvilio.slide.core.analytics.generic.data.prefs.GenericTrackingPreferences
import jp.co.valvilio.slide.core.analytics.generic.data.prefs.GenericTrackingPreferencesImpl
import jp.co.valvilio.slide.core.analytics.generic.data.service.GenericKpiTrackingServiceImpl
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiWorkManager
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiWorkManagerImpl
import jp.co.valvilio.slide.core.analytics.generic.domain.GenericKpiTrackingService

import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.CoroutineContext

@Module
internal abstract class AnalyticsModule {
    @Binds
    @Singleton
    abstract fun bindGenericTrackingApi(impl: GenericTrackingApiImpl): GenericTrackingApi

    @Binds
    @Singleton
    abstract fun bindGenericTrackingPreferences(
        impl: GenericTrackingPreferencesImpl
    ): GenericTrackingPreferences

    @Binds
    @Singleton
    abstract fun bindKpiTrackingService(impl: GenericKpiTrackingServiceImpl): GenericKpiTrackingService

    companion object {
        @Provides
        @Singleton
        fun provideGenericKpiLoggingDatabase(context: Context): GenericKpiDatabase {
            return Room.databaseBuilder(
                context,
                GenericKpiDatabase::class.java,
                "GenericKpiLoggingDatabase"
            ).build()
        }

        /**
         * Not scoped, so each injection calls getDao() again on the one singleton database.
         */
        @Provides
        fun provideGenericKpiDao(database: GenericKpiDatabase): GenericKpiDao =
            database.getDao()

        @Provides
        @Singleton
        fun provideKpiWorkManager(
            workManager: WorkManager,
            mockService: MockService,
            context: Context
        ): KpiWorkManager {
            // The callback checks the debug setting each time it runs, not here. Turning the
            // setting on or off therefore takes effect without rebuilding this singleton.
            return KpiWorkManagerImpl(workManager, mockService.showDebugToast(context))
        }

        @Provides
        @Singleton
        fun provideWorkManager(context: Context): WorkManager {
            return WorkManager.getInstance(context)
        }

        @Provides
        @Named("analytics")
        fun provideAnalyticsCoroutineContext(): CoroutineContext = Dispatchers.IO

        /**
         * Returns a lambda that keeps the given Context. On every message it reads
         * SETTING_SHOW_DEBUG_TOAST, which defaults to false, and shows a short toast only when it
         * is true.
         */
        private fun MockService.showDebugToast(context: Context): (message: String) -> Unit {
            return { message ->
                if (getBoolean(SETTING_SHOW_DEBUG_TOAST, false)) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * Key under which MockService.getBoolean stores the debug-toast switch.
         */
        const val SETTING_SHOW_DEBUG_TOAST = "debugToast"
    }
}
