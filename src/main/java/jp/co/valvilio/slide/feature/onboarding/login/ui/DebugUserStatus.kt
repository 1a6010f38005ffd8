/*
 * Pairs each debug choice with a UserStatus and a display label; LoginUiState starts on the
 * REAL_API_CALL label.
 */
package jp.co.valvilio.slide.feature.onboarding.login.ui

import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus

enum class DebugUserStatus(val userStatus: UserStatus?, val text: String) {
    /**
     * This entry and NULL share a null userStatus, so only the entry itself tells them apart.
     */
    REAL_API_CALL(userStatus = null, text = "real api call"),
    NOT_REGISTERED(userStatus = UserStatus.NOT_REGISTERED, text = "not registered"),
    SMS_VERIFY_OK(userStatus = UserStatus.SMS_VERIFY_OK, text = "sms verify ok"),
    REGISTERED(userStatus = UserStatus.REGISTERED, text = "registered"),
    BLACKLIST(userStatus = UserStatus.BLACKLIST, text = "blacklist"),
    NULL(userStatus = null, text = "null");

    companion object
}
