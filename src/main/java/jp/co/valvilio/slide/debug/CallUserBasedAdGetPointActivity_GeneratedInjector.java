/*
 * Declares the one inject call through which a CallUserBasedAdGetPointActivity receives its
 * dependencies.
 */
package jp.co.valvilio.slide.debug;

public interface CallUserBasedAdGetPointActivity_GeneratedInjector {
  void inject(CallUserBasedAdGetPointActivity unused);
}
