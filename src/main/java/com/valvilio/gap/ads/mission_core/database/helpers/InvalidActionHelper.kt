package com.valvilio.gap.ads.mission_core.database.helpers

import com.valvilio.gap.ads.mission_core.database.data.InvalidAction

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class InvalidActionHelper(private val dbHelper: DatabaseHelper) {
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Every database lambda reaches the shared DatabaseHelper here, under a lock on this instance.
     */
    internal fun getDatabaseHelper(): DatabaseHelper = synchronized(this) { dbHelper }

    /** The dispatcher the database work runs on. */
    val dispatcher: CoroutineDispatcher
        get() = defaultDispatcher

    /** The stored invalid action of [actionCode], or null. */
    suspend fun query(actionCode: String): InvalidAction? = QueryInvalidActionLambda(this, actionCode)()

    /** Stores [action], replacing the one of the same action code. */
    suspend fun insertInvalidAction(action: InvalidAction): Long = InsertInvalidActionLambda(this, action)()

    /** Drops every stored invalid action (another user signed in). */
    suspend fun flushDatabase(): Any = DeleteAllInvalidActionsLambda(this)()
}
