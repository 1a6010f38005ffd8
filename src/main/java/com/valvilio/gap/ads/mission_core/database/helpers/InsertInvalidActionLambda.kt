/*
 * Writes one InvalidAction into invalid_action and returns the new row id, or 0 when an exception
 * was caught. The helper is closed in finally to balance the writableDatabase open.
 */
package com.valvilio.gap.ads.mission_core.database.helpers

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.database.data.InvalidAction

internal class InsertInvalidActionLambda(
    private val invalidActionHelper: InvalidActionHelper,
    private val invalidAction: InvalidAction
) {
    internal suspend operator fun invoke(): Long {
        return try {
            val db = invalidActionHelper.getDatabaseHelper().writableDatabase
            val values = ContentValues().apply {
                put("action_code", invalidAction.actionCode)
                // A null invalidTill is stored as SQL NULL, which the query lambda reads back as
                // null.
                put("invalid_till", invalidAction.invalidTill)
            }
            // CONFLICT_REPLACE works because action_code is the primary key: a second insert for
            // the same code removes the old row before adding the new one. A failure reported
            // without throwing comes back as -1 and is passed on unchanged.
            db.insertWithOnConflict(
                "invalid_action", null,
                values, SQLiteDatabase.CONFLICT_REPLACE
            )
        } catch (ex: Exception) {
            RewardDebugLog.error("InvalidActionHelper", "Add InvalidAction error")
            0L
        } finally {
            try {
                invalidActionHelper.getDatabaseHelper().close()
            } catch (ex: Exception) {
                RewardDebugLog.error("InvalidActionHelper", "Close database error")
            }
        }
    }
}
