/*
 * Binds a GeoFenceMapDebugActivity to its layout. The constructor stores the mock layer and its
 * toggle checkbox in the activity's fields, then finds ten buttons and attaches to each a listener
 * that calls the matching activity method. Each button is kept here so unbind can remove its
 * listener. A required view that is absent, or of the wrong class for a typed lookup, makes the
 * constructor throw. unbind clears the activity's fields and the listeners, and works only once.
 */
package jp.co.valvilio.slide.debug;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class GeoFenceMapDebugActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
   */
  public GeoFenceMapDebugActivity target;

  /**
   * This and the nine fields below hold the clickable buttons only so that unbind can reach them
   * again.
   */
  public View mockRandomGeofenceView;

  public View geofence1InView;

  public View geofence1OutView;

  public View mockRandomGeofence2View;

  public View geofenceXxxView;

  public View geofenceOxxView;

  public View geofenceOoxView;

  public View geofenceXoxView;

  public View geofenceXooView;

  public View geofenceXxoView;

  public GeoFenceMapDebugActivity_ViewBinding(final GeoFenceMapDebugActivity target, View source) {
    this.target = target;

    View view;
    // These two views are written straight into the activity's fields; findRequiredViewAsType
    // throws if the view is missing or not of the given class.
    target.mMockLayer = Utils.findRequiredViewAsType(source, R.id.mock_layer, "field 'mMockLayer'", LinearLayout.class);
    target.mMockButtonsToggleCheckBox = Utils.findRequiredViewAsType(source, R.id.mock_buttons_toggle, "field 'mMockButtonsToggleCheckBox'", CheckBox.class);
    // Each of the ten buttons follows one pattern: look it up, keep it, then attach the listener
    // class whose number matches its order, $1 through $10.
    view = Utils.findRequiredView(source, R.id.mock_random_geofence_button, "method 'onMockRandomGeofenceClicked'");
    mockRandomGeofenceView = view;
    view.setOnClickListener(new GeoFenceMapDebugActivity_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.geofence_1_in_button, "method 'onGeofence1InClicked'");
    geofence1InView = view;
    view.setOnClickListener(new GeoFenceMapDebugActivity_ViewBinding$2(target));
    view = Utils.findRequiredView(source, R.id.geofence_1_out_button, "method 'onGeofence1OutClicked'");
    geofence1OutView = view;
    view.setOnClickListener(new GeoFenceMapDebugActivity_ViewBinding$3(target));
    view = Utils.findRequiredView(source, R.id.mock_random_geofence_2_button, "method 'onMockRandomGeofence2Clicked'");
    mockRandomGeofence2View = view;
    view.setOnClickListener(new GeoFenceMapDebugActivity_ViewBinding$4(target));
    view = Utils.findRequiredView(source, R.id.geofence_xxx_button, "method 'onGeofenceXXXClicked'");
    geofenceXxxView = view;
    view.setOnClickListener(new GeoFenceMapDebugActivity_ViewBinding$5(target));
    view = Utils.findRequiredView(source, R.id.geofence_oxx_button, "method 'onGeofenceOXXClicked'");
    geofenceOxxView = view;
    view.setOnClickListener(new GeoFenceMapDebugActivity_ViewBinding$6(target));
    view = Utils.findRequiredView(source, R.id.geofence_oox_button, "method 'onGeofenceOOXClicked'");
    geofenceOoxView = view;
    view.setOnClickListener(new GeoFenceMapDebugActivity_ViewBinding$7(target));
    view = Utils.findRequiredView(source, R.id.geofence_xox_button, "method 'onGeofenceXOXClicked'");
    geofenceXoxView = view;
    view.setOnClickListener(new GeoFenceMapDebugActivity_ViewBinding$8(target));
    view = Utils.findRequiredView(source, R.id.geofence_xoo_button, "method 'onGeofenceXOOClicked'");
    geofenceXooView = view;
    view.setOnClickListener(new GeoFenceMapDebugActivity_ViewBinding$9(target));
    view = Utils.findRequiredView(source, R.id.geofence_xxo_button, "method 'onGeofenceXXOClicked'");
    geofenceXxoView = view;
    view.setOnClickListener(new GeoFenceMapDebugActivity_ViewBinding$10(target));
  }

  @Override
  public final void unbind() {
    GeoFenceMapDebugActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields leaves it holding no references into the unbound layout.
    target.mMockLayer = null;
    target.mMockButtonsToggleCheckBox = null;

    // Removing each listener also drops that listener's reference to the activity, since every
    // listener keeps it in val$target.
    mockRandomGeofenceView.setOnClickListener(null);
    mockRandomGeofenceView = null;
    geofence1InView.setOnClickListener(null);
    geofence1InView = null;
    geofence1OutView.setOnClickListener(null);
    geofence1OutView = null;
    mockRandomGeofence2View.setOnClickListener(null);
    mockRandomGeofence2View = null;
    geofenceXxxView.setOnClickListener(null);
    geofenceXxxView = null;
    geofenceOxxView.setOnClickListener(null);
    geofenceOxxView = null;
    geofenceOoxView.setOnClickListener(null);
    geofenceOoxView = null;
    geofenceXoxView.setOnClickListener(null);
    geofenceXoxView = null;
    geofenceXooView.setOnClickListener(null);
    geofenceXooView = null;
    geofenceXxoView.setOnClickListener(null);
    geofenceXxoView = null;
  }
}
