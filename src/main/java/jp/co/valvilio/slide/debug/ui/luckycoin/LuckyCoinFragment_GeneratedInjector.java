package jp.co.valvilio.slide.debug.ui.luckycoin;

/**
 * The fragment's component is cast to this type, so it must implement it.
 */
public interface LuckyCoinFragment_GeneratedInjector {
  void inject(LuckyCoinFragment luckyCoinFragment);
}
