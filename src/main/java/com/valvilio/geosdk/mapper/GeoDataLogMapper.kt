/*
 * Holds a LocationModel as a read-only property and declares no methods.
 */
package com.valvilio.geosdk.mapper

import com.valvilio.geosdk.storage.LocationModel

internal class GeoDataLogMapper(val it: LocationModel)
