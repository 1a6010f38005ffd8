/*
 * Declares an internal class with no constructor parameters or members.
 */
package com.valvilio.geosdk.mapper

internal class GeofenceModelDataMapper
