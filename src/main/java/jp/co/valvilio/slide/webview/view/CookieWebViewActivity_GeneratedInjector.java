/*
 * Hook that Hilt's generated component implements to inject CookieWebViewActivity.
 */
package jp.co.valvilio.slide.webview.view;

public interface CookieWebViewActivity_GeneratedInjector {
  void injectCookieWebViewActivity(CookieWebViewActivity cookieWebViewActivity);
}
