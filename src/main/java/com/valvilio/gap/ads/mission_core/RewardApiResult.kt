package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

/** Result of an SDK call: [Success] with its data or [Failed] with the API error. */
sealed class Monad<out E, out T>

data class Success<out T>(val data: T) : Monad<Nothing, T>()

data class Failed(val error: RakutenRewardAPIError) : Monad<RakutenRewardAPIError, Nothing>()

typealias RewardApiResult<T> = Monad<RakutenRewardAPIError, T>

typealias RakutenRewardResult<T> = Monad<RakutenRewardAPIError, T>

typealias Result<T> = Monad<RakutenRewardAPIError, T>
