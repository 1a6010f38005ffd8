/*
 * Dagger module that picks the AdListService implementation from a mock-service setting, with the
 * network version as the fallback. Both implementations arrive as Providers, so only the chosen
 * one gets constructed.
 */
package jp.co.valvilio.slide.common.ads;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

import jp.co.valvilio.sdtd.mock.MockService;

/**
 * Dagger module to bootstrap Ad list service.
 */
@dagger.Module
public class AdModule {
    /**
     * Singleton scope fixes the first choice for the graph's lifetime; a later change to the
     * setting is not picked up.
     */
    @Provides
    @Singleton
    public AdListService provideAdListService(AdListServiceImplType impl, Provider<AdListServiceNetwork> network,
            Provider<AdListServiceResources> resources) {
        switch (impl) {
            case NETWORK:
                return network.get();
            case RESOURCE:
                return resources.get();
            // Unreachable while the enum has only these two constants.
            default:
                throw new AssertionError();
        }
    }

    @Provides
    @Singleton
    public AdStatusService provideAdStatusService(Provider<AdStatusServiceNetwork> statusService) {
        return statusService.get();
    }

    @Provides
    @Singleton
    public AdListServiceImplType provideAdListServiceImplType(MockService mockService) {
        // The key string is used as it stands, and NETWORK is passed as the fallback value.
        return mockService.get("addListImpl", AdListServiceImplType.NETWORK);
    }

    /**
     * Ad list service type to provide the correct implementation to provider.
     */
    public enum AdListServiceImplType {
        /**
         * Network implementation.
         */
        NETWORK,
        /**
         * Resource implementation.
         */
        RESOURCE
    }
}
