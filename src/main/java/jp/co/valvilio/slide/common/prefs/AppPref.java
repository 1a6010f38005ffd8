/*
 * Wraps one private SharedPreferences file of app state: cookies, user agent, tracking flags,
 * tutorial steps, review and update timing, points and pre-install info. Each getter reads one key
 * with a fixed default, and each setter writes one key. Setters that use commit() write
 * synchronously and block until the value is on disk. Those that use apply() update memory at once
 * and write in the background. Times are epoch milliseconds taken from Calendar. The tutorial-step
 * helpers store a done flag plus a done time one day ahead, which the visibility getters compare
 * with the current time.
 */
package jp.co.valvilio.slide.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Singleton;


@Singleton
public class AppPref {
    public final SharedPreferences prefs;

    @Inject
    public AppPref(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.prefs = context.getSharedPreferences("jp.co.valvilio.slide.app_state", Context.MODE_PRIVATE);
    }

    public boolean getCacheStatus() {
        return prefs.getBoolean("cacheStatus", false);
    }

    public void setCacheStatus(boolean cacheStatus) {
        // commit() blocks the caller until the write finishes and returns whether it succeeded;
        // the result is ignored here.
        prefs.edit().putBoolean("cacheStatus", cacheStatus).commit();
    }

    public String getUserAgent() {
        // Returns null when no user agent has been stored; the cookie getters below behave the
        // same way.
        return prefs.getString("AgentString", null);
    }

    public void setUserAgent(String agent) {
        prefs.edit().putString("AgentString", agent).commit();
    }

    public String getCookieChain() {
        return prefs.getString("CookieString", null);
    }

    public void setCookieChain(String chain) {
        prefs.edit().putString("CookieString", chain).commit();
    }

    public String getRpCookie() {
        return prefs.getString("RpCookieString", null);
    }

    public void setRpCookie(String rpCookie) {
        prefs.edit().putString("RpCookieString", rpCookie).commit();
    }

    public boolean getCallDailyAdsApiNoCache() {
        // Defaults to true when the key was never written, unlike most flags here.
        return prefs.getBoolean("callDailyAdsApiNoCache", true);
    }

    public void setCallDailyAdsApiNoCache(boolean value) {
        prefs.edit().putBoolean("callDailyAdsApiNoCache", value).apply();
    }

    public long getFirstOpenTime() {
        // Returns -1 when no first-open time has been stored.
        return prefs.getLong("FirstOpenTime", -1);
    }

    public void setFirstOpenTime(Calendar date) {
        // Only the epoch milliseconds are kept; the Calendar's time zone is not stored.
        prefs.edit().putLong("FirstOpenTime", date.getTimeInMillis()).apply();
    }

    public void setTermDateTime(Calendar date) {
        prefs.edit().putLong("TermDate", date.getTimeInMillis()).commit();
    }

    public void setNextGeoReminderTime(Long unixTime) {
        // putLong takes a primitive long, so a null unixTime throws NullPointerException when it
        // is unboxed.
        prefs.edit().putLong("GeoReminderNext", unixTime).commit();
    }

    public void setInstallReferrer(String referrer) {
        // Three separate commits, so each key is flushed on its own rather than as one batch.
        prefs.edit().putString("InstallReferrer", referrer).commit();
        long installReferrerTime = Calendar.getInstance().getTimeInMillis();
        prefs.edit().putLong("InstallDate", installReferrerTime).commit();
        // 259200 seconds × 1000 = 259,200,000 ms, which is three days after the install time just
        // taken.
        prefs.edit().putLong("PandaReminder", installReferrerTime + 259200 * 1000L).commit();
    }

    public void setThemeMode(int themeMode) {
        prefs.edit().putInt("ThemeMode", themeMode).apply();
    }

    public int getThemeMode() {
        // Theme mode defaults to 1 when it was never set.
        return prefs.getInt("ThemeMode", 1);
    }

    public void setForceUpdate(boolean value) {
        prefs.edit().putBoolean("forceUpdateMode", value).apply();
    }

    public void setPandaMode(boolean mode) {
        prefs.edit().putBoolean("PandaMode", mode).commit();
    }

    public void setCloseApp(boolean hasClosedApp) {
        prefs.edit().putBoolean("CloseApp", hasClosedApp).commit();
    }

    public void setHasUserVisitedSearch(Boolean isUserVisitedSearch) {
        // The Boolean argument is unboxed, so passing null throws NullPointerException.
        prefs.edit().putBoolean("hasUserVisitedSearch", isUserVisitedSearch).apply();
    }

