package jp.co.valvilio.slide.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Singleton;

import unnamed.BuilderHelper;

/**
 * Stores user information.
 */
@Singleton
public class UserPref {

    /**
     * All values below live in this one file. Renaming it starts every user from the defaults,
     * because existing entries stay under the old name.
     */
    public static final String PREFERENCES_FILE_NAME = "jp.co.valvilio.slide.app_state";

    /**
     * This is 3,600,000 ms. setupPing uses a twelfth of it, which is 300,000 ms or five minutes.
     */
    private static final long HOUR_IN_MILLISECONDS = 1000 * 60 * 60;

    /**
     * The key strings are what is persisted. Editing one orphans the value already stored under
     * it, even if the constant name stays the same.
     */
    private static final String LUCKY_COIN_NEED_API_CALL = "userPrefNewHomeNeedLuckyCoinApiCall";

    private static final String IS_POINT_USER = "userPrefNewHomeIsPointUser";

    private static final String LUCKY_COIN_USER_TOKEN = "userPrefNewHomeUserToken";

    private static final String USER_RANK = "userPrefNewHomeUserRank";

    private static final String NAME = "userNAME";

    private static final String SHOW_NAME = "userNAMEShow";

    private static final String POINT_SPS = "pointSPS";

    private static final String POINT_TOTAL = "pointTotal";

    private static final String GUEST_DONE = "guestDone";

    private static final String GEO_FENCE_STATUS = "geoFenceStatus";

    private static final String NEW_USER = "newUser";

    private static final String API_MODE = "apiMode";

    private static final String LAST_STATUS = "lastStatus";

    private static final String POINT_TEMP = "pointTemp";

    private static final String FRIEND_POINTS_GIVEN = "friendPointGiven";

    private static final String FRIEND_POINTS_RECEIVED = "friendPointRecieved";

    /**
     * The constant name differs from its stored string. Only the string decides which entry is
     * read.
     */
    private static final String GEO_LOG_ZERO_TIME = "GEO_LOG_LAST_TRACKING_TIMESTAMP";

    private static final String DEBUG_FLAG_BOOLEAN = "DEBUG_FLAG_BOOLEAN";

    private static final String GEO_USE_MOCK = "GEO_USE_MOCK";

    private static final String GEO_ADS_DATABASE_LAST_DELETE_TIMESTAMP = "GEO_AD_LAST_DATABASE_DELETE_DATE";

    private static final String RPP_DATA_DATABASE_LAST_DELETE_TIMESTAMP = "RPP_DATA_LAST_DATABASE_DELETE_TIMESTAMP";


    private static final String GEO_AD_JSON_STRING = "GEO_AD_JSON_STRING";

    private static final String AUTH_SCOPE_VERSION = "AUTH_SCOPE_VERSION";

    /**
     * Get/set preferences.
     */
    public final SharedPreferences prefs;

