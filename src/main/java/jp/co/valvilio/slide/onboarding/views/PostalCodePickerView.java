/*
 * Shows the address for a seven-digit postal code as a tappable field. Tapping opens a dialog with
 * a three-character box and a four-character box, and confirming looks the code up through
 * AccountService. The lookup runs asynchronously behind a progress dialog. Only a response with
 * both a state and a city stores the code's two parts and writes state plus city into the field;
 * otherwise an error dialog appears. The stored parts prefill the boxes on the next opening, and
 * getPostalCode joins them again. AccountService is injected by the Hilt base class before
 * setupView runs in the constructor.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlideResourcesSearchAddressResult;
import jp.co.valvilio.api.slide.model.SlideResourcesSearchAddressStatus;
import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.account.AccountService;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.AsyncToken;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.async.ResponseListener;
import jp.co.valvilio.slide.common.ui.RDialog;

public class PostalCodePickerView  extends Hilt_PostalCodePickerView {

    private EditText addressField;

    /**
     * The code is held as a three-character part and a four-character part, and both are null when
     * no code is stored.
     */
    private String firstPart;
    private String lastPart;
    private String addressValue;

    private EditText firstField;
    private EditText lastField;
    private TextView hintText;

    private String title;
    @Inject
    AccountService accountService;

    /**
     * Token of the latest lookup, kept so that starting a new lookup can mark the previous one
     * cancelled.
     */
    private AsyncToken pendingToken = null;

    public PostalCodePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HintableView, 0, 0);
        title = a.getString(0);
        a.recycle();
        setupView();
    }

    public PostalCodePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HintableView, defStyle, 0);
        title = a.getString(0);
        a.recycle();
        setupView();
    }

    /**
     * A null code clears the stored parts and the address text at once. Any other value starts a
     * network lookup and is stored only if the response has a state and a city, so nothing changes
     * until that response arrives. The context hosts the progress dialog.
     */
    public void setPostalCode(Context context, String postalCode) {
        if(postalCode == null) {
            setPostalCode(postalCode);
        } else {
            searchAddress(context, postalCode, null, null);
        }
    }

    private void setPostalCode(String postalCode) {
        // A seven-character code is split 3 + 4, for example "1500001" into "150" and "0001". Null
        // or any other length clears both parts and empties the address text.
        if(postalCode != null && postalCode.length() == 7) {
            firstPart = postalCode.substring(0, 3);
            lastPart = postalCode.substring(3);
        } else {
            firstPart = null;
            lastPart = null;
            addressValue = "";
            setAddressValue("");
        }
    }

    private void applyPostalCode(String postalCode) {
        setPostalCode(postalCode);
    }

    private void applyAddress(String address) {
        setAddressValue(address);
    }

    public String getPostalCode() {
        // Returns the seven characters joined again only when both parts are stored, otherwise
        // null.
        if(firstPart != null && lastPart != null) {
            return firstPart + lastPart;
        }else {
            return null;
        }
    }

    private void setAddressValue(String addressValue) {
        // Needs addressField, which exists once setupView has run in the constructor.
        addressField.setText(addressValue);
    }

    public final void searchAddress(
            final Context context,
            final String postalCode,
            ErrorListener errorListener,
            final ResponseListener<SlideResourcesSearchAddressResult> responseListener
    ) {
        // Only the flag on the previous token is set here; its effect on the earlier request is
        // left to the async layer.
        if(pendingToken != null) {
            pendingToken.cancelled = true;
        }
        // Indeterminate progress dialog on the caller's context. Both the error wrapper and the
        // response wrapper dismiss it before doing anything else.
        final ProgressDialog progress = ProgressDialog.show(context, null, context.getString(R.string.location_search), true);

        AsyncRequest<SlideResourcesSearchAddressResult> request = accountService.searchAddress(postalCode);
        ErrorListener error = e -> {
            progress.dismiss();
            if (errorListener != null) {
                errorListener.onError(e);
            }
        };
        ResponseListener<SlideResourcesSearchAddressResult> response = result -> {
            progress.dismiss();

            SlideResourcesSearchAddressStatus status = result.getResults();
            // Both the state and the city must be present. For example, state "X" and city "Y"
            // become the field text "XY", with no separator.
            if(status.getCity() != null && status.getState() != null) {
                applyPostalCode(postalCode);
                applyAddress(status.getState() + status.getCity());
                hintText.setVisibility(View.VISIBLE);
            } else {
                // A missing state or city shows a modal error dialog that only its OK button
                // closes. The stored code and address stay as they were.
                RDialog.Builder builder = new RDialog.Builder(getContext());
                builder.addButton(builder.context.getString(android.R.string.ok),
                        RDialog.Builder.HighlightType.Primary, (d, which) -> d.dismiss());
                builder.create();
                View header = inflate(builder.context, R.layout.error_dialog_header, null);
                builder.mHeaderContainer.addView(header);
                builder.dialog.setCanceledOnTouchOutside(false);
                builder.setMessage(getResources().getString(R.string.zip_error_message));
                builder.dialog.show();
            }

            // The caller's listener runs after this handling in both branches, even when no
            // address was found.
            if (responseListener != null) {
                responseListener.onResponse(result);
            }
        };
        // The listeners are attached by casting to the concrete request type. They must be set
        // before execute(), which returns the token for this call.
        BaseAsyncService.BaseAsyncRequest asyncRequest = (BaseAsyncService.BaseAsyncRequest) request;
        asyncRequest.errorListener = error;
        asyncRequest.responseListener = response;

        pendingToken = asyncRequest.execute();
    }

    public void setupView() {

        final View content = inflate(getContext(), R.layout.reg_number_picker, null);

        hintText = content.findViewById(R.id.hint);
        hintText.setText(title);
        addressField = content.findViewById(R.id.value);
        if(addressValue != null) {
            addressField.setText(addressValue);
            hintText.setVisibility(View.VISIBLE);
        }
        addressField.setHint(title);

        // Each tap builds a new dialog and rebinds firstField and lastField to its boxes,
        // prefilled from the stored parts.
        addressField.setOnClickListener(v -> {
            final View dialogRootView = inflate(getContext(), R.layout.postal_code_dialog, null);

            firstField = dialogRootView.findViewById(R.id.first);
            lastField = dialogRootView.findViewById(R.id.last);
            if(firstPart != null) {
                firstField.setText(firstPart);
            }
            if(lastPart != null) {
                lastField.setText(lastPart);
            }

            firstField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = firstField.getText().toString();
                    // Focus moves to the second box as soon as the first holds three characters,
                    // whether they were typed or pasted.
                    if(text.length() == 3) {
                        lastField.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setView(dialogRootView)
                    .setPositiveButton(R.string.dialog_select, null)
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .create();

            dialog.setOnShowListener(dialog1 -> {
                int titleColor = getResources().getColor(R.color.rakuten_red);

                Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                positive.setTextColor(titleColor);
                negative.setTextColor(titleColor);

                int dividerId = dialog.getContext().getResources().getIdentifier("alertTitle", "id", "android");
                TextView dialogTitle = dialog.getWindow().getDecorView().findViewById(dividerId);
                if(dialogTitle != null) {
                    dialogTitle.setTextColor(titleColor);
                }

                int dividerId2 = dialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
                View divider = dialog.getWindow().getDecorView().findViewById(dividerId2);
                if(divider != null) {
                    divider.setBackgroundColor(titleColor);
                }

                positive.setOnClickListener(v1 -> {

                    String firstFieldValue = firstField.getText().toString();
                    String lastFieldValue = lastField.getText().toString();
                    // Only the lengths are checked here. For example, "150" and "0001" pass, while
                    // "15" and "0001" show the invalid-code toast; the digits themselves are left
                    // to the lookup.
                    if(firstFieldValue.length() == 3 && lastFieldValue.length() == 4) {
                        // Perform search and set address and code
                        searchAddress(getContext(), firstFieldValue + lastFieldValue, new ErrorListener() {
                            @Override
                            public void onError(final Exception exception) {
                                Toast.makeText(getContext(), R.string.postal_code_invalid, Toast.LENGTH_SHORT).show();
                            }
                        }, new ResponseListener<SlideResourcesSearchAddressResult>() {
                            @Override
                            public void onResponse(SlideResourcesSearchAddressResult result) {
                                // Any response closes the dialog, including one without an
                                // address. A failed request leaves it open with a toast, so the
                                // code can be corrected.
                                hintText.setVisibility(View.VISIBLE);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(getContext(), R.string.postal_code_invalid, Toast.LENGTH_SHORT).show();
                    }
                });
            });

            dialog.show();
            // Clearing these flags after show() lets the dialog window take focus and connect the
            // input method to its boxes.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
// Makes the keyboard visible at that point.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        });

        addView(content);
    }
}
