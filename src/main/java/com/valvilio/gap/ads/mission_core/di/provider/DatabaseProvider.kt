/*
 * Wraps a database helper and creates, on first access, one InvalidActionHelper over it as the
 * repository.
 */
package com.valvilio.gap.ads.mission_core.di.provider

import com.valvilio.gap.ads.mission_core.database.helpers.DatabaseHelper
import com.valvilio.gap.ads.mission_core.database.helpers.InvalidActionHelper

internal class DatabaseProvider(val databaseHelper: DatabaseHelper) : DependencyProvider {

    val repository by lazy { InvalidActionHelper(databaseHelper) }

}
