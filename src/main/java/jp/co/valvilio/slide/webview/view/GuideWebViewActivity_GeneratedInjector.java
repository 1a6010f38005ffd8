/*
 * Declares the single call a component uses to fill a GuideWebViewActivity's injected fields.
 */
package jp.co.valvilio.slide.webview.view;

public interface GuideWebViewActivity_GeneratedInjector {
  void injectGuideWebViewActivity(GuideWebViewActivity guideWebViewActivity);
}
