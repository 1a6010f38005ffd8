// Plain stand-in for the Five ad SDK's public API (written from its callers; the in-tree internals under internal/ are
// not built): ads load from the server named by the manifest meta-data com.elvovia.ad.ENDPOINT and play a local placeholder.
package com.elvovia.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The Five ad SDK's entry: initialized once per process with the app's {@link FiveAdConfig} ({@link #initialize}),
 * asked whether it is ({@link #isInitialized}), and the client of the ad server that its ads load from. The server's
 * base URL is the app's manifest meta-data {@link #ENDPOINT_META_DATA}; without it every load fails with a network
 * error.
 */
public final class FiveAd {
    public static final String ENDPOINT_META_DATA = "com.elvovia.ad.ENDPOINT";

    private static FiveAd singleton;

    final FiveAdConfig config;

    private FiveAd(FiveAdConfig config) {
        this.config = config;
    }

    /** Initializes the SDK; a second call keeps the first config. */
    public static synchronized void initialize(Context context, FiveAdConfig config) {
        if (singleton == null) {
            singleton = new FiveAd(config);
        }
    }

    /** Whether {@link #initialize} has run. */
    public static synchronized boolean isInitialized() {
        return singleton != null;
    }

    static synchronized FiveAd get() {
        return singleton;
    }

    public static String getSdkSemanticVersion() {
        return "0.0.0-stand-in";
    }

    /** An ad the server has handed out: its id and how long its video plays. */
    static final class Ad {
        final String id;
        final long durationMs;

        Ad(String id, long durationMs) {
            this.id = id;
            this.durationMs = durationMs;
        }
    }

    /** Thrown when the server refuses the request; its code says why. */
    static final class AdException extends Exception {
        final FiveAdErrorCode code;

        AdException(FiveAdErrorCode code) {
            super(code.name());
            this.code = code;
        }
    }

    /** The ad server's base URL from the app's manifest meta-data, or null. */
    static String endpoint(Context context) {
        ApplicationInfo info = context.getApplicationContext().getApplicationInfo();
        Bundle metaData = info.metaData;
        return metaData == null ? null : metaData.getString(ENDPOINT_META_DATA);
    }

    /** Asks the server for one ad of the format for the slot (network thread); null when it has none to fill. */
    Ad fetch(String endpoint, String slotId, String format) throws AdException {
        try {
            URL url = new URL(endpoint + "/v1/ad?app_id=" + URLEncoder.encode(config.appId, "UTF-8")
                    + "&slot_id=" + URLEncoder.encode(slotId, "UTF-8") + "&format=" + format + "&test=" + config.isTest);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                int status = connection.getResponseCode();
                if (status == HttpURLConnection.HTTP_NO_CONTENT) {
                    return null;
                }
                if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                    throw new AdException(FiveAdErrorCode.BAD_APP_ID);
                }
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new AdException(FiveAdErrorCode.NETWORK_ERROR);
                }
                JSONObject body = new JSONObject(read(connection.getInputStream()));
                return new Ad(body.getString("ad_id"), body.getLong("duration_ms"));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | org.json.JSONException e) {
            throw new AdException(FiveAdErrorCode.NETWORK_ERROR);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
