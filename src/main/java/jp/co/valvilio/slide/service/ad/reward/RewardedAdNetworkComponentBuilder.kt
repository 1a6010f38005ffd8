/*
 * Builder for RewardedAdNetworkComponent; both inputs must be set before build().
 */
package jp.co.valvilio.slide.service.ad.reward

import android.os.Bundle
import dagger.BindsInstance
import dagger.hilt.DefineComponent
import javax.inject.Named
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy

@DefineComponent.Builder
interface RewardedAdNetworkComponentBuilder {

    /**
     * The strategy may be null; NetworkRewardedVideoAd then uses its own fallback strategy.
     */
    fun setNetworkStrategy(@BindsInstance networkStrategy: FirebaseAdNetworkStrategy?): RewardedAdNetworkComponentBuilder

    /**
     * Read by the Lorlevik and Adfuri parameter providers.
     */
    fun setAdNetworkParams(@BindsInstance @Named("adNetworkParams") bundle: Bundle): RewardedAdNetworkComponentBuilder

    fun build(): RewardedAdNetworkComponent
}
