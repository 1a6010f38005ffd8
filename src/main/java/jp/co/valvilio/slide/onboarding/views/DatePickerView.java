/*
 * Shows a date as a tappable text field that opens the platform date picker dialog and stores the
 * chosen day. A date arrives either through setDate, which parses an integer in yyyyMMdd form, or
 * through the dialog callback. Either way the view keeps a Date and its yyyy/MM/dd text, and
 * reveals the hint label above the field. When the dialog is shown it is restyled: the buttons and
 * title are recolored, a tooltip is attached to the year header, and the wheel dividers are
 * replaced through reflection on private framework fields. The hint text comes from index 0 of the
 * HintableView attributes.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.util.TooltipManager;

public class DatePickerView extends FrameLayout {

    /**
     * Shared formatter for the displayed text, for example 1990/01/01. SimpleDateFormat holds
     * mutable state, so this one instance must not be used from several threads at once.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);

    private EditText editText;

    @BindView(R.id.hint)
    TextView hintText;

    private String hint;

    /**
     * Selected day, or null when none is set. The dialog reads it to choose the day it opens on.
     */
    private Date date;
    /**
     * Text shown in the field, in DATE_FORMAT. It stays null until a date is first parsed or
     * picked.
     */
    private String dateString;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a.getString returns null when the attribute is absent, and recycle releases the styled
        // array. The hint must be read before setupView, which copies it into the label and the
        // field.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HintableView, 0, 0);
        hint = a.getString(0);
        a.recycle();
        setupView();
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HintableView, 0, 0);
        hint = a.getString(0);
        a.recycle();
        setupView();
    }

    public Date getDate() {
        return date;
    }

    public String getDateString() {
        return dateString;
    }

    /**
     * Zero means no date. Any other value is read as decimal digits, for example 19900101 becomes
     * "19900101", which parses to 1 January 1990 and is shown as 1990/01/01.
     */
    public void setDate(int yyyyMMdd) {
        if(yyyyMMdd == 0) {
            date = null;
        } else {

            String dateString = Integer.toString(yyyyMMdd);
            // A new formatter is built on each call. With the default lenient parsing, an
            // out-of-range value such as 19900132 rolls over to 1990/02/01 instead of failing.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);
            try {
                date = dateFormat.parse(dateString);
                this.dateString = DATE_FORMAT.format(date);

                // The text and hint are updated only once setupView has created the field. date
                // and dateString are stored either way.
                if (editText != null) {
                    editText.setText(this.dateString);
                    hintText.setVisibility(View.VISIBLE);
                }
            }catch(ParseException e) {
                // An unparsable value clears date but leaves dateString and the field text as they
                // were.
                date = null;
            }
        }
    }

    public void setupView() {
        final View content = inflate(getContext(), R.layout.reg_number_picker, null);

        hintText = content.findViewById(R.id.hint);
        hintText.setText(hint);
        editText = content.findViewById(R.id.value);
        editText.setHint(hint);

        if(dateString != null) {
            editText.setText(dateString);
            hintText.setVisibility(View.VISIBLE);
        }

        editText.setOnClickListener(v -> {

            // A disabled view ignores taps, so no dialog opens.
            if (!isEnabled()) {
                return;
            }

            Calendar calendar = Calendar.getInstance();
            if(date != null) {
                calendar.setTime(date);
            } else {
                // With no stored date the dialog opens on 1 January 1990. Calendar months are
                // zero-based, so 0 is January, and DatePickerDialog takes and returns the same
                // zero-based month.
                calendar.set(1990, 0, 1);
            }

            DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, day) -> {

                // A fresh Calendar keeps the current time of day, so the stored Date carries that
                // time while the text shows only the day. For example, the callback values (2000,
                // 11, 31) are shown as 2000/12/31.
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(year, month, day);
                date = calendar1.getTime();
                dateString = DATE_FORMAT.format(date);
                editText.setText(dateString);
                hintText.setVisibility(View.VISIBLE);

            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

            // The buttons and decor views exist only once the dialog is shown, so the styling runs
            // in this listener rather than before show().
            dialog.setOnShowListener(dialog1 -> {
                int titleColor = getResources().getColor(R.color.rakuten_red);

                Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                positive.setTextColor(titleColor);
                negative.setTextColor(titleColor);

                // Framework view ids are looked up by name. getIdentifier returns 0 when no such
                // id exists on the platform, and the null checks below skip any view that is not
                // found.
                int dividerId = dialog.getContext().getResources().getIdentifier("alertTitle", "id", "android");
                TextView dialogTitle = dialog.getWindow().getDecorView().findViewById(dividerId);
                if(dialogTitle != null) {
                    dialogTitle.setTextColor(titleColor);
                }

                int tipId = dialog.getContext().getResources().getIdentifier("date_picker_header_year", "id", "android");
                View tipView = dialog.getWindow().getDecorView().findViewById(tipId);
                if(tipView != null) {
                    // This cast assumes the year header sits in a LinearLayout. The header is
                    // shrunk to its text width before it becomes the anchor of the tooltip.
                    LinearLayout.LayoutParams textViewLayoutParams = (LinearLayout.LayoutParams) tipView.getLayoutParams();
                    textViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tipView.setLayoutParams(textViewLayoutParams);
                    TooltipManager.getInstance().showTooltip(
                            tipView,
                            getResources().getString(R.string.tooltip_date_picker_year),
                            TooltipManager.TooltipType.SEMITRANSPARENT_BLACK,
                            true,
                            OverlayView.CaveType.OVAL,
                            false, null
                    );
                }

                int dividerId2 = dialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
                View divider = dialog.getWindow().getDecorView().findViewById(dividerId2);
                if(divider != null) {
                    divider.setBackgroundColor(titleColor);
                }

                // Change datepicker divider color
                // Get datepicker instance
                DatePicker datePicker = dialog.getDatePicker();

                try {
                    // Get all fields of date picker
                    Field[] datePickerFields = datePicker.getClass().getDeclaredFields();

                    // Only fields declared directly on the DatePicker's runtime class are scanned.
                    // Each field of type NumberPicker has its private selection divider replaced;
                    // if there is none, the wheels keep their default dividers.
                    for (Field datePickerField : datePickerFields) {
                        if (datePickerField.getType().equals(NumberPicker.class)) {

                            datePickerField.setAccessible(true);

                            // Get value of numberpicker
                            NumberPicker picker = (NumberPicker) datePickerField.get(datePicker);

                            try {
                                // Change divider of number picker
                                Field pickerField = NumberPicker.class.getDeclaredField("mSelectionDivider");
                                pickerField.setAccessible(true);
                                pickerField.set(picker, getResources().getDrawable(R.drawable.numberpicker_selection_divider));
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                }
            });

            // The title is set before show(), so it is in place when the show listener recolors
            // it.
            dialog.setTitle(R.string.birthday);
            dialog.show();
        });

        addView(content);
    }

    public interface DatePickerListener {
        void onDateChanged();
    }

    public void setDatePickerListener(DatePickerListener listener) {
        // Date changes are not reported to a listener.
    }
}
