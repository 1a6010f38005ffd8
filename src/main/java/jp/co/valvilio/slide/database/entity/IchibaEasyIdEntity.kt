/*
 * Pairs an encrypted easy-ID string with a timestamp that starts at the epoch (Date(0)).
 */
package jp.co.valvilio.slide.database.entity

import java.util.Date

class IchibaEasyIdEntity {
    var encryptedEasyId: String? = null
    var ichibaEasyIdTimestamp: Date = Date(0)
}
