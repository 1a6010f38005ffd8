/*
 * Keeps one lazily built LocationDatabase in a singleton, created from the given context under a
 * fixed file name and returned on every later call.
 */
package com.valvilio.geosdk.storage

import android.content.Context
import androidx.room.Room

object LocationStorage {
    @Volatile private var database: LocationDatabase? = null

    fun getDatabase(context: Context): LocationDatabase {
            val tempInstance = database
            if (tempInstance != null) {
                return tempInstance
            }

            // Locking only when no instance is cached keeps later calls lock-free; the volatile
            // field makes the stored instance visible to other threads.
            return synchronized(this) {
                // Another thread may have built the database while this one waited for the lock
                val existing = database
                if (existing != null) {
                    existing
                } else {
                    val instance =
                        Room
                            .databaseBuilder(context, LocationDatabase::class.java, "database-location")
                            .build()

                    database = instance
                    instance
                }
            }
        }
}
