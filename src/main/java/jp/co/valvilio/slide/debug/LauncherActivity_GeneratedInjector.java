/*
 * Declares the component method that injects a LauncherActivity's fields.
 */
package jp.co.valvilio.slide.debug;

public interface LauncherActivity_GeneratedInjector {
  void injectLauncherActivity(LauncherActivity launcherActivity);
}
