/*
 * Hilt_HomeFragment casts its component to this type and passes itself here.
 */
package jp.co.valvilio.slide.feature.home.presentation;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
