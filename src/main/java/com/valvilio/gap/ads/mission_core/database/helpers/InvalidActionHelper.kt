package com.valvilio.gap.ads.mission_core.database.helpers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class InvalidActionHelper(private val dbHelper: DatabaseHelper) {
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Every database lambda reaches the shared DatabaseHelper here, under a lock on this instance.
     */
    internal fun getDatabaseHelper(): DatabaseHelper = synchronized(this) { dbHelper }
}
