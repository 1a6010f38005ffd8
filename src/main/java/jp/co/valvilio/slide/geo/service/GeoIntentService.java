package jp.co.valvilio.slide.geo.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;

import androidx.annotation.NonNull;

import ch.hsr.geohash.GeoHash;

import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;
import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.geo.GeofenceGeofenceResult;
import jp.co.valvilio.slide.geo.Utils;
import jp.co.valvilio.slide.geo.geofence.AdInfoUtil;
import jp.co.valvilio.slide.geo.geofence.GeoAdAppearanceConfUtil;
import jp.co.valvilio.slide.geo.geofence.GeoFenceDataDao;
import jp.co.valvilio.slide.geo.geofence.GeoFenceDataDatabase;
import jp.co.valvilio.slide.geo.geofence.GeoFenceDataUtil;
import jp.co.valvilio.slide.geo.geofence.GeoFenceDatabaseUtil;
import jp.co.valvilio.slide.geo.geofence.GeoFenceLogLocationDao;
import jp.co.valvilio.slide.geo.geofence.GeoFenceLogLocationDatabase;
import jp.co.valvilio.slide.geo.geofence.GeoFenceLogLocationEntity;
import jp.co.valvilio.slide.geo.geofence.GeoFenceLogUtil;
import jp.co.valvilio.slide.geo.geofence.GeoFenceUtil;

import timber.log.Timber;

public class GeoIntentService extends Hilt_GeoIntentService {
    public static final int JOB_ID = 0;

    @Inject
    TrackingSlide trackingSlide;

    @Inject
    AppConfigHolder appConfigHolder;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();

        Timber.d("[GEO] onHandleWork: " + action);

        if (action == null) {
            return;
        }

        // Clears the ad info, appearance config and geofence log at most once per calendar day.
        // Holding the GeoFenceUtil lock keeps two jobs from both seeing a stale date and clearing
        // twice.
        if ("ACTION_CHECK_AND_DELETE_GEO_AD_DATABASE".equals(action)) {

            UserPref userPref = new UserPref(getApplicationContext());

            Context context = getApplicationContext();
            PendingIntent pendingIntent = GeoFenceUtil.geofencePendingIntent;
            synchronized (GeoFenceUtil.class) {
                long nowMillis = System.currentTimeMillis();

                Date nowDate = new Date(nowMillis);
                Calendar calNow = Calendar.getInstance();
                calNow.setTime(nowDate);

                long databaseDeleteMillis = userPref.getGeoAdLastDatabaseDeleteDate();
                Date databaseDeleteDate = new Date(databaseDeleteMillis);
                Calendar calDatabaseDelte = Calendar.getInstance();
                calDatabaseDelte.setTime(databaseDeleteDate);

                // 前回のDB削除日が今日でない場合
                if ((calNow.get(Calendar.YEAR) != calDatabaseDelte.get(Calendar.YEAR))
                        || (calNow.get(Calendar.DAY_OF_YEAR) != calDatabaseDelte.get(Calendar.DAY_OF_YEAR))) {

                    AdInfoUtil.clearAdInfo(context);
                    GeoAdAppearanceConfUtil.resetDatabase(context);
                    GeoFenceLogUtil.clearGeoFenceLog(context);
                    // The date is stored only after all three clears, so a throw in any of them
                    // leaves the stored date unchanged.
                    userPref.setGeoAdLastDatabaseDeleteDate(nowMillis);
                }
            }
        } else if ("ACTION_SEND_GEO_DATA_TO_SERVER".equals(action)) {

            UserPref userPref = new UserPref(getApplicationContext());

            long last = userPref.getGeoLogLastTrackingTimestamp();
            long now = System.currentTimeMillis();

            // The remote interval is in seconds. For example, 600 becomes 600000 ms.
            boolean isOverMinInterval = (now - last) >=
                    (appConfigHolder.getRemoteConfig().getTrackingSendMinInterval() * 1000L);

            // 最小送信間隔に達していない場合は、Wi-Fi接続中かつ最小件数以上のときのみ送信する
            boolean shouldSend = true;
            if (!isOverMinInterval) {
                boolean isWifiConnected = false;
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    isWifiConnected = wifiInfo != null && wifiInfo.isConnected();
                }

                boolean isOverMinCount = false;
                if (isWifiConnected) {
                    Context context = getApplicationContext();
                    int count = 0;
                    GeoFenceLogLocationDatabase database = null;
                    try {
                        database = GeoFenceLogUtil.buildLocationDatabase(context, true);
                        GeoFenceLogLocationDao dao = database.getGeoFenceLogLocationDao();
                        // Only logs made since the last send are counted.
                        count = dao.countBetween(last, now);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If counting fails it is treated as zero logs, so this pass does not
                        // send.
                        count = 0;
                    } finally {
                        if (database != null) {
                            GeoFenceDatabaseUtil.closeQuietly(database);
                        }
                    }
                    isOverMinCount = (count >= appConfigHolder.getRemoteConfig().getTrackingSendMinLogs());
                }
                shouldSend = isWifiConnected && isOverMinCount;
            }

