/*
 * Wires the analytics graph for Dagger. One Room database is built per component, and the DAO is
 * read from it. An IO dispatcher is offered under the "analytics" name, and WorkManager and
 * KpiWorkManager are singletons. The tracking API, preferences and KPI service interfaces are
 * bound to their implementations.
 */
package co.jp.valvilio.slide.analytics.di

import android.content.Context
import androidx.room.Room
import androidx.work.WorkManager
import co.jp.valvilio.slide.analytics.generic.data.api.GenericTrackingApi
import co.jp.valvilio.slide.analytics.generic.data.api.GenericTrackingApiImpl
import co.jp.valvilio.slide.analytics.generic.data.database.kpi.GenericKpiDao
import co.jp.valvilio.slide.analytics.generic.data.database.kpi.GenericKpiDatabase
import co.jp.valvilio.slide.analytics.generic.data.prefs.GenericTrackingPreferences
import co.jp.valvilio.slide.analytics.generic.data.prefs.GenericTrackingPreferencesImpl
import co.jp.valvilio.slide.analytics.generic.data.service.GenericKpiTrackingServiceImpl
import co.jp.valvilio.slide.analytics.generic.data.work.kpi.KpiWorkManager
import co.jp.valvilio.slide.analytics.generic.data.work.kpi.KpiWorkManagerImpl
import co.jp.valvilio.slide.analytics.generic.domain.GenericKpiTrackingService
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import jp.co.valvilio.sdtd.mock.MockService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import unnamed.KpiWorkerFactory

@Module
abstract class AnalyticsModule {

    companion object {
        /**
         * Scoped as a singleton so every DAO comes from the same Room instance and the same
         * database file.
         */
        @Provides
        @Singleton
        fun provideKpiDatabase(context: Context): GenericKpiDatabase =
            Room.databaseBuilder(context, GenericKpiDatabase::class.java, "GenericKpiLoggingDatabase").build()

        /**
         * Unscoped, so each injection reads kpiDao again from the singleton database.
         */
        @Provides
        fun provideKpiDao(genericKpiDatabase: GenericKpiDatabase): GenericKpiDao =
            genericKpiDatabase.kpiDao
        @Provides
        @Named("analytics")
        fun provideIoCoroutineContext(): CoroutineContext  = Dispatchers.IO

        @Singleton
        @Provides
        fun provideWorkManager(context: Context): WorkManager {
            return WorkManager.getInstance(context)
        }

        @Singleton
        @Provides
        fun provideKpiWorkManager(
            workManager: WorkManager,
            mockService: MockService,
            context: Context
        ): KpiWorkManager {
            // The KpiWorkerFactory is built here with 0, mockService and context; because this
            // provider is a singleton, that factory is created once.
            return KpiWorkManagerImpl(workManager, KpiWorkerFactory(0, mockService, context))
        }
    }

    @Binds
    @Singleton
    abstract fun bindGenericTrackingApi(impl: GenericTrackingApiImpl): GenericTrackingApi

    @Binds
    @Singleton
    abstract fun bindGenericTrackingPreferences(impl: GenericTrackingPreferencesImpl): GenericTrackingPreferences

    @Binds
    @Singleton
    abstract fun bindKpiTrackingService(impl: GenericKpiTrackingServiceImpl): GenericKpiTrackingService
}
