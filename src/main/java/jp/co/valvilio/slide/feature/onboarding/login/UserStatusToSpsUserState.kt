package jp.co.valvilio.slide.feature.onboarding.login

import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus

/**
 * Maps a [UserStatus] from the SPS API, together with an extra status for SMS_VERIFY_OK,
 * to the [SpsUserState] used by the app.
 */
enum class UserStatusToSpsUserState(
    val keyCode: Int,
    val userStatus: UserStatus?,
    val spsUserState: SpsUserState,
    val extraStatus: Int = -1
) {
    /**
     * keyCode runs 0 to 5 in declaration order and is never read by resolve.
     */
    REGISTERED_KEY(0, UserStatus.REGISTERED, SpsUserState.POINT_USER),
    /**
     * SMS_VERIFY_OK appears twice; only extraStatus and the resulting state differ.
     */
    SMS_VERIFY_OK_STATUS_IS_1_KEY(1, UserStatus.SMS_VERIFY_OK, SpsUserState.POINT_USER, 1),
    /**
     * The 0 here is never compared, so any status other than 1 lands here.
     */
    SMS_VERIFY_OK_STATUS_NOT_1_KEY(2, UserStatus.SMS_VERIFY_OK, SpsUserState.LOGGED_IN_GUEST_USER, 0),
    NOT_REGISTERED_KEY(3, UserStatus.NOT_REGISTERED, SpsUserState.LOGGED_IN_GUEST_USER),
    BLACKLIST_KEY(4, UserStatus.BLACKLIST, SpsUserState.LOGGED_IN_GUEST_USER),
    NULL_KEY(5, null, SpsUserState.LOGGED_IN_GUEST_USER);

    companion object {
        /**
         * Resolves the entry for the given [userStatus].
         *
         * @param userStatus [UserStatus]: The primary status of the user.
         * @param status Int: Secondary check used only for SMS_VERIFY_OK. If it equals 1 the result is
         * SMS_VERIFY_OK_STATUS_IS_1_KEY (POINT_USER), otherwise SMS_VERIFY_OK_STATUS_NOT_1_KEY (LOGGED_IN_GUEST_USER).
         *
         * @return UserStatusToSpsUserState: The matching entry.
         * Returns NULL_KEY if the userStatus is null or no entry matches it.
         */
        @JvmStatic
        fun resolve(userStatus: UserStatus?, status: Int = 0): UserStatusToSpsUserState {
            if (userStatus == null) return NULL_KEY
            // This must run before the find below, since find returns the first match and would
            // always give SMS_VERIFY_OK_STATUS_IS_1_KEY, ignoring status.
            if (userStatus == UserStatus.SMS_VERIFY_OK) return when (status) {
                SMS_VERIFY_OK_STATUS_IS_1_KEY.extraStatus -> SMS_VERIFY_OK_STATUS_IS_1_KEY
                else -> SMS_VERIFY_OK_STATUS_NOT_1_KEY
            }
            // With the default status 0, resolve(UserStatus.SMS_VERIFY_OK) gives
            // LOGGED_IN_GUEST_USER.
            return entries.find { it.userStatus == userStatus } ?: NULL_KEY
        }

        /**
         * The entry stored under [keyCode] (see LoginFlowHelper); an unknown code reads as NULL_KEY.
         */
        @JvmStatic
        fun ofKeyCode(keyCode: Int): UserStatusToSpsUserState =
            entries.find { it.keyCode == keyCode } ?: NULL_KEY
    }
}
