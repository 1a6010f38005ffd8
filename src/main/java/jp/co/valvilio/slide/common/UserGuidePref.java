/*
 * Opens the private user-guide SharedPreferences file and exposes it through the public prefs
 * field; no keys are read or written here.
 */
package jp.co.valvilio.slide.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class UserGuidePref {
    public final SharedPreferences prefs;

    public UserGuidePref(Application app) {
        prefs = app.getSharedPreferences("jp.co.valvilio.slide.userGuide",
                Context.MODE_PRIVATE);
    }
}
