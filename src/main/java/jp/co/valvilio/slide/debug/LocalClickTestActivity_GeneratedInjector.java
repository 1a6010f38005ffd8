/*
 * Declares the component method that injects a LocalClickTestActivity's fields.
 */
package jp.co.valvilio.slide.debug;

public interface LocalClickTestActivity_GeneratedInjector {
  void injectLocalClickTestActivity(LocalClickTestActivity localClickTestActivity);
}
