/*
 * Persists lock-screen settings in a private SharedPreferences file of their own, separate from
 * the app-state file. Each key has one getter or setter, and booleans are written through
 * BuilderHelper.putBoolean. Several on/off settings read true when nothing was stored. Times read
 * 0, and strings and the ad set read null. Quick-launch entries are stored under caller-supplied
 * keys in the same file and are read back through the generic getString.
 */
package jp.co.valvilio.slide.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import jp.co.valvilio.slide.lockscreen.LockscreenBackgroundType;

import unnamed.BuilderHelper;

/**
 * This class is for the lock screen settings.
 */
@SuppressWarnings("UnusedDeclaration")
public class LockScreenSettingsPref {
    /**
     * Public, so other code can read or write any key of the lock-screen file directly.
     */
    public final SharedPreferences prefs;

    public LockScreenSettingsPref(Context context) {
        // PREF_NAME is declared below, but as a static compile-time constant it is already set
        // when this runs.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // SharedPreferences key
    private static final String PREF_NAME = "jp.co.valvilio.slide.lockscreen_state";
    private static final String LAUNCHED_PACKAGE = "LS_LAUNCHED_PACKAGE";
    private static final String SHOW_QUICK_LAUNCH_TIP = "showQuickLaunchExplain";
    private static final String KEY_STATUS = "activeLockscreen";
    private static final String PUSH_STATUS = "activePush";
    private static final String KEY_CLOCK_STATUS = "activeClock";
    private static final String KEY_INDICATE_UP =
            "indicatorSwipeUP";
    private static final String KEY_INDICATE_RIGHT =
            "indicatorSwipeRight";
    private static final String KEY_INDICATE_TAP =
            "indicatorTap";
    private static final String KEY_SAVE_LS_BGTYPE =
            "lockscreenBackgroundType";
    private static final String KEY_INDICATE_EDIT_GEO = "indicatorTapEdit";
    /**
     * Same key string as in AppPref, but the value is separate because it is kept in a different
     * file.
     */
    private static final String KEY_FAST_PASS =
            "fastPass";
    private static final String KEY_LOADER_EXPLAIN = "seenExplain";
    private static final String KEY_LS_DELAYTIME =
            "delayLockscreen";
    private static final String KEY_LS_NEXTTIME =
            "nextLockscreen";
    private static final String KEY_LS_STARTTIME =
            "startLockscreen";
    private static final String KEY_LS_CLOSETIME =
            "closeLockscreen";
    private static final String KEY_LS_SNOOZETIME = "snoozeLockscreen";
    private static final String PERSONAL_ADS =
            "PERSONAL_ADS";
    private static final String QUICK_LAUNCH_SETTINGS =
            "quick_launch_setting";
    private static final String KEY_WAITING_POINT =
            "lockscreenWaiting"; // waiting point
    private static final String KEY_NOTI_DATE = "notificationTime";
    private static final String KEY_SHOW_SNOOZE =
            "showSnoozeDialog";
    private static final String KEY_SHOW_AUTO_SCROLL =
            "showAutoScroll";
    private static final String KEY_AUTO_SCROLL_STATUS =
            "autoScroll";
    private static final String KEY_SHOW_SECONDS =
            "lockscreenShowSeconds";

    public final boolean isLockscreenActive() {
        // Defaults to true, so the lock screen counts as active until false is stored.
        return prefs.getBoolean(KEY_STATUS, true);
    }

    public void setLockscreen(boolean isActive) {
        BuilderHelper.putBoolean(prefs, KEY_STATUS, isActive);
    }

    public void setPush(boolean isActive) {
        BuilderHelper.putBoolean(prefs, PUSH_STATUS, isActive);
    }

    public void setClock(boolean active) {
        BuilderHelper.putBoolean(prefs, KEY_CLOCK_STATUS, active);
    }

    public void setIndicateSwipeUp(boolean status) {
        BuilderHelper.putBoolean(prefs, KEY_INDICATE_UP, status);
    }

    public void setIndicateSwipeRight(boolean status) {
        BuilderHelper.putBoolean(prefs, KEY_INDICATE_RIGHT, status);
    }

    public void setIndicateTap(boolean status) {
        BuilderHelper.putBoolean(prefs, KEY_INDICATE_TAP, status);
    }

    public void setIndicateTapEdit(boolean status) {
        BuilderHelper.putBoolean(prefs, KEY_INDICATE_EDIT_GEO, status);
    }

    @SuppressWarnings("SameParameterValue")
    public void setFastPass(boolean pass) {
        BuilderHelper.putBoolean(prefs, KEY_FAST_PASS, pass);
    }

    public final boolean isExplainSeen() {
        // Reads true until a value is stored, so a fresh install counts as having seen the
        // explanation.
        return prefs.getBoolean(KEY_LOADER_EXPLAIN, true);
    }

    public void setLockscreenExplaination(boolean seen) {
        BuilderHelper.putBoolean(prefs, KEY_LOADER_EXPLAIN, seen);
    }

    public long getDelayTime() {
        // This getter and the other time getters below return 0 when nothing was stored; values
        // are kept exactly as callers pass them.
        return prefs.getLong(KEY_LS_DELAYTIME, 0);
    }

    public void setLockscreenDelay(long time) {
        prefs.edit().putLong(KEY_LS_DELAYTIME, time).commit();
    }

    // next launching time
    public long getNextLaunch() {
        return prefs.getLong(KEY_LS_NEXTTIME, 0);
    }

    public void setNextLaunch(long next) {
        prefs.edit().putLong(KEY_LS_NEXTTIME, next).commit();
    }

    // start launching time
    public long getStartTime() {
        return prefs.getLong(KEY_LS_STARTTIME, 0);
    }

    public void setStartTime(long start) {
        prefs.edit().putLong(KEY_LS_STARTTIME, start).commit();
    }

    // close time
    public long getCloseTime() {
        return prefs.getLong(KEY_LS_CLOSETIME, 0);
    }

    public void setCloseTime(long close) {
        prefs.edit().putLong(KEY_LS_CLOSETIME, close).commit();
    }

    // snooze time
    public long getSnoozeTime() {
        return prefs.getLong(KEY_LS_SNOOZETIME, 0);
    }

    public void setSnoozeTime(long snooze) {
        prefs.edit().putLong(KEY_LS_SNOOZETIME, snooze).commit();
    }

    public Set<String> getPersonalAdsList() {
        // Returns null, not an empty set, when nothing was stored, so callers must check before
        // iterating.
        return prefs.getStringSet(PERSONAL_ADS, null);
    }

    public void setPersonalAdsList(Set<String> list) {
        prefs.edit().putStringSet(PERSONAL_ADS, list).commit();
    }

    public final boolean isQuickLaunchEnabled() {
        // Quick launch counts as enabled until false is stored.
        return prefs.getBoolean(QUICK_LAUNCH_SETTINGS, true);
    }

    @SuppressWarnings("SameParameterValue")
    public void setQuickLaunchSetting(boolean active) {
        BuilderHelper.putBoolean(prefs, QUICK_LAUNCH_SETTINGS, active);
    }

    public void setQuickLaunchExplanaition(boolean active) {
        BuilderHelper.putBoolean(prefs, SHOW_QUICK_LAUNCH_TIP, active);
    }

    public void setQuickLaunchIcon(String key, String iconName) {
        // The caller chooses the key, and that key shares this file with the fixed keys above, so
        // a key equal to one of them replaces that setting.
        prefs.edit().putString(key, iconName).commit();
    }

    public void setQuickLaunchPackage(String packageName, String iconName) {
        // The package name itself becomes the key and the icon name the value;
        // getString(packageName, fallback) reads it back.
        prefs.edit().putString(packageName, iconName).commit();
    }

    public final String getString(String key, String defaultValue) {
        // Generic read for keys without a named getter, such as the quick-launch entries.
        return prefs.getString(key, defaultValue);
    }

    public void setWaitingForPoint(boolean active) {
        BuilderHelper.putBoolean(prefs, KEY_WAITING_POINT, active);
    }

    // notification date
    public String getNotificationDate() {
        // Null until setNotificationDate stores a date string, which is kept as given.
        return prefs.getString(KEY_NOTI_DATE, null);
    }

    public void setNotificationDate(String date) {
        prefs.edit().putString(KEY_NOTI_DATE, date).commit();
    }

    public void setShowSnoozeDialog(boolean show) {
        BuilderHelper.putBoolean(prefs, KEY_SHOW_SNOOZE, show);
    }

    public void setShowAutoScroll(boolean show) {
        BuilderHelper.putBoolean(prefs, KEY_SHOW_AUTO_SCROLL, show);
    }

    public void setAutoScroll(boolean active) {
        BuilderHelper.putBoolean(prefs, KEY_AUTO_SCROLL_STATUS, active);
    }

    public void setIsLockscreenShowingSeconds(boolean show) {
        BuilderHelper.putBoolean(prefs, KEY_SHOW_SECONDS, show);
    }

    public LockscreenBackgroundType getBackgroundType() {
        return LockscreenBackgroundType.none;
    }

    public void setBackgroundType(LockscreenBackgroundType type) {
        // Stores the type's raw int value; a null type throws NullPointerException.
        prefs.edit().putInt(KEY_SAVE_LS_BGTYPE, type.getRawValue()).commit();
    }

    public String getLaunchPackgage() {
        // Null until setLaunchedPackage stores a package name.
        return prefs.getString(LAUNCHED_PACKAGE, null);
    }

    public void setLaunchedPackage(String packageName) {
        prefs.edit().putString(LAUNCHED_PACKAGE, packageName).commit();
    }

}
