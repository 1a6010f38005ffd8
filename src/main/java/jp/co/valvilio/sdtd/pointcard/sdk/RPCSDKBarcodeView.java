package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import jp.co.valvilio.pointpartner.barcode.utility.BarcodeImageUtil;

/**
 * Draws a CODE_128 barcode of its number over the whole view. Nothing is drawn if the bitmap
 * could not be generated.
 */
public class RPCSDKBarcodeView extends View {

    /**
     * The string representing the number to use.
     */
    public String number;


    /*
     * ------------------------- */

    public RPCSDKBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas cvs) {
        super.onDraw(cvs);

        String number = this.number;

        int width = getWidth(), height = getHeight();

        Bitmap image;
        try {
            // A new bitmap is generated on every draw at the view's current size.
            image = BarcodeImageUtil.createBarcodeBitmap(number, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException e) {
            image = null;
        }

        if (image != null)
            cvs.drawBitmap(image, 0, 0, null);
    }

    /**
     * Set the current barcode number being displayed and redraw.
     *
     * @param number The barcode string.
     */
    public void setNumber(String number) {
        this.number = number;

        //redraw
        invalidate();
        requestLayout();
    }
}
