/*
 * Declares the one call a Hilt component offers to fill the injected fields of an
 * AppListRefactorActivity.
 */
package jp.co.valvilio.slide.debug;

public interface AppListRefactorActivity_GeneratedInjector {
  void injectAppListRefactorActivity(AppListRefactorActivity appListRefactorActivity);
}
