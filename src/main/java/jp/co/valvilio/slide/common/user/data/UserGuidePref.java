/*
 * Opens a private SharedPreferences file for the user guide through the app context and exposes it
 * as a public field, so callers read and write its keys directly.
 */
package jp.co.valvilio.slide.common.user.data;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.valvilio.slide.SlideApp;

public class UserGuidePref {
    public final SharedPreferences prefs;

    public UserGuidePref(SlideApp context) {
        prefs = context.getSharedPreferences("jp.co.valvilio.slide.userGuide", Context.MODE_PRIVATE);
    }
}
