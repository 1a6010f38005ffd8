/*
 * Sets the account service on a postal-code picker view, reading it from the singleton component's
 * provider, which is the only source this view component holds.
 */
package jp.co.valvilio.slide;

import jp.co.valvilio.slide.onboarding.views.PostalCodePickerView;

final class DaggerApp_HiltComponents_SingletonC$ViewCImpl extends App_HiltComponents$ViewC {
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

   public DaggerApp_HiltComponents_SingletonC$ViewCImpl(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public final void injectPostalCodePickerView(PostalCodePickerView view) {
      view.accountService = this.singletonComponent.accountService.get();
   }
}
