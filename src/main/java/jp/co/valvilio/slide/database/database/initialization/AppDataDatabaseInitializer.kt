/*
 * A Room callback that seeds initial data when the database file is first created, running that
 * work in a coroutine on the IO dispatcher so the creating thread does not block.
 */
package jp.co.valvilio.slide.database.database.initialization

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import jp.co.valvilio.slide.database.database.AppDataDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppDataDatabaseInitializer(private val context: Context) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        // Fill the freshly created database off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            // Room calls onCreate only on first creation, not on later opens or migrations, so
            // seeding happens once per fresh install of the database.
            AppDataDatabase.getDatabaseInBackgroundThread(context).appDataDao.initializeData()
        }
    }
}
