/*
 * Declares the hook the DI component uses to inject a HomeFragment.
 */
package jp.co.valvilio.slide.feature.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
