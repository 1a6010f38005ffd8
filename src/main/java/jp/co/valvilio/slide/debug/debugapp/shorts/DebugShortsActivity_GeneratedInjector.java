/*
 * Declares the method through which the component injects DebugShortsActivity.
 */
package jp.co.valvilio.slide.debug.debugapp.shorts;

public interface DebugShortsActivity_GeneratedInjector {
  void inject(DebugShortsActivity debugShortsActivity);
}
