/*
 * Holds nullable application properties for a bid request, with nested publisher, content and
 * extension objects, and implements Serializable so instances can go through Java serialization.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable

/**
 * [App] defines application related properties.
 */
data class App(
    val id: String?,
    val name: String?,
    val bundle: String?,
    val domain: String?,
    val storeurl: String?,
    val cat: Array<String>?,
    val sectioncat: Array<String>?,
    val pagecat: Array<String>?,
    val ver: String?,
    val privacypolicy: Int?,
    val paid: Int?,
    val publisher: Publisher?,
    val content: Content?,
    val keywords: String?,
    val ext: Ext?
) : Serializable {

    /**
     * Ext is Serializable too, because serializing an App with a non-null ext field needs that
     * field's object to be serializable.
     */
    data class Ext(
        val id: String?
    ) : Serializable

}
