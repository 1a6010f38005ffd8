/*
 * Persists app-wide state in one private SharedPreferences file: theme, tutorial step progress,
 * cookies and user agent, install referrer data, one-shot tracking flags, reminder and notice
 * times, ad-wall switches, and a point counter that drives a review-popup flag. Each getter reads
 * one key with a fixed default. Each setter writes one key through apply, commit or
 * BuilderHelper.putBoolean. Steps 1 and 3 pair a done flag with a time: setStep1Done or
 * setStep3Done stores a moment one stepDoneDelay ahead, and the visibility getters compare that
 * moment with the clock. All keys share one file, so each key string has to stay distinct.
 */
package jp.co.valvilio.slide.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Singleton;

import unnamed.BuilderHelper;

@Singleton
public class AppPref {
    /**
     * Values are stored under this file name and the key strings below, so renaming either makes
     * every getter fall back to its default for data saved earlier.
     */
    private static final String PREF_NAME = "jp.co.valvilio.slide.app_state";

    private static final String KEY_THEME_TVIEW = "ThemeMode";

    private static final String KEY_STEP1DONE = "step1done";

    private static final String KEY_STEP2DONE = "step2done";

    private static final String KEY_STEP3DONE = "step3done";

    private static final String KEY_S1_DONE_TIME = "step1donetime";

    private static final String KEY_S3_DONE_TIME = "step3donetime";

    private static final String KEY_COOKIE_CHAIN = "CookieString";

    private static final String KEY_RP_COOKIE_CHAIN = "RpCookieString";

    private static final String KEY_AGENT_STRING = "AgentString";

    private static final String KEY_CLOSE_APP = "CloseApp";

    private static final String KEY_INSTALL_REFERRER = "InstallReferrer";

    private static final String KEY_TRACK_FAST_PASS = "fastPass";

    private static final String KEY_GA_ADVERTISING_ID = "GoogleAdvertisingID";

    private static final String KEY_FA_INSTALL_DATE = "InstallDate";

    private static final String KEY_FA_INSTALL_DEVICE_NAME = "PreInstallDevice";

    private static final String KEY_FA_INSTALL_DEVICE_NAME_STATUS = "PreInstallDeviceStatus";

    private static final String KEY_ADJUST_GUEST_START = "adjustGuestStart";

    private static final String KEY_ADJUST_GUEST_CLICK = "adjustGuestClick";

    private static final String KEY_ADJUST_LOGIN = "adjustLogin";

    private static final String KEY_ADJUST_STAMP_3 = "adjustStamp3";

    private static final String KEY_ADJUST_STAMP_5 = "adjustStamp5";

    private static final String KEY_ADJUST_ENGAGED = "adjustEngaged";

    private static final String KEY_ADJUST_PIN_REGISTRATION = "adjustPinRegistration";

    private static final String KEY_ADJUST_PROFILE_REGISTRATION = "adjustProfileRegistration";

    private static final String KEY_ADJUST_GENRE_REGISTRATION = "adjustGenreRegistration";

    private static final String KEY_ADJUST_PUSH_ON = "adjustPushOn";

    private static final String KEY_AF_RETENTION_3 = "adjustRetention3";

    private static final String KEY_AF_RETENTION_7 = "adjustRetention7";

    private static final String KEY_AF_RETENTION_14 = "adjustRetention14";

    private static final String KEY_PANDA_REMINDER = "PandaReminder";

    private static final String KEY_GEO_REMINDER_NEXT = "GeoReminderNext";

    private static final String KEY_PANDA_MODE_SEEN = "PandaModeSeen";

    private static final String KEY_PANDA_WARNING_MODE = "PandaMode";

    private static final String KEY_LAST_AD_TRACKING_TIME = "LastAdTrackingTime";

    private static final String KEY_IN_APP_UPDATE_POPUP_TIME = "InAppUpdatePopupTime";

    private static final String KEY_TERM_CHECK = "TermDate";

    private static final String KEY_PDB_WALL = "showAdWall";

