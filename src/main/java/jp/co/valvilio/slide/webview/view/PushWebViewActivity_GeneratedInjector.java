package jp.co.valvilio.slide.webview.view;

public interface PushWebViewActivity_GeneratedInjector {
  void inject(PushWebViewActivity pushWebViewActivity);
}
