/*
 * Declares the one method that injects dependencies into a WebViewActivity3.
 */
package jp.co.valvilio.slide.webview.view;

public interface WebViewActivity3_GeneratedInjector {
  void injectWebViewActivity3(WebViewActivity3 webViewActivity3);
}
