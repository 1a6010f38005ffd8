/*
 * Stores mission stamp progress in a private SharedPreferences file: a stamp count capped at
 * MAX_STAMP_COUNT, a refresh time that defaults to 0 and a cache flag that defaults to false.
 */
package jp.co.valvilio.slide.common;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.BuilderHelper;

public class MissionPref {
    public final SharedPreferences prefs;


    // shared preferences refresh date
    private static final String KEY_REFRESH_DATE = "refreshDate";
    // stamp count
    private static final String KEY_STAMP_COUNT = "currentStampCount";

    private static final String KEY_STAMP_CACHED = "cacheCheckIn";
    private static final int MAX_STAMP_COUNT = 30;

    public MissionPref(Context context) {
        prefs = context.getSharedPreferences("jp.co.valvilio.slide.mission_state",
                Context.MODE_PRIVATE);
    }

    public int getCurrentStampCount() {
        return prefs.getInt(KEY_STAMP_COUNT, 0);
    }

    public void setStamps(int maxCount) {
        // Math.min caps the stored value, so 45 becomes 30 while 12 stays 12; negative input is
        // stored unchanged.
        prefs.edit().putInt(KEY_STAMP_COUNT, Math.min(maxCount, MAX_STAMP_COUNT)).commit();
    }

    public long getRefreshDate() {
        return prefs.getLong(KEY_REFRESH_DATE, 0);
    }

    public void setRefreshDate(long time) {
        prefs.edit().putLong(KEY_REFRESH_DATE, time).commit();
    }

    public boolean getCacheStatus() {
        // Separate from AppPref's cache status, which is kept in a different file.
        return prefs.getBoolean(KEY_STAMP_CACHED, false);
    }

    public void setCacheStatus(boolean status) {
        BuilderHelper.putBoolean(prefs,KEY_STAMP_CACHED,status);
    }
}
