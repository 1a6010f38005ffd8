/*
 * Holds an ApiClient as a public field for Java callers; the class declares nothing else.
 */
package com.valvilio.geosdk.api

internal class GeofenceUpdater(@JvmField val apiClient: ApiClient)
{
}
