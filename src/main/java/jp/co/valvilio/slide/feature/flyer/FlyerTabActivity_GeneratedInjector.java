/*
 * Declares the hook the DI component uses to inject a FlyerTabActivity.
 */
package jp.co.valvilio.slide.feature.flyer;

public interface FlyerTabActivity_GeneratedInjector {
  void injectFlyerTabActivity(FlyerTabActivity flyerTabActivity);
}
