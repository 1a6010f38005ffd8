/*
 * Shows missions in a RecyclerView, each row with name, instruction, icon, formatted points,
 * progress toward a repeat count and a completed or challenge state. The ListAdapter diffs
 * submitted lists by actionCode for identity and by equality for content, so only changed rows
 * rebind. Remote strings should be set before rows are created, because onCreateViewHolder reads
 * the two state labels once per holder while onBindViewHolder reads the point label on every bind.
 * Tapping a row hands the name, instruction and the collected condition lines to the click
 * listener.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.gap.ads.mission_core.data.MissionData
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_ui.R
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiMissionListRowBinding
import com.valvilio.gap.ads.mission_ui.ui.utils.ImageRepo
import com.valvilio.gap.ads.mission_ui.ui.utils.setNullableText
import com.valvilio.gap.ads.mission_ui.ui.utils.setPointLabel
import java.util.Locale

class RakutenRewardMissionListRecyclerAdapter(
    private val listener: OnItemClickListener
) : ListAdapter<MissionData, RakutenRewardMissionListRecyclerAdapter.MissionViewHolder>(MissionDiffCallback()) {

    /**
     * Replaced, not merged, by setRemoteResources, and nothing is refreshed then, so rows already
     * bound keep their text until they bind again.
     */
    private var remoteResources: HashMap<String, String> = hashMapOf()

    fun setRemoteResources(resources: HashMap<String, String>) {
        remoteResources = resources
    }

    interface OnItemClickListener {
        fun showMissionDetails(title: String, description: String, conditions: String)
    }

    override fun onBindViewHolder(holder: MissionViewHolder, position: Int) {
        val mission = getItem(position)
        with(holder.binding) {
            val ctx = root.context
            rakutenrewardMissionCaption.setNullableText(mission.name)
            rakutenrewardMissionDescription.setNullableText(mission.instruction)
            // Groups thousands with commas whatever the device locale, so a point value of 12345
            // shows as "12,345".
            rakutenrewardPoint.text = String.format(Locale.ENGLISH, "%,d", mission.point)
            rakutenrewardPointLabel.setPointLabel(remoteResources, mission.point)
            // Gathers every visible condition line, each followed by a newline, for the click
            // listener.
            var cond = StringBuilder()

            // Clearing the drawable when there is no URL stops a recycled row from keeping the
            // previous mission's icon.
            if (!mission.iconurl.isNullOrEmpty()) {
                ImageRepo.load(ctx, mission.iconurl!!) { rakutenrewardMissionIcon.setImageDrawable(it) }
            } else {
                rakutenrewardMissionIcon.setImageDrawable(null)
            }
            // Shows the total count once the cap is reached and the current progress otherwise,
            // although the capped branch below hides this view anyway.
            rakutenrewardMissionProgressTimes.text = mission.times.toString()
            if (!mission.reachedCap) {
                rakutenrewardMissionProgressTimes.text = mission.progress.toString()
            }

            rakutenrewardMissionProgress.progress = mission.progress
            rakutenrewardMissionProgress.max = mission.times

            // Both branches set every visibility and the state icon, so a recycled row never keeps
            // the look of another mission.
            if (mission.reachedCap) {
                rakutenrewardMissionIsCompleted.visibility = View.VISIBLE
                rakutenrewardMissionIsTry.visibility = View.GONE
                rakutenrewardMissionProgressTimes.visibility = View.GONE
                rakutenrewardMissionProgressComplete.setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.rakutenreward_mission_ic_complete_green)
                )
                // Fills the bar completely when capped, whatever progress value the mission
                // carries.
                rakutenrewardMissionProgress.progress = mission.times
            } else {
                rakutenrewardMissionIsCompleted.visibility = View.GONE
                rakutenrewardMissionIsTry.visibility = View.VISIBLE
                rakutenrewardMissionProgressTimes.visibility = View.VISIBLE
                rakutenrewardMissionProgressComplete.setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.rakutenreward_mission_ic_incomplete)
                )
            }

            // Each optional line is shown only when non-empty, formatted through the bullet-point
            // string resource, and appended to cond in that formatted form.
            if (mission.condition.isNullOrEmpty().not()) {
                condition.setText(ctx.getString(R.string.rakutenrewardsdk_bullet_point, mission.condition))
                condition.isVisible = true
                cond.append(condition.text).append("\n")
            } else {
                condition.isVisible = false
            }
            if (mission.till.isNullOrEmpty().not()) {
                till.setText(ctx.getString(R.string.rakutenrewardsdk_bullet_point, mission.till))
                till.isVisible = true
                cond.append(till.text).append("\n")
            } else {
                till.isVisible = false
            }
            // The additional line comes from the ext map under the "additional" key; a missing key
            // counts as empty and hides the view.
            if (mission.ext["additional"].isNullOrEmpty().not()) {
                addtional.setText(ctx.getString(R.string.rakutenrewardsdk_bullet_point, mission.ext["additional"]))
                addtional.isVisible = true
                cond.append(addtional.text).append("\n")
            } else {
                addtional.isVisible = false
            }

            // Set again on each bind, capturing this mission and its cond, so a recycled row
            // reports the mission currently bound to it; with condition and till present the
            // conditions string holds those two formatted lines, each ending in a newline.
            root.setOnClickListener {
                listener.showMissionDetails(mission.name.orEmpty(), mission.instruction.orEmpty(), cond.toString())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionViewHolder {

        val binding = RakutenrewardUiMissionListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with(binding) {
            // These labels depend only on remoteResources, so they are set once per holder instead
            // of on every bind.
            rakutenrewardMissionIsCompleted.text = getString(remoteResources, "portal_mission_achieved")
            rakutenrewardMissionIsTry.text = getString(remoteResources, "portal_mission_challenge")
        }
        return MissionViewHolder(binding)
    }

    inner class MissionViewHolder(val binding: RakutenrewardUiMissionListRowBinding) : RecyclerView.ViewHolder(binding.root)

    class MissionDiffCallback : DiffUtil.ItemCallback<MissionData>() {
        override fun areItemsTheSame(oldItem: MissionData, newItem: MissionData): Boolean {
            // Missions sharing an actionCode count as the same row, so a change in other fields
            // updates that row in place rather than removing and inserting it.
            return oldItem.actionCode == newItem.actionCode
        }

        override fun areContentsTheSame(oldItem: MissionData, newItem: MissionData): Boolean {
            // Any difference reported by MissionData's equals makes the row rebind.
            return oldItem == newItem
        }
    }
}
