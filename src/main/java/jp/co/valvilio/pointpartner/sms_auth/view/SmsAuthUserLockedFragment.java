/*
 * Shows the user-locked screen by inflating its layout without attaching it to the container; the
 * fragment itself adds no listeners, click handling or state.
 */
package jp.co.valvilio.pointpartner.sms_auth.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jp.co.valvilio.pointpartner.sms_auth.R;

/**
 * User Locked screen for SMS authentication.
 */
public class SmsAuthUserLockedFragment extends Fragment {

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sms_auth_fragment_user_locked, container, false);
        return view;
    }
}
