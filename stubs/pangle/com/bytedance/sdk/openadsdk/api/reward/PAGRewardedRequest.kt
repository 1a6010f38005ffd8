// Stand-in for the Pangle SDK's com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest: the request of a rewarded
// ad load; lorlevik's Pangle adapter sets nothing on it.
package com.bytedance.sdk.openadsdk.api.reward

class PAGRewardedRequest
