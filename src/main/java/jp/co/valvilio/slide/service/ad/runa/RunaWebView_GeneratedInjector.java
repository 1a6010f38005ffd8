/*
 * Component contract through which a RunaWebView has its members injected.
 */
package jp.co.valvilio.slide.service.ad.runa;

public interface RunaWebView_GeneratedInjector {
  void injectRunaWebView(RunaWebView runaWebView);
}
