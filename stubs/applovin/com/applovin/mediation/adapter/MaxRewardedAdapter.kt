// Stand-in for AppLovin MAX's MaxRewardedAdapter: an adapter that loads and shows rewarded ads for MAX.
package com.applovin.mediation.adapter

import android.app.Activity
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters

interface MaxRewardedAdapter {
    fun loadRewardedAd(parameters: MaxAdapterResponseParameters?, activity: Activity?, listener: MaxRewardedAdapterListener?)
    fun showRewardedAd(parameters: MaxAdapterResponseParameters?, activity: Activity?, listener: MaxRewardedAdapterListener?)
}
