/*
 * Deletes RppData rows older than one day on a background thread, no more than once per hour. The
 * last-delete time in UserPref gates each run. The delete runs in a transaction while holding a
 * lock on the shared helper instance, and the current time is then saved even if the delete threw.
 * Returns false only when the run is skipped.
 */
package jp.co.valvilio.slide.database.helper

import android.os.AsyncTask
import androidx.room.RoomDatabase
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.database.DatabaseUtil
import jp.co.valvilio.slide.database.database.AdDatabase

class RppDataTableHelperAsyncTask(userPref: UserPref) : AsyncTask<Void, Void, Boolean>() {
    /**
     * Held weakly, so if the preferences object has been collected the task returns false without
     * deleting.
     */
    private val userPrefRef: WeakReference<UserPref> = WeakReference(userPref)
    private val cooldownMillis: Long = TimeUnit.HOURS.toMillis(1)

    override fun doInBackground(vararg params: Void?): Boolean {
        val pref = userPrefRef.get()
        if (pref == null) {
            return false
        }

        val now = System.currentTimeMillis()

        val lastDeleteMillis = pref.rppDataLastDatabaseDelete

        // Not enough time has passed
        if (lastDeleteMillis != 0L && lastDeleteMillis >= now - cooldownMillis) {
            return false
        }

        synchronized(RppDataTableHelper.instance) {
            var adDatabase: RoomDatabase? = null
            // For example, now = 200,000,000 ms gives a cutoff of 113,600,000, and only rows
            // created before that are removed.
            val timeMillis = System.currentTimeMillis() - RppDataTableHelper.dayInMillis

            if (timeMillis > 0) {
                try {
                    adDatabase = AdDatabase.getDatabase(false)

                    adDatabase.runInTransaction {
                        // AdDao.deleteAd is the RppData delete: DELETE FROM RppData WHERE rppCreatedAt < ?
                        (adDatabase as AdDatabase).getDao().deleteAd(timeMillis)
                    }
                } catch (e: Exception) {
                    // Failures are ignored; the database is closed below
                } finally {
                    DatabaseUtil.closeDatabase(adDatabase)
                }
            }
        }

        pref.rppDataLastDatabaseDelete = now

        return true
    }
}
