/*
 * Shows the audit-locked screen and forwards two things to the host activity: a tap on the link
 * image, and the screen coming back after being stopped. onAttach requires the activity to
 * implement the listener, and onStop and onStart share the wasStopped flag so the foreground
 * callback fires only on a restart, not on first display.
 */
package jp.co.valvilio.pointpartner.sms_auth.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jp.co.valvilio.pointpartner.sms_auth.R;

/**
 * User audit locked screen for SMS authentication.
 */
public class SmsAuthUserAuditLockedFragment extends Fragment implements View.OnClickListener {

    public interface SmsAuthUserAuditLockedFragmentListener {

        void onReturnedToForeground();

        void onLinkClicked();
    }

    public SmsAuthUserAuditLockedFragmentListener listener;

    public boolean wasStopped = false;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sms_auth_fragment_user_audit_locked, container, false);
        return view;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the listener fails right at attach with an
            // IllegalArgumentException naming both classes.
            listener = (SmsAuthUserAuditLockedFragmentListener) context;
        } catch (ClassCastException ignored) {
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + SmsAuthUserAuditLockedFragmentListener.class.getName());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Cleared after the callback so each stop leads to at most one onReturnedToForeground
        // call.
        if (wasStopped) {
            listener.onReturnedToForeground();
            wasStopped = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        wasStopped = true;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.sms_auth_image_audit_locked_link).setOnClickListener(this);
    }

    @Override
    public final void onClick(final View v) {
        listener.onLinkClicked();
    }
}
