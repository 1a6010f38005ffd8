/*
 * Immutable start and end bounds stored as doubles, with value equality from the data class.
 */
package com.valvilio.geosdk.data

data class AppTimeRangeCollection(val start: Double, val end: Double)
