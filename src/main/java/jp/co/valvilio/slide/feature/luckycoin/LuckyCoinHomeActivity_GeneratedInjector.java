package jp.co.valvilio.slide.feature.luckycoin;

/**
 * Lets the activity component inject LuckyCoinHomeActivity.
 */
public interface LuckyCoinHomeActivity_GeneratedInjector {
  void injectLuckyCoinHomeActivity(LuckyCoinHomeActivity luckyCoinHomeActivity);
}
