// Stand-in for the Mintegral SDK's com.mbridge.msdk.out.RewardInfo: the reward a closed ad reports (none here).
package com.mbridge.msdk.out

class RewardInfo
