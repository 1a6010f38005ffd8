/*
 * Exposes the injected PromotionCodeServiceNetwork as the singleton PromotionCodeService, so
 * consumers of the interface share one network instance.
 */
package jp.co.valvilio.slide.common.promo;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@dagger.Module
public class PromotionCodeModule {

    @Provides
    @Singleton
    public PromotionCodeService providePromotionCodeService(Provider<PromotionCodeServiceNetwork> promotionCodeService) {
        return promotionCodeService.get();
    }
}
