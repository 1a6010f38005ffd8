/*
 * View-scoped component that fills the ad-tracking service and mock service fields of RunaWebView
 * from singleton providers.
 */
package jp.co.valvilio.slide;

import jp.co.valvilio.slide.service.ad.runa.RunaWebView;

final class DaggerSlideApp_HiltComponents_SingletonC$ViewCImpl extends SlideApp_HiltComponents$ViewC {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public DaggerSlideApp_HiltComponents_SingletonC$ViewCImpl(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public void injectRunaWebView(RunaWebView runaWebView) {
    DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.singletonCImpl;
    // Both values are read from their providers at injection time, so each call to
    // injectRunaWebView reads them again.
    runaWebView.adTrackingService = singletonCImpl.adTrackingServiceProvider.get();
    runaWebView.mockService = singletonCImpl.mockServiceProvider.get();
  }
}
