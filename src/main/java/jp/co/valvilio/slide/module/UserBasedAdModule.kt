/*
 * Dagger module that binds the UserBasedAdService interface to UserBasedAdTrackingGatewayImpl, so
 * requests for the service receive that injected implementation.
 */
package jp.co.valvilio.slide.module

import dagger.Module
import dagger.Provides
import jp.co.valvilio.slide.common.user.data.UserBasedAdService
import jp.co.valvilio.slide.common.user.data.UserBasedAdTrackingGatewayImpl

@Module
object UserBasedAdModule {

    @Provides
    fun provideUserBasedAdService(trackingGatewayService: UserBasedAdTrackingGatewayImpl): UserBasedAdService = trackingGatewayService
}
