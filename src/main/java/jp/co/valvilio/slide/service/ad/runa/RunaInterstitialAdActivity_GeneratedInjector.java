/*
 * Injector interface that Hilt_RunaInterstitialAdActivity casts its component to before calling
 * inject once.
 */
package jp.co.valvilio.slide.service.ad.runa;

public interface RunaInterstitialAdActivity_GeneratedInjector {
  void inject(RunaInterstitialAdActivity runaInterstitialAdActivity);
}
