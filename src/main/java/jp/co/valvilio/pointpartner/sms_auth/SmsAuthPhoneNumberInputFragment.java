/*
 * Shows a phone number field that reformats input as the user types and hands the text to the
 * hosting activity on submit. onAttach requires the host to implement
 * SmsAuthPhoneNumberInputFragmentListener. The text watcher strips all but digits, caps the number
 * at 11 digits, inserts hyphens after the 3rd and 7th digits and then places the cursor. A tap on
 * the right-hand clear icon empties the field. Both the IME send action and the send button pass
 * the formatted text, hyphens included, to onPhoneNumberSubmitted.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.fragment.app.Fragment;

public class SmsAuthPhoneNumberInputFragment extends Fragment {

    public EditText phoneNumberInput;
    public SmsAuthPhoneNumberInputFragmentListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (SmsAuthPhoneNumberInputFragmentListener) context;
        } catch (ClassCastException e) {
            // A host that does not implement the listener fails at attach time, before any submit
            // could reach a null listener.
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + SmsAuthPhoneNumberInputFragmentListener.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sms_auth_fragment_phone_number_input, container, false);
        phoneNumberInput = v.findViewById(R.id.sms_auth_edit_phone_number_input);

        // Handle text change
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            String previousText;
            int cursorPosition;
            boolean deleting;
            int lastCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit switches to the larger text size and the clear icon on the right.
                // afterTextChanged restores the small size and the phone icon when the field ends
                // up empty.
                phoneNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
                phoneNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sms_auth_ic_clear, 0);
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // deleting is true when the edit shortened the text. Later it decides which way
                // the cursor skips past a hyphen.
                deleting = previousText.length() > s.length();
                lastCount = count;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    phoneNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    phoneNumberInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sms_auth_ic_phone, 0, 0, 0);
                }
                // The watcher detaches itself around setText; otherwise that call would re-enter
                // afterTextChanged recursively.
                phoneNumberInput.removeTextChangedListener(this);

                // Remove whitespaces and non-numerical characters
                String num = editable.toString().replaceAll("[^0-9]", "").trim();
                if (num.length() > 11) {
                    num = num.substring(0, 11);
                }

                // Format number according to the ff format:
                // Region: 3-digit number
                // Local Exchange: 4-digit number
                // Subscriber Number: 4-digit number
                if (num.length() >= 8) {
                    // For example, 09012345678 becomes 090-1234-5678, and 0901234 becomes
                    // 090-1234.
                    num = num.substring(0, 3) + "-" + num.substring(3, 7) + "-" + num.substring(7);
                } else if (num.length() >= 4) {
                    num = num.substring(0, 3) + "-" + num.substring(3);
                }

                // Handle cursor if auto-insert of '-' occurred
                cursorPosition = phoneNumberInput.getSelectionStart();
                // Adds one position for every four inserted characters, to allow for hyphens added
                // during a paste. Typing one digit adds 1/4 = 0, while pasting 11 digits adds 11/4
                // = 2.
                cursorPosition += lastCount / 4;

                // Set new text
                phoneNumberInput.setText(num);

                // Place cursor in appropriate position
                if (cursorPosition > num.length()) {
                    cursorPosition = num.length();
                } else if (cursorPosition > 0                                   // If the cursor is not at the start
                        && !Character.isDigit(num.charAt(cursorPosition - 1)) // And it follows a non-numerical character
                ) {
                    if (!deleting) {
                        cursorPosition++;
                    } else {
                        cursorPosition--;
                    }
                }
                phoneNumberInput.setSelection(cursorPosition);

                phoneNumberInput.addTextChangedListener(this);
            }
        });

        // Handle right drawable touch to clear input
        phoneNumberInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right drawable. After the field is
                    // emptied only the left phone icon is set, so this is null and taps do nothing
                    // here.
                    Drawable rightDrawable = phoneNumberInput.getCompoundDrawables()[2];
                    if (rightDrawable != null) {
                        int drawableStartX = phoneNumberInput.getWidth() - phoneNumberInput.getPaddingRight() - rightDrawable.getBounds().width();
                        if (event.getX() >= drawableStartX && event.getX() <= phoneNumberInput.getWidth() - phoneNumberInput.getPaddingRight()) {
                            phoneNumberInput.setText("");
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });

        // Handle Send action
        phoneNumberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    listener.onPhoneNumberSubmitted(phoneNumberInput.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Handle send button click
        Button btnSend = v.findViewById(R.id.sms_auth_btn_phone_number_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPhoneNumberSubmitted(phoneNumberInput.getText().toString());
            }
        });

        return v;
    }
}
