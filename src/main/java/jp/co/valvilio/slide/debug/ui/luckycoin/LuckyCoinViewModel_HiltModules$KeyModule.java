/*
 * Provides a constant string holding LuckyCoinViewModel's fully qualified class name. The private
 * constructor blocks instances since the provider is static.
 */
package jp.co.valvilio.slide.debug.ui.luckycoin;

import dagger.Provides;

@dagger.Module
public final class LuckyCoinViewModel_HiltModules$KeyModule {
  private LuckyCoinViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static String provide() {
    return "jp.co.valvilio.slide.debug.ui.luckycoin.LuckyCoinViewModel";
  }
}
