/*
 * Holds a member's nickname and names in plain and katakana form, plus the time they were
 * captured.
 */
package jp.co.valvilio.slide.model

import java.util.Date
import jp.co.valvilio.api.ichiba.model.IchibaMemberName
import kotlin.jvm.JvmStatic

class IchibaMemberNameModel {
    var nickname: String? = null
    var lastName: String? = null
    var firstName: String? = null
    var firstNameKatakana: String? = null
    var lastNameKatakana: String? = null
    var ichibaMemberNameTimestamp: Date = Date(0)

    companion object {
        @JvmStatic
        fun fromIchibaMemberName(ichibaMemberName: IchibaMemberName): IchibaMemberNameModel {
            return IchibaMemberNameModel().apply {
                nickname = ichibaMemberName.nickName
                lastName = ichibaMemberName.lastName
                firstName = ichibaMemberName.firstName
                firstNameKatakana = ichibaMemberName.firstNameKatakana
                lastNameKatakana = ichibaMemberName.lastNameKatakana
                ichibaMemberNameTimestamp = Date()
            }
        }
    }
}
