package jp.co.valvilio.pointpartner.sms_auth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores touch paging and LEFT, RIGHT and TAB key paging.
 */
public class SmsAuthViewPager extends ViewPager {

    public SmsAuthViewPager(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // Returning false from both touch handlers means swipes never change the page. Only code
        // such as setCurrentItem can move between pages.
        return false;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean executeKeyEvent(final KeyEvent keyEvent) {
        /*
         * Consume LEFT, RIGHT and TAB keystrokes so they don't
         * switch between previous/next fragments.
         */
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            final int keyCode = keyEvent.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                    keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                    keyCode == KeyEvent.KEYCODE_TAB) {
                // Only ACTION_DOWN is consumed, because ViewPager pages on key down. All other
                // keys and actions go to the superclass.
                return true;
            }
        }
        return super.executeKeyEvent(keyEvent);
    }
}
