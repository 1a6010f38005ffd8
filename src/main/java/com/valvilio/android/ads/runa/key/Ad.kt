/*
 * Ad key objects; each key string is its lowercased class name, e.g. ad_imp_id.
 */
package com.valvilio.android.ads.runa.key

internal sealed class Ad : Keys() {
    object Ad_IMP_ID : Ad()
    object Ad_Session : Ad() {
        object Advertiser_Ids : Ad()
    }
}
