// Stand-in for the nend SDK's NendAdRewardItem: the reward a finished rewarded video grants.
package net.nend.android

class NendAdRewardItem(val currencyName: String, val currencyAmount: Int)
