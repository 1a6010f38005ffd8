/*
 * Holds one public constant, KEY, whose value is fixed at zero.
 */
package jp.co.valvilio.slide.common.ads.presentation;

public final class AdViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
