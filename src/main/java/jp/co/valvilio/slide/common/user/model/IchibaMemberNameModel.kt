/*
 * Holds a member's nickname, first and last names and their katakana forms, plus the time they
 * were obtained. Three static converters connect the types: the entity becomes a model, the API
 * name becomes a model, and a model becomes the entity. Each converter copies the same six values
 * field by field. The API converter is the only one that sets a new time; the others carry the
 * timestamp across unchanged.
 */
package jp.co.valvilio.slide.common.user.model

import java.util.Date
import jp.co.valvilio.api.ichiba.model.IchibaMemberName
import jp.co.valvilio.slide.database.entity.IchibaMemberNameEntity
import kotlin.jvm.JvmStatic

class IchibaMemberNameModel {
    /**
     * All name fields are nullable and start as null, and the converters copy nulls through as
     * they are.
     */
    var nickname: String? = null
    var lastName: String? = null
    var firstName: String? = null
    var firstNameKatakana: String? = null
    var lastNameKatakana: String? = null
    /**
     * Epoch default: it stays at time 0 unless a converter or caller sets it.
     */
    var ichibaMemberNameTimestamp: Date = Date(0L)

    companion object {
        @JvmStatic
        fun of(entity: IchibaMemberNameEntity): IchibaMemberNameModel {
            val model = IchibaMemberNameModel()
            model.nickname = entity.nickname
            model.lastName = entity.lastName
            model.firstName = entity.firstName
            model.firstNameKatakana = entity.firstNameKatakana
            model.lastNameKatakana = entity.lastNameKatakana
            model.ichibaMemberNameTimestamp = entity.ichibaMemberNameTimestamp
            return model
        }

        @JvmStatic
        fun ofIchibaMemberName(ichibaMemberName: IchibaMemberName): IchibaMemberNameModel {
            val model = IchibaMemberNameModel()
            // The API property is spelled nickName; here it becomes nickname, the same spelling
            // the entity uses.
            model.nickname = ichibaMemberName.nickName
            model.lastName = ichibaMemberName.lastName
            model.firstName = ichibaMemberName.firstName
            model.firstNameKatakana = ichibaMemberName.firstNameKatakana
            model.lastNameKatakana = ichibaMemberName.lastNameKatakana
            // Stamped with the current time, so this model records when the name was taken from
            // the API value.
            model.ichibaMemberNameTimestamp = Date()
            return model
        }

        @JvmStatic
        fun toEntity(model: IchibaMemberNameModel): IchibaMemberNameEntity {
            val entity = IchibaMemberNameEntity()
            entity.nickname = model.nickname
            entity.lastName = model.lastName
            entity.firstName = model.firstName
            entity.firstNameKatakana = model.firstNameKatakana
            entity.lastNameKatakana = model.lastNameKatakana
            entity.ichibaMemberNameTimestamp = model.ichibaMemberNameTimestamp
            return entity
        }
    }
}
