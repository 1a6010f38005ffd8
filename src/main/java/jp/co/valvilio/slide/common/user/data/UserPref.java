/*
 * Keeps the user's app state in one private SharedPreferences file: name and its display flag,
 * point counts, rank, the new-user flag, guest id, API mode, ID session values, the token and
 * geofence timestamps. Each getter reads a fixed key with its own default, and each setter writes
 * that key back. Some setters use commit(), which writes synchronously and blocks the caller.
 * Others use apply(), which writes in the background. The UserName object is stored as Gson JSON.
 * As an injected Singleton, one instance and one prefs handle are shared by every user within its
 * Dagger component.
 */
package jp.co.valvilio.slide.common.user.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.co.valvilio.slide.feature.onboarding.omni.UserName;

import unnamed.UtilityFunction;

@Singleton
public class UserPref {
    public final SharedPreferences prefs;

    @Inject
    public UserPref(Context context) {
        prefs = context.getSharedPreferences("jp.co.valvilio.slide.app_state", Context.MODE_PRIVATE);
    }

    public void setRppDataLastDatabaseDelete(long mSeconds) {
        SharedPreferences.Editor editor = prefs.edit();
        // Negative values are dropped without any write. Zero is still stored, and it reads back
        // the same as a value that was never set.
        if (editor != null && mSeconds >= 0) {
            editor.putLong("RPP_DATA_LAST_DATABASE_DELETE_TIMESTAMP", mSeconds);
            editor.commit();
        }
    }

    public long getRppDataLastDatabaseDelete() {
        return prefs.getLong("RPP_DATA_LAST_DATABASE_DELETE_TIMESTAMP", 0L);
    }

    // user name
    public void setName(String userName) {
        prefs.edit().putString("userNAME", userName).commit();
    }

    public String getName() {
        // Returns an empty string, not null, when no name has been stored.
        return prefs.getString("userNAME", "");
    }

    public void setIsPointUser(boolean isPointUser) {
        UtilityFunction.saveBoolean(prefs, "userPrefNewHomeIsPointUser", isPointUser);
    }

    public boolean getIsPointUser() {
        return prefs.getBoolean("userPrefNewHomeIsPointUser", false);
    }

    public void setShowName(boolean keepScreen) {
        UtilityFunction.saveBoolean(prefs, "userNAMEShow", keepScreen);
    }

    public boolean getShowName() {
        // Defaults to true, so the name is shown until the flag is explicitly turned off.
        return prefs.getBoolean("userNAMEShow", true);
    }

    public void setPointTotal(int value) {
        prefs.edit().putInt("pointTotal", value).commit();
    }

    public int getPointTotal() {
        return prefs.getInt("pointTotal", 0);
    }

    public void setPointSPS(int value) {
        prefs.edit().putInt("pointSPS", value).commit();
    }

    public int getPointSPS() {
        return prefs.getInt("pointSPS", 0);
    }

    public void setPointTemp(int value) {
        prefs.edit().putInt("pointTemp", value).commit();
    }

    public int getPointTemp() {
        return prefs.getInt("pointTemp", 0);
    }

    public void setUserRank(int userRank) {
        prefs.edit().putInt("userPrefNewHomeUserRank", userRank).commit();
    }

    public int getUserRank() {
        // -1 means no rank has been stored yet.
        return prefs.getInt("userPrefNewHomeUserRank", -1);
    }

    public boolean isNewUser() {
        return prefs.getBoolean("newUser", false);
    }

    public void setNewUser(boolean isNewUser) {
        UtilityFunction.saveBoolean(prefs, "newUser", isNewUser);
    }

    /**
     * The id this install reports as a guest ("GUEST_" + id in the screen events): created once, at
     * the first call, and kept in the app-state preferences from then on.
     */
    public String getGuestId() {
        String guestId = prefs.getString("guestId", null);
        // The first call generates a random UUID and persists it with apply(). Later calls return
        // that same string for as long as the preference file survives.
        if (guestId == null) {
            guestId = java.util.UUID.randomUUID().toString();
            prefs.edit().putString("guestId", guestId).apply();
        }
        return guestId;
    }

    public void setGuestApiMode(boolean guestApiMode) {
        UtilityFunction.saveBoolean(prefs, "apiMode", guestApiMode);
    }

    public final boolean isApiMode() {
        // Defaults to true, so API mode stays on until setGuestApiMode(false) stores otherwise.
        return prefs.getBoolean("apiMode", true);
    }

    public void setIdUserName(UserName name) {
        // If serialization throws, nothing is written, so any previously stored JSON stays in
        // place.
        try {
            final var json = new Gson().toJson(name);
            prefs.edit().putString("idUserName", json).apply();
        } catch (Exception e) {}
    }

    public UserName getIdUserName() {
        final var nameStr = prefs.getString("idUserName", null);

        // A missing key and JSON that Gson cannot parse both end in null, so callers must check
        // for null.
        if (nameStr != null) {
            try {
                return new Gson().fromJson(nameStr, UserName.class);
            } catch (Exception e) { }
        }
        return null;
    }

    /**
     * The user's token for the lucky coin and geo APIs; null until one has been stored.
     */
    public String getUserToken() {
        return prefs.getString("userPrefNewHomeUserToken", null);
    }

    public void setUserToken(final String userToken) {
        // Passing null removes the key, after which getUserToken returns null again.
        prefs.edit().putString("userPrefNewHomeUserToken", userToken).commit();
    }

    /**
     * The version of the ID scopes the user logged in with (AuthConst.AUTH_SCOPE_HISTORY); 0 until stored.
     */
    public int getAuthScopeVersion() {
        return prefs.getInt("AUTH_SCOPE_VERSION", 0);
    }

    public void setAuthScopeVersion(int authScopeVersion) {
        prefs.edit().putInt("AUTH_SCOPE_VERSION", authScopeVersion).apply();
    }

    /**
     * The ID token and user id of the last ID session, handed to the ID SDK's session request; null
     * until stored.
     */
    public String getIdToken() {
        return prefs.getString("idToken", null);
    }

    public void setIdToken(String idToken) {
        prefs.edit().putString("idToken", idToken).apply();
    }

    public String getIdUserID() {
        return prefs.getString("idUserID", null);
    }

    public void setIdUserID(String idUserID) {
        prefs.edit().putString("idUserID", idUserID).apply();
    }

    // geo: the geofence code's state (same keys as the older common.UserPref)

    public long getGeoLogLastTrackingTimestamp() {
        // Returns 0 when no tracking timestamp has been recorded.
        return prefs.getLong("GEO_LOG_LAST_TRACKING_TIMESTAMP", 0);
    }

    public long getGeoAdLastDatabaseDeleteDate() {
        return prefs.getLong("GEO_AD_LAST_DATABASE_DELETE_DATE", 0);
    }

    public void setGeoAdLastDatabaseDeleteDate(long geoAdLastDatabaseDeleteDate) {
        prefs.edit().putLong("GEO_AD_LAST_DATABASE_DELETE_DATE", geoAdLastDatabaseDeleteDate).apply();
    }

    public boolean getGeoUseMock() {
        // Defaults to false when the flag has never been stored.
        return prefs.getBoolean("GEO_USE_MOCK", false);
    }
}
