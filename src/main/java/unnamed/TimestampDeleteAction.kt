/*
 * Deletes rows older than a cutoff from one of three tables, with the variant choosing the table:
 * 0 and 1 pick specific tables, and any other value picks the third. The cutoff is converted to a
 * timestamp and bound to the single placeholder, and the statement runs with one step.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

import jp.co.valvilio.slide.database.database.converters.DateConverter

class TimestampDeleteAction(
    private val variant: Int,
    private val cutoffDate: java.util.Date
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        when (variant) {
            0 -> {
                val dateValue = DateConverter.toTimestamp(cutoffDate)
                val statement = connection.prepare("DELETE FROM SlideAdLocalFillerEntity WHERE SALFElastUpdateTimestamp < ? ")
                // The finally block closes the statement even when binding or stepping throws.
                try {
                    // Rows whose stored timestamp equals the cutoff are kept, because the
                    // comparison is strictly less than.
                    statement.bindLong(1, dateValue)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val dateValue = DateConverter.toTimestamp(cutoffDate)
                val statement = connection.prepare("DELETE FROM SlideAdLocalEngageEntity WHERE SALENElastUpdateTimestamp < ? ")
                try {
                    statement.bindLong(1, dateValue)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> {
                val dateValue = DateConverter.toTimestamp(cutoffDate)
                val statement = connection.prepare("DELETE FROM SlideAdLocalEntity WHERE SALElastUpdateTimestamp < ? ")
                try {
                    statement.bindLong(1, dateValue)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}
