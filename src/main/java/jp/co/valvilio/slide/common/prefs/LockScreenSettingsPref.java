/*
 * Wraps a private SharedPreferences file of lock screen state: an on/off flag, explanation and
 * gesture-hint flags, quick launch slot packages and icons, and several long timing values (start,
 * close, delay, snooze, next launch). Boolean setters go through UtilityFunction.saveBoolean.
 * String and long setters mostly use commit(), which writes to disk before returning, while the
 * quick launch slot setters use apply(). Getters give defaults when a key was never written: 0 for
 * the longs, null for the strings, and false or true for the flags depending on the key. The
 * notification channel check asks the system NotificationManager instead of the prefs file.
 */
package jp.co.valvilio.slide.common.prefs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Set;

import jp.co.valvilio.slide.domain.SlideFunctionsKt;
import jp.co.valvilio.slide.feature.lockscreen.LockscreenBackgroundType;

import unnamed.UtilityFunction;

public class LockScreenSettingsPref {

    /**
     * Backing store for every accessor except isLockScreenOnChannelDisable; opened once per
     * instance under the name "jp.co.valvilio.slide.lockscreen_state".
     */
    public final SharedPreferences prefs;
    /**
     * Kept for the NotificationManager lookup and for the installed-app check in resolveSlot.
     */
    public final Context context;

    public LockScreenSettingsPref(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("jp.co.valvilio.slide.lockscreen_state", Context.MODE_PRIVATE);
    }

    public final boolean isLockscreenActive() {
        // False until setLockscreen writes "activeLockscreen".
        return prefs.getBoolean("activeLockscreen", false);
    }

    public void setLockscreen(boolean status) {
        UtilityFunction.saveBoolean(prefs, "activeLockscreen", status);
    }

    public void setWaitingForPoint(boolean status) {
        UtilityFunction.saveBoolean(prefs, "lockscreenWaiting", status);
    }

    public void setShowAutoScroll(boolean status) {
        UtilityFunction.saveBoolean(prefs, "showAutoScroll", status);
    }

    public void setShowSnoozeDialog(boolean status) {
        UtilityFunction.saveBoolean(prefs, "showSnoozeDialog", status);
    }

    public final boolean isExplainSeen() {
        // Defaults to true, so the explanation counts as seen until setLockscreenExplaination
        // stores false under "seenExplain".
        return prefs.getBoolean("seenExplain", true);
    }

    /**
     * True when the user has turned off the notification channel of LockScreenForegroundService
     * ("LockScreenForegroundService"), which the lock screen runs under; false before Android 8.
     */
    public final boolean isLockScreenOnChannelDisable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager or a channel that was never created both end up returning
        // false.
        NotificationChannel channel = manager == null ? null : manager.getNotificationChannel("LockScreenForegroundService");
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * True once the geo pre-permission popup has been turned off; until then the home popups show only
     * that popup (HomePopUpsHelper.showPopUps).
     */
    public final boolean isGeoPopUpDisabled() {
        return prefs.getBoolean("geoPopUpDisabled", false);
    }

    public void setLockscreenExplaination(boolean status) {
        // Writes the same "seenExplain" key that isExplainSeen reads.
        UtilityFunction.saveBoolean(prefs, "seenExplain", status);
    }

    public void setQuickLaunchExplanaition(boolean status) {
        UtilityFunction.saveBoolean(prefs, "showQuickLaunchExplain", status);
    }

    public final boolean isQuickLaunchEnabled() {
        // Defaults to true, so quick launch counts as enabled until setQuickLaunchSetting stores
        // false.
        return prefs.getBoolean("quick_launch_setting", true);
    }

    public void setQuickLaunchSetting(boolean status) {
        UtilityFunction.saveBoolean(prefs, "quick_launch_setting", status);
    }

    public LockscreenBackgroundType getBackgroundType() {
        return LockscreenBackgroundType.none;
    }

    public String getNotificationDate() {
        // Read from "notificationTime"; null until setNotificationDate has stored a value.
        return prefs.getString("notificationTime", null);
    }

    public void setNotificationDate(final String month) {
        // commit() writes before returning, so the value is on disk when this method ends.
        prefs.edit().putString("notificationTime", month).commit();
    }

    public void setQuickLaunchIcon(final String slot, String iconResource) {
        // The slot string itself is the preference key, the same key space setQuickLaunchPackage
        // and resolveSlot use.
        prefs.edit().putString(slot, iconResource).apply();
    }

