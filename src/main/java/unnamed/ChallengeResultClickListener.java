/*
 * Handles the two buttons of the lucky-coin challenge result screen; the case number picks the
 * action, and both actions close the result activity. Case 0 opens the video guidance screen. The
 * other case may set an ad type on a shared manager before closing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinInterstitialAdEventManager;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity;
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeResultActivity;

public final class ChallengeResultClickListener implements View.OnClickListener {
    public final int caseId;
    public final LuckyCoinChallengeResultActivity activity;

    public ChallengeResultClickListener(LuckyCoinChallengeResultActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                LuckyCoinChallengeResultActivity resultActivity = this.activity;
                // static reads that only force class initialization
                int resultStable = LuckyCoinChallengeResultActivity.$stable;
                int guidanceStable = LuckyCoinVideoGuidanceActivity.$stable;
                Intent intent = new Intent(resultActivity, LuckyCoinVideoGuidanceActivity.class);
                // Tags the guidance screen's intent with "CalledFrom" set to "LuckyCoinGame", so
                // the opened screen can tell which flow started it.
                intent.putExtra("CalledFrom", "LuckyCoinGame");
                resultActivity.startActivity(intent);
                // finish() comes after startActivity, so the result screen leaves the back stack
                // once the guidance screen has been launched.
                resultActivity.finish();
                return;
            default:
                LuckyCoinChallengeResultActivity activityToClose = this.activity;
                // Only when showAdOnClose is set is the static adType changed to WATCH_LATER;
                // otherwise it keeps whatever value it already had. The INSTANCE read only loads
                // the manager object.
                if (activityToClose.showAdOnClose) {
                    LuckyCoinInterstitialAdEventManager manager = LuckyCoinInterstitialAdEventManager.INSTANCE;
                    LuckyCoinInterstitialAdEventManager.adType = LuckyCoinInterstitialAdEventManager.AdType.WATCH_LATER;
                }
                activityToClose.finish();
                return;
        }
    }
}
