package unnamed

import androidx.sqlite.SQLiteConnection

import jp.co.valvilio.slide.database.dao.LoggingAdDao_Impl
import jp.co.valvilio.slide.database.entity.LoggingAdEntity

/**
 * Database actions executor for Room loggingAd components.
 *
 * @property loggingAdDao The logging ad data access object.
 * @property entities Logging ad entities to process.
 * @property tag The operation tag: 0 for batch insert, otherwise the entities go to the DAO's other adapter.
 */
class LoggingAdDbAction(
    val loggingAdDao: LoggingAdDao_Impl,
    val entities: Array<LoggingAdEntity?>?,
    val tag: Int
) : Function1<Any?, Any?> {

    /**
     * Executes database interaction based on the operation tag.
     *
     * @param connection The database connection object.
     * @return Unit.
     */
    override fun invoke(connection: Any?): Any? {
        // This throws ClassCastException unless given a SQLiteConnection.
        val sqLiteConnection = connection as SQLiteConnection
        when (tag) {
            0 -> {
                val adapter = loggingAdDao.insertAdapter
                val entitiesArray = entities
                // A null array inserts nothing, and null entries are skipped.
                if (entitiesArray != null) {
                    // nullif(?, 0) makes an id bound as 0 go in as NULL rather than 0.
                    val statement = sqLiteConnection.prepare("INSERT OR ABORT INTO `LoggingAd` (`id`,`guestMode`,`adId`,`actionType`,`screen`,`position`,`appVersion`,`osVersion`,`theme`,`wifi`,`lat`,`lng`,`accu`,`alt`,`altAccu`,`bearing`,`bearingAcc`,`speed`,`speedAcc`,`tms`,`activity`,`event`,`locId`,`geoAdId`,`duration`,`scroll`,`trackId`,`deviceId`,`requestDatetime`,`genericId`,`genericServerTracking`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
                    // One prepared statement is reused for every row via reset. use closes it even
                    // if a step throws.
                    statement.use {
                        for (entity in entitiesArray) {
                            if (entity != null) {
                                adapter.bind(statement, entity)
                                // Under OR ABORT, a constraint failure makes step throw and ends
                                // the loop, so later entities are not inserted.
                                statement.step()
                                statement.reset()
                            }
                        }
                    }
                }
            }

            else -> {
                // The entities, null or not, are passed through unchanged.
                loggingAdDao.deleteOrUpdateAdapter.d(sqLiteConnection, entities)
            }
        }
        return Unit
    }
}
