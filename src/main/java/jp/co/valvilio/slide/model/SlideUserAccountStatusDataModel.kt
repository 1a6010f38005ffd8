/*
 * Holds a user's account status and builds it from a stored entity by copying all six fields,
 * including the entity's own timestamp. A model constructed directly starts as NOT_REGISTERED,
 * with null account data and a Date(0) timestamp.
 */
package jp.co.valvilio.slide.model

import java.util.Date

import jp.co.valvilio.api.slide.model.type.UserStatus
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity

class SlideUserAccountStatusDataModel {
	var entityId: Int = 0
	var userStatus: UserStatus = UserStatus.NOT_REGISTERED
	var accountId: Int? = null
	var accountStatus: Int? = null
	var accountUrl: String? = null
	var timestamp: Date = Date(0)

	companion object {
		@JvmStatic
		fun fromEntity(entity: SlideUserAccountStatusDataEntity): SlideUserAccountStatusDataModel {
			val model = SlideUserAccountStatusDataModel()
			model.entityId = entity.entityId
			model.userStatus = entity.userStatus
			model.accountId = entity.accountId
			model.accountStatus = entity.accountStatus
			model.accountUrl = entity.accountUrl
			model.timestamp = entity.timestamp
			return model
		}
	}
}
