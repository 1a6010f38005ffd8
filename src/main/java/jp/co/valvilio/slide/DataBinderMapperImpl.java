/*
 * Data-binding mapper that declares no layouts of its own and lists three library mappers in
 * collectDependencies. tagLayoutIds and layoutIdMap are both empty, so getLayoutId returns 0 for
 * every tag and each getDataBinder overload returns null. convertBrIdToString maps binding ids 0
 * to 9 to property names and returns null for any other id.
 */
package jp.co.valvilio.slide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty; SparseIntArray.get returns 0 for an absent key, which the getDataBinder checks treat
     * as not a layout of this module.
     */
    public static final SparseIntArray tagLayoutIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.valvilio.android.ads.runa.DataBinderMapperImpl());
        result.add(new com.valvilio.gap.ads.mission_ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return InnerBrLookup.brNames.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With the array empty, the first test is true and the method returns null before
        // view.getTag is read; the exception is reached only for a registered layout whose view
        // has no tag.
        if (tagLayoutIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // The lookup is assigned inside the condition, so a null tag and a tag missing from the
        // map both give 0.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.layoutIdMap.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is touched, so no index or null error
        // comes from the array itself.
        if (views == null || views.length == 0 || tagLayoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public static class InnerBrLookup {
        /**
         * Indexed by binding id; for example, id 6 gives "portalViewModel" and id 10 gives null.
         */
        public static final SparseArray<String> brNames = new SparseArray<>(10);

        private InnerBrLookup() {
        }

        static {
            brNames.put(0, "_all");
            brNames.put(1, "errorMessage");
            brNames.put(2, "errorText");
            brNames.put(3, "headerTitle");
            brNames.put(4, "infoMessage");
            brNames.put(5, "infoText");
            brNames.put(6, "portalViewModel");
            brNames.put(7, "toolbarLeftIcon");
            brNames.put(8, "toolbarText");
            brNames.put(9, "viewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);

        private InnerLayoutIdLookup() {
        }
    }
}
