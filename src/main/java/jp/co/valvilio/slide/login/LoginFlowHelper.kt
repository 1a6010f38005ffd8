/*
 * Stores the user's UserStatusToSpsUserState in default shared preferences as its keyCode and
 * reads it back as an enum. Reads default to NULL_KEY, whose keyCode is 5, when nothing is stored
 * or the stored code matches no entry. Writes use apply(), so they are committed asynchronously.
 */
package jp.co.valvilio.slide.login

import android.content.Context
import android.preference.PreferenceManager
import kotlin.jvm.JvmStatic

/**
 * Helper to get [SpsUserState]
 */
object LoginFlowHelper {
    private const val USER_STATUS_KEY = "login_flow_helper_user_status_to_sps_user_state"

    fun getLoginFlowHelperUserStatusToSpsUserStateKey(): String {
        return USER_STATUS_KEY
    }

    @JvmStatic
    fun getUserStatusToSpsUserState(context: Context): UserStatusToSpsUserState {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val key =
            sharedPreferences.getInt(USER_STATUS_KEY, UserStatusToSpsUserState.NULL_KEY.keyCode)

        // get the return status
        var statusKey = UserStatusToSpsUserState.NULL_KEY
        // keyCodes are unique, so at most one entry matches; an unknown stored code leaves
        // NULL_KEY.
        for (status in UserStatusToSpsUserState.values()) {
            if (status.keyCode == key) {
                statusKey = status
            }
        }

        return statusKey
    }

    @JvmStatic
    fun setUserStatusToSpsUserState(
        context: Context,
        newState: UserStatusToSpsUserState,
    ) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(USER_STATUS_KEY, newState.keyCode)
            .apply()
    }

    @JvmStatic
    fun isPointUser(context: Context): Boolean {
        // True only for REGISTERED_KEY and SMS_VERIFY_OK_STATUS_IS_1_KEY, the two entries mapped
        // to POINT_USER.
        return getUserStatusToSpsUserState(context).spsUserState == SpsUserState.POINT_USER
    }

}
