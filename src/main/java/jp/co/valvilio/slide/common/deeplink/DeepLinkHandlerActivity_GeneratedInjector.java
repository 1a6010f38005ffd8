/*
 * Dagger component entry point that performs field injection into a DeepLinkHandlerActivity.
 */
package jp.co.valvilio.slide.common.deeplink;

public interface DeepLinkHandlerActivity_GeneratedInjector {
  void injectDeepLinkHandlerActivity(DeepLinkHandlerActivity deepLinkHandlerActivity);
}
