/*
 * Type that Hilt_MainActivity casts the component to, so it can inject a MainActivity.
 */
package jp.co.valvilio.slide;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
