/*
 * Hilt_SplashActivity casts its component to this type to inject itself.
 */
package jp.co.valvilio.slide.feature.home.presentation.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
