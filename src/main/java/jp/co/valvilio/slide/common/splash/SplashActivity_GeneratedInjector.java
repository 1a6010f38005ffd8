/*
 * Declares the entry point that injects dependencies into a SplashActivity.
 */
package jp.co.valvilio.slide.common.splash;

public interface SplashActivity_GeneratedInjector {
  void inject(SplashActivity splashActivity);
}
