/*
 * An activity that registers itself as the SDK listener and reports its creation and start to
 * RewardSdkCore. Its listener callbacks do nothing. On destroy it clears only the core references
 * that still point to it, so another activity's references survive.
 */
package jp.co.valvilio.reward.rewardsdk.api.activity;

import android.os.Bundle;

import jp.co.valvilio.reward.rewardsdk.api.RakutenReward;
import jp.co.valvilio.reward.rewardsdk.api.data.MissionAchievementData;
import jp.co.valvilio.reward.rewardsdk.api.data.RakutenRewardUser;
import jp.co.valvilio.reward.rewardsdk.api.listener.RakutenRewardListener;
import jp.co.valvilio.reward.rewardsdk.api.status.Status;
import jp.co.valvilio.reward.rewardsdk.core.RewardSdkCore;

public class RakutenRewardLightweightActivity extends DisplayActivity implements RakutenRewardListener {
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      RewardSdkCore.getInstance().onActivityCreated(this);
      RakutenReward.getInstance().setListener(this);
   }

   public void onStart() {
      super.onStart();
      // Registering again on each start makes this activity the listener again after any other
      // setListener call made while it was stopped.
      RakutenReward.getInstance().setListener(this);
      RewardSdkCore.getInstance().onActivityStarted(this);
   }

   public void onDestroy() {
      super.onDestroy();
      RewardSdkCore core = RewardSdkCore.getInstance();
      // Each reference is compared by identity first, so a newer activity stored by the core is
      // left in place.
      if (core.createdActivity == this) {
         core.createdActivity = null;
      }
      if (core.startedActivity == this) {
         core.startedActivity = null;
      }
      if (core.resumedActivity == this) {
         core.resumedActivity = null;
      }
   }

   public void onUserUpdated(RakutenRewardUser user) {
   }

   public void onSDKStateChanged(Status status) {
   }

   public void onUnclaimedAchievement(MissionAchievementData achievementData) {
   }
}
