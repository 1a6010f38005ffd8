/*
 * Dagger module that supplies the logging Room database as one @Singleton, stored under the file
 * name "AdLogging" and upgraded with LoggingDatabase.MIGRATION_1_2. The DAO provider is unscoped,
 * so each injection asks that database for its DAO.
 */
package jp.co.valvilio.slide.database.database

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import jp.co.valvilio.slide.database.dao.LoggingAdDao

/**
 * Module to provide database.
 */
@Module
@StabilityInferred(parameters = 1)
object DatabaseModule {
    @Singleton
    @Provides
    fun provideLoggingDatabase(
        applicationContext: Context
    ): LoggingDatabase {
        return Room.databaseBuilder(
            applicationContext,
            LoggingDatabase::class.java,
            "AdLogging"
        ).addMigrations(LoggingDatabase.MIGRATION_1_2)
            .build()
    }

    @Provides
    fun provideLoggingAdDao(
        database: LoggingDatabase
    ): LoggingAdDao {
        return database.getLoggingAdDao()
    }
}
