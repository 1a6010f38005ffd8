/*
 * A debug screen that draws registered geofences on a Google map as a marker plus a filled circle
 * each, and lets the user toggle map controls and mock location. When the map becomes ready, and
 * on each later resume, refreshMap clears the map and applies the checkbox states to UiSettings.
 * It then rebuilds draggableCircles from the registered location IDs and reapplies mock mode from
 * UserPref. Local broadcasts with add, remove and remove-all actions carry semicolon-separated
 * location IDs, and updateReceiver redraws or drops the matching circles. loadGeoFences queries on
 * a worker thread and posts drawing back through handler, and draggableCircles is the shared
 * record that every removal path walks.
 */
package jp.co.valvilio.slide.debug;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.BaseTrackingActivity;
import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.databinding.ActivityGeofenceMapDebugBinding;
import jp.co.valvilio.slide.geo.LocationUpdatesIntentService;
import jp.co.valvilio.slide.geo.geofence.GeoFenceDataEntity;
import jp.co.valvilio.slide.geo.geofence.GeoFenceDataUtil;
import jp.co.valvilio.slide.geo.geofence.GeoFenceUtil;

import unnamed.DebugClickListener;

public class GeoFenceMapDebugActivity extends BaseTrackingActivity implements OnMapReadyCallback,
  GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener {

  public static final int DEFAULT_INT = 0;

  /**
   * Built with the no-argument constructor while the activity is created, so it posts to the main
   * looper; loadGeoFences uses it to move marker and circle creation off its worker thread.
   */
  public final Handler handler = new Handler();

  /**
   * Set in onCreate and used for mock mode, mock fixes and the last known location that frames the
   * camera.
   */
  public FusedLocationProviderClient fusedLocationClient = null;

  /**
   * Keeps track of the geofences markers and circles so they can be removed later.
   */
  public final ArrayList<DraggableCircle> draggableCircles = new ArrayList<>();

  /**
   * Filled by InitialGeoFenceLoader with the first entity found for each of its three location
   * IDs; they stay null when a lookup finds nothing.
   */
  public GeoFenceDataEntity firstGeoFenceEntity = null;
  public GeoFenceDataEntity secondGeoFenceEntity = null;
  public GeoFenceDataEntity thirdGeoFenceEntity = null;

  /**
   * The map.
   */
  public GoogleMap googleMap;

  /**
   * The map's UI settings.
   */
  public UiSettings uiSettings;

  /**
   * Checkboxes for toggling UI controls.
   */
  public CheckBox myLocationButtonCheckBox;
  public CheckBox myLocationLayerCheckBox;
  public CheckBox mockCheckBox;
  public LinearLayout mockButtonsLayout;

  /**
   * Holds the persisted mock on/off flag: setMockButtonsEnabled writes it, while refreshMap and
   * onDestroy read it back into the location client and the UI.
   */
  public UserPref userPref = null;

  /**
   * Registered in onResume and refreshMap and unregistered in onPause, so broadcasts sent while
   * the screen is paused are not seen; the next refreshMap redraws from the registered IDs
   * instead.
   */
  public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("GEO_FENCE_MAP_DEBUG_UPDATE_ADD")) {
        String locationList = intent.getStringExtra("GEO_FENCE_MAP_DEBUG_UPDATE_LOCATION_ID_LIST");
        boolean moveToBounds = intent.getBooleanExtra("GEO_FENCE_MAP_DEBUG_UPDATE_MOVE", true);
        // The ID-list extra must be present; it is split on ';', so "12;34" becomes ["12","34"].
        List<String> locationIdList = Arrays.asList(locationList.split(";"));
        // Existing circles for these IDs are removed first so a reload does not draw the same
        // location twice.
        removeCirclesByLocationIds(GeoFenceMapDebugActivity.this, locationIdList);
        // loadGeoFences parses each ID with Long.parseLong, so each part must be a plain number.
        loadGeoFences(context, locationIdList, moveToBounds);
      } else if (intent.getAction().equals("GEO_FENCE_MAP_DEBUG_UPDATE_REMOVE")) {
        String locationList = intent.getStringExtra("GEO_FENCE_MAP_DEBUG_UPDATE_LOCATION_ID_LIST");
        List<String> locationIdList = Arrays.asList(locationList.split(";"));
        removeCirclesByLocationIds(GeoFenceMapDebugActivity.this, locationIdList);
      } else if (intent.getAction().equals("GEO_FENCE_MAP_DEBUG_UPDATE_REMOVE_ALL")) {
        // Unlike refreshMap this removes only the tracked markers and circles, leaving anything
        // else on the map in place.
        for (DraggableCircle currDraggableCircle : draggableCircles) {
          currDraggableCircle.marker.remove();
          currDraggableCircle.circle.remove();
        }
        draggableCircles.clear();
      }
    }
  };

  /**
   * Pending intent that delivers location updates to the location updates service.
   */
  private PendingIntent getPendingIntent() {
    Intent intent = new Intent(this, LocationUpdatesIntentService.class);
    intent.setAction("jp.co.valvilio.slide.PROCESS_UPDATES");
    return PendingIntent.getService(this, 0, intent,
      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityGeofenceMapDebugBinding binding =
      ActivityGeofenceMapDebugBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    myLocationButtonCheckBox = findViewById(R.id.my_location_button_toggle);
    myLocationLayerCheckBox = findViewById(R.id.enable_my_location_layer_toggle);

    fusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
    userPref = new UserPref(getApplicationContext());

    // Get the map and register for the ready callback.
    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
            .findFragmentById(R.id.map);
    // Until onMapReady stores the map, isMapReady is false and every toggle handler returns
    // without effect.
    mapFragment.getMapAsync(this);

    mockButtonsLayout = binding.mockButtonsLayout;
    mockCheckBox = binding.mockCheckBox;

    binding.clearMapButton.setOnClickListener(new DebugClickListener(this, 0));

    binding.currLocationButton.setOnClickListener(new DebugClickListener(this, 0));

    binding.fiveGeoFenceButton.setOnClickListener(new DebugClickListener(this, 0));

    binding.swipeToLeftButton.setOnClickListener(new DebugActionClickListener(this, 2));

    binding.UpButton.setOnClickListener(new DebugClickListener(this, 1));

    binding.downButton.setOnClickListener(new DebugClickListener(this, 2));

    binding.rightButton.setOnClickListener(new DebugClickListener(this, 3));

    binding.leftButton.setOnClickListener(new DebugClickListener(this, 4));

    binding.swipeToRightButton.setOnClickListener(new DebugClickListener(this, 5));

    binding.centerButton.setOnClickListener(new DebugClickListener(this, 6));
  }

  @Override
  public void onDestroy() {
    // Markers and circles are removed before the activity goes away, and the saved mock flag is
    // reapplied with fresh location updates; a SecurityException from the client is only printed.
    for (GeoFenceMapDebugActivity.DraggableCircle currDraggableCircle : draggableCircles) {
      currDraggableCircle.marker.remove();
      currDraggableCircle.circle.remove();
    }
    draggableCircles.clear();

    if (GeoFenceUtil.isMockLocationEnabled(getApplicationContext())) {
      try {
        fusedLocationClient.setMockMode(userPref.getGeoUseMock());
        GeoFenceUtil.requestLocationUpdates(getApplicationContext());
      } catch (SecurityException e) {
        e.printStackTrace();
      }
    }
    super.onDestroy();
  }

  /**
   * Called when the map is ready.
   * Applies the UI settings and shows the registered geofences.
   */
  @Override
  public void onMapReady(GoogleMap map) {
    // The map must be stored before refreshMap runs, since refreshMap and isMapReady both read
    // this field.
    googleMap = map;
    refreshMap();

  }

  @Override
  public void onPause() {
    LocalBroadcastManager broadcastMgr = LocalBroadcastManager.getInstance(getApplicationContext());
    if (broadcastMgr != null) {
      broadcastMgr.unregisterReceiver(updateReceiver);
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    // The geofence refresh for the current geohash runs on its own thread so it does not block
    // onResume.
    new Thread(new Runnable() {
      @Override
      public void run() {
        GeoFenceUtil.refreshGeofencesNear(getApplicationContext(), GeoFenceUtil.getGeoHashNow());
      }
    }).start();

    LocalBroadcastManager broadcastMgr = LocalBroadcastManager.getInstance(getApplicationContext());
    if (broadcastMgr != null) {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("GEO_FENCE_MAP_DEBUG_UPDATE_ADD");
      intentFilter.addAction("GEO_FENCE_MAP_DEBUG_UPDATE_REMOVE");
      intentFilter.addAction("GEO_FENCE_MAP_DEBUG_UPDATE_REMOVE_ALL");
      // Unregistering first keeps the receiver from being registered twice; refreshMap repeats the
      // same pair when it runs right after this.
      broadcastMgr.unregisterReceiver(updateReceiver);
      broadcastMgr.registerReceiver(updateReceiver, intentFilter);
    }
    // On the first resume the map is usually not ready yet, in which case onMapReady performs the
    // first refresh.
    if (googleMap != null) {
      refreshMap();
    }
  }

  /**
   * Called when the zoom controls toggle is clicked.
   */
  public void setZoomButtonsEnabled(View view) {
    // Clicks before the map exists are ignored, but refreshMap later reads the same checkbox, so
    // its state still takes effect.
    if (!isMapReady()) {
      return;
    }
    uiSettings.setZoomControlsEnabled(((CheckBox) view).isChecked());
  }

  /**
   * Called when the compass toggle is clicked.
   */
  public void setCompassEnabled(View view) {
    if (!isMapReady()) {
      return;
    }
    uiSettings.setCompassEnabled(((CheckBox) view).isChecked());
  }

  /**
   * Called when the my location layer toggle is clicked.
   */
  public void setMyLocationLayerEnabled(View view) {
    if (!isMapReady()) {
      return;
    }

    // Enables/disables the my location layer (i.e., the blue dot).
    // It can only be enabled if the user has granted location permission.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
      == PackageManager.PERMISSION_GRANTED) {
      googleMap.setMyLocationEnabled(myLocationLayerCheckBox.isChecked());
    } else {
      myLocationLayerCheckBox.setChecked(false);
    }
  }

  /**
   * Called when the my location button toggle is clicked.
   */
  public void setMyLocationButtonEnabled(View view) {
    if (!isMapReady()) {
      return;
    }

    // Enables/disables the my location button (i.e., the target icon in the upper right hand corner).
    // If enabled the button is visible and draws the user to the current location when tapped.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
      == PackageManager.PERMISSION_GRANTED) {
      // Without the permission the box is unchecked instead, keeping it in step with the hidden
      // button.
      uiSettings.setMyLocationButtonEnabled(myLocationButtonCheckBox.isChecked());
    } else {
      myLocationButtonCheckBox.setChecked(false);
    }
  }

  /**
   * Called when the mock buttons toggle is clicked.
   */
  public void setMockButtonsEnabled(View view) {
    // Acts only when the map is ready and mock location is enabled: it saves the preference first,
    // then sets mock mode, shows or hides the mock buttons and re-requests updates; if setMockMode
    // throws, the preference is already saved but the buttons keep their old visibility.
    if (isMapReady()) {
      if (GeoFenceUtil.isMockLocationEnabled(getApplicationContext())) {
        try {
          userPref.setGeoUseMock(isCheckBoxChecked(R.id.enable_mock_toggle));
          fusedLocationClient.setMockMode(isCheckBoxChecked(R.id.enable_mock_toggle));
          mockButtonsLayout.setVisibility(isCheckBoxChecked(R.id.enable_mock_toggle) ? View.VISIBLE : View.GONE);
          GeoFenceUtil.requestLocationUpdates(getApplicationContext());
        } catch (SecurityException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Called when the scroll gestures toggle is clicked.
   */
  public void setScrollGesturesEnabled(View view) {
    if (!isMapReady()) {
      return;
    }
    uiSettings.setScrollGesturesEnabled(((CheckBox) view).isChecked());
  }

  /**
   * Called when the zoom gestures toggle is clicked.
   */
  public void setZoomGesturesEnabled(View view) {
    if (!isMapReady()) {
      return;
    }
    uiSettings.setZoomGesturesEnabled(((CheckBox) view).isChecked());
  }

  /**
   * Called when the tilt gestures toggle is clicked.
   */
  public void setTiltGesturesEnabled(View view) {
    if (!isMapReady()) {
      return;
    }
    uiSettings.setTiltGesturesEnabled(((CheckBox) view).isChecked());
  }

  /**
   * Called when the rotate gestures toggle is clicked.
   */
  public void setRotateGesturesEnabled(View view) {
    if (!isMapReady()) {
      return;
    }
    uiSettings.setRotateGesturesEnabled(((CheckBox) view).isChecked());
  }


  /**
   * Returns whether the checkbox with the given id is checked.
   */
  public final boolean isCheckBoxChecked(int id) {
    // The id must refer to a CheckBox in the current layout, or the cast or the call fails.
    return ((CheckBox) findViewById(id)).isChecked();
  }

  /**
   * Returns true if the map is ready.
   */
  public final boolean isMapReady() {
    // Only onMapReady assigns googleMap, so this is false until the map callback has fired.
    return googleMap != null;
  }

  /**
   * Needs googleMap to be set; it is called from onMapReady and from onResume once the map exists,
   * and rebuilds every overlay and setting from the checkboxes and the registered geofences.
   */
  public final void refreshMap() {
    // Clear map
    googleMap.clear();

    // UiSettings controls user interactions and inputs to the map (i.e. gestures and zoom controls).
    uiSettings = googleMap.getUiSettings();
    uiSettings.setZoomControlsEnabled(isCheckBoxChecked(R.id.zoom_toggle));
    uiSettings.setCompassEnabled(isCheckBoxChecked(R.id.compass_toggle));
    try {
      // Both my-location calls throw SecurityException without location permission; catching it
      // lets the remaining gesture settings still be applied.
      googleMap.setMyLocationEnabled(isCheckBoxChecked(R.id.enable_my_location_layer_toggle));
      uiSettings.setMyLocationButtonEnabled(isCheckBoxChecked(R.id.my_location_button_toggle));
    } catch (SecurityException e) {
      e.printStackTrace();
    }
    uiSettings.setScrollGesturesEnabled(isCheckBoxChecked(R.id.scroll_toggle));
    uiSettings.setZoomGesturesEnabled(isCheckBoxChecked(R.id.zoom_gestures_toggle));
    uiSettings.setTiltGesturesEnabled(isCheckBoxChecked(R.id.tilt_toggle));
    uiSettings.setRotateGesturesEnabled(isCheckBoxChecked(R.id.rotate_toggle));

    // Set listeners for click events. See the bottom of this class for their behavior.
    googleMap.setOnMapClickListener(this);
    googleMap.setOnMapLongClickListener(this);

    // Registering here as well covers the case where the map becomes ready after onResume has
    // already run.
    LocalBroadcastManager broadcastMgr = LocalBroadcastManager.getInstance(getApplicationContext());
    if (broadcastMgr != null) {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("GEO_FENCE_MAP_DEBUG_UPDATE_ADD");
      intentFilter.addAction("GEO_FENCE_MAP_DEBUG_UPDATE_REMOVE");
      intentFilter.addAction("GEO_FENCE_MAP_DEBUG_UPDATE_REMOVE_ALL");
      broadcastMgr.unregisterReceiver(updateReceiver);
      broadcastMgr.registerReceiver(updateReceiver, intentFilter);
    }

    Context applicationContext = getApplicationContext();

    // googleMap.clear() above already removed these from the map, so the loop mainly empties the
    // stale list before rebuilding it.
    for (GeoFenceMapDebugActivity.DraggableCircle currDraggableCircle : draggableCircles) {
      currDraggableCircle.marker.remove();
      currDraggableCircle.circle.remove();
    }
    draggableCircles.clear();

    // Redraws every registered geofence without moving the camera, leaving the user's current view
    // in place.
    List<String> locationIdList = GeoFenceUtil.getRegisteredLocationIdList();
    if (locationIdList.size() > 0) {
      loadGeoFences(applicationContext, locationIdList, false);
    }

    if (GeoFenceUtil.isMockLocationEnabled(getApplicationContext())) {
      try {
        // The checkbox, client mock mode and button row are all set from the saved flag so they
        // agree after a restart.
        mockCheckBox.setChecked(userPref.getGeoUseMock());
        fusedLocationClient.setMockMode(userPref.getGeoUseMock());
        mockButtonsLayout.setVisibility(userPref.getGeoUseMock() ? View.VISIBLE : View.GONE);
      } catch (SecurityException e) {
        e.printStackTrace();
      }
    }
    // Location updates are requested on every refresh, whether or not mock location is available.
    GeoFenceUtil.requestLocationUpdates(getApplicationContext());
  }

  /**
   * Null or empty lists return at once; IDs are parsed on the calling thread, so a non-numeric ID
   * throws NumberFormatException to the caller before any thread starts.
   */
  public final void loadGeoFences(final Context context, final List<String> locationIdList, final boolean moveToBounds) {
    if (locationIdList == null || locationIdList.isEmpty()) {
      return;
    }
    final ArrayList<Long> longIds = new ArrayList<>();
    for (String locationId : locationIdList) {
      longIds.add(Long.parseLong(locationId));
    }
    new Thread(
      new Runnable() {
        @Override
        public void run() {
          final ArrayList<GeoFenceDataEntity> geoFenceDataEntities = new ArrayList<>();
          for (long currLongId : longIds) {
            // One location ID can return several entities, and each one gets its own marker and
            // circle.
            List<GeoFenceDataEntity> entities = GeoFenceDataUtil.queryByLocationId(context, currLongId);
            if (entities != null && entities.size() > 0) {
              geoFenceDataEntities.addAll(entities);
            }
          }
          // When no entity is found nothing is posted and the map stays unchanged.
          if (geoFenceDataEntities.size() > 0) {
            handler.post(new Runnable() {
              @Override
              public void run() {
                final ArrayList<LatLng> pointList = new ArrayList<>();

                for (GeoFenceDataEntity geoFenceDataEntity : geoFenceDataEntities) {
                  // The stored ID is the decimal text of the entity's locationId, and
                  // removeCirclesByLocationIds compares it with the broadcast strings, so "123"
                  // matches but "0123" does not.
                  String locationId = String.valueOf(geoFenceDataEntity.locationId);
                  LatLng latLng = geoFenceDataEntity.locationAddress.geoPoint.getLatLng();
                  String markerTitle = String.valueOf(geoFenceDataEntity.locationId);
                  String markerSnippet = geoFenceDataEntity.locationAddress.fullAddress;
                  // GeoFenceUtil.toRadiusMeters converts the stored radius because
                  // CircleOptions.radius takes meters.
                  double radius = GeoFenceUtil.toRadiusMeters(geoFenceDataEntity.geofenceParam.radius);

                  GeoFenceMapDebugActivity.DraggableCircle draggableCircle =
                    new GeoFenceMapDebugActivity.DraggableCircle();
                  draggableCircle.locationId = locationId;

                  // Add a draggable marker around the point
                  MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .title(markerTitle)
                    .snippet(markerSnippet)
                    .draggable(true);
                  draggableCircle.marker = googleMap.addMarker(markerOptions);
                  // The map shows one info window at a time, so after the loop only the last added
                  // marker's window stays open.
                  draggableCircle.marker.showInfoWindow();

                  // Instantiates a new CircleOptions object and defines the center and radius
                  CircleOptions circleOptions = new CircleOptions()
                    .center(latLng)
                    .radius(radius)
                    .strokeWidth(5f)
                    .strokeColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_gray_light))
                    .fillColor(ContextCompat.getColor(getApplicationContext(), R.color.red_transparent))
                    .clickable(true);
                  draggableCircle.circle = googleMap.addCircle(circleOptions);

                  // Adding to draggableCircles is what lets the receiver and onDestroy remove this
                  // pair later.
                  draggableCircles.add(draggableCircle);

                  if (moveToBounds) {
                    // Add centers to points for map moving.
                    pointList.add(geoFenceDataEntity.locationAddress.geoPoint.getLatLng());
                  }
                }

                // With permission, the device's last known location joins the geofence centres so
                // the camera frames both; a failed task or a null location leaves only the
                // centres.
                if (moveToBounds) {
                  // Move camera to draggable circle points
                  if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                    fusedLocationClient.getLastLocation()
                      .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                          if (task.isSuccessful()) {
                            Location location = task.getResult();
                            if (location != null) {
                              pointList.add(new LatLng(location.getLatitude(), location.getLongitude()));
                            }
                          }

                          // pointList holds at least one centre here because entities were found
                          // and moveToBounds is true; the bounds are padded by 300 pixels on each
                          // side.
                          LatLngBounds.Builder bc = LatLngBounds.builder();
                          if (pointList.size() > 0) {
                            for (LatLng point : pointList) {
                              bc.include(point);
                            }
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bc.build(), 300);
                            googleMap.moveCamera(cameraUpdate);
                          }
                        }
                      });
                  } else {
                    // Without permission the camera frames the geofence centres alone, and it
                    // moves at once instead of after the asynchronous location lookup.
                    LatLngBounds.Builder bc = LatLngBounds.builder();
                    if (pointList.size() > 0) {
                      for (LatLng point : pointList) {
                        bc.include(point);
                      }
                      CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bc.build(), 300);
                      googleMap.moveCamera(cameraUpdate);
                    }
                  }
                }

              }
            });
          }
        }
      }
    ).start();
  }

  @Override
  public void onMapClick(LatLng latLng) {
    // Do nothing
  }

  @Override
  public void onMapLongClick(LatLng latLng) {
    // The same point is pushed as both a GPS and a network fix; the calls take effect only while
    // the client is in mock mode, which refreshMap and the mock toggle set.
    if (GeoFenceUtil.isMockLocationEnabled(getApplicationContext())) {
      Location gpsMockLocation = createMockLocation(LocationManager.GPS_PROVIDER, latLng.latitude, latLng.longitude);
      Location networkMockLocation = createMockLocation(LocationManager.NETWORK_PROVIDER, latLng.latitude, latLng.longitude);
      try {
        fusedLocationClient.setMockLocation(gpsMockLocation);
        fusedLocationClient.setMockLocation(networkMockLocation);
      } catch (SecurityException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * An inner class, so each instance also refers to its activity; locationId is the string key
   * that removal matches against.
   */
  public class DraggableCircle {
    public String locationId;
    public Marker marker;
    public Circle circle;
  }

  /**
   * Matches are collected first and removed afterwards, because removing from draggableCircles
   * inside the for-each would throw ConcurrentModificationException; for example, IDs ["7","9"]
   * over circles 7, 8 and 9 leave only 8.
   */
  public static void removeCirclesByLocationIds(GeoFenceMapDebugActivity context, List<String> removeGeofenceIds) {
    if (removeGeofenceIds == null || removeGeofenceIds.isEmpty()) {
      return;
    }
    ArrayList<DraggableCircle> toBeRemovedDrawableCircles = new ArrayList<>();
    for (String geofenceId : removeGeofenceIds) {
      for (DraggableCircle currDraggableCircle : context.draggableCircles) {
        if (geofenceId.equals(currDraggableCircle.locationId)) {
          currDraggableCircle.marker.remove();
          currDraggableCircle.circle.remove();
          toBeRemovedDrawableCircles.add(currDraggableCircle);
        }
      }
    }
    for (DraggableCircle toBeRemovedDrawableCircle : toBeRemovedDrawableCircles) {
      context.draggableCircles.remove(toBeRemovedDrawableCircle);
    }
  }

  /**
   * Fills the position, wall-clock time, elapsed-realtime stamp and a 10-meter accuracy;
   * onMapLongClick builds one for each provider from the same point.
   */
  public static Location createMockLocation(String locationProvider, double latitude, double longitude) {
    Location mockLocation = new Location(locationProvider);
    mockLocation.setLatitude(latitude);
    mockLocation.setLongitude(longitude);
    mockLocation.setTime(System.currentTimeMillis());
    mockLocation.setAccuracy(10f);
    mockLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    return mockLocation;
  }

}