            if (shouldSend && trackingSlide != null) {
                Timber.d("[GEO] sendGeoData");
                Context context = getApplicationContext();
                PendingIntent pendingIntent = GeoFenceUtil.geofencePendingIntent;
                synchronized (GeoFenceUtil.class) {
                    trackingSlide.logAppLaunch(context, now);
                }
            }
        } else if ("ACTION_RECEIVED_GEO_FENCE_RESULT".equals(action)) {
            GeofenceGeofenceResult result = intent.getParcelableExtra("KEY_GEO_FENCE_RESULT");
            if (result == null)
                return;

            String geoHashBinaryStr = intent.getStringExtra("KEY_GEO_HASH_BINARY_STRING");
            if (geoHashBinaryStr == null)
                return;

            // Rebuilds the hash bit by bit from a string of '0' and '1'. Any other character
            // throws before the stored fences are touched.
            GeoHash geoHash = GeoHash.fromBinaryString(geoHashBinaryStr);


            {
                // All stored fence data is deleted in its own transaction, under the data lock,
                // before the new result is saved.
                GeoFenceDataDatabase database = null;
                Context context = getApplicationContext();
                synchronized (GeoFenceDataUtil.class) {
                    try {
                        database = GeoFenceDataUtil.getDatabase(context);
                        GeoFenceDataDao dao = database.getGeoFenceDataDao();
                        database.beginTransaction();
                        dao.deleteAll();
                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (database != null) {
                            GeoFenceDatabaseUtil.endTransactionQuietly(database);
                            GeoFenceDatabaseUtil.closeQuietly(database);
                        }
                    }
                }
            }


            Context context = getApplicationContext();
            PendingIntent pendingIntent = GeoFenceUtil.geofencePendingIntent;
            synchronized (GeoFenceUtil.class) {
                // The current hash, the saved fences and the parameters are updated together under
                // one lock, so other GeoFenceUtil users never see a mix of old and new.
                GeoFenceUtil.currentGeoHash = geoHash;

                UserPref userPref = new UserPref(context);

                GeoFenceUtil.saveGeofenceData(context, result);
                GeoFenceUtil.refreshGeofencesNear(context, geoHash);
                GeoFenceUtil.applyRemoteParameters(result, userPref);

            }

        } else if ("ACTION_UPDATE_LOCATION_RESULT".equals(action)) {

            final LocationResult result = intent.getParcelableExtra("KEY_LOCATION_RESULT");
            if (result == null) {
                return;
            }

            List<Location> locations = result.getLocations();
            if (locations == null || locations.isEmpty()) {
                return;
            }

            UserPref userPref = new UserPref(getApplicationContext());

            final ArrayList<GeoFenceLogLocationEntity> models = new ArrayList<>();
            for (Location location : locations) {

                // With the mock setting on, only mock locations are kept. With it off, only real
                // ones are kept.
                if (userPref.getGeoUseMock()) {
                    if (!location.isFromMockProvider()) {
                        continue;
                    }
                } else {
                    if (location.isFromMockProvider()) {
                        continue;
                    }
                }

                {
                    GeoFenceLogLocationEntity m = new GeoFenceLogLocationEntity();
                    m.provider = location.getProvider();
                    m.latitude = location.getLatitude();
                    m.longitude = location.getLongitude();
                    // Optional readings are stored as empty strings when the location does not
                    // have them.
                    m.accuracy = location.hasAccuracy() ? String.valueOf(location.getAccuracy()) : "";
                    m.altitude = location.hasAltitude() ? String.valueOf(location.getAltitude()) : "";
                    m.bearing = location.hasBearing() ? String.valueOf(location.getBearing()) : "";
                    m.speed = location.hasSpeed() ? String.valueOf(location.getSpeed()) : "";
                    // Vertical, bearing and speed accuracy need API 26 and are left empty on older
                    // devices.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                        m.verticalAccuracy = location.hasVerticalAccuracy() ? String.valueOf(location.getVerticalAccuracyMeters()) : "";
                        m.bearingAccuracy = location.hasBearingAccuracy() ? String.valueOf(location.getBearingAccuracyDegrees()) : "";
                        m.speedAccuracy = location.hasSpeedAccuracy() ? String.valueOf(location.getSpeedAccuracyMetersPerSecond()) : "";
                    } else {
                        m.verticalAccuracy = "";
                        m.bearingAccuracy = "";
                        m.speedAccuracy = "";
                    }
                    m.activityType = GeoFenceUtil.getActivityTypeValue();
                    m.event = 0;
                    m.geoTime = 0L;
                    m.createdTime = location.getTime();
                    m.updatedTime = location.getTime();
                    models.add(m);
                }

                // トラッキング最小間隔ごとに1つだけgeoTime有効化
                for (GeoFenceLogLocationEntity m : models) {
                    SharedPreferences prefs = userPref.prefs;
                    if (m.updatedTime > prefs.getLong("geoNextPing", 0L)) {
                        m.geoTime = 1L;
                        long nextPing = m.updatedTime + (AppConfigHolder.instance.getRemoteParameters().getTrackingMinInterval() * 1000);
                        prefs.edit().putLong("geoNextPing", nextPing).commit();
                    }
                }
            }

            if (!models.isEmpty()) {
                // The database write runs on its own thread, and the log lock serializes it with
                // other writers.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Timber.d("[GEO]start db transaction");
                        Context context = getApplicationContext();
                        synchronized (GeoFenceLogUtil.class) {
                            GeoFenceLogLocationDatabase database = null;
                            try {
                                if (models != null) {
                                    // Passing a null receiver returns the last sticky battery
                                    // broadcast without registering anything.
                                    Intent batteryIntent = context.registerReceiver(null,
                                            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                                    int level = batteryIntent.getIntExtra("level", -1);
                                    int scale = batteryIntent.getIntExtra("scale", -1);
                                    // Battery and traffic values are taken once, at write time,
                                    // not at each location's time. Every entry in the batch gets
                                    // the same snapshot.
                                    for (GeoFenceLogLocationEntity m : models) {
                                        m.batteryLevel = level;
                                        m.batteryScale = scale;
                                        m.uidRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
                                        m.uidTxBytes = TrafficStats.getUidTxBytes(context.getApplicationInfo().uid);
                                        m.mobileRxBytes = TrafficStats.getMobileRxBytes();
                                        m.mobileTxBytes = TrafficStats.getMobileTxBytes();
                                        m.totalRxBytes = TrafficStats.getTotalRxBytes();
                                        m.totalTxBytes = TrafficStats.getTotalTxBytes();
                                        m.wifiStatus = Utils.getWifiStatus();
                                        m.bluetoothStatus = Utils.getBluetoothStatus();
                                    }
                                }
                                database = GeoFenceLogUtil.buildLocationDatabase(context, true);
                                GeoFenceLogLocationDao dao = database.getGeoFenceLogLocationDao();
                                // The batch is inserted all or nothing. The transaction is ended
                                // before the database is closed, so a failed insert is not kept.
                                database.beginTransaction();
                                dao.insertAll(models);
                                database.setTransactionSuccessful();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (database != null) {
                                    GeoFenceDatabaseUtil.endTransactionQuietly(database);
                                    GeoFenceDatabaseUtil.closeQuietly(database);
                                }
                            }
                        }
                    }
                }).start();
            }
        }
    }
}
