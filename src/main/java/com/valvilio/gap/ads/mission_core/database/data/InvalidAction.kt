/*
 * One invalid_action row: an action code and its optional invalid_till value.
 */
package com.valvilio.gap.ads.mission_core.database.data

data class InvalidAction(
    val actionCode: String,
    val invalidTill: Long?
)
