/*
 * Hilt component under the singleton component that holds the rewarded-ad bindings.
 */
package jp.co.valvilio.slide.service.ad.reward

import dagger.hilt.DefineComponent
import dagger.hilt.components.SingletonComponent

@DefineComponent(parent = SingletonComponent::class)
interface RewardedAdNetworkComponent {
}
