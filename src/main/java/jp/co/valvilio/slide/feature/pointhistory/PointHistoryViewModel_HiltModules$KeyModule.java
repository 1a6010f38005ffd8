/*
 * Dagger module whose static method provides a constant true, and whose private constructor blocks
 * instantiation.
 */
package jp.co.valvilio.slide.feature.pointhistory;

import dagger.Provides;

@dagger.Module
public final class PointHistoryViewModel_HiltModules$KeyModule {
  private PointHistoryViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provide() {
    return true;
  }
}
