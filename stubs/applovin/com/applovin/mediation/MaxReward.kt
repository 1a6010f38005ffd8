// Stand-in for AppLovin MAX's MaxReward: the reward an adapter hands to MAX.
package com.applovin.mediation

interface MaxReward {
    val label: String
    val amount: Int
}
