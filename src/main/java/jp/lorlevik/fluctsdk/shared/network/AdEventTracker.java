package jp.lorlevik.fluctsdk.shared.network;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;
import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;

/**
 * Sends an ad's tracking events: a GET to each of the ad's tracking URLs, macros filled in, off the main thread.
 * The player carries it along with the ad.
 */
public class AdEventTracker {

    private static final String TAG = "AdEventTracker";

    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    public void sendTrackingEvents(@NonNull List<String> urls, @NonNull final MacroKeyValue macros) {
        for (final String url : urls) {
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    send(macros.replace(url));
                }
            });
        }
    }

    private static void send(@NonNull String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.getResponseCode();
        } catch (Exception e) {
            LorlevikInternalLog.w(TAG, "Tracking failed: " + url + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
