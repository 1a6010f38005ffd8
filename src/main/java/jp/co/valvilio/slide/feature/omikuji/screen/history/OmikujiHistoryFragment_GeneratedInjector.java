/*
 * One-method contract that injects dependencies into a given OmikujiHistoryFragment instance.
 */
package jp.co.valvilio.slide.feature.omikuji.screen.history;

public interface OmikujiHistoryFragment_GeneratedInjector {
  void injectOmikujiHistoryFragment(OmikujiHistoryFragment omikujiHistoryFragment);
}
