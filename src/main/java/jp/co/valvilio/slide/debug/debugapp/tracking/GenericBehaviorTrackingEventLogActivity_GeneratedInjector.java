/*
 * Declares how the component injects a GenericBehaviorTrackingEventLogActivity instance.
 */
package jp.co.valvilio.slide.debug.debugapp.tracking;

public interface GenericBehaviorTrackingEventLogActivity_GeneratedInjector {
  void inject(GenericBehaviorTrackingEventLogActivity genericBehaviorTrackingEventLogActivity);
}
