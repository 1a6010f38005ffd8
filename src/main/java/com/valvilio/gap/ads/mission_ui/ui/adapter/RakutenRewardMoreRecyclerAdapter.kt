/*
 * Shows a fixed list of menu entries, each row with an icon resource and a title looked up by key
 * in the remote resource strings. The item list is given at construction and is not changed here,
 * so the count always equals its size. Clicking a row passes its MoreItem to the supplied
 * callback. setRemoteResources triggers no refresh, so titles bound earlier keep their old text.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiMorelistRowBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MoreItem

class RakutenRewardMoreRecyclerAdapter(
    private val items: List<MoreItem>,
    private val itemClickListener: (MoreItem) -> Unit
) : RecyclerView.Adapter<RakutenRewardMoreRecyclerAdapter.MoreViewHolder>() {

    private var remoteResources: HashMap<String, String> = hashMapOf()

    fun setRemoteResources(resources: HashMap<String, String>) {
        remoteResources = resources
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MoreViewHolder, position: Int) {

        with(items[position]) {
            val item = this
            with(holder.binding) {
                rakutenrewardMoreTitle.text = getString(remoteResources, titleKey)
                rakutenrewardMoreButton.setImageResource(iconRes)
                // Replaced on each bind, so a recycled row reports the item now at its position.
                root.setOnClickListener {
                    itemClickListener.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder {
        val binding = RakutenrewardUiMorelistRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoreViewHolder(binding)
    }

    inner class MoreViewHolder(val binding: RakutenrewardUiMorelistRowBinding) : RecyclerView.ViewHolder(binding.root)
}
