/*
 * Lets a component inject dependencies into a given SplashActivity instance.
 */
package jp.co.valvilio.slide.feature.home.splash;

public interface SplashActivity_GeneratedInjector {
   void injectSplashActivity(SplashActivity splashActivity);
}
