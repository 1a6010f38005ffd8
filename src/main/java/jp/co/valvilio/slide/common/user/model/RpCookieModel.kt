/*
 * Holds a cookie string and its timestamp, and converts both ways between this model and the
 * database entity.
 */
package jp.co.valvilio.slide.common.user.model

import java.util.Date
import jp.co.valvilio.slide.database.entity.RpCookieEntity
import kotlin.jvm.JvmStatic

class RpCookieModel {
    /**
     * Defaults to an empty string but is nullable, so of() can still put a null here from the
     * entity.
     */
    var rpCookie: String? = ""
    /**
     * Stays at the epoch unless of() or a caller sets it.
     */
    var rpCookieTimestamp: Date = Date(0L)

    companion object {
        @JvmStatic
        fun of(entity: RpCookieEntity): RpCookieModel {
            val model = RpCookieModel()
            model.rpCookie = entity.rpCookie
            model.rpCookieTimestamp = entity.rpCookieTimestamp
            return model
        }

        @JvmStatic
        fun toEntity(model: RpCookieModel): RpCookieEntity {
            val entity = RpCookieEntity()
            entity.rpCookie = model.rpCookie
            entity.rpCookieTimestamp = model.rpCookieTimestamp
            return entity
        }
    }
}