    public Boolean getUserVisitedSearch() {
        return prefs.getBoolean("hasUserVisitedSearch", false);
    }

    public void setPendingInterstitial(boolean pendingInterstitial) {
        // getPendingInterstitial reads this exact key string, so both must stay identical or
        // stored values become unreachable.
        prefs.edit().putBoolean("PendingIinterstitial", pendingInterstitial).apply();
    }

    public Boolean getPendingInterstitial() {
        return prefs.getBoolean("PendingIinterstitial", false);
    }

    public Long getLastAdTrackingTime() {
        // Returns 0, boxed, when no tracking time was written.
        return prefs.getLong("LastAdTrackingTime", 0L);
    }

    public void setLastAdTrackingTime(long lastAdTrackingTime) {
        prefs.edit().putLong("LastAdTrackingTime", lastAdTrackingTime).apply();
    }

    public long getInAppUpdatePopupTime() {
        return prefs.getLong("InAppUpdatePopupTime", 0L);
    }

    public void setInAppUpdatePopupTime(long time) {
        prefs.edit().putLong("InAppUpdatePopupTime", time).apply();
    }

    /**
     * Next notice time is updateTime plus 15,000 ms when status is true, otherwise plus 86,400,000
     * ms. For example, 1,000,000 with false stores 87,400,000.
     */
    public void setUpdateTime(long updateTime, boolean status) {
        long time = updateTime;
        if (status) {
            // ONLY FOR STG SETTING
            time += 15000;
        } else {
            // ONE DAY
            time += 86400000;
        }
        prefs.edit().putLong("appNextNotice", time).commit();
    }

    public Boolean getAppUpdateFlag() {
        return prefs.getBoolean("AppUpdateFlag", false);
    }

    public void setAppUpdateFlag() {
        // One-way flag: this class can only set it to true, never clear it.
        prefs.edit().putBoolean("AppUpdateFlag", true).apply();
    }

    public Boolean getExistingUserFlag() {
        return prefs.getBoolean("ExistingUserFlag", false);
    }

    public void setExistingUserFlag() {
        prefs.edit().putBoolean("ExistingUserFlag", true).apply();
    }

    public int getPointCount() {
        return prefs.getInt("PointCount", 0);
    }

    public void setPointCount(int value) {
        prefs.edit().putInt("PointCount", value).apply();
    }

    public boolean getPointSoundSetting() {
        // When the key is absent, it is first written as true so later contains() checks find it.
        // The read that follows returns true in that case.
        boolean containsSetting = prefs.contains("PointSoundSetting");
        if (!containsSetting) {
            setPointSoundSetting(true);
        }
        return prefs.getBoolean("PointSoundSetting", true);
    }

    public void setPointSoundSetting(boolean value) {
        prefs.edit().putBoolean("PointSoundSetting", value).apply();
    }

    public boolean getPlayReview() {
        return prefs.getBoolean("PlayReview", false);
    }

    public void setPlayReview(boolean value) {
        prefs.edit().putBoolean("PlayReview", value).apply();
    }

    public boolean getReviewPopupSeen() {
        return prefs.getBoolean("PlayReviewSeen", false);
    }

    public void setReviewPopupSeen(boolean value) {
        prefs.edit().putBoolean("PlayReviewSeen", value).apply();
    }

    /**
     * Each tracking setter from here down writes one flag with commit(), blocking until it is
     * written.
     */
    public void setTrackProfileRegistration(boolean status) {
        prefs.edit().putBoolean("adjustProfileRegistration", status).commit();
    }

    public void setTrackGenreRegistration(boolean status) {
        prefs.edit().putBoolean("adjustGenreRegistration", status).commit();
    }

    /**
     * These four retention setters take no argument and always store false.
     */
    public void setTrackRetentionDay1() {
        prefs.edit().putBoolean("adjustRetention1", false).apply();
    }

    public void setTrackRetentionDay3() {
        prefs.edit().putBoolean("adjustRetention3", false).apply();
    }

    public void setTrackRetentionDay7() {
        prefs.edit().putBoolean("adjustRetention7", false).apply();
    }

    public void setTrackRetentionDay14() {
        prefs.edit().putBoolean("adjustRetention14", false).apply();
    }

    public void setTrackPinRegister(boolean status) {
        prefs.edit().putBoolean("adjustPinRegistration", status).commit();
    }

