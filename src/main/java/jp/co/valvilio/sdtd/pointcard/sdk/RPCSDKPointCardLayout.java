/*
 * Inflates the point card: a barcode view, its number as text, a title and a warning. Clicks on
 * the refresh icon and on the warning are forwarded to the registered listener, which the code
 * casts to RPCBarcodeFragment. setPointsUsable switches between title and warning, and
 * setBarcodeNumber gives the barcode view the raw number and the text view a spaced copy.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RPCSDKPointCardLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Declares no methods; any listener set must be an RPCBarcodeFragment, because onClick casts
     * to that type.
     */
    public interface OnRefreshClickedListener {

    }

    public OnRefreshClickedListener refreshListener;

    public final RPCSDKBarcodeView barcodeView;
    public final TextView numberText;
    public final View titleView;
    public final View warningView;

    public RPCSDKPointCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.rpcsdk_pointcard_layout, this, true);

        barcodeView = (RPCSDKBarcodeView) findViewById(R.id.rpdsdk_barcode_image);
        numberText = (TextView) findViewById(R.id.rpcsdk_barcode_number);
        titleView = findViewById(R.id.rpcsdk_barcode_point_card_title);

        warningView = findViewById(R.id.rpcsdk_barcode_point_card_warning);
        warningView.setOnClickListener(this);
        findViewById(R.id.rpcsdk_refresh_icon).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        if (id == R.id.rpcsdk_refresh_icon) {
            if (refreshListener != null) {
                // The fragment fetches the barcode and refreshes its views before pendingRefresh
                // is set, and the refresh is then tracked.
                RPCBarcodeFragment fragment = (RPCBarcodeFragment) refreshListener;
                fragment.fetchBarcode();
                fragment.updateViews();
                fragment.pendingRefresh = true;

                RPCManager.INSTANCE.getTracker(fragment.getContext()).trackRefreshBarcode();
            }
        } else if (id == R.id.rpcsdk_barcode_point_card_warning) {
            // Both clicks are ignored while no listener is set.
            if (refreshListener != null) {
                ((RPCBarcodeFragment) refreshListener).showPointsNotUsableDialog(false);
            }
        }
    }

    public void setBarcodeNumber(String barcodeNumber) {
        String formattedNumber = null;
        if (barcodeNumber != null) {
            // groups of four digits separated by spaces
            formattedNumber = barcodeNumber.replaceAll(".{4}", "$0    ").replaceAll("\\s+$", "");
        }

        // For example, "1234567890123456" is shown as "1234    5678    9012    3456" with the
        // trailing spaces trimmed, while the barcode view gets the unspaced number; a null number
        // clears the text.
        numberText.setText(formattedNumber);
        barcodeView.setNumber(barcodeNumber);
    }

    public void setPointsUsable(boolean isPointsUsable) {
        // Exactly one of title and warning is visible at a time.
        titleView.setVisibility(isPointsUsable ? VISIBLE : GONE);
        warningView.setVisibility(isPointsUsable ? GONE : VISIBLE);
    }

    public void setOnRefreshListener(OnRefreshClickedListener onRefreshListener) {
        refreshListener = onRefreshListener;
    }
}
