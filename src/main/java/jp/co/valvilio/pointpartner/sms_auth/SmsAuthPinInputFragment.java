/*
 * Shows a PIN field with a clear icon, a send button and help text with two tappable ranges, all
 * reporting to a host that must implement SmsAuthPinInputFragmentListener. The text watcher only
 * switches the text size and the clear icon. Unlike the phone number field, the PIN is neither
 * filtered nor formatted before onPinSubmitted receives it. The two help spans call
 * onPinHelpClicked and onPinNotReceivedClicked.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class SmsAuthPinInputFragment extends Fragment {

    public EditText pinInput;
    public SmsAuthPinInputFragmentListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (SmsAuthPinInputFragmentListener) context;
        } catch (ClassCastException e) {
            // Attaching fails early if the host lacks the listener, so the callbacks below never
            // see a null listener.
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + SmsAuthPinInputFragmentListener.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sms_auth_fragment_pin_input, container, false);
        pinInput = v.findViewById(R.id.sms_auth_edt_pin_number_input);

        // Handle text change
        pinInput.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                pinInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
                pinInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sms_auth_ic_clear, 0);
            }
            @Override public void afterTextChanged(Editable editable) {
                // When the field is emptied, it returns to the small size with no drawables at
                // all, which also turns off the clear-icon hit test below.
                if (editable.length() == 0) {
                    pinInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    pinInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });

        // Handle right drawable touch to clear input
        pinInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Drawable rightDrawable = pinInput.getCompoundDrawables()[2];
                    if (rightDrawable != null) {
                        // The hit area uses getRight and the touch's raw screen X. It spans from
                        // the icon's left edge to the right padding.
                        int drawableStartX = pinInput.getRight() - pinInput.getPaddingRight() - rightDrawable.getBounds().width();
                        if (event.getRawX() >= drawableStartX && event.getRawX() <= pinInput.getRight() - pinInput.getPaddingRight()) {
                            pinInput.setText("");
                        }
                    }
                }
                return false;
            }
        });

        // Handle Send action
        pinInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    listener.onPinSubmitted(pinInput.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Handle send button click
        Button btnSend = v.findViewById(R.id.sms_auth_btn_pin_number_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPinSubmitted(pinInput.getText().toString());
            }
        });

        // Handle formatted links in help text
        TextView helpTv = v.findViewById(R.id.sms_auth_txt_pin_code_help);
        // The spans go on a copy of the layout's help text, and their offsets are character
        // positions in that string. They must change with the text resource, and setSpan throws if
        // the text is shorter than 30 characters.
        SpannableString spannableString = new SpannableString(helpTv.getText());
        // Characters 11 to 13 open the PIN help.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                listener.onPinHelpClicked();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the colour is set, so the link does not get the underline that the base
                // ClickableSpan would add.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.sms_auth_blue));
            }
        }, 11, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Characters 21 to 29 report that the PIN was not received.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                listener.onPinNotReceivedClicked();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.sms_auth_blue));
            }
        }, 21, 30, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        helpTv.setText(spannableString);
        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the text only
        // shows the colour.
        helpTv.setMovementMethod(LinkMovementMethod.getInstance());

        return v;
    }
}
