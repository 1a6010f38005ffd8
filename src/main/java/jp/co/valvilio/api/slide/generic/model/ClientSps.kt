/*
 * Only the screen is required; theme, test group, version, code and install identifiers default to
 * null.
 */
package jp.co.valvilio.api.slide.generic.model

data class ClientSps(
    val screen: String,

    val theme: String?=null,
    val testGroup: String?=null,
    val version: String?=null,
    val code: Int?=null,
    val installReferral : String?=null,
    val adjustInstallId: String?=null,
) {
}
