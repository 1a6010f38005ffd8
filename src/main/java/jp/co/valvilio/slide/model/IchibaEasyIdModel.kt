/*
 * Holds an encrypted easy id, with a timestamp defaulting to the epoch.
 */
package jp.co.valvilio.slide.model

import java.util.Date

class IchibaEasyIdModel {
    var encryptedEasyId: String? = null
    var ichibaEasyIdTimestamp : Date = Date(0)

    companion object
}