    private static final String KEY_MISSION_WALL = "showAppWall";

    private static final String KEY_LAST_SPAN = "lastSpan";

    private static final String KEY_POINT_COUNT = "PointCount";
    /**
     * Public, so callers can read or edit keys directly; such writes land in the same file the
     * methods here use.
     */
    public final SharedPreferences prefs;
    // 1 day
    public long defaultNoticeInterval = 24 * 60 * 60 * 1000;
    // app version check
    @SuppressWarnings("FieldCanBeLocal")
    private final String KEY_APP_CHECK = "appCheck";
    // cache status
    private final String KEY_CACHE_STATUS = "cacheStatus";
    private final String KEY_POINT_SOUND_SETTING = "PointSoundSetting";
    private final String KEY_CALL_DAILY_ADS_API_WITH_CACHE = "callDailyAdsApiNoCache";
    // 15 seconds
    public long shortNoticeInterval = 15 * 1000;
    /**
     * Holds an absolute time in epoch milliseconds, computed by setUpdateTime as a given time plus
     * one of the two notice intervals.
     */
    private final String KEY_APP_NEXT_NOTICE = "appNextNotice";
    // maintenance mode
    private final String KEY_MAINTENANCE_MODE = "maintenanceMode";
    // force update mode
    private final String KEY_FORCE_UPDATE = "forceUpdateMode";
    // Play Review
    private final String KEY_REVIEW_POPUP_SEEN = "PlayReviewSeen";
    /**
     * Recomputed on every updatePointCount call from the point count and the review-seen flag.
     */
    private final String KEY_REVIEW_POPUP_DIALOG_STATUS = "PlayReview";
    // Status for determine if app update
    private final String KEY_APP_UPDATE_FLAG = "AppUpdateFlag";
    private final String KEY_EXISTING_USER_FLAG = "ExistingUserFlag";
    // first open time
    private final String KEY_FIRST_OPEN_TIME = "FirstOpenTime";
    /**
     * 24 hours as 86,400,000 ms. Because this is a public mutable field, a change affects only the
     * step times that setStepDoneTime stores afterwards.
     */
    public long stepDoneDelay = 24 * 60 * 60 * 1000;
    private final String KEY_OPEN_BC = "OpenBarcode";
    @SuppressWarnings("FieldCanBeLocal")
    private final String KEY_IS_SEE_TIP_WEB = "WebTabAdvicePointG";
    @SuppressWarnings("FieldCanBeLocal")
    private final String KEY_IS_SEE_TIP_WEB_REWARD = "WebTabAdviceReward";

    @Inject
    public AppPref(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
    }

    public int getThemeMode() {
        // Theme mode 1 is returned until setThemeMode stores another value.
        return prefs.getInt(KEY_THEME_TVIEW, 1);
    }

    public void setThemeMode(int mode) {
        prefs.edit().putInt(KEY_THEME_TVIEW, mode).apply();
    }

    public boolean getStep1DoneStatus() {
        // Each step flag reads false until its setter runs; setStep1Done, setStep3Done and
        // setTutorialDisable also set them.
        return prefs.getBoolean(KEY_STEP1DONE, false);
    }

    public void setStep1DoneStatus(boolean doStep) {
        prefs.edit().putBoolean(KEY_STEP1DONE, doStep).apply();
    }

    public boolean getStep2DoneStatus() {
        return prefs.getBoolean(KEY_STEP2DONE, false);
    }

    public void setStep2DoneStatus(boolean doStep) {
        prefs.edit().putBoolean(KEY_STEP2DONE, doStep).apply();
    }

    public boolean getStep3DoneStatus() {
        return prefs.getBoolean(KEY_STEP3DONE, false);
    }

    public void setStep3DoneStatus(boolean doStep) {
        prefs.edit().putBoolean(KEY_STEP3DONE, doStep).apply();
    }

