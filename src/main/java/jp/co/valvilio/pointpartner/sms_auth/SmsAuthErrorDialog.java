/*
 * The dialog that SmsAuthActivity.showErrorDialog adds. onCreate copies the title, message and
 * button label from the arguments, and onCreateDialog builds one themed alert from them.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class SmsAuthErrorDialog extends DialogFragment {
    public String title;
    public String message;
    public String action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three fields stay null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            action =  getArguments().getString("action");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.SMSAuthTheme_Dialog_Alert);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(action, null);
        return builder.create();
    }
}
