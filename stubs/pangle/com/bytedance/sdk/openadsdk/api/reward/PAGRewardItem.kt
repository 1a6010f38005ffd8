// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem: the reward a finished play
// reports; lorlevik's Pangle adapter reads none of it.
package com.bytedance.sdk.openadsdk.api.reward

class PAGRewardItem
