/*
 * Shows one of three alert dialogs for a failed Volley request, chosen by error type, HTTP status
 * and a stored flag. A NoConnectionError gives the network-down message. A 503 response gives the
 * server-down message only while the audit-locked flag is set. Every other failure gives the
 * generic API error message.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

/**
 * Make Alert
 */
public final class SmsAuthHelper {

    public static void showErrorDialog(Context context, VolleyError error) {
        if (error instanceof NoConnectionError) {
            new AlertDialog.Builder(context, R.style.SMSAuthTheme_Dialog_Alert)
                    .setMessage(R.string.sms_auth_error_network_down)
                    .setPositiveButton(R.string.sms_auth_option_ok, null)
                    .show();
        } else {
            // Reads the flag from the private preferences file named after the package. A missing
            // key counts as false, so a 503 then falls through to the generic message.
            boolean auditLocked = context.getSharedPreferences(context.getPackageName(), 0)
                    .getBoolean("user_audit_locked", false);
            NetworkResponse networkResponse = error.networkResponse;
            // A VolleyError without a networkResponse also lands in the generic branch below.
            if (auditLocked && networkResponse != null && networkResponse.statusCode == 503) {
                new AlertDialog.Builder(context, R.style.SMSAuthTheme_Dialog_Alert)
                        .setTitle(null)
                        .setMessage(R.string.sms_auth_error_server_down)
                        .setPositiveButton(
                                R.string.sms_auth_option_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .show();
            } else {
                new AlertDialog.Builder(context, R.style.SMSAuthTheme_Dialog_Alert)
                        .setMessage(R.string.sms_auth_error_api_other_errors)
                        .setPositiveButton(R.string.sms_auth_option_ok, null)
                        .show();
            }
        }
    }

    // No instance
    private SmsAuthHelper() {
    }
}
