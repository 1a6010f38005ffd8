package jp.co.valvilio.slide.webview;

public interface PushWebViewActivity_GeneratedInjector {
  void inject(PushWebViewActivity pushWebViewActivity);
}
