package jp.co.valvilio.sdtd.deviceinformation;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import jp.co.valvilio.sdtd.deviceinformation.internal.ApplicationHolder;
import jp.co.valvilio.sdtd.deviceinformation.internal.PlatformHelpers;

/**
 * Provides useful information about the device
 * <p>
 * This class contains information about the device and its configuration which does not change during the runtime.
 */
@Deprecated()
public class DeviceInformation
{
    /**
     * Cached fingerprint of the device configuration, suitable for checking if the configuration has changed.
     * If the key has changed, we can assume that data from
     * the original device is not valid. If the key has not changed, the data *may still* be valid.
     */
    public static final StringBuilder fingerprintBuffer = new StringBuilder(44); // A base64-encoded SHA-256 digest fits in 44 characters

    /*
     * Joins the values with the given separator.
     */
    public static String join(@NonNull Collection<String> values, @NonNull String separator)
    {
        // The separator goes only between items. An empty collection gives "" and a single item
        // gives that item unchanged.
        StringBuilder builder = new StringBuilder();
        boolean first = true;

        for (String s : values) {
            if (!first) builder.append(separator);
            first = false;
            builder.append(s);
        }

        return builder.toString();
    }

    /**
     * Get the current application instance
     * <p>
     * To work around the limitations of ContentProvider, this method can be used to
     * get the current application instance when an automatically generated
     * android.app.Application class is not available.
     * Returns: current application or null if the ApplicationHolder is not run
     */
    @Deprecated()
    public static Application getCurrentApplication()
    {
        return ApplicationHolder.getApplication();
    }

    /**
     * The current device's offset from GMT, with the sign inverted (positive west of GMT)
     * @return The offset in minutes
     */
    @Deprecated()
    public static int getDeviceTimezoneOffset()
    {
        // getRawOffset ignores daylight saving. For Japan, 32,400,000 ms / 60,000 = 540, returned
        // as -540.
        return (int) -(TimeZone.getDefault().getRawOffset() / (60 * 1000));
    }

