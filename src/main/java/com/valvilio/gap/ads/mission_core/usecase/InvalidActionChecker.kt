package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.mission_core.database.helpers.InvalidActionHelper
import com.valvilio.gap.ads.mission_core.modules.coroutine.PresentUiReporter
import java.util.Calendar
import kotlinx.coroutines.withContext

class InvalidActionChecker(
    internal val reportModule: PresentUiReporter,
    private val invalidActionHelper: InvalidActionHelper
) {
    /**
     * Blocked while now is not after invalidTill, so the exact expiry instant still counts as
     * blocked. No record or no date means not blocked.
     */
    suspend fun isBlocked(triggerId: String): Boolean {
        // The block record is kept under the trigger id plus this suffix, unlike isAllowed, which
        // reads the bare id.
        val invalidActionBlocked = triggerId + "_BLOCKED"
        val invalidAction = withContext(invalidActionHelper.dispatcher) {
            invalidActionHelper.query(invalidActionBlocked)
        } ?: return false
        // check invalid date; without one the action is not blocked
        val invalidTill = invalidAction.invalidTill ?: return false
        val invalidCalendar = Calendar.getInstance()
        invalidCalendar.timeInMillis = invalidTill

        val currentCalendar = Calendar.getInstance()
        // if invalidDate is < currentDate. Then, action is not blocked.
        return !currentCalendar.after(invalidCalendar)
    }

    /**
     * Allowed only once now is strictly after invalidTill; at the exact instant it is not allowed.
     */
    suspend fun isAllowed(triggerId: String): Boolean {
        val invalidAction = withContext(invalidActionHelper.dispatcher) {
            invalidActionHelper.query(triggerId)
        } ?: return true
        // check invalid date; without one the action is allowed
        val invalidTill = invalidAction.invalidTill ?: return true
        val invalidCalendar = Calendar.getInstance()
        invalidCalendar.timeInMillis = invalidTill

        val currentCalendar = Calendar.getInstance()
        // if invalidDate > currentDate return false
        return currentCalendar.after(invalidCalendar)
    }

    /** The store of invalid actions, for recording what the server reports. */
    val databaseHelper: InvalidActionHelper
        get() = invalidActionHelper

    /** Reports to the server that the achievement UI was shown. */
    suspend fun sendUiLogEvent(title: String) = reportModule.presentUi(title)
}
