/*
 * Holds a nickname and names, including katakana forms, all nullable, plus a timestamp that starts
 * at the epoch.
 */
package jp.co.valvilio.slide.database.entity

import java.util.Date

class IchibaMemberNameEntity {
    var nickname: String? = null
    var lastName: String? = null
    var firstName: String? = null
    var firstNameKatakana: String? = null
    var lastNameKatakana: String? = null
    var ichibaMemberNameTimestamp: Date = Date(0)
}
