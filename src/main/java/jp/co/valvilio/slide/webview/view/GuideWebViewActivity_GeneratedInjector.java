package jp.co.valvilio.slide.webview.view;

public interface GuideWebViewActivity_GeneratedInjector {
  void inject(GuideWebViewActivity guideWebViewActivity);
}
