/*
 * Declares the component method that injects a TemplateScrollingActivity's fields.
 */
package jp.co.valvilio.slide.debug;

public interface TemplateScrollingActivity_GeneratedInjector {
  void injectTemplateScrollingActivity(TemplateScrollingActivity templateScrollingActivity);
}
