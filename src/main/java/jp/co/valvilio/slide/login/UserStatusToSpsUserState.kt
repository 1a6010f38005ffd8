/*
 * Maps an API UserStatus, plus an extra status for SMS_VERIFY_OK, to an SpsUserState. Each entry
 * carries a keyCode, which LoginFlowHelper persists, so existing keyCodes must not be renumbered.
 */
package jp.co.valvilio.slide.login

import jp.co.valvilio.api.slide.model.type.UserStatus
import kotlin.jvm.JvmStatic

/**
 * extraStatus defaults to -1 and only distinguishes the two SMS_VERIFY_OK entries.
 */
enum class UserStatusToSpsUserState(
    val keyCode: Int,
    val userStatus: UserStatus?,
    val spsUserState: SpsUserState,
    val extraStatus: Int = -1,
) {
    REGISTERED_KEY(0, UserStatus.REGISTERED, SpsUserState.POINT_USER),
    SMS_VERIFY_OK_STATUS_IS_1_KEY(1, UserStatus.SMS_VERIFY_OK, SpsUserState.POINT_USER, 1),
    SMS_VERIFY_OK_STATUS_NOT_1_KEY(2, UserStatus.SMS_VERIFY_OK, SpsUserState.LOGGED_IN_GUEST_USER,
        0),
    NOT_REGISTERED_KEY(3, UserStatus.NOT_REGISTERED, SpsUserState.LOGGED_IN_GUEST_USER),
    BLACKLIST_KEY(4, UserStatus.BLACKLIST, SpsUserState.LOGGED_IN_GUEST_USER),
    NULL_KEY(5, null, SpsUserState.LOGGED_IN_GUEST_USER);

    companion object {
        @JvmStatic
        fun fromUserStatus(
            newUserStatus: UserStatus?,
            newExtraStatus: Int = 0,
        ): UserStatusToSpsUserState {
            if (newUserStatus == null) return NULL_KEY

            // Used here if status is SMS_VERIFY_OK then is SMS_VERIFY_OK_with 1 or
            // SMS_VERIFY_OK_with not 1
            return if (newUserStatus == UserStatus.SMS_VERIFY_OK) {
                if (newExtraStatus == SMS_VERIFY_OK_STATUS_IS_1_KEY.extraStatus) {
                    SMS_VERIFY_OK_STATUS_IS_1_KEY
                } else {
                    SMS_VERIFY_OK_STATUS_NOT_1_KEY
                }
            } else {
                // For the other statuses, each matches exactly one entry. For example, BLACKLIST
                // resolves to BLACKLIST_KEY, a LOGGED_IN_GUEST_USER. Any status with no entry
                // falls back to NULL_KEY.
                var spsUserState = NULL_KEY
                for (status in values()) {
                    if (status.userStatus == newUserStatus) {
                        spsUserState = status
                    }
                }
                spsUserState
            }
        }
    }

}
