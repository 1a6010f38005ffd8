/*
 * Click handler for a deep-link screen. Depending on the action set at construction, it either
 * opens the login screen and closes the current activity, or asks the activity to launch its main
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity;
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3;

public final class DeepLinkClickListener implements View.OnClickListener {
    public final int action;
    public final DeepLinkHandlerActivity activity;

    public DeepLinkClickListener(DeepLinkHandlerActivity deepLinkHandlerActivity, int action) {
        this.action = action;
        this.activity = deepLinkHandlerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeepLinkHandlerActivity deepLinkHandlerActivity = this.activity;
        switch (this.action) {
            case 0: {
                deepLinkHandlerActivity.startActivity(new Intent(deepLinkHandlerActivity, LoginActivityV3.class));
                // Finishing right after starting the login screen takes the deep-link activity off
                // the back stack, so pressing back does not return to it.
                deepLinkHandlerActivity.finish();
                return;
            }
            default: {
                // Any action other than 0 takes this branch, and this branch itself never calls
                // finish().
                deepLinkHandlerActivity.launchMainActivity();
                return;
            }
        }
    }
}
