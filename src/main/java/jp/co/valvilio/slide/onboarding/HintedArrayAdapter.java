/*
 * Spinner adapter that adds a hint string after the real items and hides it from the visible
 * count. The superclass list and the items field both hold the items followed by the hint.
 * getCount is therefore one less than their size, and position getCount(), which getHintIndex also
 * returns, points at the hint; getView inflates that position from the hint layout. values runs
 * parallel to items, so indexOf maps a value back to its position.
 */
package jp.co.valvilio.slide.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.valvilio.slide.R;

public class HintedArrayAdapter<T> extends ArrayAdapter {

    public Context              context;
    public int                  itemLayoutResource, hintLayoutResource;
    public ArrayList<String> items;
    public T[]               values;

    public HintedArrayAdapter(Context context, String[] items, Object[] values, int hintStringResource, int hintLayoutResource) {
        // buildItems is static because it runs before this object exists; the hint string is
        // looked up here and again below for the items field.
        super(context, R.layout.simple_spinner_item, buildItems(items, context.getResources().getString(hintStringResource)));
        this.context = context;
        this.hintLayoutResource = hintLayoutResource;
        this.itemLayoutResource = R.layout.simple_spinner_item;

        String hint = context.getResources().getString(hintStringResource);
        ArrayList<String> itemArray = new ArrayList<>();
        for (String item : items) {
            itemArray.add(item);
        }
        itemArray.add(hint);
        this.items = itemArray;

        this.values = (T[]) values;

        this.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
    }

    // Always fails: the adapter can only be built with its items and hint.
    public HintedArrayAdapter() {
        super(null, 0);
        throw null;
    }

    private static ArrayList<String> buildItems(String[] items, String hintStringResource) {
        ArrayList<String> itemArray = new ArrayList<>();
        for (String item : items) {
            itemArray.add(item);
        }
        itemArray.add(hintStringResource);
        return itemArray;
    }

    public final int indexOf(T item) {
        for (int i = 0; i < values.length; ++i) {
            // Returns the first match, or -1; a null entry in values throws here. For values {10,
            // 20} and item 20, this returns 1.
            if (values[i].equals(item)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getCount() {
        // For items {"A", "B"} the list holds three strings and this returns 2, so the hint at
        // index 2 is not counted as an item.
        return items.size() - 1;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The hint is never recycled: it always gets a fresh view from the hint layout, while
        // other positions reuse convertView.
        if (position == getCount()) {
            View hintView = LayoutInflater.from(context).inflate(hintLayoutResource, parent, false);
            ((TextView) hintView).setText(items.get(position));
            return hintView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutResource, parent, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        view = super.getDropDownView(position, convertView, parent);
        return view;
    }

    public int getHintIndex() {
        return getCount();
    }
}