    // Retrieve timestamp to compare
    public boolean getStep1Visibility() {
        // The stored value is the moment step 1 becomes visible, not the moment it was finished,
        // and -1 marks that no time was stored. With a stored 10,000, a clock at 9,999 gives false
        // and a clock at 10,000 gives true.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long s1_time = prefs.getLong(KEY_S1_DONE_TIME, -1);
        if (s1_time != -1) {
            return currentTime >= s1_time;
        } else {
            return false;
        }
    }

    /**
     * Same rule as getStep1Visibility, applied to step 3; a stored 0 from setTutorialDisable makes
     * this true at once.
     */
    public boolean getStep3Visibility() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long s3_time = prefs.getLong(KEY_S3_DONE_TIME, -1);
        if (s3_time != -1) {
            return currentTime >= s3_time;
        } else {
            return false;
        }
    }

    public String getCookieChain() {
        // Null when no cookie was ever saved, so callers must handle a missing value.
        return prefs.getString(KEY_COOKIE_CHAIN, null);
    }

    public void setCookieChain(String cookie) {
        // commit writes to disk before returning, while apply writes in the background; in both
        // cases the next getter sees the new value at once.
        prefs.edit().putString(KEY_COOKIE_CHAIN, cookie).commit();
    }

    public String getRpCookie() {
        return prefs.getString(KEY_RP_COOKIE_CHAIN, null);
    }

    public void setRpCookie(String cookie) {
        prefs.edit().putString(KEY_RP_COOKIE_CHAIN, cookie).commit();
    }

    public String getUserAgent() {
        return prefs.getString(KEY_AGENT_STRING, null);
    }

    public void setUserAgent(String agent) {
        prefs.edit().putString(KEY_AGENT_STRING, agent).commit();
    }

    public void setCloseApp(boolean isAppClose) {
        BuilderHelper.putBoolean(prefs, KEY_CLOSE_APP, isAppClose);
    }

    public String getInstallReferrer() {
        // "unknown" is returned until setInstallReferrer has run.
        return prefs.getString(KEY_INSTALL_REFERRER, "unknown");
    }

    public void setInstallReferrer(String referrer) {
        // Besides the referrer, this records the install time and schedules a reminder three days
        // later, each with its own commit.
        prefs.edit().putString(KEY_INSTALL_REFERRER,
                referrer).commit();
        long currentTime = Calendar.getInstance().getTimeInMillis();
        prefs.edit().putLong(KEY_FA_INSTALL_DATE,
                currentTime).commit();
        // 3 * 24 * 60 * 60 * 1000L is 259,200,000 ms, and the L suffix keeps the product in long
        // arithmetic. A referrer set at time 5,000 therefore gives a reminder at 259,205,000.
        prefs.edit().putLong(KEY_PANDA_REMINDER, currentTime + (3 * 24 * 60 * 60 * 1000L)).commit();
    }

    /**
     * Each tracking setter from here on stores one boolean under its own key through
     * BuilderHelper.putBoolean.
     */
    public void setTrackFastPass(boolean fastpass) {
        BuilderHelper.putBoolean(prefs, KEY_TRACK_FAST_PASS, fastpass);
    }

    public void setTrackGuestStart(boolean cont) {
        BuilderHelper.putBoolean(prefs, KEY_ADJUST_GUEST_START, cont);
    }

    public void setTrackGuestClick(boolean cont) {
        BuilderHelper.putBoolean(prefs, KEY_ADJUST_GUEST_CLICK, cont);
    }

    public void setTrackLogin(boolean isLogin) {
        BuilderHelper.putBoolean(prefs, KEY_ADJUST_LOGIN, isLogin);
    }

    public void setTrackStamp3(boolean isStamp3th) {
        BuilderHelper.putBoolean(prefs, KEY_ADJUST_STAMP_3, isStamp3th);
    }

    public void setTrackStamp5(boolean isStamp5th) {
        BuilderHelper.putBoolean(prefs, KEY_ADJUST_STAMP_5, isStamp5th);
    }

    public void setTrackAlreadyDone(boolean isLoginAlreadyDone) {
        // This key is given inline rather than as a constant, yet it shares the file with every
        // other key, so it must not match any of them.
        BuilderHelper.putBoolean(prefs, "alreadyDone", isLoginAlreadyDone);
    }

    public void setTrackLockscreenPaged(boolean isPaged) {
        BuilderHelper.putBoolean(prefs, "adjustLockscreenPaged", isPaged);
    }

    public void setTrackEngaged(boolean isEngaged) {
        BuilderHelper.putBoolean(prefs, KEY_ADJUST_ENGAGED, isEngaged);
    }

    public void setTrackPinRegister(boolean isPinRegistered) {
        BuilderHelper.putBoolean(prefs, KEY_ADJUST_PIN_REGISTRATION,
                isPinRegistered);
    }

    public void setTrackProfileRegistration(boolean isProfileRegistered) {
        BuilderHelper.putBoolean(prefs,
                KEY_ADJUST_PROFILE_REGISTRATION, isProfileRegistered);
    }

    public void setTrackGenreRegistration(boolean isGenreRegistered) {
        BuilderHelper.putBoolean(prefs,
                KEY_ADJUST_GENRE_REGISTRATION, isGenreRegistered);
    }

    public void setTrackPushOn(boolean isPushOn) {
        BuilderHelper.putBoolean(prefs, KEY_ADJUST_PUSH_ON, isPushOn);
    }

    public void setTrackRetentionDay3() {
        // Takes no argument and always stores false; the day 7 and day 14 setters below do the
        // same for their keys.
        prefs.edit().putBoolean(KEY_AF_RETENTION_3, false).apply();
    }

    public void setTrackRetentionDay7() {
        prefs.edit().putBoolean(KEY_AF_RETENTION_7, false).apply();
    }

    public void setTrackRetentionDay14() {
        prefs.edit().putBoolean(KEY_AF_RETENTION_14, false).apply();
    }

    public void setNextGeoReminderTime(Long time) {
        // The Long parameter is unboxed for putLong, so passing null throws NullPointerException.
        prefs.edit().putLong(KEY_GEO_REMINDER_NEXT, time).commit();
    }

    public void setKnowsAboutPanda(boolean isKnowsAbout) {
        BuilderHelper.putBoolean(prefs, KEY_PANDA_MODE_SEEN, isKnowsAbout);
    }

    public void setPandaMode(boolean isPanda) {
        BuilderHelper.putBoolean(prefs, KEY_PANDA_WARNING_MODE, isPanda);
    }

    public Long getLastAdTrackingTime() {
        // Returns 0, boxed as Long, when no tracking time was stored.
        return prefs.getLong(KEY_LAST_AD_TRACKING_TIME, 0);
    }

    public void setLastAdTrackingTime(long time) {
        prefs.edit().putLong(KEY_LAST_AD_TRACKING_TIME, time).apply();
    }

    public long getInAppUpdatePopupTime() {
        return prefs.getLong(KEY_IN_APP_UPDATE_POPUP_TIME, 0);
    }

    public void setInAppUpdatePopupTime(long time) {
        prefs.edit().putLong(KEY_IN_APP_UPDATE_POPUP_TIME, time).apply();
    }

    public void setTermDateTime(Calendar date) {
        // Keeps only the Calendar's epoch milliseconds; a null Calendar throws
        // NullPointerException.
        prefs.edit().putLong(KEY_TERM_CHECK,
                date.getTimeInMillis()).commit();
    }

    public void setShowAdWall(boolean show) {
        BuilderHelper.putBoolean(prefs, KEY_PDB_WALL, show);
    }

    public boolean getShowAdWall() {
        // Both wall switches default to true, so the walls count as shown until a setter stores
        // false.
        return prefs.getBoolean(KEY_PDB_WALL, true);
    }

    public boolean getShowAppWall() {
        return prefs.getBoolean(KEY_MISSION_WALL, true);
    }

    public void setShowAppWall(boolean show) {
        BuilderHelper.putBoolean(prefs, KEY_MISSION_WALL, show);
    }

    public void setPreInstallStatus(boolean status) {
        BuilderHelper.putBoolean(prefs, KEY_FA_INSTALL_DEVICE_NAME_STATUS, status);
    }

    public final boolean getPreInstallStatus() {
        // The status reads false and the device name reads "none" until their setters run.
        return prefs.getBoolean(KEY_FA_INSTALL_DEVICE_NAME_STATUS, false);
    }

    public String getPreInstallDeviceName() {
        return prefs.getString(KEY_FA_INSTALL_DEVICE_NAME, "none");
    }

    public void setPreInstallDeviceName(String status) {
        prefs.edit().putString(KEY_FA_INSTALL_DEVICE_NAME, status).commit();
    }

    public void setLastCheckedVerion(int sharedBy) {
        prefs.edit().putInt(KEY_APP_CHECK, sharedBy).commit();
    }

    public int getLastSpan() {
        // Defaults to 1 when no span was stored.
        return prefs.getInt(KEY_LAST_SPAN, 1);
    }

    public void setLastSpan(int sharedBy) {
        prefs.edit().putInt(KEY_LAST_SPAN, sharedBy).commit();
    }

    public void setPointSoundSetting(boolean isPointSoundSettingOn) {
        prefs.edit().putBoolean(KEY_POINT_SOUND_SETTING,
                isPointSoundSettingOn).apply();
    }

    public boolean getPointSoundSetting() {
        // Reading has a side effect: the first call stores true, so the key exists from then on
        // and the default below never applies again.
        if (!prefs.contains(KEY_POINT_SOUND_SETTING)) {
            setPointSoundSetting(true);
        }
        return prefs.getBoolean(KEY_POINT_SOUND_SETTING, true);
    }

    public void setGoogleAdvertisingId(String advId) {
        prefs.edit().putString(KEY_GA_ADVERTISING_ID, advId).commit();
    }

    public String getGoogleAdvertisingId() {
        // Null until an advertising id is saved.
        return prefs.getString(KEY_GA_ADVERTISING_ID, null);
    }

    public long getFirstOpenTime() {
        // -1 means setFirstOpenTime has not run.
        return prefs.getLong(KEY_FIRST_OPEN_TIME, -1);
    }

    public void setFirstOpenTime(Calendar date) {
        prefs.edit().putLong(KEY_FIRST_OPEN_TIME,
                date.getTimeInMillis()).apply();
    }

    public boolean getCallDailyAdsApiNoCache() {
        // Returns true until a status is stored.
        return prefs.getBoolean(KEY_CALL_DAILY_ADS_API_WITH_CACHE, true);
    }

    public void setCallDailyAdsApiNoCache(final boolean status) {
        prefs.edit().putBoolean(KEY_CALL_DAILY_ADS_API_WITH_CACHE, status).apply();
    }

    public boolean getCacheStatus() {
        // Defaults to false. This key lives in the app-state file, apart from MissionPref's cache
        // flag, which sits in another file.
        return prefs.getBoolean(KEY_CACHE_STATUS, false);
    }

    public void setCacheStatus(boolean status) {
        BuilderHelper.putBoolean(prefs, KEY_CACHE_STATUS, status);
    }

    /**
     * Stores a visibility time only once per key. A first call at 5,000 writes 5,000 + 86,400,000
     * = 86,405,000. Later calls find a value other than -1 and return, so the first time sticks.
     */
    private void setStepDoneTime(String key) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long doneTime = prefs.getLong(key, -1);
        if (doneTime != -1) {
            // Already done
            return;
        }
        long newTime = currentTime + stepDoneDelay;
        prefs.edit().putLong(key, newTime).apply();
    }

    /**
     * Marks all three steps done, then sets both step times to 0, so the visibility getters return
     * true at once instead of after stepDoneDelay.
     */
    public void setTutorialDisable() {
        setStep1Done();
        prefs.edit().putLong(KEY_S1_DONE_TIME, 0).apply();
        setStep2DoneStatus(true);
        setStep3Done();
        prefs.edit().putLong(KEY_S3_DONE_TIME, 0).apply();
    }

    public void setUpdateTime(long currentTime, boolean isShortNotice) {
        // Example: currentTime 1,000 gives 86,401,000 for a normal notice and 16,000 when
        // isShortNotice is true.
        long delay = defaultNoticeInterval;
        if (isShortNotice) {
            delay = shortNoticeInterval;
        }
        long nextNoticeTime = currentTime + delay;

        prefs.edit().putLong(KEY_APP_NEXT_NOTICE, nextNoticeTime).commit();
    }

    public void setForceUpdate(boolean isForce) {
        prefs.edit().putBoolean(KEY_FORCE_UPDATE, isForce).apply();
    }

    public void setMaintenance(boolean maintenanceMode) {
        BuilderHelper.putBoolean(prefs, KEY_MAINTENANCE_MODE, maintenanceMode);
    }

    public void setReviewPopupSeen(boolean isReviewPopupSeen) {
        BuilderHelper.putBoolean(prefs, KEY_REVIEW_POPUP_SEEN, isReviewPopupSeen);
    }

    public Boolean getAppUpdateFlag() {
        // getBoolean returns a primitive, so the boxed result is never null. Nothing in this class
        // resets the flag once setAppUpdateFlag stores true.
        return prefs.getBoolean(KEY_APP_UPDATE_FLAG, false);
    }

    public void setAppUpdateFlag() {
        prefs.edit().putBoolean(KEY_APP_UPDATE_FLAG, true).apply();
    }

    public Boolean getExistingUserFlag() {
        return prefs.getBoolean(KEY_EXISTING_USER_FLAG, false);
    }


    public void setExistingUserFlag() {
        // Like setAppUpdateFlag, this can only store true.
        prefs.edit().putBoolean(KEY_EXISTING_USER_FLAG, true).apply();
    }

    public void setStep1Done() {
        // Sets the flag first and then the visibility time, which keeps its first value on repeat
        // calls.
        setStep1DoneStatus(true);
        setStepDoneTime(KEY_S1_DONE_TIME);
    }

    public void setStep3Done() {
        setStep3DoneStatus(true);
        setStepDoneTime(KEY_S3_DONE_TIME);
    }

    public final void updatePointCount() {
        // The stored count plus one, starting from 0, so the first call yields 1.
        int count = prefs.getInt(KEY_POINT_COUNT, 0) + 1;
        // From the 50th call on, the dialog status is true only while the review popup is not
        // marked seen; below 50 it is always false. With a stored 49 and no seen flag, count
        // becomes 50 and the status becomes true.
        if (count >= 50) {
            if (!prefs.getBoolean(KEY_REVIEW_POPUP_SEEN, false)) {
                BuilderHelper.putBoolean(prefs, KEY_REVIEW_POPUP_DIALOG_STATUS, true);
            } else {
                BuilderHelper.putBoolean(prefs, KEY_REVIEW_POPUP_DIALOG_STATUS, false);
            }
        } else {
            BuilderHelper.putBoolean(prefs, KEY_REVIEW_POPUP_DIALOG_STATUS, false);
        }
        // The count has no cap, so past 50 the status depends only on the seen flag; the count is
        // written after the status.
        prefs.edit().putInt(KEY_POINT_COUNT,
                count).commit();
    }

    public void setOpenBarcode(boolean open) {
        BuilderHelper.putBoolean(prefs, KEY_OPEN_BC, open);
    }

    public void setSeeWebTipPointG(boolean isSeeWebPoint) {
        BuilderHelper.putBoolean(prefs, KEY_IS_SEE_TIP_WEB, isSeeWebPoint);
    }

    public void setSeeWebTipReward(boolean isSeeWebReward) {
        BuilderHelper.putBoolean(prefs,
                KEY_IS_SEE_TIP_WEB_REWARD, isSeeWebReward);
    }
}
