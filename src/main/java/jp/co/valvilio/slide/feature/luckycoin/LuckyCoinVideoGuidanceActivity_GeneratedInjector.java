/*
 * Declares the hook through which an activity's injected fields get filled.
 */
package jp.co.valvilio.slide.feature.luckycoin;

public interface LuckyCoinVideoGuidanceActivity_GeneratedInjector {
  void injectActivity(LuckyCoinVideoGuidanceActivity activity);
}
