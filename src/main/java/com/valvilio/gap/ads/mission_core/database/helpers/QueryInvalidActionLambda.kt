/*
 * Reads the invalid_action row for one action code and turns it into an InvalidAction, or null
 * when no row matches. The readableDatabase open is balanced in finally, where the cursor is
 * closed first and then the helper.
 */
package com.valvilio.gap.ads.mission_core.database.helpers

import android.database.Cursor
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.database.data.InvalidAction

internal class QueryInvalidActionLambda(
    private val invalidActionHelper: InvalidActionHelper,
    private val actionCode: String
) {
    internal suspend operator fun invoke(): InvalidAction? {
        var invalidAction: InvalidAction? = null
        var cursor: Cursor? = null
        try {
            val db = invalidActionHelper.getDatabaseHelper().readableDatabase
            cursor = db.query(
                "invalid_action", arrayOf("action_code", "invalid_till"),
                "action_code = ?", arrayOf(actionCode),
                null, null, null
            )
            // action_code is the primary key, so at most one row comes back, and the loop keeps
            // the last row it sees.
            while (cursor.moveToNext()) {
                val invalidTillColumnIndex = cursor.getColumnIndexOrThrow("invalid_till")
                // The action code comes from the argument, not the cursor, since the where clause
                // makes the two equal.
                invalidAction = InvalidAction(
                    actionCode, if (cursor.isNull(invalidTillColumnIndex)) {
                        null
                    } else {
                        cursor.getLong(invalidTillColumnIndex)
                    }
                )
            }
        } catch (ex: Exception) {
            // Errors are only logged, and the method goes on to return whatever invalidAction
            // holds, which is null unless a row was already built.
            RewardDebugLog.error("InvalidActionHelper", "Retrieved InvalidAction [$actionCode] error")
        } finally {
            try {
                cursor?.close()
                invalidActionHelper.getDatabaseHelper().close()
            } catch (ex: Exception) {
                RewardDebugLog.error("InvalidActionHelper", "Close database error")
            }
        }
        return invalidAction
    }
}
