/*
 * Dagger module with no bindings whose only role is to register RewardedAdNetworkComponent as a
 * subcomponent.
 */
package jp.co.valvilio.slide.service.ad.reward

import dagger.Module

@Module(subcomponents = [RewardedAdNetworkComponent::class])
class RewardedAdNetworkModule
