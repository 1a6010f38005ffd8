/*
 * Stands in for the BuildConfig class that the Android Gradle plugin generates; the Maven build
 * has no such step, so the fields the app reads are written here (a release build).
 */
package jp.co.valvilio.slide;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "jp.co.valvilio.slide";
    public static final String BUILD_TYPE = "release";
}
