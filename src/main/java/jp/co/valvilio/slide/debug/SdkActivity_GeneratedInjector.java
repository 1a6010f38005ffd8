/*
 * Component hook that injects the @Inject fields of the given SdkActivity.
 */
package jp.co.valvilio.slide.debug;

public interface SdkActivity_GeneratedInjector {
  void injectSdkActivity(SdkActivity sdkActivity);
}
