// Stand-in for AppLovin MAX's MediationAdapterBase: the base of mediation adapters, giving the reward MAX grants.
package com.applovin.mediation.adapters

import com.applovin.mediation.MaxReward
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.sdk.AppLovinSdk

abstract class MediationAdapterBase(protected val sdk: AppLovinSdk?) : MaxAdapter {
    protected val reward: MaxReward = object : MaxReward {
        override val label = ""
        override val amount = 0
    }
}
