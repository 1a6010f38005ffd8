package jp.co.valvilio.slide.common.user.model

import java.util.Date

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountStatusData
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity

class SlideUserAccountStatusDataModel {

    var entityId = 0

    /**
     * The registration status of the user; NOT_REGISTERED until a status is known.
     */
    var userStatus = UserStatus.NOT_REGISTERED

    /**
     * The ID of the SLIDE account of the user, or null if there is none.
     */
    var accountId: Int? = null

    /**
     * The status code of the account identified by accountId.
     */
    var accountStatus: Int? = null
    var accountUrl: String? = null

    /**
     * The time the data was taken; Date(0) until it is set.
     */
    var timestamp = Date(0)

    companion object {
        @JvmStatic
        fun of(entity: SlideUserAccountStatusDataEntity): SlideUserAccountStatusDataModel {
            val model = SlideUserAccountStatusDataModel()
            model.entityId = entity.entityId
            model.userStatus = entity.userStatus
            model.accountId = entity.accountId
            model.accountStatus = entity.accountStatus
            model.accountUrl = entity.accountUrl
            model.timestamp = entity.timestamp
            return model
        }

        @JvmStatic
        fun ofSlideUserAccountStatusData(status: SlideUserAccountStatusData): SlideUserAccountStatusDataModel {
            // entityId stays at 0 here, because the response carries no entity ID.
            val model = SlideUserAccountStatusDataModel()
            // A status missing from the response falls back to NOT_REGISTERED, so userStatus is
            // never null.
            model.userStatus = status.userStatus ?: UserStatus.NOT_REGISTERED
            model.accountId = status.id
            model.accountStatus = status.status
            model.accountUrl = status.url
            // The timestamp is the moment this model is built from the response, not a value
            // carried in the response itself.
            model.timestamp = Date()
            return model
        }

        @JvmStatic
        fun toEntity(model: SlideUserAccountStatusDataModel): SlideUserAccountStatusDataEntity {
            val entity = SlideUserAccountStatusDataEntity()
            entity.entityId = model.entityId
            entity.userStatus = model.userStatus
            entity.accountId = model.accountId
            entity.accountStatus = model.accountStatus
            entity.accountUrl = model.accountUrl
            entity.timestamp = model.timestamp
            return entity
        }
    }
}
