/*
 * Holds process-wide geofencing and location state in static fields, together with the static
 * operations that change it. saveGeofenceData stores the server's geofence data as rows.
 * refreshGeofencesNear reads the rows for the current geohash cell and its neighbours, removes
 * registered geofences no longer among them and adds the new ones. registeredLocationIds is
 * changed only in the Task success callbacks. applyRemoteParameters sets the interval and priority
 * that startTracking then clamps and uses to restart fused location and activity-recognition
 * updates, whose results reach lastLocation and currentActivity through onLocationResult and
 * ActivityRecognitionIntentService.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.hsr.geohash.GeoHash;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeofenceAggregate;
import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeofenceData;
import jp.co.valvilio.api.sps.slide.geofence.response.SlideGeofenceGeofenceResult;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.geo.GeofenceGeofenceResult;
import jp.co.valvilio.slide.geo.LocationUpdatesIntentService;
import jp.co.valvilio.slide.geo.service.GeoIntentService;
import jp.co.valvilio.slide.service.geo.GeoSdkHelper;

import timber.log.Timber;

public class GeoFenceUtil {

    /**
     * Ids of geofences added by this process, held as decimal strings of entity.locationId.
     * Entries change only in Task success callbacks, so a failed add or remove leaves the list as
     * it was.
     */
    public static final ArrayList<String> registeredLocationIds = new ArrayList<>();
    /**
     * The last fix accepted by onLocationResult's mock filter; null until one is accepted.
     */
    public static Location lastLocation = null;
    /**
     * This class reads it through getGeoHashNow but never assigns it, so refreshGeofencesNear does
     * nothing while it is null.
     */
    public static GeoHash currentGeoHash = null;
    public static DetectedActivity currentActivity = null;
    /**
     * Keyed by the minute the activity was reported (see setDetectedActivityNow); this class never
     * removes entries.
     */
    public static final HashMap<String, DetectedActivity> detectedActivityHistory = new HashMap<>();
    /**
     * Cached by getGeofencePendingIntent so that adding and removing geofences use the same
     * PendingIntent.
     */
    public static PendingIntent geofencePendingIntent;
    /** Length (base-32 characters) of the geohash cells that geofence rows are stored and looked up by. */
    public static final int GEO_HASH_CHARACTERS = 6;
    /**
     * Defaults, overwritten by applyRemoteParameters and clamped again by startTracking.
     */
    public static int locationPriority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
    public static long locationIntervalMillis = 30_000L;
    /**
     * Starts true so that a result arriving before the first startLocationUpdates call is not
     * dropped; see onLocationResult.
     */
    public static boolean skipNextLocation = true;

    @Inject
    public GeoFenceUtil() {
    }

    @SuppressLint("MissingPermission")
    public static void addGeofence(final Context context, final GeoFenceDataEntity entity) {
        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        if (geofencingClient == null) {
            return;
        }

        // Without fine location permission the geofence is silently not added and no log is
        // written.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        final GeofencingRequest geofencingRequest = entity.getGeofencingRequest();
        final String locationIdString = String.valueOf(entity.locationId);
        // The Task listeners run after Play services answers, so registeredLocationIds is updated
        // only once the add has succeeded.
        geofencingClient.addGeofences(geofencingRequest, getGeofencePendingIntent(context))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The log write is moved to its own thread; code 1 is passed after an add
                        // and 2 after a removal.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 記録
                                GeoFenceLogUtil.saveGeoFenceLog(context, entity, 1);
                            }
                        }).start();

                        // The id is recorded and the debug broadcast sent only the first time, so
                        // re-adding an entity that is already registered leaves no duplicates.
                        if (!registeredLocationIds.contains(locationIdString)) {
                            registeredLocationIds.add(locationIdString);
                            // mapでの表示更新
                            // デバッグ用
                            Intent intent = new Intent("GEO_FENCE_MAP_DEBUG_UPDATE_ADD");
                            intent.putExtra("GEO_FENCE_MAP_DEBUG_UPDATE_LOCATION_ID_LIST", locationIdString);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                })
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    // gets location interval and priority from remote parameters
    public static void applyRemoteParameters(final GeofenceGeofenceResult result, final UserPref pref){
        // locationIntervalMillis
        if ((result == null) ||
                (result.getGeofenceGeofenceResult() == null) ||
                (result.getGeofenceGeofenceResult().getResults() == null) ||
                (result.getGeofenceGeofenceResult().getResults().getGeofenceDataList() == null) ||
                (result.getGeofenceGeofenceResult().getResults().getGeofenceDataList().isEmpty())
        ){
            // 広告を受信していないので通常のGeoPingの位置更新間隔を採用
            locationIntervalMillis = AppConfigHolder.getRemoteParameters().getGeoPingUpdateInterval() * 1000L;
        }
        else{
            // 広告を受信しているので位置更新間隔を採用
            if (result.getGeofenceGeofenceResult().getResults().getGeofenceDataList().size() > 0){
                // Remote intervals are multiplied by 1000, so they are treated as seconds: a
                // remote value of 60 gives 60000 ms.
                locationIntervalMillis = AppConfigHolder.getRemoteParameters().getGeoFenceInterval() * 1000L;
            }
            else{
                locationIntervalMillis = AppConfigHolder.getRemoteParameters().getGeoPingUpdateInterval() * 1000L;
            }
        }

        // locationPriority
        final boolean geoFenceStatus = pref.prefs.getBoolean("geoFenceStatus", false);
        // The remote priority is used only while the stored "geoFenceStatus" flag is true;
        // otherwise balanced power is used.
        if (geoFenceStatus){
            locationPriority = AppConfigHolder.getRemoteParameters().getGeoPingUpdatePriority();
        }
        else{
            locationPriority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        }
    }

    public static PendingIntent getGeofencePendingIntent(Context context) {
        // Once built, the intent is reused for the life of the process.
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(context, GeoFenceTransitionsIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single intent for this service.
        // FLAG_MUTABLE lets the location services fill in the transition details when a geofence
        // fires.
        geofencePendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return geofencePendingIntent;
    }

    /**
     * Save GeofenceData to the local database.
     */
    public static void saveGeofenceData(Context context, GeofenceGeofenceResult result) {
        // Any missing level in the result chain, or an empty list, means nothing is written.
        if (result == null) {
            return;
        }
        final SlideGeofenceGeofenceResult geofenceGeofenceResult = result.getGeofenceGeofenceResult();
        if (geofenceGeofenceResult == null) {
            return;
        }
        final SlideGeofenceGeofenceAggregate results = geofenceGeofenceResult.getResults();
        if (results == null) {
            return;
        }
        final List<SlideGeofenceGeofenceData> geofenceDataList = results.getGeofenceDataList();
        if (geofenceDataList == null || geofenceDataList.isEmpty()) {
            return;
        }
        final ArrayList<GeoFenceDataEntity> entityDataList = new ArrayList<>();
        // Each server item becomes one entity, which fills its own fields from the data.
        for (SlideGeofenceGeofenceData data : geofenceDataList) {
            GeoFenceDataEntity entity = new GeoFenceDataEntity();
            entity.setSlideGeofenceGeofenceData(data);
            entityDataList.add(entity);
        }

        // Locks on GeoFenceDataUtil.class so this write does not interleave with other database
        // work that takes the same lock.
        synchronized (GeoFenceDataUtil.class) {
            GeoFenceDataDatabase database = null;
            try {
                database = GeoFenceDataUtil.getDatabase(context);
                GeoFenceDataDao geoFenceDataDao = database.getGeoFenceDataDao();
                // If insertAll throws, setTransactionSuccessful is skipped, and ending the
                // transaction in finally then discards the partial insert.
                database.beginTransaction();
                geoFenceDataDao.insertAll(entityDataList);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // database stays null when getDatabase itself fails, so there is nothing to end or
                // close.
                if (database != null) {
                    GeoFenceDatabaseUtil.endTransactionQuietly(database);
                    GeoFenceDatabaseUtil.closeQuietly(database);
                }
            }
        }
    }

    public static void startTracking(final Context context) {
        // The interval is first raised to at least the geofence interval, then capped at the ping
        // interval, so the cap wins when the two conflict. Example: 30000 ms, a geofence interval
        // of 60 s and a ping interval of 45 s give max(30000, 60000) = 60000, then min(60000,
        // 45000) = 45000.
        locationIntervalMillis = Math.max(locationIntervalMillis, AppConfigHolder.getRemoteParameters().getGeoFenceInterval() * 1000L);
        long intervalSpsGeo = AppConfigHolder.getRemoteParameters().getGeoPingInterval() * 1000L;
        locationIntervalMillis = Math.min(locationIntervalMillis, intervalSpsGeo);
        final long interval = locationIntervalMillis;

        final int priority = locationPriority;
        // Locking the class keeps one thread's stop/start pair from interleaving with another's.
        synchronized (GeoFenceUtil.class) {
            GeoFenceUtil.stopLocationUpdates(context);

            GeoFenceUtil.startLocationUpdates(context, priority, interval);
        }
    }

    @SuppressLint("MissingPermission")
    public static void startLocationUpdates(final Context context,
                                            final int priority,
                                            final long interval) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // This arms onLocationResult to drop one result after restart if a location is already
            // known.
            skipNextLocation = false;

            //startSpsGeo location callback
            //when SPS SDK geo feature is disabled
            if (!GeoSdkHelper.getGeoSdkEnabled()) {
                Timber.d("[GEO][startSpsGeo]");
                final FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
                if (fusedLocationProviderClient != null) {
                    final LocationRequest locationRequest = LocationRequest.create();
                    locationRequest.setInterval(interval);
                    // Results may come as often as every second, and they may be batched for up to
                    // three intervals, for example 135000 ms when the interval is 45000 ms.
                    locationRequest.setFastestInterval(1_000L);
                    locationRequest.setPriority(priority);
                    locationRequest.setMaxWaitTime(interval * 3);

                    // This intent (same component, action and request code) matches the one built
                    // in stopLocationUpdates, so that removal cancels exactly these updates.
                    Intent intent = new Intent(context, LocationUpdatesIntentService.class);
                    intent.setAction("jp.co.example.slide.PROCESS_UPDATES");
                    PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    fusedLocationProviderClient.requestLocationUpdates(locationRequest, pendingIntent);
                }
            }

            final ActivityRecognitionClient activityRecognitionClient = ActivityRecognition.getClient(context);
            if (activityRecognitionClient != null) {
                Intent intent = new Intent(context, ActivityRecognitionIntentService.class);
                PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                // A detection interval of 0 asks for activity updates as often as the service
                // provides them.
                activityRecognitionClient.requestActivityUpdates(0L, pendingIntent);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static Boolean isMockLocationEnabled(Context context) {
        boolean isMockLocation;
        try {
            AppOpsManager opsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Only MODE_ALLOWED counts as enabled; any other mode gives false.
            isMockLocation = (opsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), "jp.co.example.slide") == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // Any failure during the check is reported as false rather than thrown.
            return false;
        }
        return isMockLocation;
    }

    public static int getActivityTypeValue() {
        // With no activity recorded yet, this reports UNKNOWN.
        return currentActivity == null ? DetectedActivity.UNKNOWN : currentActivity.getType();
    }

    public static GeoHash getGeoHashNow() {
        return currentGeoHash;
    }

    public static Location getLocationNow() {
        return lastLocation;
    }

    public static void removeAllGeofences(final Context context) {
        final GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        if (geofencingClient == null) {
            return;
        }

        // Removing by PendingIntent drops every geofence added through addGeofence, because they
        // all share this intent.
        geofencingClient.removeGeofences(
                getGeofencePendingIntent(context)
        )
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The ids are copied before the clear below, so the logging thread still
                        // knows which geofences were removed.
                        final ArrayList<String> removedIds = new ArrayList<>(registeredLocationIds);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 記録
                                final ArrayList<GeoFenceDataEntity> entityDataList = GeoFenceDataUtil.queryByLocationIds(context, removedIds);
                                if (entityDataList != null && entityDataList.size() > 0) {
                                    for (GeoFenceDataEntity entity : entityDataList) {
                                        GeoFenceLogUtil.saveGeoFenceLog(context, entity, 2);
                                    }
                                }
                            }
                        }).start();

                        registeredLocationIds.clear();

                        final UserPref pref = new UserPref(context);
                        SharedPreferences.Editor editor = pref.prefs.edit();
                        if (editor != null) {
                            editor.remove("GEO_AD_JSON_STRING");
                            // commit is synchronous, so the stored ad JSON is gone before the
                            // broadcast.
                            editor.commit();
                        }

                        // マップでの表示更新
                        // デバッグ用
                        Intent intent = new Intent("GEO_FENCE_MAP_DEBUG_UPDATE_REMOVE_ALL");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                })
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });

    }

    public static void stopLocationUpdates(final Context context) {
        try {
            // The same component, action and request code as in startLocationUpdates make this
            // PendingIntent match the registered one.
            final FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
            if (fusedLocationProviderClient != null) {
                Timber.d("[GEO][stopSpsGeo]");
                Intent intent = new Intent(context, LocationUpdatesIntentService.class);
                intent.setAction("jp.co.example.slide.PROCESS_UPDATES");
                PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                fusedLocationProviderClient.removeLocationUpdates(pendingIntent);
            }

            final ActivityRecognitionClient activityRecognitionClient = ActivityRecognition.getClient(context);
            if (activityRecognitionClient != null) {
                Intent intent = new Intent(context, ActivityRecognitionIntentService.class);
                PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                // Activity updates are removed here even when fused updates were never requested.
                activityRecognitionClient.removeActivityUpdates(pendingIntent);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static void refreshGeofencesNear(final Context context, GeoHash geoHash) {
        if (geoHash == null) {
            return;
        }

        // The stored rows are keyed by geohash string, so both the current cell and its adjacent
        // cells are looked up.
        GeoHash[] geoHashesNear = geoHash.getAdjacent();

        final ArrayList<GeoFenceDataEntity> entityDataList = new ArrayList<>();
        GeoFenceDataDatabase database = null;
        try {
            database = GeoFenceDataUtil.getDatabase(context);
            GeoFenceDataDao geoFenceDataDao = database.getGeoFenceDataDao();
            ArrayList<GeoFenceDataEntity> foundList = geoFenceDataDao.findByGeofenceId(geoHash.toBase32());
            // Rows found for each cell are appended; if a lookup throws, the list keeps only what
            // was found before the failure.
            if (foundList.size() > 0) {
                entityDataList.addAll(foundList);
            }
            if (geoHashesNear != null) {
                for (GeoHash nearHash : geoHashesNear) {
                    ArrayList<GeoFenceDataEntity> nearList = geoFenceDataDao.findByGeofenceId(nearHash.toBase32());
                    if (nearList.size() > 0) {
                        entityDataList.addAll(nearList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                GeoFenceDatabaseUtil.closeQuietly(database);
            }
        }

        // The list starts as every nearby entity; entities already registered are removed below,
        // leaving only the ones to add.
        final List<GeoFenceDataEntity> entitiesToAdd = (List<GeoFenceDataEntity>) entityDataList.clone();

        final GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        if (geofencingClient != null) {
            // The list starts as every registered id; ids still nearby are removed below, leaving
            // only the ones to remove.
            final List<String> locationIdsToRemove = (List<String>) registeredLocationIds.clone();

            // Example: registered {"1","2"} and nearby ids 2 and 3 give locationIdsToRemove ["1"]
            // and entitiesToAdd [entity 3]; geofence 2 is kept.
            for (GeoFenceDataEntity entity : entityDataList) {
                for (String locationIdString : locationIdsToRemove) {
                    // Registered ids were made with String.valueOf on a long, so parsing them back
                    // compares against locationId exactly.
                    if (Long.parseLong(locationIdString) == entity.locationId) {
                        locationIdsToRemove.remove(locationIdString);
                        entitiesToAdd.remove(entity);
                        // The break leaves the inner loop right after the removal, before its
                        // iterator moves on over the shortened list.
                        break;
                    }
                }
            }

            // The remove call is made only when at least one registered id is no longer nearby.
            if (locationIdsToRemove.size() > 0) {
                geofencingClient.removeGeofences(locationIdsToRemove)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 記録
                                        final ArrayList<GeoFenceDataEntity> entityDataList = GeoFenceDataUtil.queryByLocationIds(context, locationIdsToRemove);
                                        if (entityDataList != null && entityDataList.size() > 0) {
                                            for (GeoFenceDataEntity entity : entityDataList) {
                                                GeoFenceLogUtil.saveGeoFenceLog(context, entity, 2);
                                            }
                                        }
                                    }
                                }).start();

                                // Only the ids confirmed removed are taken out of the shared list.
                                for (String locationIdString : locationIdsToRemove) {
                                    registeredLocationIds.remove(locationIdString);
                                }

                                // マップ更新用
                                // デバッグ用
                                String joined = TextUtils.join(";", locationIdsToRemove);
                                Intent intent = new Intent("GEO_FENCE_MAP_DEBUG_UPDATE_REMOVE");
                                intent.putExtra("GEO_FENCE_MAP_DEBUG_UPDATE_LOCATION_ID_LIST", joined);
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {

                            }
                        })
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                            }
                        });
            }
        }

        // These adds are sent without waiting for the removal above. addGeofence records each id
        // only after its own add succeeds.
        for (GeoFenceDataEntity entity : entitiesToAdd) {
            addGeofence(context, entity);
        }
    }

    public static Location onLocationResult(Context context, LocationResult locationResult) {
        // After startLocationUpdates clears skipNextLocation, the first result arriving while a
        // location is already known is dropped and the flag set again. Later results pass until
        // the next restart.
        if (lastLocation != null && !skipNextLocation) {
            skipNextLocation = true;
            return null;
        }

        final List<Location> locations = locationResult.getLocations();
        // A result with no locations produces no work and no update.
        if (locations == null || locations.isEmpty()) {
            return null;
        }

        // The whole result is forwarded to GeoIntentService. JobIntentService needs the same job
        // id on every enqueue for a given service class, so this constant must stay fixed.
        JobIntentService.enqueueWork(context, GeoIntentService.class, 20210325, new Intent(context, GeoIntentService.class)
                .setAction("ACTION_UPDATE_LOCATION_RESULT")
                .putExtra("KEY_LOCATION_RESULT", locationResult));

        final UserPref pref = new UserPref(context);
        final Location location = locationResult.getLastLocation();
        // When the mock setting is on, only mock-provider fixes are accepted; otherwise only real
        // ones. A rejected fix leaves lastLocation unchanged and returns null.
        if (location != null && (pref.getGeoUseMock() ? location.isFromMockProvider() : !location.isFromMockProvider())) {
            lastLocation = location;

            return lastLocation;
        }

        return null;
    }

    /**
     * Radius for the given map zoom level.
     */
    public static int getRadiusForZoomLevel(int zoomLevel) {
        // The radius shrinks as the zoom level rises, for example level 15 gives 500.
        switch (zoomLevel) {
            case 1:
                return 10_000_000;
            case 2:
                return 5_000_000;
            case 3:
                return 2_500_000;
            case 4:
                return 1_000_000;
            case 5: return 500_000;
            case 6: return 300_000;
            case 7: return 150_000;
            case 8: return 80_000;
            case 9: return 50_000;
            case 10: return 20_000;
            case 11: return 10_000;
            case 12: return 5_000;
            case 13: return 2_000;
            case 14: return 1_000;
            case 15: return 500;
            case 16: return 300;
            case 17: return 150;
            case 18: return 80;
            case 19: return 50;
            case 20: return 20;
            case 21: return 15;
            // Levels outside 1 to 21 get 80, the same as level 18.
            default: return 80;
        }
    }

    public static void setDetectedActivityNow(Context context, DetectedActivity detectedActivity) {
        if (detectedActivity == null) {
            return;
        }

        // The latest activity is kept even when writing the history entry below fails to change
        // anything.
        currentActivity = detectedActivity;

        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);

        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // The fields are joined as decimal strings with no separators or padding, so a later
        // activity in the same minute replaces the earlier entry.
        String key = String.valueOf(year) + String.valueOf(month) + String.valueOf(day) + String.valueOf(hour) + String.valueOf(minute);

        detectedActivityHistory.put(key, detectedActivity);
    }

    public static List<String> getRegisteredLocationIdList() {
        // This returns the live shared list, not a copy, so callers see later changes and any
        // change they make affects the shared state.
        return registeredLocationIds;
    }

    /**
     * Receives the activity-recognition updates that startLocationUpdates requests and records the
     * most probable activity (setDetectedActivityNow).
     */
    public static class ActivityRecognitionIntentService extends IntentService {

        public ActivityRecognitionIntentService() {
            super("ActivityRecognitionIntentService");
        }

        @Override
        public final void onHandleIntent(Intent intent) {
            // Intents without an activity-recognition result are ignored.
            if (intent == null || !ActivityRecognitionResult.hasResult(intent)) {
                return;
            }
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
            if (result != null) {
                // Only the most probable activity is kept; the other candidates in the result are
                // dropped.
                setDetectedActivityNow(getApplicationContext(), result.getMostProbableActivity());
            }
        }
    }
}
