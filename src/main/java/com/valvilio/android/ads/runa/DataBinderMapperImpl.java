package com.valvilio.android.ads.runa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper implementation
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Tag required ids
     */
    public static final SparseIntArray tagRequiredIds;

    /**
     * Static initializer
     */
    static {
        // Empty, so get returns 0 for every layout id and no tag is ever required.
        tagRequiredIds = new SparseIntArray(0);
    }

    /**
     * Constructor
     */
    public DataBinderMapperImpl() {

    }

    /**
     * Get data binder from view
     *
     * @param component    {@link DataBindingComponent}
     * @param view         {@link View}
     * @param layoutResId  int
     *
     * @return {@link ViewDataBinding}
     */
    @Override
    public ViewDataBinding getDataBinder(
        DataBindingComponent component,
        View view,
        int layoutResId
    ) {
        // SparseIntArray.get yields 0 for absent keys; only a positive entry requires the view to
        // carry a tag.
        int localizedLayoutId = tagRequiredIds.get(layoutResId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) { throw new RuntimeException("view must have a tag"); }
        }

        // Always null, since no layouts are registered here.
        return null;
    }

    /**
     * Get data binder from array of views
     *
     * @param component    {@link DataBindingComponent}
     * @param views        {@link View}[]
     * @param layoutResId  int
     *
     * @return {@link ViewDataBinding}
     */
    @Override
    public ViewDataBinding getDataBinder(
        DataBindingComponent component,
        View[] views,
        int layoutResId
    ) {
        // Checked before views[0] is read; a null or empty array returns null.
        if(views == null || views.length == 0) { return null; }

        int localizedLayoutId = tagRequiredIds.get(layoutResId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked.
            Object tag = views[0].getTag();
            if (tag == null) { throw new RuntimeException("view must have a tag"); }
        }

        return null;
    }

    /**
     * Collect dependencies from data binder
     *
     * @return {@link List}< {@link DataBinderMapper}>
     */
    @Override
    public List< DataBinderMapper > collectDependencies() {
        // A new list on each call, so callers may modify it.
        ArrayList< DataBinderMapper > result =
            new ArrayList< DataBinderMapper >(1);
        // Adds the base adapters mapper so its ids and layouts are resolved as well.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());

        return result;
    }

    /**
     * Maps BR ids to their names
     */
    public static class BrNames {
        public static final SparseArray< String > brNames;
        static {
            brNames = new SparseArray< String >(1);
            // Only id 0 is named; any other id returns null from convertBrIdToString.
            brNames.put(0, "_all");
        }
    }

    /**
     * Converts br id to string
     *
     * @param id  int
     *
     * @return {@link String}
     */
    @Override
    public String convertBrIdToString(int id) {
        return BrNames.brNames.get(id);
    }

    /**
     * Class which keeps track of layout ids
     */
    public static class LayoutIds {
        public static final HashMap< String, Integer > layoutIds;

        static {
            layoutIds = new HashMap< String, Integer >(0);
        }
    }

    /**
     * Gets layout id
     *
     * @param tag  {@link String}
     *
     * @return int
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map lookup.
        if (tag == null) {
            return 0;
        }

        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        // An unknown tag gives 0 instead of unboxing a null Integer.
        return tmpVal == null ? 0 : tmpVal;
    }
}
