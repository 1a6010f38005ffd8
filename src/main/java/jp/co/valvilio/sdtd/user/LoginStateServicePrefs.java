/*
 * Opens the private SharedPreferences file in which LoginServiceImpl keeps the "userId" and
 * "loggedIn" keys.
 */
package jp.co.valvilio.sdtd.user;

import android.content.Context;
import android.content.SharedPreferences;

final class LoginStateServicePrefs implements LoginStateService {

    public final SharedPreferences preferences;

    public LoginStateServicePrefs(Context context) {

        preferences = context.getSharedPreferences("jp.co.valvilio.sdtd.user.login_state", Context.MODE_PRIVATE);
    }
}
