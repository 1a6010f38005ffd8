/*
 * Holds one user's account status as plain mutable fields whose defaults mark an unset record:
 * status NOT_REGISTERED, the three account fields null, and timestamp Date(0), the epoch.
 */
package jp.co.valvilio.slide.database.entity

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import java.util.Date
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus

class SlideUserAccountStatusDataEntity {
    @NonNull
    var entityId: Int = 0

    @NonNull
    var userStatus: UserStatus = UserStatus.NOT_REGISTERED

    @Nullable
    var accountId: Int? = null
    @Nullable
    var accountStatus: Int? = null
    @Nullable
    var accountUrl: String? = null

    @NonNull
    var timestamp = Date(0)

    companion object
}
