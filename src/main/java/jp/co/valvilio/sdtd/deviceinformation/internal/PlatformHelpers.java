/*
 * Gives access to device settings through the application context, with one shared instance kept
 * in the static field and returned by getInstance. ApplicationHolder.onCreate assigns that
 * instance, choosing PlatformHelpers25 from API 25 (N_MR1) on and the base class below it, so
 * callers such as DeviceInformation.getFingerprint see null before then. Setting getters read
 * through the context's content resolver. Most of the other getters return null in both classes;
 * only getDeviceName differs in the subclass.
 */
package jp.co.valvilio.sdtd.deviceinformation.internal;

import android.app.Application;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.location.Location;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.LocaleListCompat;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * Platform-specific accessors for device settings and configuration.
 */
public class PlatformHelpers {
    /**
     * Null until assigned from outside; getInstance hands it back unchecked.
     */
    public static PlatformHelpers instance;
    @NonNull
    public final Context context;

    // Legacy IDs
    public final LegacyIds legacyIds;

    public PlatformHelpers(@NonNull Application application) {
        context = application;

        // The setting can be missing or empty, and TextUtils.isEmpty treats both the same, so
        // either case takes the first branch.
        String androidId = Settings.Secure.getString(application.getContentResolver(), "android_id");

        if (TextUtils.isEmpty(androidId)) {
            legacyIds = new LegacyIds();
        } else {
            LegacyIds newLegacyIds = new LegacyIds();

            if (androidId != null) {
                try {
                    final MessageDigest digest = MessageDigest.getInstance("MD5");
                    final byte[] md5 = digest.digest(androidId.getBytes(Charset.forName("UTF-8")));
                    final BigInteger number = new BigInteger(1, md5);
                    final String hexId = String.format("%032x", number); // zero padding
                } catch (NoSuchAlgorithmException ignored) {
                    // MD5 is expected to be available on every device
                }
            }

            legacyIds = newLegacyIds;
        }
    }

    public static PlatformHelpers getInstance() {
        return instance;
    }

    public LegacyIds getLegacyIds() {
        return legacyIds;
    }

    public List<String> getUserPreferredLanguages() {
        // toLanguageTags joins the locale tags with commas, so the split gives one tag per locale
        // in preference order, e.g. "ja-JP,en-US" becomes ["ja-JP", "en-US"]. Arrays.asList
        // returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(LocaleListCompat.getAdjustedDefault().toLanguageTags().split(","));
    }

    @Nullable
    public String getAutoTimeSetting() {
        // Settings.System.getString returns null when the setting is not defined, which the
        // fingerprint then joins in as the text "null".
        return Settings.System.getString(context.getContentResolver(), "auto_time");
    }

    @Nullable
    public String getAutoTimeZoneSetting() {
        return Settings.System.getString(context.getContentResolver(), "auto_time_zone");
    }

    @Nullable
    public String getWifiSleepPolicySetting() {
        return null;
    }

    @Nullable
    public String getCellularOperator() {
        return null;
    }

    @Nullable
    public String getDataNetworkTechnology() {
        return null;
    }

    @Nullable
    public Location getLastKnownLocation() {
        return null;
    }

    @Nullable
    public String getPlatformSpecifier() {
        return null;
    }

    @Nullable
    public FeatureInfo[] getSystemAvailableFeatures() {
        return null;
    }

    @Nullable
    public String getDeviceName() {
        return null; // overridden on API 25 and above
    }

    @Nullable
    public TelephonyManager getTelephonyManager() {
        return null;
    }

    public static class LegacyIds {
    }

    /**
     * Differs from the base class only in getDeviceName, which reads the global device_name
     * setting instead of returning null.
     */
    public static class PlatformHelpers25 extends PlatformHelpers {

        public PlatformHelpers25(Application application) {
            super(application);
        }

        @Override
        @Nullable
        public final String getDeviceName() {
            // The global device_name setting is available from API 25
            return Settings.Global.getString(super.context.getContentResolver(), "device_name");
        }
    }
}
