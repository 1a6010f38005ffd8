/*
 * Shows an integer as a tappable text field that opens a dialog with a NumberPicker wheel limited
 * to a configured range. Callers must call setRange before setStartValue or setValue, and both
 * reject values outside [min, max]. startValue decides where the wheel opens and follows each
 * confirmed choice. Confirming stores the value, writes it into the field, shows the hint label
 * and notifies the optional listener; cancelling changes nothing. The dialog title and the field
 * hint both come from index 0 of the HintableView attributes.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Field;

import jp.co.valvilio.slide.R;

public class NumberPickerView extends FrameLayout {

    private String title;

    private EditText editText;

    /**
     * Null until a value is set or picked, and getValue passes that null through to callers.
     */
    private Integer value;
    /**
     * Until setRange runs, min, max and startValue are all 0, so the wheel offers only 0.
     */
    private boolean rangeSet;
    private int max;
    private int min;
    private int startValue;
    private TextView hintText;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HintableView, 0, 0);
        title = a.getString(0);
        a.recycle();
        setupView();
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HintableView, defStyle, 0);
        title = a.getString(0);
        a.recycle();
        setupView();
    }

    public Integer getValue() {
        return value;
    }

    public void setRange(int min, int max) {
        // Equal bounds are rejected as well, so setRange(5, 5) throws.
        if(min >= max) {
            throw new IllegalArgumentException("min must be strictly less than max");
        }

        this.min = min;
        this.max = max;
        rangeSet = true;

    }

    public void setStartValue(int value) {
        if(!rangeSet) {
            throw new IllegalStateException("The range myst be set using setRange() before setting a start value");
        }

        // Both bounds are inclusive: after setRange(140, 200), both 140 and 200 pass and 201
        // throws.
        if(value > max || value < min) {
            throw new IllegalArgumentException("Start value must be within the range [min, max]");
        }

        startValue = value;
    }

    /**
     * Goes through setStartValue, so the same checks apply, and a rejected value leaves value and
     * the text unchanged.
     */
    public void setValue(int value) {
        setStartValue(value);
        this.value = value;
        editText.setText(Integer.toString(value));
        hintText.setVisibility(View.VISIBLE);
    }

    public void setupView() {
        final View content = inflate(getContext(), R.layout.reg_number_picker, null);

        hintText = content.findViewById(R.id.hint);
        hintText.setText(title);
        editText = content.findViewById(R.id.value);
        if(value != null) {
            editText.setText(value.toString());
        }

        editText.setHint(title);
        editText.setOnClickListener(v -> {
            // A new dialog layout and picker are built on every tap, so the wheel always reflects
            // the current range and startValue.
            View dialogView = inflate(getContext(), R.layout.number_picker_dialog_layout, null);


            NumberPicker picker = dialogView.findViewById(R.id.picker);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(startValue);
            // Turning off wrapping stops the wheel from cycling from max back to min.
            picker.setWrapSelectorWheel(false);

            Class<?> numberPickerClass = null;
            try {
                numberPickerClass = Class.forName("android.widget.NumberPicker");
            }catch(ClassNotFoundException e1) {

            }

            // Replaces the picker's private selection divider drawable through reflection. If the
            // field is missing or inaccessible, the exception is swallowed and the default divider
            // stays.
            try{
                Field selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                selectionDivider.set(picker, getResources().getDrawable(R.drawable.numberpicker_selection_divider));
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }

            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(title)
                    .setView(dialogView)
                    .setPositiveButton(R.string.dialog_select, (dialog1, which) -> {
                        int pickerValue = picker.getValue();
                        // Updating startValue as well makes the next dialog open on the last
                        // confirmed value. For example, after choosing 172, reopening starts at
                        // 172.
                        this.value = startValue = pickerValue;
                        ((android.widget.EditText) v).setText(Integer.toString(pickerValue));
                        // The listener hears only choices confirmed in the dialog, not setValue
                        // calls.
                        if(listener != null) {
                            listener.onValueSelected(pickerValue);
                        }
                        hintText.setVisibility(View.VISIBLE);
                    })
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .create();

            // The buttons exist only after show(), hence the recoloring here. The framework ids
            // looked up by name may be absent, so views that are not found are skipped.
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
            });

            dialog.show();
        });

        addView(content);
    }

    public interface NumberPickerListener {
        void onValueSelected(int value);
    }

    /**
     * At most one listener is held. Setting another replaces it, and null removes it.
     */
    private NumberPickerListener listener;
    public void setListener(NumberPickerListener listener) {
        this.listener = listener;
    }
}
