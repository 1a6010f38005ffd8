/*
 * Holds one int constant, bindsLazyMapKey, named after the home view-model binds module.
 */
package jp.co.valvilio.slide.feature.home.presentation;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   public static final int bindsLazyMapKey = 0;
}
