/*
 * Shows the barcode screen with its progress indicator hidden and a card carrying a placeholder of
 * sixteen zeros.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class RPCSDKZeroBarcodeFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rpcsdk_fragment_barcode, container, false);

        View progress = view.findViewById(R.id.barcode_progress);
        progress.setVisibility(View.GONE);

        RPCSDKPointCardLayout card = (RPCSDKPointCardLayout) view.findViewById(R.id.barcode_card);
        // Displayed as four groups of "0000", and drawn as a CODE_128 barcode of all zeros.
        card.setBarcodeNumber("0000000000000000");
        card.setVisibility(View.VISIBLE);

        return view;
    }
}
