/*
 * Dismiss handler for the rich notification screen. On click it logs a NOT_CLICK push statistic
 * with the activity's action, rid and landing-page URL, then finishes the activity.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.view.View;

public final class NotificationClickListener implements View.OnClickListener {

    public final NotificationRichActivity activity;

    public final int action;

    public NotificationClickListener(NotificationRichActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every action value (0, 1 or any other) takes this same path, since default falls through
        // into case 0 and case 1 repeats it.
        switch (action) {
            default:
            case 0:
                this.activity.analytics2.logPushStats("NOT_CLICK", this.activity.action, this.activity.rid, this.activity.lpUrl, null);
                this.activity.finish();
                return;

            case 1:
                this.activity.analytics2.logPushStats("NOT_CLICK", this.activity.action, this.activity.rid, this.activity.lpUrl, null);
                this.activity.finish();
                return;
        }
    }
}
