/*
 * Dagger module that provides singletons for ad tracking. The ad list implementation type comes
 * from MockService.resolveEnum, which is passed NETWORK. The tracking service is always taken from
 * the network provider, whatever type is injected.
 */
package jp.co.valvilio.slide.module;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.service.tracking.AdTrackingService;
import jp.co.valvilio.slide.service.tracking.AdTrackingServiceNetwork;

/**
 * 広告トラッキングサービス提供モジュール
 */
@dagger.Module
public class AdTrackingModule {

    @Provides
    @Singleton
    public AdTrackingService provideAdTrackingService(
            AdListServiceImplType implType,
            Provider<AdTrackingServiceNetwork> networkProvider
    ) {
        return networkProvider.get();
    }

    @Provides
    @Singleton
    public AdListServiceImplType provideAdListServiceImplType(MockService mockService) {
        // The cast throws unless resolveEnum returns a constant of this enum.
        return (AdListServiceImplType) mockService.resolveEnum(AdListServiceImplType.NETWORK);
    }

    public enum AdListServiceImplType {
        NETWORK,
        RESOURCE,
    }
}