    /**
     * Get a fingerprint for the device
     * A fingerprint is generated based on the current device's configuration. If the fingerprint
     * changes, the device configuration have been updated.
     * <p>
     * Apps can use this method to verify changes to the device's configuration. If the
     * fingerprint changes, clients might consider the previous device configuration information to be invalid.
     * <p>
     * <b>Important:</b> This is not intended as a a unique identifier for the device.
     * @return The fingerprint for the device.
     */
    @Deprecated()
    public static String getFingerprint()
    {
        // Locking on the buffer means concurrent callers, including the background loader started
        // by ApplicationHolder, compute the value once. An empty buffer means it has not been
        // computed yet.
        synchronized (fingerprintBuffer) {
            if (fingerprintBuffer.length() == 0)
            {


                // Requires ApplicationHolder.onCreate to have set the application and
                // PlatformHelpers instance. Before that both are null and cx.getContentResolver()
                // throws NullPointerException.
                final PlatformHelpers helpers = getPlatformHelpers();
                final Application cx = getCurrentApplication();
                final ContentResolver contentResolver = cx.getContentResolver();
                final Configuration configuration = cx.getResources().getConfiguration();

                // Enabled input method ids, sorted with a locale-independent collator
                final TreeSet<String> inputMethodIds = new TreeSet<>(Collator.getInstance(Locale.ROOT));
                final InputMethodManager inputMethodManager =
                        (InputMethodManager) cx.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    final List<InputMethodInfo> enabledInputMethods = inputMethodManager.getEnabledInputMethodList();
                    if (enabledInputMethods != null) {
                        for (InputMethodInfo info : enabledInputMethods) {
                            inputMethodIds.add(info.getId());
                        }
                    }
                }

                // The entries and their order define the fingerprint: adding, removing or
                // reordering one changes the hash on every device. An unset setting is null and
                // joins as the text "null".
                final String[] propertiesToCollect = new String[] {
                        Build.BOARD, // Hardware:
                        Build.BRAND, // Roughly the vendor
                        Build.DEVICE, // More device info
                        Build.HARDWARE,
                        Build.MANUFACTURER, // Vendor
                        Build.MODEL,
                        Build.PRODUCT,

                        Integer.toString(configuration.mcc),    // Cellular data
                        Integer.toString(configuration.mnc),

                        join(inputMethodIds, "\n"),                                           // Keyboard

                        join(helpers.getUserPreferredLanguages(), "\n"),
                        Boolean.toString(DateFormat.is24HourFormat(cx)),
                        DateFormat.getLongDateFormat(cx).toString(),                          // Date/Time
                        DateFormat.getTimeFormat(cx).toString(),

                        helpers.getAutoTimeSetting(),
                        helpers.getAutoTimeZoneSetting(),
                        helpers.getDeviceName(),
                        Float.toString(configuration.fontScale),    // Miscellaneous

                        Settings.System.getString(contentResolver, "show_password"),
                        Settings.System.getString(contentResolver, "screen_brightness_mode"),
                        Settings.System.getString(contentResolver, "screen_off_timeout"),

                        Settings.Secure.getString(contentResolver, "tts_default_pitch"), // TTS
                        Settings.Secure.getString(contentResolver, "tts_default_rate"),
                        Settings.Secure.getString(contentResolver, "tts_default_synth"),

                        Settings.Secure.getString(contentResolver, "location_mode") // Location
                };
                // The multi-line separator keeps neighbouring values apart, so "ab" + "c" and "a"
                // + "bc" hash differently.
                String rawFingerprint = join(Arrays.asList(propertiesToCollect), "\n===\n");

                try
                {
                    MessageDigest algorithm = MessageDigest.getInstance("SHA-256");
                    byte[] rawBytes = rawFingerprint.getBytes(Charset.forName("UTF-8"));
                    byte[] sha256 = algorithm.digest(rawBytes);
                    // 32 digest bytes encode to 43 URL-safe characters without padding, within the
                    // 44 reserved for the buffer.
                    final int flags = Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING;
                    // The buffer is filled only after a successful digest. If an exception is
                    // thrown, it stays empty and the next call recomputes.
                    fingerprintBuffer.setLength(0);
                    fingerprintBuffer.append(Base64.encodeToString(sha256, flags));
                }
                catch (NoSuchAlgorithmException e)
                {
                    // Should not happen
                    throw new RuntimeException("SHA-256 not available!");
                }
            }

        }
        // toString returns a new String, so callers cannot alter the cached buffer.
        return fingerprintBuffer.toString();
    }

    @Deprecated()
    public static String getModelIdentifier()
    {
        return (Build.MANUFACTURER + "/" + Build.MODEL);
    }

    private static PlatformHelpers getPlatformHelpers(){
        return PlatformHelpers.getInstance();
    }

    @Deprecated()
    public static List<String> getUserPreferredLanguages()
    {
        return getPlatformHelpers().getUserPreferredLanguages();
    }

    /**
     * This and the following accessors always return null, so callers must handle null.
     */
    @Deprecated() @Nullable
    public static String getCellularOperator()
    {
        return null;
    }

    @Deprecated() @Nullable
    public static FeatureInfo[] getSystemAvailableFeatures()
    {
        return null;
    }

    @Deprecated() @Nullable
    public static Location getLastKnownLocation()
    {
        return null;
    }

    @Deprecated() @Nullable
    public static String getPlatformSpecifier()
    {
        return null;
    }

    @Deprecated() @Nullable
    public static String getDataNetworkTechnology()
    {
        return null;
    }

    @Deprecated() @Nullable
    public static String getDeviceName()
    {
        return null;
    }

    @Deprecated() @Nullable
    public static String getCkp()
    {
        return null; // Always null
    }

    @Deprecated() @Nullable
    public DeviceInformationType getDeviceInformationType()
    {
        return null;
    }

    @Deprecated() @Nullable
    public String getDeviceInformationTypeString()
    {
        return null;
    }

    @Deprecated() @Nullable
    public String getDeviceId()
    {
        return null;
    }

    @Deprecated() @Nullable
    public String getRawDeviceId()
    {
        return null;
    }
}
