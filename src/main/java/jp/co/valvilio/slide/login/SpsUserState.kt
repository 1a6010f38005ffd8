package jp.co.valvilio.slide.login

/**
 * States in which a user could be in the SPS app
 */
enum class SpsUserState {
    /**
     * No UserStatusToSpsUserState entry maps to this state.
     */
    LOGGED_OUT_GUEST_USER,
    LOGGED_IN_GUEST_USER,
    // registered user, or SMS verified with extra status 1
    POINT_USER
}
