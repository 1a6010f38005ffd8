/*
 * Holds one int constant, provideLazyMapKey, named after the home view-model key module.
 */
package jp.co.valvilio.slide.feature.home.presentation;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   public static final int provideLazyMapKey = 0;
}
