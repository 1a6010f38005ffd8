package jp.co.valvilio.slide.common.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Reports an error the app has handled: it goes to the log and is recorded as a non-fatal with
 * the crash reporter.
 */
public final class CrashlyticsHelper {
    private CrashlyticsHelper() {
    }

    public static void logE(String message) {
        Timber.e(message);
        FirebaseCrashlytics.getInstance().recordException(new Exception(message));
    }
}