    // Returns the stored package for the slot if it is still installed, otherwise clears the slot.
    public final String resolveSlot(final String slotId, final String defaultValue) {
        // defaultValue comes back here when the slot key was never written.
        final String packageName = prefs.getString(slotId, defaultValue);
        // A null, empty or no-longer-installed package all fall through; for example, a slot
        // holding a package that has since been uninstalled is cleared and defaultValue is
        // returned.
        if ((packageName != null) && (!packageName.isEmpty()) && SlideFunctionsKt.isAppInstalled(context, packageName)) {
            return packageName;
        }
        // Putting null removes the key, so later reads of this slot fall back to their default.
        setQuickLaunchPackage(slotId, null);
        return defaultValue;
    }

    public void setQuickLaunchPackage(final String slot, final String packageCode) {
        prefs.edit().putString(slot, packageCode).apply();
    }

    public void setLaunchedPackage(final String launchPackage) {
        // Read back by getLaunchPackgage under the same "LS_LAUNCHED_PACKAGE" key.
        prefs.edit().putString("LS_LAUNCHED_PACKAGE", launchPackage).commit();
    }

    public void setClock(boolean status) {
        UtilityFunction.saveBoolean(prefs, "activeClock", status);
    }

    public void setPush(boolean status) {
        UtilityFunction.saveBoolean(prefs, "activePush", status);
    }

    public void setIndicateTap(boolean status) {
        UtilityFunction.saveBoolean(prefs, "indicatorTap", status);
    }

    public void setIndicateTapEdit(boolean status) {
        UtilityFunction.saveBoolean(prefs, "indicatorTapEdit", status);
    }

    public void setIndicateSwipeUp(boolean status) {
        UtilityFunction.saveBoolean(prefs, "indicatorSwipeUP", status);
    }

    public void setIndicateSwipeRight(boolean status) {
        UtilityFunction.saveBoolean(prefs, "indicatorSwipeRight", status);
    }

    public void setFastPass(boolean status) {
        UtilityFunction.saveBoolean(prefs, "fastPass", status);
    }

    public void setBackgroundType(LockscreenBackgroundType type) {
        // Stores the enum's raw int, not its name.
        prefs.edit().putInt("lockscreenBackgroundType", type.getRawValue()).commit();
    }

    public void setAutoScroll(boolean active) {
        UtilityFunction.saveBoolean(prefs, "autoScroll", active);
    }

    public void setIsLockscreenShowingSeconds(boolean active) {
        UtilityFunction.saveBoolean(prefs, "lockscreenShowSeconds", active);
    }

    public void setPersonalAdsList(Set<String> list) {
        // Stored with commit(), so the set is on disk before the method returns.
        prefs.edit().putStringSet("PERSONAL_ADS", list).commit();
    }

    public long getCloseTime() {
        // This and the other long getters return 0 when their key was never written.
        return prefs.getLong("closeLockscreen", 0L);
    }

    public void setCloseTime(final long closeTime) {
        prefs.edit().putLong("closeLockscreen", closeTime).commit();
    }

    public long getDelayTime() {
        return prefs.getLong("delayLockscreen", 0L);
    }

    public void setLockscreenDelay(final long delay) {
        prefs.edit().putLong("delayLockscreen", delay).commit();
    }

    public String getLaunchPackgage() {
        // Null until setLaunchedPackage has stored a package.
        return prefs.getString("LS_LAUNCHED_PACKAGE", null);
    }

    public long getNextLaunch() {
        return prefs.getLong("nextLockscreen", 0L);
    }

    public void setNextLaunch(final long nextLaunch) {
        prefs.edit().putLong("nextLockscreen", nextLaunch).commit();
    }

    public long getSnoozeTime() {
        return prefs.getLong("snoozeLockscreen", 0L);
    }

    public void setSnoozeTime(final long snoozeTime) {
        prefs.edit().putLong("snoozeLockscreen", snoozeTime).commit();
    }

    public long getStartTime() {
        return prefs.getLong("startLockscreen", 0L);
    }

    public void setStartTime(final long startTime) {
        prefs.edit().putLong("startLockscreen", startTime).commit();
    }

    public Set<String> getPersonalAdsList() {
        // Null when nothing was stored; the set belongs to SharedPreferences and must not be
        // modified by callers.
        return prefs.getStringSet("PERSONAL_ADS", null);
    }

}
