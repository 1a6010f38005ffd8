/*
 * Declares a singleton object with no members, fields or behavior.
 */
package com.valvilio.geosdk.error

object GeofenceErrorMessages
