/*
 * Extends AppCompatButton with a custom font: after the superclass constructor runs, each
 * constructor passes the view, context and XML attributes to CustomFontHelper.setCustomFont, so
 * either inflation path gets the font.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import jp.co.valvilio.slide.common.ui.CustomFontHelper;

public class RButtonView extends AppCompatButton {
    public RButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }

    public RButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
