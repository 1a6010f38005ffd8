/*
 * Shows a message in a dialog with one OK button and its title view hidden, and does nothing for a
 * null or empty message.
 */
package jp.co.valvilio.slide.feature.onboarding;

import android.app.Activity;
import android.view.View;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.RDialog;

public class DialogHelper {
    public static void showMessageDialog(Activity activity, String message) {
        // Returning early here means a blank message never opens an empty dialog.
        if (message == null || message.length() == 0) {
            return;
        }
        RDialog.Builder dialogBuilder = new RDialog.Builder(activity);
        dialogBuilder.setMessage(message);
        dialogBuilder.addButtonRes(R.string.ok, null);
        RDialog dialog = dialogBuilder.dialog;
        // Only a message is set, so the title view is hidden to leave just the message and the
        // button.
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.show();
    }
}
