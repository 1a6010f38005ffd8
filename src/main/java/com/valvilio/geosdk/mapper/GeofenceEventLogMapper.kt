/*
 * Holds a Payload as a read-only property and declares no methods.
 */
package com.valvilio.geosdk.mapper

import com.valvilio.geosdk.data.Payload

internal class GeofenceEventLogMapper(val it: Payload)
