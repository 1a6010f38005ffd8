/*
 * Reads the CustomFontSPS styled attributes for a text view, fetching entry 0 as a string, then
 * releases the typed array; the TextView itself is left unchanged.
 */
package jp.co.valvilio.slide.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import jp.co.valvilio.slide.R;

public class CustomFontHelper {

    public static void setCustomFont(TextView textView, Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontSPS);
        typedArray.getString(0);

        // Recycling returns the typed array to the shared pool, so it must not be read after this
        // call.
        typedArray.recycle();
    }
}
