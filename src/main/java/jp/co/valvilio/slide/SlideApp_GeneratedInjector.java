/*
 * Declares a single inject method that takes a SlideApp instance.
 */
package jp.co.valvilio.slide;

public interface SlideApp_GeneratedInjector {
  void inject(SlideApp slideApp);
}
