/*
 * Declares the hook the DI component uses to inject an AppDriverActivity.
 */
package jp.co.valvilio.slide.feature.appdriver;

public interface AppDriverActivity_GeneratedInjector {
  void injectAppDriverActivity(AppDriverActivity appDriverActivity);
}
