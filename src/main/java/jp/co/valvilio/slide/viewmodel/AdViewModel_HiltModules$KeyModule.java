/*
 * Dagger module whose static provider returns AdViewModel's fully qualified class name as a plain
 * String binding.
 */
package jp.co.valvilio.slide.viewmodel;

import dagger.Module;
import dagger.Provides;

@Module
public final class AdViewModel_HiltModules$KeyModule {
  private AdViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static String provide() {
    return "jp.co.valvilio.slide.viewmodel.AdViewModel";
  }
}