    public void setTrackLogin(boolean status) {
        prefs.edit().putBoolean("adjustLogin", status).commit();
    }

    public void setTrackGuestStart(boolean status) {
        prefs.edit().putBoolean("adjustGuestStart", status).commit();
    }

    public void setTrackGuestClick(boolean status) {
        prefs.edit().putBoolean("adjustGuestClick", status).commit();
    }

    public void setTrackFastPass(boolean status) {
        prefs.edit().putBoolean("fastPass", status).commit();
    }

    public void setTrackLockscreenPaged(boolean status) {
        prefs.edit().putBoolean("adjustLockscreenPaged", status).commit();
    }

    public void setTrackEngaged(boolean status) {
        prefs.edit().putBoolean("adjustEngaged", status).commit();
    }

    public void setTrackPushOn(boolean isPushNotifyOn) {
        prefs.edit().putBoolean("adjustPushOn", isPushNotifyOn).commit();
    }

    public void setTrackAlreadyDone(boolean status) {
        prefs.edit().putBoolean("alreadyDone", status).commit();
    }

    public String getGoogleAdvertisingId() {
        return prefs.getString("GoogleAdvertisingID", null);
    }

    public void setGoogleAdvertisingId(String gadId) {
        prefs.edit().putString("GoogleAdvertisingID", gadId).commit();
    }

    /**
     * Step flags default to false when never written.
     */
    public boolean getStep1DoneStatus() {
        return prefs.getBoolean("step1done", false);
    }

    public void setStep1DoneStatus(boolean isStep1Done) {
        prefs.edit().putBoolean("step1done", isStep1Done).apply();
    }

    public boolean getStep3DoneStatus() {
        return prefs.getBoolean("step3done", false);
    }

    public void setStep3DoneStatus(boolean isStep3Done) {
        prefs.edit().putBoolean("step3done", isStep3Done).apply();
    }

    public void setStep2DoneStatus(boolean isStep2Done) {
        prefs.edit().putBoolean("step2done", isStep2Done).apply();
    }

    public void setStep1Done() {
        setStep1DoneStatus(true);
        setStepDoneTime("step1donetime");
    }

    public void setStep3Done() {
        setStep3DoneStatus(true);
        setStepDoneTime("step3donetime");
    }

    public boolean getStep1Visibility() {
        long currentUnixTime = Calendar.getInstance().getTimeInMillis();
        long doneTimeUnix = prefs.getLong("step1donetime", -1);
        // Visible only once a done time exists and the current time has reached it. A step marked
        // done at time T stores T + 86,400,000, so it shows one day later.
        return (doneTimeUnix != -1 && currentUnixTime >= doneTimeUnix);
    }

    public boolean getStep3Visibility() {
        long currentUnixTime = Calendar.getInstance().getTimeInMillis();
        long doneTimeUnix = prefs.getLong("step3donetime", -1);
        return (doneTimeUnix != -1 && currentUnixTime >= doneTimeUnix);
    }

    private void setStepDoneTime(String key) {
        long currentTimeUnix = Calendar.getInstance().getTimeInMillis();

        // Keeps the first stored deadline, so marking a step done again does not push it further
        // back.
        if (prefs.getLong(key, -1) != -1) {
            return;
        }

        long timeUnixManagement = 86400000; // 24 * 60 * 60 * 1000
        // For example, a current time of 1,000 gives a done time of 86,401,000.
        long doneTimeUnix = currentTimeUnix + timeUnixManagement;

        prefs.edit().putLong(key, doneTimeUnix).apply();
    }

    /**
     * The 0 writes come after setStep1Done and setStep3Done, so they replace the one-day deadline.
     * With a done time of 0, the visibility getters return true at once.
     */
    public void setTutorialDisable() {
        setStep1Done();
        prefs.edit().putLong("step1donetime", 0).apply();
        setStep2DoneStatus(true);
        setStep3Done();
        prefs.edit().putLong("step3donetime", 0).apply();
    }

    public void setPreInstallStatus(boolean status) {
        prefs.edit().putBoolean("PreInstallDeviceStatus", status).commit();
    }

    public final boolean getPreInstallStatus() {
        return prefs.getBoolean("PreInstallDeviceStatus", false);
    }

    public String getPreInstallDeviceName() {
        // Returns "none" rather than null when no device name is stored.
        return prefs.getString("PreInstallDevice", "none");
    }

    public void setPreInstallDeviceName(String name) {
        prefs.edit().putString("PreInstallDevice", name).commit();
    }
}
