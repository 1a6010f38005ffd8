/*
 * Stores the login state as an integer key code in shared preferences and rebuilds a
 * UserStatusToSpsUserState from it on each read; both checks go through that property, so every
 * call reads preferences again.
 */
package jp.co.valvilio.slide.feature.onboarding.login

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginFlowHelper @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) {

    fun isPointUser(): Boolean =
        userStatusToSpsUserState.spsUserState == SpsUserState.POINT_USER

    /** True once a login has stored the user's state (NULL_KEY means no login finished yet). */
    fun hasCompletedLogin(): Boolean =
        userStatusToSpsUserState != UserStatusToSpsUserState.NULL_KEY

    var userStatusToSpsUserState: UserStatusToSpsUserState
        get() {
            // A missing key defaults to NULL_KEY's code.
            val keyCode = sharedPreferences.getInt(
                "login_flow_helper_user_status_to_sps_user_state", UserStatusToSpsUserState.NULL_KEY.keyCode
            )
            return UserStatusToSpsUserState.ofKeyCode(keyCode)
        }
        set(value) {
            // apply() updates the in-memory value at once and writes to disk later.
            sharedPreferences.edit().putInt("login_flow_helper_user_status_to_sps_user_state", value.keyCode)
                .apply()
        }
}
