/*
 * Injector interface with a single inject method for CookieWebViewActivity.
 */
package jp.co.valvilio.slide.webview;

public interface CookieWebViewActivity_GeneratedInjector {
  void inject(CookieWebViewActivity cookieWebViewActivity);
}
