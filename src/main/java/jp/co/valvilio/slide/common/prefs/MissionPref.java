/*
 * Persists mission state in a private SharedPreferences file: a cache check-in flag, a stamp count
 * and a refresh timestamp, each under its own key. Getters fall back to false or 0 when nothing
 * has been stored. The stamp count is clamped at 30 on write, so a stored count never exceeds 30.
 */
package jp.co.valvilio.slide.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.UtilityFunction;

public class MissionPref {

    private static final String MV_KEY_CACHE_CHECK_IN_ENABLED = "cacheCheckIn";
    private static final String MV_KEY_STAMP_COUNT = "currentStampCount";
    private static final String MV_KEY_STAMP_REFRESH_AGE = "refreshDate";
    /**
     * Opened once in the constructor; every getter and setter reads or writes this one file.
     */
    public final SharedPreferences mPreferences;

    public MissionPref(final Context context) {
        mPreferences = context.getSharedPreferences("jp.co.valvilio.slide.mission_state",
                Context.MODE_PRIVATE);
    }

    public boolean getCacheStatus() {
        return mPreferences.getBoolean(MV_KEY_CACHE_CHECK_IN_ENABLED, false);
    }

    public void setCacheStatus(final boolean status) {
        UtilityFunction.saveBoolean(mPreferences, MV_KEY_CACHE_CHECK_IN_ENABLED, status);
    }

    public void setRefreshDate(final long val) {
        // commit() writes synchronously on the calling thread and returns only once the value is
        // on disk.
        mPreferences.edit().putLong(MissionPref.MV_KEY_STAMP_REFRESH_AGE, val).commit();
    }

    public long getRefreshDate() {
        return mPreferences.getLong(MissionPref.MV_KEY_STAMP_REFRESH_AGE, 0);
    }

    public void setStamps(final int stampCount) {
        // Clamps on write: setStamps(42) stores 30 and setStamps(7) stores 7; a negative count
        // passes through unchanged, since Math.min(-3, 30) is -3.
        mPreferences.edit()
                .putInt(MissionPref.MV_KEY_STAMP_COUNT, Math.min(stampCount, 30)).commit();
    }

    public int getCurrentStampCount() {
        return mPreferences.getInt(MissionPref.MV_KEY_STAMP_COUNT, 0);
    }
}
