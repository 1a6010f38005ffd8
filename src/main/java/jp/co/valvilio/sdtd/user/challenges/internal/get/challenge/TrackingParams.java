/*
 * Gathers app and device identity for the tracking block sent with a challenge request.
 * with(Context) reads the package name and version name from the PackageManager, fixes the OS name
 * to "android", and takes the OS release and device model from Build. It returns a builder already
 * filled in, so callers only need build(). All five fields are non-null, so build() throws
 * NullPointerException if any of them, such as the version name, is null.
 */
package jp.co.valvilio.sdtd.user.challenges.internal.get.challenge;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

import jp.co.valvilio.sdtd.user.challenges.internal.annotations.Required;

import lombok.Builder;
import lombok.NonNull;
import lombok.SneakyThrows;
import lombok.Value;

@Value
@Builder
@Keep
public class TrackingParams {
    @Required
    @Json(name = "app")
    @NonNull
    String applicationName;

    @Required
    @Json(name = "app_ver")
    @NonNull
    String applicationVersion;

    @Required
    @Json(name = "os")
    @NonNull
    String operatingSystem;

    @Required
    @Json(name = "os_ver")
    @NonNull
    String operatingSystemVersion;

    @Required
    @Json(name = "model")
    @NonNull
    String deviceModel;

    /**
     * getPackageInfo's checked NameNotFoundException is rethrown unchecked rather than declared on
     * the method.
     */
    @SneakyThrows
    public static TrackingParams.TrackingParamsBuilder with(Context context) {
        // Requires that the application context is an Application; any other type fails the cast
        // with ClassCastException.
        Application applicationContext = (Application) context.getApplicationContext();
        String packageName = applicationContext.getPackageName();
        PackageManager pm  = applicationContext.getPackageManager();

        String version;
        String deviceBrand;
        String deviceModelTemp = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;

        PackageInfo info = pm.getPackageInfo(packageName, 0);
        version = info.versionName;
        deviceBrand = "android";

        TrackingParams.TrackingParamsBuilder builder = TrackingParams.builder();
        builder.applicationName(packageName);
        builder.applicationVersion(version);
        builder.operatingSystem(deviceBrand);
        builder.operatingSystemVersion(Build.VERSION.RELEASE);

        // Some device models already include the manufacturer name, others do not.
        if (!deviceModelTemp.contains(manufacturer)) {
            // For example, manufacturer "Acme" with model "X1" gives "Acme X1", while model "Acme
            // X1" is kept as is; the contains check is case-sensitive.
            deviceModelTemp = manufacturer + ' ' + deviceModelTemp;
        }
        builder.deviceModel(deviceModelTemp);
        return builder;
    }
}
