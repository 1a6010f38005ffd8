/*
 * Binds the ad services for dependency injection. MockService resolves the list-service
 * implementation type once, starting from NETWORK as the default, and that type decides whether
 * AdListService comes from the network provider or the resource provider; only the chosen
 * provider's get() runs. AdStatusService is always the network implementation. Because each
 * binding is a singleton, each value is computed once per component.
 */
package jp.co.valvilio.slide.common.ads.di;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.common.ads.data.AdListService;
import jp.co.valvilio.slide.common.ads.data.AdListServiceNetwork;
import jp.co.valvilio.slide.common.ads.data.AdListServiceResources;
import jp.co.valvilio.slide.common.ads.data.AdStatusService;
import jp.co.valvilio.slide.common.ads.data.AdStatusServiceNetwork;

@dagger.Module
public final class AdModule {
    @Provides
    @Singleton
    public static AdListServiceImplType provideAdListServiceImplType(MockService mockService) {
        return (AdListServiceImplType) mockService.resolveEnum(AdListServiceImplType.NETWORK);
    }


    @Provides
    @Singleton
    public static AdListService provideAdListService(
            AdListServiceImplType implType, Provider<AdListServiceNetwork> network,
            Provider<AdListServiceResources> resources) {
        switch (implType) {
            case NETWORK:
                return network.get();
            case RESOURCE:
                return resources.get();
        }
        // Reached only for an enum constant that has no case above.
        throw new AssertionError();

    }

    @Provides
    @Singleton
    public static AdStatusService provideAdStatusService(
            Provider<AdStatusServiceNetwork> network) {
        return network.get();
    }

    public enum AdListServiceImplType {
        NETWORK,
        RESOURCE
    }
}
