package jp.co.valvilio.slide.debug.ui.home;

/**
 * The fragment's component is cast to this type, so it must implement it.
 */
public interface HomeFragment_GeneratedInjector {
  void inject(HomeFragment homeFragment);
}
