/*
 * Declares the Hilt entry point that fills the activity's @Inject fields.
 */
package jp.co.valvilio.slide.webview.view;

public interface PushWebViewActivity_GeneratedInjector {
  void injectPushWebViewActivity(PushWebViewActivity pushWebViewActivity);
}
