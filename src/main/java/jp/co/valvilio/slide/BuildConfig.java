/*
 * Stands in for the BuildConfig class that the Android Gradle plugin generates; the Maven build
 * has no such step, so the fields the app reads are written here (a release build).
 */
package jp.co.valvilio.slide;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "jp.co.valvilio.slide";
    public static final String BUILD_TYPE = "release";
    // geo SDK settings (GeoSdkHelper): no ids are configured in this build
    public static final boolean GEO_SDK_DEBUG_LOGGING = false;
    public static final String GEO_APP_ID = "";
    public static final String GEO_PARTNER_ID = "";
}
