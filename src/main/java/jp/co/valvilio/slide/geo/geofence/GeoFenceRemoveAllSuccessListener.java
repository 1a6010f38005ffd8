/*
 * Runs when a remove-all-geofences task succeeds. It copies and clears the shared registered-id
 * list, deletes the stored ad JSON preference and broadcasts a map debug update. Then, on a new
 * worker thread, it logs each removed geofence and re-registers the geofences stored for the
 * current geohash cell and its neighbours.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

import jp.co.valvilio.slide.common.user.data.UserPref;

class GeoFenceRemoveAllSuccessListener implements OnSuccessListener<Void> {
    private final Context context;

    GeoFenceRemoveAllSuccessListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // The copy is taken before clearing because the worker thread below needs the removed ids
        // after the shared list is empty. Clearing first also means refreshGeofencesNear finds
        // nothing registered, so it adds every nearby stored entity again.
        final ArrayList<String> removedIds = new ArrayList<>(GeoFenceUtil.registeredLocationIds);
        GeoFenceUtil.registeredLocationIds.clear();

        //reset AD JSON from last set ads
        {
            final UserPref pref = new UserPref(context);
            SharedPreferences.Editor editor = pref.prefs.edit();
            if (editor != null) {
                editor.remove("GEO_AD_JSON_STRING");
                // commit writes synchronously, so the key is gone before the broadcast goes out.
                editor.commit();
            }
        }

        // マップでの表示更新
        // デバッグ用
        Intent intent = new Intent("GEO_FENCE_MAP_DEBUG_UPDATE_REMOVE_ALL");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // The database query and the refresh are kept off the callback thread.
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

                //広告の位置情報を非同期でリフレッシュ(動的登録)
                GeoFenceUtil.refreshGeofencesNear(context, GeoFenceUtil.getGeoHashNow());
            }
        }).start();
    }
}