    @Inject
    public UserPref(final Context context) {
        // MODE_PRIVATE limits the file to this app. Because the class is a singleton, one instance
        // and one SharedPreferences handle serve the whole app.
        prefs = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Check to see if the user is a point user.
     *
     * @return true if the user is a point user, false otherwise.
     */
    public boolean getIsPointUser() {
        return prefs.getBoolean(IS_POINT_USER, false);
    }

    /**
     * Store whether or not the current user is a point user.
     *
     * @param isUser value for isPointUser.
     */
    public void setIsPointUser(final boolean isUser) {
        BuilderHelper.putBoolean(prefs, IS_POINT_USER, isUser);
    }

    /**
     * Store whether or not the home Lucky coins API call needs to be made.
     *
     * @param needsCall value for needsLuckyCoinsAPICall.
     */
    public void setNewHomeNeedLuckyCoinApiCall(final Boolean needsCall) {
        // needsCall is unboxed here, so passing null throws a NullPointerException. commit writes
        // synchronously on the calling thread, and its success flag is ignored.
        prefs.edit().putBoolean(LUCKY_COIN_NEED_API_CALL, needsCall).commit();
    }

    /**
     * Get whether or not the home Lucky coins API call needs to be made.
     *
     * @return needsLuckyCoinsAPICall status.
     */
    public Boolean getNewHomeNeedLuckyCoinApiCall() {
        // Defaults to true, so the call counts as needed until something stores false.
        return prefs.getBoolean(LUCKY_COIN_NEED_API_CALL, true);
    }

    /**
     * Sets the user's rank for new home.
     *
     * @param userRank the rank for the user
     */
    public void setUserRank(final int userRank) {
        prefs.edit().putInt(USER_RANK, userRank).commit();
    }

    /**
     * Gets the user's Rank for New Home.
     *
     * @return the Rank for the user
     */
    public int getUserRank() {
        // -1 means no rank has been stored yet.
        return prefs.getInt(USER_RANK, -1);
    }

    /**
     * Sets the user's lucky coins token for new home.
     *
     * @param userToken the lucky coins token for the user
     */
    public void setUserToken(final String userToken) {
        prefs.edit().putString(LUCKY_COIN_USER_TOKEN, userToken).commit();
    }

    /**
     * Gets the user's lucky coin token for New Home.
     *
     * @return the lucky coin token for the user
     */
    public String getUserToken() {
        // Returns null until a token has been stored.
        return prefs.getString(LUCKY_COIN_USER_TOKEN, null);
    }

    /********************************
     * Other Application Preferences
     ********************************/

    /**
     * Get the current user's name.
     *
     * @return the current user's name.
     */
    public String getName() {
        return prefs.getString(NAME, "");
    }

    /**
     * Set the current user's name.
     *
     * @param name the user's name.
     */
    public void setName(String name) {
        prefs.edit().putString(NAME, name).commit();
    }

    /**
     * Get whether or not the name should be shown.
     *
     * @return true if the name should be shown, false otherwise.
     */
    public boolean getShowName() {
        // Defaults to true, so the name is shown unless false has been stored.
        return prefs.getBoolean(SHOW_NAME, true);
    }

    /**
     * Set whether or not the user's name should be shown.
     *
     * @param show true if the name should be shown, false otherwise.
     */
    public void setShowName(boolean show) {
        BuilderHelper.putBoolean(prefs, SHOW_NAME, show);
    }

    /**
     * Get the current user's total number of sps.
     *
     * @return the current user's total number of sps.
     */
    public int getPointSPS() {
        return prefs.getInt(POINT_SPS, 0);
    }

    /**
     * Set the current user's total number of sps.
     *
     * @param sps the user's total number of sps.
     */
    public void setPointSPS(int sps) {
        prefs.edit().putInt(POINT_SPS, sps).commit();
    }

    /**
     * Get the current user's total number of earned points.
     *
     * @return the current user's total number of points.
     */
    public int getPointTotal() {
        return prefs.getInt(POINT_TOTAL, 0);
    }

    /**
     * Set the current user's total number of points.
     *
     * @param total the user's total number of points.
     */
    public void setPointTotal(int total) {
        prefs.edit().putInt(POINT_TOTAL, total).commit();
    }

    public long getGeoPingInterval() {
        // The key is a literal rather than a constant, so the setter must use the identical
        // string. Returns 0 until a value is set.
        return prefs.getLong("GEO_PING_INTERVAL", 0);
    }

    public void setGeoPingInterval(long ms) {
        SharedPreferences.Editor edit = prefs.edit();
        // When no editor is available, the value is not written and nothing reports it.
        if (edit == null) {
            return;
        }
        edit.putLong("GEO_PING_INTERVAL", ms);
        edit.commit();
    }

    public long getGeoLogLastTrackingTimestamp() {
        // Defaults to 0 when no tracking time has been recorded.
        return prefs.getLong(GEO_LOG_ZERO_TIME, 0);
    }

    public void setGeoLogLastTrackingTimestamp(long zero) {
        SharedPreferences.Editor edit = prefs.edit();
        if (edit == null) {
            return;
        }
        edit.putLong(GEO_LOG_ZERO_TIME, zero);
        edit.commit();
    }

    /**
     * Get whether guest API and flow should be used or not.
     *
     * @return true if guest API and flow should be used, false otherwise.
     */
    public final boolean getGuestApiMode() {
        // Defaults to true, so a fresh install runs in guest mode until false is stored.
        return prefs.getBoolean(API_MODE, true);
    }

    /**
     * Sets the guest flow/API mode.
     *
     * @param apiMode Flow and API to use (true: use guest API and flow; false. use logged in API and flow)
     */
    public void setGuestApiMode(boolean apiMode) {
        BuilderHelper.putBoolean(prefs, API_MODE, apiMode);
    }

    /**
     * Sets whether this is the user's first time loading the app.
     *
     * @param newUser true if this is the user's first time opening the app, false otherwise.
     */
    public void setNewUser(boolean newUser) {
        BuilderHelper.putBoolean(prefs, NEW_USER, newUser);
    }

    /**
     * Set geo fence status
     *
     * @param enabled True if geo fencing is enabled
     */
    public void setGeoFenceMode(boolean enabled) {
        BuilderHelper.putBoolean(prefs, GEO_FENCE_STATUS, enabled);
    }

    /**
     * Stores whether the guest flow has been completed.
     *
     * @param doneStatus true if they have completed the proper actions, false otherwise.
     */
    public void setGuestDone(boolean doneStatus) {
        BuilderHelper.putBoolean(prefs, GUEST_DONE, doneStatus);
    }

    /**
     * Get the last cached "status" value for the current user.
     *
     * @return last status value.
     */
    public int getLastStatus() {
        // -1 marks that no status has been cached.
        return prefs.getInt(LAST_STATUS, -1);
    }

    /**
     * Set the last "status" value.
     *
     * @param lastStatus the last status value.
     */
    public void setLastStatus(int lastStatus) {
        prefs.edit().putInt(LAST_STATUS, lastStatus).commit();
    }

    /**
     * Schedules the first geo ping five minutes from now if none is scheduled yet.
     */
    public void setupPing() {
        long nextPingTime = prefs.getLong("geoNextPing", 0);

        // 0 means no ping is scheduled. An existing time is kept, so repeated calls never push the
        // ping further out.
        if (nextPingTime == 0) {
            Calendar cal = Calendar.getInstance();
            long currentTime = cal.getTimeInMillis();
            // For example, a current time of 1,000,000 ms stores 1,300,000 ms. The value is in
            // epoch milliseconds, so the device time zone does not affect it.
            prefs.edit().putLong("geoNextPing", currentTime + HOUR_IN_MILLISECONDS / 12).commit();
        }
    }

    /**
     * Get user's temporary points.
     *
     * @return user's temporary points
     */
    public int getPointTemp() {
        return prefs.getInt(POINT_TEMP, 0);
    }

    /**
     * Set user's temporary points.
     *
     * @param pointTemp user's temporary points.
     */
    public void setPointTemp(int pointTemp) {
        prefs.edit().putInt(POINT_TEMP, pointTemp).commit();
    }

    /**
     * get geofence store's last database delete time.
     *
     * @return last time the geo ad database was deleted
     */
    public long getGeoAdLastDatabaseDeleteDate() {
        // Returns 0 until a delete time has been stored.
        return prefs.getLong(GEO_ADS_DATABASE_LAST_DELETE_TIMESTAMP, 0);
    }

    /**
     * set geofence store's last database delete time.
     */
    public void setGeoAdLastDatabaseDeleteDate(long geoAdLastDatabaseDeleteDate) {
        SharedPreferences.Editor edit = prefs.edit();
        if (edit == null) {
            return;
        }
        edit.putLong(GEO_ADS_DATABASE_LAST_DELETE_TIMESTAMP, geoAdLastDatabaseDeleteDate);
        edit.commit();
    }

    public long getRppDataLastDatabaseDelete() {
        return prefs.getLong(RPP_DATA_DATABASE_LAST_DELETE_TIMESTAMP, 0);
    }

    public void setRppDataLastDatabaseDelete(long lastDeleteTime) {
        SharedPreferences.Editor edit = prefs.edit();
        // Negative times are ignored, and the previously stored value stays.
        if (edit == null || lastDeleteTime < 0) {
            return;
        }
        edit.putLong(RPP_DATA_DATABASE_LAST_DELETE_TIMESTAMP, lastDeleteTime);
        edit.commit();
    }

    public String getGeoAdJsonString() {
        return prefs.getString(GEO_AD_JSON_STRING, "");
    }

    public void setGeoAdJsonString(String jsonAds) {
        SharedPreferences.Editor edit = prefs.edit();
        if (edit == null) {
            return;
        }
        edit.putString(GEO_AD_JSON_STRING, jsonAds);
        edit.commit();
    }

    public int getFriendPointsGiven() {
        // Returns 150 until a value is stored. The received-points getter below uses the same
        // default.
        return prefs.getInt(FRIEND_POINTS_GIVEN, 150);
    }

    public void setFriendPointsGiven(int friendPoints) {
        prefs.edit().putInt(FRIEND_POINTS_GIVEN, friendPoints).commit();
    }

    public int getFriendPointsRecieved() {
        return prefs.getInt(FRIEND_POINTS_RECEIVED, 150);
    }

    public void setFriendPointsRecieved(int friendPoints) {
        prefs.edit().putInt(FRIEND_POINTS_RECEIVED, friendPoints).commit();
    }

    public boolean getDebugFlagBoolean() {
        return prefs.getBoolean(DEBUG_FLAG_BOOLEAN, false);
    }

    public void setDebugFlagBoolean(boolean debugFlag) {
        SharedPreferences.Editor edit = prefs.edit();
        if (edit == null) {
            return;
        }
        edit.putBoolean(DEBUG_FLAG_BOOLEAN, debugFlag);
        edit.commit();
    }

    public boolean getGeoUseMock() {
        return prefs.getBoolean(GEO_USE_MOCK, false);
    }

    public void setGeoUseMock(boolean useMockLoc) {
        SharedPreferences.Editor edit = prefs.edit();
        if (edit == null) {
            return;
        }
        edit.putBoolean(GEO_USE_MOCK, useMockLoc);
        edit.commit();
    }

    public int getAuthScopeVersion() {
        // Returns 0 until a version has been stored.
        return prefs.getInt(AUTH_SCOPE_VERSION, 0);
    }

    public void setAuthScopeVersion(int authScopeVersion) {
        // apply, unlike the commit used elsewhere, updates memory at once and writes to disk in
        // the background. It reports no result.
        prefs
            .edit()
            .putInt(AUTH_SCOPE_VERSION, authScopeVersion)
            .apply();
    }
}
