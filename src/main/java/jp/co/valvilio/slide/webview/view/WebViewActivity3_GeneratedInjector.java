package jp.co.valvilio.slide.webview.view;

public interface WebViewActivity3_GeneratedInjector {
  void injectMembers(WebViewActivity3 webViewActivity3);
}
