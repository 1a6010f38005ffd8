/*
 * Builds the Room database named AdDatabase from the application context held by
 * SlideApp.INSTANCE, exposing AdDao through getDao. Each call to getDatabase builds a new instance
 * and registers SlideAdRppDataMigration. Main-thread queries are enabled only when the caller asks
 * for them.
 */
package jp.co.valvilio.slide.database.database

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.database.dao.AdDao
import jp.co.valvilio.slide.database.database.migration.SlideAdRppDataMigration

@StabilityInferred(parameters = 1)
abstract class AdDatabase : RoomDatabase() {

    abstract fun getDao(): AdDao

    companion object {
        fun getDatabase(allowMainThreadQueries: Boolean): AdDatabase {
            val context: Context = SlideApp.INSTANCE.applicationContext
            val builder = Room.databaseBuilder(
                context = context,
                klass = AdDatabase::class.java,
                name = "AdDatabase"
            )

            if (allowMainThreadQueries) {
                builder.allowMainThreadQueries()
            }

            // The manual migration is added on every build so that opening an older on-disk
            // version can be upgraded.
            builder.addMigrations(SlideAdRppDataMigration)
            return builder.build()
        }
    }

    // Spec for the automatic migration from version 2 to 3.
    @StabilityInferred(parameters = 1)
    class Migration2To3 : AutoMigrationSpec
}
