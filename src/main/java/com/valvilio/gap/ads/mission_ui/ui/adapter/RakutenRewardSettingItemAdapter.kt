/*
 * Builds the rows of a settings list for an ArrayAdapter, each row with a title looked up in the
 * remote resource strings and a switch set to the item's initial state. Rows are reused through
 * the holder pattern: a freshly inflated row stores its holder in its tag, and a recycled
 * convertView gets that holder back from the tag. Toggling a switch reports the item's setting
 * type and new state to the callback given at construction.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSettingActivity
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiSettingRowBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.SettingItem

class RakutenRewardSettingItemAdapter(
    context: RakutenRewardSettingActivity,
    resource: Int,
    objects: ArrayList<SettingItem>,
    internal val onCheckedChangeListener: (SettingItem.SettingType, Boolean) -> Unit
) : ArrayAdapter<SettingItem>(context, resource, objects) {

    private var remoteResources: HashMap<String, String> = hashMapOf()

    fun setRemoteResources(resources: HashMap<String, String>) {
        remoteResources = resources
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val holder: SettingViewHolder
        val result: View
        if (convertView == null) {
            val binding = RakutenrewardUiSettingRowBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = SettingViewHolder(binding)
            result = binding.root
            result.tag = holder
        } else {
            result = convertView
            // Every row this adapter inflates carries its holder in the tag, so this cast expects
            // convertView to come from this adapter.
            holder = convertView.tag as SettingViewHolder
        }

        getItem(position)?.let {
            with(holder.binding) {
                rakutenrewardMoreTitle.text = getString(remoteResources, it.type.titleKey)
                rakutenrewardSettingswitch.isChecked = it.initialState
                // The switch shows initialState on every bind and this adapter never writes the
                // toggle back into the item, so the callback is the only place the change is
                // reported.
                rakutenrewardSettingswitch.setOnCheckedChangeListener { _, isChecked ->
                    onCheckedChangeListener(it.type, isChecked)
                }
            }
        }

        return result
    }

    inner class SettingViewHolder(val binding: RakutenrewardUiSettingRowBinding)
}
