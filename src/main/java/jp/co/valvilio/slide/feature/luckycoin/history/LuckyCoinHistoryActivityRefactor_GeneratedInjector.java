package jp.co.valvilio.slide.feature.luckycoin.history;

/**
 * Cast target for the generated component in Hilt_LuckyCoinHistoryActivityRefactor; injectActivity
 * fills that activity's fields.
 */
public interface LuckyCoinHistoryActivityRefactor_GeneratedInjector {
  void injectActivity(LuckyCoinHistoryActivityRefactor luckyCoinHistoryActivityRefactor);
}
