/*
 * Declares the one method that injects dependencies into a SimpleWebViewActivity.
 */
package jp.co.valvilio.slide.webview.view;

public interface SimpleWebViewActivity_GeneratedInjector {
  void injectSimpleWebViewActivity(SimpleWebViewActivity simpleWebViewActivity);
}
