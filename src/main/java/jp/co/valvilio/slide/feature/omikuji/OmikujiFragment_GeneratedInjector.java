/*
 * One-method contract that injects dependencies into a given OmikujiFragment instance.
 */
package jp.co.valvilio.slide.feature.omikuji;

public interface OmikujiFragment_GeneratedInjector {
  void injectOmikujiFragment(OmikujiFragment omikujiFragment);
}
