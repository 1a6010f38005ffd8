package jp.co.valvilio.sdtd.deviceinformation.internal;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;

import jp.co.valvilio.sdtd.deviceinformation.DeviceInformation;

/*
 * Content provider that captures the application instance when the process starts,
 * sets up the platform helpers and starts computing the device fingerprint in the background.
 */
public final class ApplicationHolder extends ContentProvider {
    /**
     * Assigned by onCreate. Until then getApplication returns null.
     */
    public static Application application;

    /**
     * Get the current application instance
     * <p>
     * To work around the limitations of ContentProvider, this method can be used to
     * get the current application instance when an automatically generated
     * android.app.Application class is not available.
     * Returns: current application or null if the ApplicationHolder is not run
     */
    public static Application getApplication() {
        return application;
    }

    private static void setApplicationInstance(Application application) {
        ApplicationHolder.application = application;
    }


    /**
     * Android creates content providers before Application.onCreate, so this runs early during
     * process start-up without any app code calling it.
     */
    @Override
    public final boolean onCreate() {
        Context cx = getContext();

        if (cx != null) {
            setApplicationInstance((Application) cx.getApplicationContext());
        }

        final Application app = ApplicationHolder.getApplication();

        // API 25 and above use the subclass that reads the global device_name setting. Older
        // levels return null for the device name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            PlatformHelpers.instance = new PlatformHelpers.PlatformHelpers25(app);
        } else {
            PlatformHelpers.instance = new PlatformHelpers(app);
        }

        // Must follow the PlatformHelpers assignment, because getFingerprint reads
        // PlatformHelpers.getInstance().
        FingerprintLoader.loadFingerprint();
        return false;
    }

    public static class FingerprintLoader extends AsyncTask<Void, Void, Void> {

        /**
         * Private, so the task is started only through loadFingerprint.
         */
        private FingerprintLoader() {
        }

        public static void loadFingerprint() {
            FingerprintLoader task = new FingerprintLoader();
            // THREAD_POOL_EXECUTOR keeps the settings reads and hashing off the main thread. It
            // also avoids queuing behind other AsyncTasks on the serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // The result is discarded. This call only fills the cached fingerprint buffer so later
            // callers get it without waiting.
            DeviceInformation.getFingerprint();
            return null;
        }
    }


    // insert, query, delete, update and getType aren't used

    @Override
    public final int update(@NonNull Uri uri, ContentValues values, String where,
                            String[] whereArgs) {
        return 0;
    }

    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Cursor query(@NonNull Uri uri, String[] projection,
                              String selection, String[] selectionArgs,
                              String sortOrder) {
        return null;

    }

}
