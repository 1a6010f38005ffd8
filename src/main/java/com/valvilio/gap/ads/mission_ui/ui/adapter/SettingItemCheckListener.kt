/*
 * Forwards each checked-state change of a compound button to the adapter's
 * onCheckedChangeListener, passing the bound setting item's type and the new checked value.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.widget.CompoundButton
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.SettingItem

internal class SettingItemCheckListener(

    private val adapter: RakutenRewardSettingItemAdapter,

    private val item: SettingItem

) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        adapter.onCheckedChangeListener.invoke(item.type, isChecked)

    }

}
