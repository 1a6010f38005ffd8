/*
 * Persists per-user SDK flags in the app's private SharedPreferences file named after its package.
 * Most keys are the stored hashed user name followed by a suffix, so each user gets separate
 * values; with hash "ab12" the rank key is "ab12.rpc.rank_v2". Because getHashedUsername throws
 * IllegalStateException until a non-empty hash has been stored through setHashedUsername, every
 * prefixed getter and setter throws until then. Writes use apply(), which updates the in-memory
 * values at once and saves to disk in the background.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class RPCPreferenceUtils {

    public static boolean isOverlayShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        // Stored as an int: only 1 reads as shown, and a missing key defaults to 0.
        int shown = preferences.getInt(getHashedUsername(context) + ".rpc.overlay_shown_v3", 0);

        return shown == 1;
    }

    public static void setOverlayShown(Context context, boolean shown) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes the same int key that isOverlayShown reads, 1 for true and 0 for false.
        editor.putInt(getHashedUsername(context) + ".rpc.overlay_shown_v3", shown ? 1 : 0);
        editor.apply();
    }

    public static boolean hasRegisterPermission(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        // A missing key reads as false.
        return preferences.getBoolean(getHashedUsername(context) + ".rpc.register_permission", false);
    }

    public static void setMailMagazineRegistrationPending(Context context, boolean registered) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes the key that hasRegisterPermission reads.
        editor.putBoolean(getHashedUsername(context) + ".rpc.register_permission", registered);
        editor.apply();
    }

    public static void setShowRakutenCashSnackBar(Context context, boolean showRakutenCash) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Not prefixed with the hash, so this flag is shared by all users.
        editor.putBoolean("cash_snackbar_message", showRakutenCash);
        editor.apply();
    }

    public static void setShowCanNotUsePointsDialog(Context context, boolean isPointUsableValue) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the argument unchanged under the per-user "can_use_points_dismissed" key.
        editor.putBoolean(getHashedUsername(context) + ".can_use_points_dismissed", isPointUsableValue);
        editor.apply();
    }

    public static int getUserRank(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A user with no stored rank reads as 0.
        return preferences.getInt(getHashedUsername(context) + ".rpc.rank_v2", 0);
    }

    public static void setUserRank(Context context, int userRank) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(getHashedUsername(context) + ".rpc.rank_v2", userRank);
        editor.apply();
    }

    public static void setHashedUsername(Context context, String hashedUsername) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The one key every prefixed key depends on; passing null removes it.
        editor.putString("rpc.hashed_username", hashedUsername);
        editor.apply();
    }

    public static String getHashedUsername(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key and an empty value both reach the throw below.
        String hashedUsername = preferences.getString("rpc.hashed_username", "");
        if (!hashedUsername.isEmpty())
            return preferences.getString("rpc.hashed_username", "");

        throw new IllegalStateException("Hashed Username is not set yet.");
    }

    public static void setTermsConditionsAccepted(Context context, boolean termsAccepted) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Prefixed like the others, so it throws before a user hash is set.
        editor.putBoolean(getHashedUsername(context) + ".rpc.terms_conditions", termsAccepted);
        editor.apply();
    }

    public static void setUserInfoChecked(Context context, boolean isChecked) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getHashedUsername(context) + ".rpc.user_info_checked", isChecked);
        editor.apply();
    }

    public static void setUserGuideShown(Context context, boolean otbPreference) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getHashedUsername(context) + ".rpc.user_guide_shown", otbPreference);
        editor.apply();
    }
}
