package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * The layout for the introduction overlay
 */
class OverlayModalLayout extends LinearLayout
        implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    public final View overflowFrame;

    public final View overflowTriangle;

    public final View overflowMenu;

    public OnStatusListener statusListener;

    /**
     * Inflates the modal into this view and waits for a global layout pass, because sizes and
     * screen positions are only known after measurement.
     */
    public OverlayModalLayout(Context context) {
        super(context, null);

        LayoutInflater.from(context).inflate(R.layout.rpcsdk_layout_introduction_modal, this, true);
        overflowFrame = findViewById(R.id.modal_overflow_frame);
        overflowTriangle = findViewById(R.id.modal_overflow_triangle);
        overflowMenu = findViewById(R.id.modal_overflow_menu);

        // Intercept the view click
        this.setOnClickListener(this);

        // Listeners when the view layout is complete.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * statusListener must be an RPCBarcodeActivity, or the cast throws ClassCastException. The
     * view must still have a parent when clicked.
     */
    @Override
    public final void onClick(View v) {
        // Remove the modal view
        ((ViewGroup) getParent()).removeView(this);

        // Remember that the overlay was shown and let the activity continue
        RPCBarcodeActivity activity = (RPCBarcodeActivity) statusListener;
        // The activity serves as the Context for the stored flag. The flag is written before the
        // activity's overlay reference is cleared and the activity is notified.
        RPCPreferenceUtils.setOverlayShown(activity, true);
        activity.overlayLayout = null;
        activity.onOverlayClosed();
    }

    @Override
    public final void onGlobalLayout() {
        // Stays true when there is no parent or no overflow icon. The listener is then kept, and
        // positioning is retried on the next layout pass.
        boolean useFallback = true;
        View view = (View) getParent();

        // Get the location of the frame
        if (view != null) {
            View frameView = view.findViewById(R.id.rpcsdk_ic_menu_overflow);
            if (frameView != null) {
                useFallback = false;

                // The absolute position of the overflow menu
                int[] menuLoc = new int[2];
                frameView.getLocationOnScreen(menuLoc);

                // (2x + w) / 2 is x + w/2, done in integer arithmetic before becoming a float. For
                // x=100 and w=47, the result is 123.
                float menuCenterX = (menuLoc[0] * 2 + frameView.getWidth()) / 2;
                float menuCenterY = (menuLoc[1] * 2 + frameView.getHeight()) / 2;

                // The absolute position of this view
                int[] totalLoc = new int[2];
                getLocationOnScreen(totalLoc);

                // The relative position of the overflow menu
                menuCenterY -= totalLoc[1];

                // Position the overflow frame
                overflowFrame.setX(menuCenterX - overflowFrame.getWidth() / 2);
                overflowFrame.setY(menuCenterY - overflowFrame.getHeight() / 2);

                // Position the triangle below the frame
                DisplayMetrics dm = new DisplayMetrics();
                dm.setToDefaults();
                // A 4 dp gap below the frame. At density 2.0 this is 8 px.
                float triangleMargin = 4 * dm.density;
                float triangleY = menuCenterY + (overflowFrame.getHeight() / 2) + triangleMargin;
                overflowTriangle.setX(menuCenterX - overflowTriangle.getWidth() / 2);
                overflowTriangle.setY(triangleY);

                // Place the text panel below the triangle
                overflowMenu.setY(triangleY + overflowTriangle.getHeight());
            }
        }

        // Stop listening once the overlay has been positioned
        if (!useFallback) {
            // Removed only after a successful placement, so later layouts do not move the overlay
            // again.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * A callback to indicate the modal status
     */
    public interface OnStatusListener {
        void onOverlayClosed();
    }
}
