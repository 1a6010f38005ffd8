package jp.co.valvilio.slide.webview;

public interface GuideWebViewActivity_GeneratedInjector {
  void inject(GuideWebViewActivity guideWebViewActivity);
}
