package jp.co.valvilio.slide.feature.luckycoin.history;

/**
 * Cast target for the generated component in Hilt_LuckyCoinHistoryActivity; injectActivity fills
 * that activity's fields.
 */
public interface LuckyCoinHistoryActivity_GeneratedInjector {
  void injectActivity(LuckyCoinHistoryActivity luckyCoinHistoryActivity);
}
