/*
 * Device details: the timestamp is required, and location, OS version and identifiers default to
 * null.
 */
package jp.co.valvilio.api.slide.generic.model

data class ClientDevice(
    val timestamp: Long,

    val latitude: Float?=null,
    val longitude: Float?=null,
    val osVersion: String?=null,
    val id: String?=null,
    val googleAdId: String?=null,
) {
}
