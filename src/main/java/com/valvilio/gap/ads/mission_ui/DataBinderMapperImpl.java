package com.valvilio.gap.ads.mission_ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiCurrentpointFragmentBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiErrorLayoutBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiInfoLayoutBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiPortalActivityBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiSettingActivityBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentHomeBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentMissionlistBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentMoreBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiToolbarBindingImpl;
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The SDK portal module's mapper: its data-binding layouts (root tag "layout/<name>_0") and their bindings. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    static {
        LAYOUT_IDS.put("layout/rakutenreward_ui_currentpoint_fragment_0", R.layout.rakutenreward_ui_currentpoint_fragment);
        LAYOUT_IDS.put("layout/rakutenreward_ui_error_layout_0", R.layout.rakutenreward_ui_error_layout);
        LAYOUT_IDS.put("layout/rakutenreward_ui_info_layout_0", R.layout.rakutenreward_ui_info_layout);
        LAYOUT_IDS.put("layout/rakutenreward_ui_portal_activity_0", R.layout.rakutenreward_ui_portal_activity);
        LAYOUT_IDS.put("layout/rakutenreward_ui_setting_activity_0", R.layout.rakutenreward_ui_setting_activity);
        LAYOUT_IDS.put("layout/rakutenreward_ui_tabfragment_home_0", R.layout.rakutenreward_ui_tabfragment_home);
        LAYOUT_IDS.put("layout/rakutenreward_ui_tabfragment_missionlist_0", R.layout.rakutenreward_ui_tabfragment_missionlist);
        LAYOUT_IDS.put("layout/rakutenreward_ui_tabfragment_more_0", R.layout.rakutenreward_ui_tabfragment_more);
        LAYOUT_IDS.put("layout/rakutenreward_ui_toolbar_0", R.layout.rakutenreward_ui_toolbar);
        LAYOUT_IDS.put("layout/rakutenreward_ui_unclaim_info_0", R.layout.rakutenreward_ui_unclaim_info);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (!LAYOUT_IDS.containsValue(layoutId)) return null;
        Object tag = view.getTag();
        if (!(tag instanceof String) || !LAYOUT_IDS.containsKey(tag)) {
            throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.rakutenreward_ui_currentpoint_fragment) return new RakutenrewardUiCurrentpointFragmentBindingImpl(component, view);
        if (layoutId == R.layout.rakutenreward_ui_error_layout) return new RakutenrewardUiErrorLayoutBindingImpl(component, view);
        if (layoutId == R.layout.rakutenreward_ui_info_layout) return new RakutenrewardUiInfoLayoutBindingImpl(component, view);
        if (layoutId == R.layout.rakutenreward_ui_portal_activity) return new RakutenrewardUiPortalActivityBindingImpl(component, view);
        if (layoutId == R.layout.rakutenreward_ui_setting_activity) return new RakutenrewardUiSettingActivityBindingImpl(component, view);
        if (layoutId == R.layout.rakutenreward_ui_tabfragment_home) return new RakutenrewardUiTabfragmentHomeBindingImpl(component, view);
        if (layoutId == R.layout.rakutenreward_ui_tabfragment_missionlist) return new RakutenrewardUiTabfragmentMissionlistBindingImpl(component, view);
        if (layoutId == R.layout.rakutenreward_ui_tabfragment_more) return new RakutenrewardUiTabfragmentMoreBindingImpl(component, view);
        if (layoutId == R.layout.rakutenreward_ui_toolbar) return new RakutenrewardUiToolbarBindingImpl(component, view);
        return new RakutenrewardUiUnclaimInfoBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
