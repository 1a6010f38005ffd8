package jp.co.valvilio.slide.webview;

public interface SimpleWebViewActivity_GeneratedInjector {
  void injectMembers(SimpleWebViewActivity simpleWebViewActivity);
}
