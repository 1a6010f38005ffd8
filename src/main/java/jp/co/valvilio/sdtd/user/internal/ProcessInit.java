/*
 * Runs start-up work as a content provider that serves no data: Android creates providers before
 * the application's onCreate. onCreate registers for activity lifecycle callbacks, moves tokens
 * from an old SQLite cache into the encrypted token cache, deletes the old database file and
 * broadcasts an init event. Afterwards the class counts started activities and, each time the
 * count rises from zero to one, reports which credential strategies the device offers. Every
 * query, insert, update, delete and getType call returns null or 0.
 */
package jp.co.valvilio.sdtd.user.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.sdtd.analytics.EventBroadcaster;
import jp.co.valvilio.sdtd.user.tokencache.TokenData;


public class ProcessInit extends ContentProvider implements Application.ActivityLifecycleCallbacks {

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it holds the number of
     * currently started activities.
     */
    public int startedActivityCount = 0;

    @Override
    public final boolean onCreate() {
        Context c = getContext();
        // Without a context nothing is registered, migrated or reported.
        if (c != null) {
            Application app = (Application) c.getApplicationContext();
            app.registerActivityLifecycleCallbacks(this);

            // Handle migrating the token cache, if it already exists
            //
            File oldCacheFile = app.getDatabasePath("user__tokencache");
            // The old cache is looked for only as the database "user__tokencache" in the app's
            // database directory; when it is absent none of the migration or deletion runs.
            if (oldCacheFile.exists()) {
                EncryptedTokenCache encryptedCache = new EncryptedTokenCache(app);
                Logger logger = new Logger("Migration");

                // Only migrate if the encrypted cache is empty
                //
                if (encryptedCache.getAllTokens().isEmpty()) {
                    try {
                        // Opened read-only; rows are only read here, and the file is deleted
                        // further down whatever the outcome.
                        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(
                            oldCacheFile.getPath(),
                            null,
                            SQLiteDatabase.OPEN_READONLY);
                        try {
                            Cursor cursor = sqLiteDatabase.query(
                                "user__tokencache",
                                new String[]{"tokenId", "token", "tokenData", "validUntil"},
                                null,
                                new String[0],
                                null,
                                null,
                                null,
                                null);

                            try {
                                while (cursor.moveToNext()) {
                                    String tokenId = cursor.getString(
                                        cursor.getColumnIndex("tokenId"));
                                    String token = cursor.getString(
                                        cursor.getColumnIndex("token"));
                                    String tokenData = cursor.getString(
                                        cursor.getColumnIndex("tokenData"));
                                    long validUntil = cursor.getLong(
                                        cursor.getColumnIndex("validUntil"));

                                    // Each row becomes one encrypted entry, with token as the
                                    // third TokenData argument and tokenData as the fourth; a
                                    // later row with the same tokenId overwrites an earlier one,
                                    // since both hash to the same preference key.
                                    encryptedCache.setToken(new TokenData(validUntil,
                                        tokenId,
                                        token,
                                        tokenData));
                                }
                            } catch (Throwable t) {
                                // Mirrors try-with-resources by hand: the cursor is closed before
                                // rethrowing, and on success it is closed after the loop, passing
                                // the pending Throwable, or null, to
                                // TokenCacheMigrator.closeAndSuppress; the database is handled the
                                // same way by the enclosing block.
                                if (cursor != null) {
                                    TokenCacheMigrator.closeAndSuppress(cursor, t);
                                }
                                throw t;
                            }
                            TokenCacheMigrator.closeAndSuppress(cursor, null);
                        } catch (Throwable t) {
                            if (sqLiteDatabase != null) {
                                TokenCacheMigrator.closeAndSuppress(sqLiteDatabase, t);
                            }
                            throw t;
                        }
                        TokenCacheMigrator.closeAndSuppress(sqLiteDatabase, null);
                    } catch (Exception e) {
                        // Migration errors are only logged; start-up continues and the old file is
                        // still deleted.
                        logger.log(Log.ERROR, "Could not migrate access tokens to encrypted store", e);
                    }
                }

                // Delete the old sqlite db, and log
                //
                boolean deleted = false;

                try {
                    // Runs whether migration succeeded, failed or was skipped because the
                    // encrypted cache already held tokens; delete returns false when it fails, so
                    // deleted stays false then as well as after a SecurityException.
                    deleted = oldCacheFile.delete();
                } catch (SecurityException e) {
                    logger.log(Log.ERROR, "Could not delete old token cache", e);
                }

                if (deleted) {
                    logger.log(Log.DEBUG, new StringBuilder("Deleted old token cache file at ").append(oldCacheFile).toString());
                }
            }

            //
            // Report init...
            Map<String, Object> payload = new HashMap<>();
            // Analytics.getFlags supplies the only entry of the init event's payload.
            payload.put("flags", Analytics.getFlags(app));

            EventBroadcaster.sendEvent(app, "_rem_user_init", payload);
        }

        return false;
    }

    @Override
    public final void onActivityStarted(Activity a) {
        startedActivityCount++;

        // Only the step to one started activity reports, so the event goes out once per return to
        // the foreground. Example: A starts (1, report), B starts (2), A and B stop (0), A starts
        // again (1, report).
        if (startedActivityCount != 1) {
            return;
        }

        String autoStrategy;

        try {
            Context appContext = a.getApplicationContext();
            ApplicationInfo info = a.getPackageManager()
                .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            // A missing ApplicationInfo or meta-data bundle is treated as an empty bundle, so the
            // lookup below yields null.
            Bundle metaData = info == null || info.metaData == null ? new Bundle() : info.metaData;
            int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(a);

            // With Play Services available the strategy depends on whether the manifest declares
            // "asset_statements" meta-data; an update-required result gives "outdated", and any
            // other result leaves smart-lock out of the payload.
            if (availability == ConnectionResult.SUCCESS) {
                autoStrategy = metaData.get("asset_statements") == null
                    ? "standalone"
                    : "site-associated";
            } else if (availability == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                autoStrategy = "outdated";
            } else {
                autoStrategy = null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Writing throw here tells the compiler this branch never completes, which keeps
            // autoStrategy definitely assigned; the checked NameNotFoundException reaches the
            // caller undeclared.
            throw sneakyThrow(e);
        }

        Map<String, Object> payload = new HashMap<>();
        Map<String, Object> strategies = new HashMap<>();

        if (autoStrategy != null) {
            strategies.put("smart-lock", autoStrategy);
        }

        // Added only when Utils.detector.isAutofillEnabled returns true; otherwise the key is
        // absent rather than false.
        if (Utils.detector.isAutofillEnabled(a)) {
            strategies.put("password-manager", true);
        }

        // An empty strategies map is still sent.
        payload.put("strategies", strategies);
        EventBroadcaster.sendEvent(a, "_rem_credential_strategies", payload);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedActivityCount--;
    }




    @Override
    public final void onActivityResumed(Activity activity) {

    }



    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final Cursor query(
        Uri uri,
        String[] projection,
        String selection,
        String[] selectionArgs,
        String sortOrder) {
        return null;
    }

    @Override
    public final int update(
        Uri uri,
        ContentValues values,
        String selection,
        String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final void onActivityCreated(Activity a, Bundle b) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity a, Bundle b) {}

    @Override
    public final void onActivityDestroyed(Activity a) {}

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown; the
        // declared RuntimeException is never returned and only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
