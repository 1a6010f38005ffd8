/*
 * Lets the user start and stop background location updates. On creation it asks for fine-location
 * permission and builds a high-accuracy LocationRequest. Once permission is granted or a start
 * button is pressed, it registers a PendingIntent that delivers fixes to
 * LocationUpdatesIntentService. The boolean preference location-updates-requested records whether
 * updates are on: requestLocationUpdates and removeLocationUpdates write it through Utils, and
 * onResume reads it to enable exactly one of the start and stop buttons. The activity listens for
 * preference changes only between onStart and onStop.
 */
package jp.co.valvilio.slide.geo;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class GeoActivity extends Hilt_GeoActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    public FusedLocationProviderClient fusedLocationClient;
    public LocationRequest locationRequest;
    public Button startButton;
    public Button stopButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(jp.co.valvilio.slide.R.layout.activity_geo);
        startButton = findViewById(jp.co.valvilio.slide.R.id.geo_btn_start);
        stopButton = findViewById(jp.co.valvilio.slide.R.id.geo_btn_stop);
        // Without fine-location permission, it either shows a rationale first, when the system
        // says one is due, or asks directly; both paths use request code 34, which
        // onRequestPermissionsResult filters on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Snackbar.make(findViewById(jp.co.valvilio.slide.R.id.geo_sv_root),
                        jp.co.valvilio.slide.R.string.permission_rationale,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(jp.co.valvilio.slide.R.string.ok,
                                v -> ActivityCompat.requestPermissions(GeoActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 34)
                        ).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 34);
            }
        }
        TextView txtWifi = findViewById(jp.co.valvilio.slide.R.id.geo_txt_wifi);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Asks for a fix about every 10000 ms, accepts them as often as every 5000 ms, and lets
        // the provider batch delivery for up to 50000 ms, so one delivery may carry about five
        // fixes (50000 / 10000).
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setMaxWaitTime(50000);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Ignores results for other request codes, and also an empty grant array, which arrives
        // when the permission dialog is interrupted.
        if (requestCode != 34 || grantResults.length <= 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only one permission was requested, so index 0 holds its result; a grant starts
            // updates at once, passing null as the View since requestLocationUpdates does not read
            // it.
            requestLocationUpdates(null);
        } else {
            Snackbar.make(findViewById(jp.co.valvilio.slide.R.id.geo_sv_root), jp.co.valvilio.slide.R.string.permission_denied_explanation, Snackbar.LENGTH_INDEFINITE)
                    .setAction(jp.co.valvilio.slide.R.string.settings, view -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "jp.co.valvilio.slide", null);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Restores button state from the stored flag, so after returning to the screen only the
        // action that changes the current state is enabled.
        if (sp.getBoolean("location-updates-requested", false)) {
            startButton.setEnabled(false);
            stopButton.setEnabled(true);
        } else {
            startButton.setEnabled(true);
            stopButton.setEnabled(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onStop() {
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    /**
     * Uses the same request code, component and action on every call, so removeLocationUpdates
     * matches the PendingIntent that requestLocationUpdates registered. Mutable: the fused location
     * provider fills its LocationResult into it (an immutable one drops it).
     */
    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(this, LocationUpdatesIntentService.class);
        intent.setAction("jp.co.valvilio.slide.PROCESS_UPDATES");
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Sets the flag before registering, and clears it again if the call throws SecurityException
     * for missing permission, so the stored flag does not claim updates that never started.
     */
    public void requestLocationUpdates(View view) {
        try {
            Utils.setRequestingLocationUpdates(this, true);
            fusedLocationClient.requestLocationUpdates(locationRequest, getPendingIntent());
        } catch (SecurityException e) {
            Utils.setRequestingLocationUpdates(this, false);
            e.printStackTrace();
        }
    }

    public void removeLocationUpdates(View view) {
        Utils.setRequestingLocationUpdates(this, false);
        fusedLocationClient.removeLocationUpdates(getPendingIntent());
    }

}
