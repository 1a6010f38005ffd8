/*
 * Injection entry point that the listener casts the activity component to.
 */
package jp.co.valvilio.slide.feature.shorts;

public interface ShortsActivity_GeneratedInjector {
  void injectShortsActivity(ShortsActivity shortsActivity);
}
