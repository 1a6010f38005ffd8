/*
 * Stores a lucky coin count, a big-prize flag and a "yyyyMMdd" stamp of the day the count was last
 * stamped, in a private prefs file reached through a lazily created shared instance.
 * isStampedToday compares the stored stamp with today's formatted date. saveCoinsIfNotToday writes
 * the count and stamp only when today is not yet stamped, so it takes effect at most once per day.
 * saveCoins can also blank the stamp, which lets the next daily save go through.
 */
package jp.co.valvilio.slide.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


public class LuckyCoinPref {

    public static LuckyCoinPref instance;

    /**
     * Only the context from the first call is used; later calls return that same instance.
     */
    public static LuckyCoinPref getInstance(Context context) {
        if (null == instance) {
            instance = new LuckyCoinPref(context);
        }
        return instance;
    }

    public final SharedPreferences prefs;

    public LuckyCoinPref(Context context) {
        this.prefs = context.getSharedPreferences("jp.co.valvilio.slide.lucky_coin", Context.MODE_PRIVATE);
    }

    /**
     * Shared by all instances and formats in the JVM's default time zone, so the day boundary
     * follows the device clock settings.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);

    private String getCurrentDateStamp() {
        Date date = new Date();
        return dateFormat.format(date);
    }

    public boolean getIsBigPrizeWinner() {
        return prefs.getBoolean("bigPrizeWinner", false);
    }

    public void setIsBigPrizeWinner(boolean bigPrizeWinner) {
        prefs.edit().putBoolean("bigPrizeWinner", bigPrizeWinner).apply();
    }

    public int getTotalCoins() {
        // A count that was never saved reads as 4.
        return prefs.getInt("totalCoins", 4);
    }

    public final void saveCoins(int totalCoins, boolean isStampedToday) {
        prefs.edit()
                .putInt("totalCoins", totalCoins)
                .putString("date", isStampedToday ? getCurrentDateStamp() : "")
                .apply();
    }

    public final void saveCoinsIfNotToday(int totalCoins) {
        if(!isStampedToday()) {
            prefs.edit()
                    .putInt("totalCoins", totalCoins)
                    .putString("date", getCurrentDateStamp())
                    .apply();
        }
    }

    public final boolean isStampedToday() {
        // An unset stamp reads as "" and never equals today's date.
        String savedDate = prefs.getString("date", "");
        return savedDate.equals(getCurrentDateStamp());
    }
}
