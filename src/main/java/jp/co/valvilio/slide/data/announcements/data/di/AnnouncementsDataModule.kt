/*
 * Wires the announcements data layer into Dagger: the API, repository and cache interfaces resolve
 * to their implementations, and one Room database supplies the DAO. Every binding is @Singleton,
 * so each resolves to one shared instance per component.
 */
package jp.co.valvilio.slide.data.announcements.data.di

import android.content.Context
import androidx.room.Room
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import jp.co.valvilio.slide.data.announcements.data.api.AnnouncementApi
import jp.co.valvilio.slide.data.announcements.data.api.AnnouncementApiImpl
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementDao
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementDatabase
import jp.co.valvilio.slide.data.announcements.data.prefs.AnnouncementCache
import jp.co.valvilio.slide.data.announcements.data.prefs.AnnouncementCacheDatastore
import jp.co.valvilio.slide.data.announcements.data.repository.AnnouncementRepositoryImpl
import jp.co.valvilio.slide.data.announcements.domain.repository.AnnouncementRepository

@Module
abstract class AnnouncementsDataModule {

    /**
     * Dagger supplies the implementation wherever the interface is requested, so no body is
     * needed.
     */
    @Binds
    @Singleton
    abstract fun bindAnnouncementApi(announcementApiImpl: AnnouncementApiImpl): AnnouncementApi

    @Binds
    @Singleton
    abstract fun bindAnnouncementRepository(announcementRepositoryImpl: AnnouncementRepositoryImpl): AnnouncementRepository

    @Binds
    @Singleton
    abstract fun bindAnnouncementCache(announcementCacheDatastore: AnnouncementCacheDatastore): AnnouncementCache

    companion object {

        /**
         * A different file name would open a new, empty database.
         */
        @Provides
        @Singleton
        fun provideAnnouncementDatabase(appContext: Context): AnnouncementDatabase =
            Room.databaseBuilder(
                appContext,
                AnnouncementDatabase::class.java,
                "announcement_database",
            ).build()

        /**
         * Taken from the singleton database, so every consumer uses the same database instance.
         */
        @Provides
        @Singleton
        fun provideAnnouncementDao(announcementDatabase: AnnouncementDatabase): AnnouncementDao =
            announcementDatabase.getAnnouncementDao()
    }
}
