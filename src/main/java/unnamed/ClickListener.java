package unnamed;

import android.view.View;

import jp.co.valvilio.slide.debug.SdkActivity;

/**
 * The buttons of the SDK test screen share this listener; the index picks the handler: 0 login,
 * 1 logout, 2 ping, 3 mock, 4 feedback.
 */
public final class ClickListener implements View.OnClickListener {
    public final SdkActivity activity;
    public final int index;

    public ClickListener(SdkActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.onLoginClick();
                return;
            case 1:
                activity.onLogoutClick();
                return;
            case 2:
                activity.onPingClick();
                return;
            case 3:
                activity.onMockClick();
                return;
            default:
                activity.onFeedbackButtonClick();
                return;
        }
    }
}
