/*
 * Hilt entry point whose inject fills the activity's @Inject fields.
 */
package jp.co.valvilio.slide.luckycoin;

public interface LuckyCoinVideoGuidanceActivity_GeneratedInjector {
  void inject(LuckyCoinVideoGuidanceActivity luckyCoinVideoGuidanceActivity);
}
