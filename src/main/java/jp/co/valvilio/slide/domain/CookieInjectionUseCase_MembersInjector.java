package jp.co.valvilio.slide.domain;

import dagger.MembersInjector;

import javax.inject.Named;

public final class CookieInjectionUseCase_MembersInjector implements MembersInjector<CookieInjectionUseCase> {
  @Override
  public void injectMembers(CookieInjectionUseCase instance) {
    injectPreProd(instance, instance.preProd);
  }

  @Named("preProd")
  public static void injectPreProd(CookieInjectionUseCase instance, boolean preProd) {
    instance.preProd = preProd;
  }
}
