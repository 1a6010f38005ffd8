/*
 * Abstract Room database class that hands out a NewsDao through its single abstract getter.
 */
package jp.co.valvilio.slide.database.database

import androidx.room.RoomDatabase
import jp.co.valvilio.slide.database.dao.NewsDao

abstract class NewsDatabase : RoomDatabase() {
    abstract fun getDao(): NewsDao

    companion object
}
