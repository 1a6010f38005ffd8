package com.valvilio.geosdk.api

class GeofenceUpdater(@JvmField val apiClient: ApiClient)
{
}
