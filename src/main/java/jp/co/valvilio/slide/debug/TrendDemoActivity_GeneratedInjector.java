/*
 * Declares the single method through which a TrendDemoActivity receives its injected members.
 */
package jp.co.valvilio.slide.debug;

public interface TrendDemoActivity_GeneratedInjector {
  void inject(TrendDemoActivity trendDemoActivity);
}
