/*
 * Empties the invalid_action table through the shared helper. It closes the helper in finally, so
 * the count taken by writableDatabase is given back even when the delete throws.
 */
package com.valvilio.gap.ads.mission_core.database.helpers

import com.valvilio.gap.ads.common.logger.RewardDebugLog

internal class DeleteAllInvalidActionsLambda(
    private val invalidActionHelper: InvalidActionHelper
) {
    // Yields the number of deleted rows, or Unit when the delete failed
    internal suspend operator fun invoke(): Any {
        return try {
            // A null where clause and null arguments make delete remove every row and report how
            // many went.
            invalidActionHelper.getDatabaseHelper().writableDatabase.delete(
                "invalid_action", null, null
            )
        } catch (ex: Exception) {
            RewardDebugLog.error("InvalidActionHelper", "Delete all InvalidAction failed")
            Unit
        } finally {
            try {
                invalidActionHelper.getDatabaseHelper().close()
            } catch (ex: Exception) {
                RewardDebugLog.error("InvalidActionHelper", "Close database error")
            }
        }
    }
}
