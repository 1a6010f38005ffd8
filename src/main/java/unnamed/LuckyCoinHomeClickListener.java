/*
 * Routes clicks on the lucky coin home screen to one of five actions picked by selector: go back,
 * open an external campaign page, collect a coin, show the rules screen, or show the video
 * guidance screen. Each instance serves one button, and every branch acts on the activity passed
 * at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.slide.domain.SlideFunctionsKt;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinHomeActivity;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinTutorialHelper;
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity;
import jp.co.valvilio.slide.feature.luckycoin.rule.LuckyCoinRuleActivity;

public final class LuckyCoinHomeClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 select fixed actions; any other value opens the video guidance screen.
     */
    public final int selector;

    public LuckyCoinHomeClickListener(LuckyCoinHomeActivity luckyCoinHomeActivity, int selector) {
        this.selector = selector;
        this.activity = luckyCoinHomeActivity;
    }

    public final LuckyCoinHomeActivity activity;

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        LuckyCoinHomeActivity luckyCoinHomeActivity = this.activity;
        switch (selector) {
            case 0: {
                int stabilityFlags = LuckyCoinHomeActivity.INITIAL_COIN_COUNT;
                luckyCoinHomeActivity.onBackPressed();
                return;
            }
            case 1: {
                int stabilityFlags = LuckyCoinHomeActivity.INITIAL_COIN_COUNT;
                SlideFunctionsKt.openUrl(luckyCoinHomeActivity, "https://promo.example/campaign/luckycoin/");
                return;
            }
            case 2: {
                int stabilityFlags = LuckyCoinHomeActivity.INITIAL_COIN_COUNT;
                luckyCoinHomeActivity.getCoin();
                return;
            }
            case 3: {
                int stabilityFlags = LuckyCoinHomeActivity.INITIAL_COIN_COUNT;
                // In tutorial mode, challengeDone is set before the rules screen starts, and the
                // launch carries TUTORIAL_FLAG set to true. Otherwise the rules screen starts with
                // no extras.
                if (LuckyCoinTutorialHelper.hasTutorialFlag(luckyCoinHomeActivity.getIntent())) {
                    luckyCoinHomeActivity.challengeDone.set(true);
                    Intent intent = new Intent(luckyCoinHomeActivity, LuckyCoinRuleActivity.class);
                    intent.putExtra("TUTORIAL_FLAG", true);
                    luckyCoinHomeActivity.startActivity(intent);
                    return;
                }
                luckyCoinHomeActivity.startActivity(new Intent(luckyCoinHomeActivity, LuckyCoinRuleActivity.class));
                return;
            }
            default: {
                int stabilityFlags = LuckyCoinHomeActivity.INITIAL_COIN_COUNT;
                int defaultIndex = LuckyCoinVideoGuidanceActivity.DEFAULT_INDEX;
                Intent intent = new Intent(luckyCoinHomeActivity, LuckyCoinVideoGuidanceActivity.class);
                // The launch is tagged with this screen's name under the CalledFrom key.
                intent.putExtra("CalledFrom", "LuckyCoinHome");
                luckyCoinHomeActivity.startActivity(intent);
                return;
            }
        }
    }
}
