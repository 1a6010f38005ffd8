/*
 * Runnable that leaves the challenge screen for the result screen and passes resultType along. If
 * the challenge activity's intent carries the tutorial flag, the result screen opens with
 * NORMAL_FLOW false and TUTORIAL_FLAG true. Otherwise NORMAL_FLOW is true and a challenge action
 * is logged through the reward helper.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge;

import android.content.Intent;

import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinTutorialHelper;
import jp.co.valvilio.slide.service.rewardsdk.RakutenRewardHelper;

public final class ChallengeResultLauncher implements Runnable {
    public final LuckyCoinChallengeActivity activity;
    public final LuckyCoinChallengeResultActivity.ChallengeResultType resultType;

    public ChallengeResultLauncher(LuckyCoinChallengeActivity activity, LuckyCoinChallengeResultActivity.ChallengeResultType resultType) {
        this.activity = activity;
        this.resultType = resultType;
    }

    @Override
    public final void run() {
        if (LuckyCoinTutorialHelper.hasTutorialFlag(activity.getIntent())) {
            Intent intent = new Intent(activity, LuckyCoinChallengeResultActivity.class);
            intent.putExtra("RESULT_TYPE", resultType);
            intent.putExtra("NORMAL_FLOW", false);
            intent.putExtra("TUTORIAL_FLAG", true);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LuckyCoinChallengeResultActivity.class);
            intent.putExtra("RESULT_TYPE", resultType);
            intent.putExtra("NORMAL_FLOW", true);
            activity.startActivity(intent);
            // The action is logged only in the normal flow, never for a tutorial run.
            RakutenRewardHelper.Companion.logAction("action_lucky_coin_challenge");
        }
        // Finishing in both branches removes the challenge screen from the back stack, so pressing
        // back on the result screen does not return to it.
        activity.finish();
    }
}
