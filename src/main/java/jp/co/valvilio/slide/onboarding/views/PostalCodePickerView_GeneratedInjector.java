/*
 * Interface with one method, inject, that receives a PostalCodePickerView instance to act on.
 */
package jp.co.valvilio.slide.onboarding.views;

public interface PostalCodePickerView_GeneratedInjector {
  void inject(PostalCodePickerView postalCodePickerView);
}
