package jp.co.valvilio.slide.geo;

/**
 * Hilt_GeofenceBroadcastReceiver casts the broadcast component to this type before injecting the receiver.
 */
public interface GeofenceBroadcastReceiver_GeneratedInjector {
  void injectGeofenceBroadcastReceiver(GeofenceBroadcastReceiver geofenceBroadcastReceiver);
}
