/*
 * Base for the point history activity that injects it once: a listener from the constructor calls
 * inject(), which checks the injected flag.
 */
package jp.co.valvilio.slide.feature.pointhistory;

import jp.co.valvilio.slide.feature.mission.RewardBaseActivity;

public abstract class Hilt_PointHistoryActivity extends RewardBaseActivity {
    public boolean injected = false;

    public Hilt_PointHistoryActivity() {
        addOnContextAvailableListener(new Hilt_PointHistoryActivity$1(this));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        // Set before injecting, so later calls return early.
        injected = true;
        ((PointHistoryActivity_GeneratedInjector)generatedComponent()).inject((PointHistoryActivity) this);

    }

}
