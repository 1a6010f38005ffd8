/*
 * Declares the single injection entry point that Hilt_LuckyCoinFragment casts its component to and
 * calls with itself.
 */
package jp.co.valvilio.slide.feature.luckycoin;

public interface LuckyCoinFragment_GeneratedInjector {
  /**
   * Called at most once per fragment, through Hilt_LuckyCoinFragment.inject.
   */
  void injectLuckyCoinFragment(LuckyCoinFragment luckyCoinFragment);
}
