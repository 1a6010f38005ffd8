/*
 * Shows a tappable field that opens a dialog listing text labels for an enum's constants, skipping
 * the first constant, which serves as the value reported while nothing is chosen. setListData must
 * run before the field is tapped or setSelectionByValue is called. It loads the labels, pairs them
 * with the remaining constants in order, and builds the adapter that colors the current choice.
 * onClick puts that adapter in a fresh ListView inside an RDialog. Tapping a row records its
 * index, shows its label and reveals the hint view, and getSelection maps the stored index back to
 * a constant.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.RDialog;

/**
 * A Spinner-like view that is used by Registration forms to bring up options in a dialog style.
 */
public class RegistrationDialogPicker<T extends Enum<T>> extends FrameLayout
        implements View.OnClickListener {
    /**
     * Labels in the same order as items; null until setListData runs, and onClick throws while it
     * is null.
     */
    public ArrayAdapter<String> adapter;
    public String hint;
    /**
     * The enum's first constant, which getSelection returns while selectedIndex is null.
     */
    public T defaultSelection;
    public T[] items;
    public EditText selectedValueView;
    public TextView hintView;
    /**
     * Index into both items and adapter; boxed so that null can mean nothing has been chosen yet.
     */
    public Integer selectedIndex;

    public RegistrationDialogPicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs, 0);
    }

    public RegistrationDialogPicker(final Context context, final AttributeSet attrs,
                                    final int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs, defStyle);
    }

    public final void initViews(final AttributeSet attrs, final int defStyle) {
        final TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.HintableView, defStyle,
                        0);

        // Index 0 of the HintableView attributes; the same text labels the hint view, the field's
        // empty hint and the dialog title.
        hint = typedArray.getString(0);
        typedArray.recycle();

        // Inflated without a parent and attached by the addView call at the end of this method.
        final View contentView = View.inflate(getContext(), R.layout.reg_dialog_picker, null);

        hintView = contentView.findViewById(R.id.hint);
        hintView.setText(hint);
        selectedValueView = contentView.findViewById(R.id.selected_value);
        selectedValueView.setHint(hint);
        selectedValueView.setOnClickListener(this);

        addView(contentView);
    }

    @Override
    public final void onClick(final View view) {
        if (adapter == null) {
            throw new IllegalStateException("No adapter set");
        }
        // A new list and dialog are built on every tap, so nothing from a previous dialog is
        // reused.
        final ListView listView = new ListView(getContext());
        listView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        final RDialog.Builder builder = new RDialog.Builder(getContext());
        builder.mTitleView.setText(hint);
        // Drops whatever the builder put in its content area so only the list is shown.
        builder.mContentContainer.removeAllViews();
        builder.mContentContainer.addView(listView);
        final RDialog dialog = builder.dialog;
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView<?> parent, final View view,
                                          final int position, final long id) {
                hintView.setVisibility(VISIBLE);
                selectedValueView.setText(adapter.getItem(position));
                dialog.dismiss();
                // Stored after the dialog closes; the adapter reads this index the next time it
                // draws rows to pick the highlight color.
                selectedIndex = position;
            }
        });
        // Scrolls the new list to the previous choice so it is visible when the dialog opens.
        if (selectedIndex != null) {
            listView.setSelection(selectedIndex);
        }
        dialog.show();
    }

    // Add String labels for Enum in the same order as Enum values
    public void setListData(final int listResource, final Class<T> enumClass) {
        final String[] values = getContext().getResources().getStringArray(listResource);
        final T[] enums = enumClass.getEnumConstants();

        // Refer to 0 index as HINT
        final Pair<T[], T> result = new Pair<>(Arrays.copyOfRange(enums, 1, enums.length), enums[0]);

        items = result.first;
        defaultSelection = result.second;

        // Checked after the fields are assigned, so a mismatch throws but leaves items and
        // defaultSelection already replaced.
        if (values.length != items.length) {
            throw new IllegalArgumentException(
                    "Size of labels array must match the size of the enumeration (excluding "
                            + "the UNKNOWN value)");
        }
        adapter = new ArrayAdapter<String>(getContext(), R.layout.simple_dialog_list_item,
                values) {
            @Override
            public final View getView(final int position, final View convertView,
                                      final ViewGroup parent) {
                final TextView view = (TextView) super.getView(position, convertView, parent);
                // Colors are only applied once a choice exists; until then rows keep the layout's
                // own text color.
                if (selectedIndex != null) {
                    // The chosen row uses rakuten_red and every other row uses black_text.
                    final int colorResource =
                            (selectedIndex == position) ? R.color.rakuten_red :
                                    R.color.black_text;
                    view.setTextColor(getResources().getColor(colorResource));
                }
                return view;
            }
        };
    }

    /**
     * Matches by equals against items only, so passing defaultSelection, null or any value not in
     * items leaves the current selection unchanged without error.
     */
    public void setSelectionByValue(final T value) {
        if (items == null) {
            throw new IllegalStateException("Picker data set hasn't been initialized. "
                    + "Call setListData() first.");
        }
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(value)) {
                this.selectedIndex = i;
                // The adapter label at the same index is shown because labels and items share one
                // order.
                selectedValueView.setText(adapter.getItem(selectedIndex));
                hintView.setVisibility(VISIBLE);
                return;
            }
        }
    }

    public T getSelection() {
        // With items [A, B] and selectedIndex 1 this returns B; with selectedIndex null it returns
        // defaultSelection.
        return selectedIndex == null ? defaultSelection : items[selectedIndex];
    }
}
