/*
 * Tracks a coin total and a big-prize flag in a private SharedPreferences file, guarded by a
 * yyyyMMdd stamp of the last save. saveTotalCoins writes at most once per day, while saveCoins
 * always writes and either sets or blanks the stamp.
 */
package jp.co.valvilio.slide.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LuckyCoinPref {
    public final SharedPreferences prefs;

    private static final String KEY_TOTAL_COINS = "totalCoins";

    private static final String KEY_WINNER = "bigPrizeWinner";

    private static final String KEY_DATE = "date";
    /**
     * getInstance keeps the first Context it receives and is unsynchronized; the public
     * constructor can still create further objects over the same file.
     */
    public static LuckyCoinPref instance;
    /**
     * Formats in the device's default time zone, so a new day starts at local midnight.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMdd", Locale.JAPAN);

    public LuckyCoinPref(Context context) {
        prefs = context.getSharedPreferences("jp.co.valvilio.slide.lucky_coin",
                Context.MODE_PRIVATE);
    }

    public static LuckyCoinPref getInstance(Context context) {
        if (instance == null) {
            instance = new LuckyCoinPref(context);
        }
        return instance;
    }

    public boolean getIsBigPrizeWinner() {
        return prefs.getBoolean(KEY_WINNER, false);
    }

    public void setIsBigPrizeWinner(boolean isBigPostWinner) {
        prefs.edit().putBoolean(KEY_WINNER, isBigPostWinner).apply();
    }

    public int getTotalCoins() {
        return prefs.getInt(KEY_TOTAL_COINS, 4);
    }

    public final void saveTotalCoins(int totalCoins) {
        // Once today's stamp is stored, further calls on the same day change nothing.
        if (!hasCollectedToday()) {
            prefs.edit()
                    .putInt(KEY_TOTAL_COINS, totalCoins)
                    .putString(KEY_DATE, getCurrentDateStamp())
                    .commit();
        }
    }

    public final void saveCoins(int totalCoins, boolean isCoinsEmpty) {
        prefs.edit()
                .putInt(KEY_TOTAL_COINS, totalCoins)
                .putString(KEY_DATE,
                        isCoinsEmpty ? getCurrentDateStamp() : "")
                .commit();
    }

    private String getCurrentDateStamp() {
        return dateFormat.format(new Date());
    }

    public final boolean hasCollectedToday() {
        return prefs.getString(KEY_DATE, "").equals(getCurrentDateStamp());
    }
}
