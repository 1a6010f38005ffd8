/*
 * Routes clicks on views of LuckyCoinRuleActivity to one of two activity actions. Kinds 0 and 2 go
 * back through onBackPressed, and every other kind calls startChallengeIfEnoughCoins.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.feature.luckycoin.rule.LuckyCoinRuleActivity;

public final class LuckyCoinRuleClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The listener holds a strong reference to the activity, so the activity stays reachable for
     * as long as a view keeps this listener.
     */
    public final LuckyCoinRuleActivity activity;

    public LuckyCoinRuleClickListener(LuckyCoinRuleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.activity.onBackPressed();
                return;
            }
            case 1: {
                this.activity.startChallengeIfEnoughCoins();
                return;
            }
            case 2: {
                this.activity.onBackPressed();
                return;
            }
            default: {
                this.activity.startChallengeIfEnoughCoins();
                return;
            }
        }
    }
}
