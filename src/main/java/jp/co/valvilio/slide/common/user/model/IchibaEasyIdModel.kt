/*
 * Holds an encrypted easy ID and the time it was obtained, and converts it to and from the
 * database entity and the API value. A model read from the entity keeps the stored timestamp; one
 * built from the API value gets the current time.
 */
package jp.co.valvilio.slide.common.user.model

import java.util.Date
import jp.co.valvilio.api.ichiba.model.IchibaEasyId
import jp.co.valvilio.slide.database.entity.IchibaEasyIdEntity
import kotlin.jvm.JvmStatic

class IchibaEasyIdModel {
    var encryptedEasyId: String? = null
    /**
     * Starts at the epoch (time 0), so a model that no factory has filled reads as the oldest
     * possible time.
     */
    var ichibaEasyIdTimestamp: Date = Date(0L)

    companion object {
        @JvmStatic
        fun of(entity: IchibaEasyIdEntity): IchibaEasyIdModel {
            val model = IchibaEasyIdModel()
            model.encryptedEasyId = entity.encryptedEasyId
            model.ichibaEasyIdTimestamp = entity.ichibaEasyIdTimestamp
            return model
        }

        @JvmStatic
        fun ofIchibaEasyId(ichibaEasyId: IchibaEasyId): IchibaEasyIdModel {
            val model = IchibaEasyIdModel()
            model.encryptedEasyId = ichibaEasyId.easyId
            // Uses the time of this conversion, because no timestamp is read from the API value.
            model.ichibaEasyIdTimestamp = Date()
            return model
        }

        @JvmStatic
        fun toEntity(model: IchibaEasyIdModel): IchibaEasyIdEntity {
            val entity = IchibaEasyIdEntity()
            entity.encryptedEasyId = model.encryptedEasyId
            entity.ichibaEasyIdTimestamp = model.ichibaEasyIdTimestamp
            return entity
        }
    }
}
