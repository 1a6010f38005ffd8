/*
 * Extension keys, each named by its lowercased simple name; Lat and Lon, nested in Geo, still give
 * just lat and lon.
 */
package com.valvilio.android.ads.runa.key

internal sealed class Extension : Keys() {
    object Rz : Extension()
    object Easy_Id : Extension()
    object Rpoint : Extension()
    object Genre : Extension()
    object Targeting : Extension()
    object Extra : Extension()
    object Rp : Extension()
    object Geo : Extension() {
        object Lat : Extension()
        object Lon : Extension()
    }
}
