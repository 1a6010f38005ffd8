/*
 * Component hook that injects the @Inject fields of the given TrackingTestActivity.
 */
package jp.co.valvilio.slide.debug;

public interface TrackingTestActivity_GeneratedInjector {
  void injectTrackingTestActivity(TrackingTestActivity trackingTestActivity);
}
