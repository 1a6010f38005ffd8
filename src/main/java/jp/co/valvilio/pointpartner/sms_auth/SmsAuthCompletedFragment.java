/*
 * The pager's last page. When it is attached, its host must implement
 * SmsAuthCompletedFragmentListener, and its single button forwards each tap to onCompleteClicked,
 * which in the activity finishes authentication.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public class SmsAuthCompletedFragment extends Fragment {

    public SmsAuthCompletedFragmentListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host of the wrong type turns the cast failure into an IllegalArgumentException
            // that names the host class, so the mistake shows up at attach time rather than on the
            // first tap.
            mListener = (SmsAuthCompletedFragmentListener) context;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(context.getClass().getName()
                    + " does not implement " + SmsAuthCompletedFragmentListener.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.sms_auth_fragment_completed, container, false);
        ((Button) rootView.findViewById(R.id.sms_auth_btn_complete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCompleteClicked();
            }
        });
        return rootView;
    }
}
