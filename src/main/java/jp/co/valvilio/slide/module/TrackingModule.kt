/*
 * Dagger module that binds the ad tracking service and two related values. AdTrackingService is a
 * singleton taken from a Provider, so the network implementation is built only when that service
 * is first requested.
 */
package jp.co.valvilio.slide.module

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.service.tracking.AdTrackingServiceNetwork

@Module
class TrackingModule {

    enum class AdListServiceImplType {
        NETWORK,
    }

    @Provides
    @Singleton
    fun provideAdTrackingService(networkImpl: Provider<AdTrackingServiceNetwork>): AdTrackingService = networkImpl.get()

    @Provides
    @Named("genericBehaviorToast")
    fun provideGenericBehaviorToast(mockService: MockService): Boolean {
        // The flag is fixed to false whatever MockService holds.
        return false
    }

    /**
     * MockService is asked for an override with NETWORK as the default, and the result is cast
     * back. Since the enum has only NETWORK, that is the one value the cast can yield.
     */
    @Provides
    @Singleton
    fun provideAdListServiceImplType(mockService: MockService): AdListServiceImplType =
        mockService.resolveEnum(AdListServiceImplType.NETWORK) as AdListServiceImplType
}
