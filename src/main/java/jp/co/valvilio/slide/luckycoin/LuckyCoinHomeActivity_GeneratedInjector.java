/*
 * Hilt entry point that injects the @Inject fields of LuckyCoinHomeActivity.
 */
package jp.co.valvilio.slide.luckycoin;

public interface LuckyCoinHomeActivity_GeneratedInjector {
  void injectMembers(LuckyCoinHomeActivity activity);
}
