/*
 * Handles a dialog button on the lucky coin home screen. When the remote config popup-close flag
 * is on, it finishes the whole activity; otherwise it only dismisses the dialog.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import android.content.DialogInterface;

public final class PopupCloseClickListener implements DialogInterface.OnClickListener {
    public final LuckyCoinHomeActivity activity;

    public PopupCloseClickListener(final LuckyCoinHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (activity.appConfigHolder.getRemoteConfig().getLuckyCoinPopupClose()) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
