/*
 * Wraps a Spinner and a hint label inflated from a layout. setAdapter moves the spinner to the
 * adapter's hint position and copies that entry's text into the hint label, which becomes visible
 * once any other position is selected. Every selection event is first passed to an optional
 * outside listener, so callers can observe changes without replacing the internal one.
 * createAdapter builds a matching HintedArrayAdapter from a string array and an enum's constants
 * minus the first.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.onboarding.HintedArrayAdapter;

public class RegistrationSpinnerView<T> extends FrameLayout {

    public TextView hintView;
    public Spinner spinner;
    public HintedArrayAdapter<T> adapter;
    public AdapterView.OnItemSelectedListener itemSelectedListener;

    public RegistrationSpinnerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupLayout();
    }

    public RegistrationSpinnerView(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout();
    }

    /**
     * Uses raw types, so the enum class and hint index are not checked against the strings array
     * here.
     */
    public static HintedArrayAdapter createAdapter(final FragmentActivity activity,
            final int stringsResource, final Class enumClass, final int hintIndex) {
        final String[] values = activity.getResources().getStringArray(stringsResource);
        final Enum[] enums = (Enum[]) enumClass.getEnumConstants();
        // Refer to 0 index as HINT
        final Enum[] items = Arrays.copyOfRange(enums, 1, enums.length);
        return new HintedArrayAdapter(activity, values, items, hintIndex,
                R.layout.simple_spinner_hint);
    }

    private void setupLayout() {
        final View contentView = View.inflate(getContext(), R.layout.reg_spinner, null);
        hintView = contentView.findViewById(R.id.hint);

        spinner = contentView.findViewById(R.id.spinner);
        // Installed once here; setOnItemSelectedListener only stores the outside listener in a
        // field, so it never replaces this one.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(final AdapterView<?> parent, final View view,
                    final int position,
                    final long id) {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(parent, view, position, id);
                }
                // Landing on the hint position, or having no adapter, leaves the hint label as it
                // is; nothing in this listener hides it again.
                if (adapter == null ||
                        spinner.getSelectedItemPosition() == adapter.getHintIndex()) {
                    return;
                }
                hintView.setVisibility(VISIBLE);
            }

            @Override
            public final void onNothingSelected(final AdapterView<?> parent) {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onNothingSelected(parent);
                }
            }
        });

        addView(contentView);
    }

    public void setAdapter(final HintedArrayAdapter<T> adapter) {
        this.adapter = adapter;
        spinner.setAdapter(this.adapter);
        // Starts the spinner on the hint entry so the hint text is what first appears.
        spinner.setSelection(adapter.getHintIndex());
        // The entry at the hint index is cast to String, so it must be a String or this throws
        // ClassCastException.
        hintView.setText((String) adapter.items.get(adapter.getHintIndex()));
    }

    public HintedArrayAdapter<T> getAdapter() {
        // Reads the adapter back from the spinner with an unchecked cast rather than returning the
        // field.
        return (HintedArrayAdapter<T>) spinner.getAdapter();
    }

    public int getSelection() {
        // The position counts the hint entry too, so it can equal the adapter's hint index.
        return spinner.getSelectedItemPosition();
    }

    public void setOnItemSelectedListener(
            final AdapterView.OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public void setSelection(final int selection) {
        spinner.setSelection(selection);
    }
}
