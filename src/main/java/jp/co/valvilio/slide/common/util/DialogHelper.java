/*
 * Shows a dialog that has only a message and a single OK button, with the title hidden. A null or
 * empty message shows nothing.
 */
package jp.co.valvilio.slide.common.util;

import android.app.Activity;
import android.view.View;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.RDialog;

public class DialogHelper {

    public static void showMessageDialog(Activity activity, String message) {

        if (message == null || message.length() == 0) {
            return;
        }

        RDialog.Builder builder = new RDialog.Builder(activity);
        builder.setMessage(message);
        builder.addButtonRes(R.string.ok, null);
        RDialog dialog = builder.dialog;
        // Only a message was set, so the title view is hidden to avoid an empty header.
        dialog.getTitleView().setVisibility(View.GONE);

        dialog.show();
    }
}
