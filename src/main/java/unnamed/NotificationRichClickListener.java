/*
 * Click listener that calls openNotification on the captured NotificationRichActivity. Both
 * branches make the same call, so kind does not change behaviour.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity;

public final class NotificationRichClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationRichActivity activity;

    public NotificationRichClickListener(NotificationRichActivity notificationRichActivity, int kind) {
        this.kind = kind;
        this.activity = notificationRichActivity;
    }

    @Override
    public final void onClick(View view) {
        // Read once before the switch because every branch uses it.
        NotificationRichActivity notificationRichActivity = this.activity;
        switch (this.kind) {
            case 0:
                notificationRichActivity.openNotification();
                return;
            default:
                notificationRichActivity.openNotification();
                return;
        }
    }
}
