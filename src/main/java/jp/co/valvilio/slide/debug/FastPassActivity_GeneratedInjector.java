/*
 * Declares the method a Hilt component uses to inject a FastPassActivity's fields.
 */
package jp.co.valvilio.slide.debug;

public interface FastPassActivity_GeneratedInjector {
  void injectFastPassActivity(FastPassActivity fastPassActivity);
}
