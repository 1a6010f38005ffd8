/*
 * Shows unclaimed mission achievements in a RecyclerView list that mixes special rows (header,
 * info, sort) with achievement rows, all held as MissionAchievementData and told apart by their
 * action string. getItemViewType maps each action to a type constant, onCreateViewHolder inflates
 * the matching binding and sets fixed texts from remoteResources, and onBindViewHolder casts the
 * holder and binds the row's state. Header and info texts are read only when their views are
 * created, so setRemoteResources should be called before the list is shown. Taps on the claim
 * button and the sort row go back to the caller through OnItemClickListener.
 */
package com.valvilio.gap.ads.mission_ui.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_ui.R
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimHeaderBinding
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimInfoBinding
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimRowBinding
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimSortBinding
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.RakutenRewardUnclaimFragment.SortOrder
import com.valvilio.gap.ads.mission_ui.ui.utils.ImageRepo
import com.valvilio.gap.ads.mission_ui.ui.utils.setNullableText
import com.valvilio.gap.ads.mission_ui.ui.utils.setPointLabel
import java.util.Locale

internal class RakutenRewardUnclaimRecyclerAdapter constructor(private val listener: OnItemClickListener) :

    ListAdapter<MissionAchievementData, RecyclerView.ViewHolder>(

        AchievementDataDiffCallback()

    ) {

    /**
     * Key-to-text map read by getString for every label; setRemoteResources replaces the whole map
     * rather than merging into it.
     */
    private var remoteResources: HashMap<String, String> = hashMapOf()



    /**
     * Read only when the info row is bound, so changing it has no visible effect until that row is
     * rebound.
     */
    var showError = false



    var headerView: View? = null



    init {

        // The list starts with only the header row, so the description is shown before any
        // achievement data is submitted.
        submitList(listOf(createAchievementData("header", "")))

    }



    override fun getItemViewType(position: Int): Int {

        // Any action other than the three special strings, including null, is treated as an
        // achievement row.
        return when (currentList[position].action) {

            "header" -> {

                TYPE_HEADER

            }



            "info" -> {

                TYPE_INFO

            }



            "sort" -> {

                TYPE_SORT

            }



            else -> {

                TYPE_UNCLAIM

            }

        }

    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Every holder extends CommonViewHolder, and the casts below hold because
        // onCreateViewHolder builds the matching holder for each type returned by getItemViewType.
        val vh = (holder as CommonViewHolder)

        RewardDebugLog.d("UnclaimList", "BindView pos [" + position + "]")

        val property = currentList[position]



        when (getItemViewType(position)) {

            TYPE_HEADER -> {

                // Nothing for now

            }



            TYPE_INFO -> {

                val infoHolder = (vh as InfoViewHolder)

                // An info row whose name is "isEmpty" means there are no unclaimed items, and only
                // then is the empty message shown.
                infoHolder.bind(showError, property.name == "isEmpty")

            }



            TYPE_SORT -> {

                val sortHolder = (vh as SortViewHolder)

                // The sort row carries the current SortOrder name in its name field; a null name
                // becomes "", which sortBy treats as an unknown order.
                sortHolder.sortBy(property.name ?: "")

            }



            TYPE_UNCLAIM -> {

                //UNCLAIM

                val holder = (vh as UnclaimViewHolder)

                // The adapter is passed in so the row can reach the listener and the current
                // remoteResources.
                holder.bind(adapter = this@RakutenRewardUnclaimRecyclerAdapter, property)

            }

        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        RewardDebugLog.d("UnclaimList", "Create View: viewType [$viewType]")



        return when (viewType) {

            TYPE_HEADER -> {

                val inflater = RakutenrewardUiUnclaimHeaderBinding.inflate(

                    LayoutInflater.from(parent.context),

                    parent,

                    false

                )



                // The key is chosen when the view is created, so a later change to isSpsEnabled
                // does not reach an existing header.
                val descriptionId = if (RewardSDKAdModule.isSpsEnabled) {

                    "sps_mission_unclaimed_description"

                } else {

                    "portal_unclaimed_description"

                }



                // The header is never rebound with data, so this text stays until the view is
                // created again.
                inflater.rakutenrewardsdkTabUnclaimDescription.text =

                    getString(remoteResources, key = descriptionId)

                HeaderViewHolder(inflater.root)

            }



            TYPE_INFO -> {

                val layoutInflater = RakutenrewardUiUnclaimInfoBinding.inflate(

                    LayoutInflater.from(parent.context),

                    parent,

                    false

                )



                with(layoutInflater) {

                    // Both messages are filled once here, and bind only switches which one is
                    // visible.
                    setInfoText(getString(remoteResources, key = "portal_unclaimed_no_unclaim"))

                    setErrorText(

                        getString(

                            remoteResources,

                            key = "portal_unclaimed_connection_error"

                        )

                    )

                }



                InfoViewHolder(layoutInflater)

            }



            TYPE_SORT -> {

                val binding = RakutenrewardUiUnclaimSortBinding.inflate(

                    LayoutInflater.from(parent.context),

                    parent,

                    false

                )

                // The holder keeps the map it was given, so a later setRemoteResources does not
                // reach sort rows that already exist.
                SortViewHolder(binding, remoteResources)

            }



            else -> {

                //unclaim item

                val binding = RakutenrewardUiUnclaimRowBinding.inflate(

                    LayoutInflater.from(parent.context),

                    parent,

                    false

                )

                UnclaimViewHolder(binding)

            }

        }

    }



    /**
     * Nothing is rebound or notified, so visible rows keep their old texts until they are bound or
     * created again.
     */
    fun setRemoteResources(resources: HashMap<String, String>) {

        remoteResources = resources

    }



    inner class HeaderViewHolder(view: View) : CommonViewHolder(view)



    inner class InfoViewHolder(private val binding: RakutenrewardUiUnclaimInfoBinding) : CommonViewHolder(binding.root) {

        /**
         * The error message takes priority: with showError true and isUnclaimEmpty true only the
         * error shows, and with both false both messages are hidden.
         */
        fun bind(showError: Boolean, isUnclaimEmpty: Boolean) {

            with(binding) {

                rakutenrewardInfoMessage.root.visibility = if (isUnclaimEmpty) View.VISIBLE else View.GONE

                rakutenrewardErrorMessage.root.visibility = View.GONE



                if (showError) {

                    rakutenrewardInfoMessage.root.visibility = View.GONE

                    rakutenrewardErrorMessage.root.visibility = View.VISIBLE

                }

            }

        }

    }



    inner class SortViewHolder constructor(private val binding: RakutenrewardUiUnclaimSortBinding, private val remoteResources: HashMap<String, String>) : CommonViewHolder(binding.root) {

        /**
         * Shows the order now in effect and sets the row's click to request the opposite order,
         * for example SORT_OLD shows the old label and icon, and a tap sends SORT_NEW.
         */
        fun sortBy(value: String) {



            //Default val is SORT_OLD

            var nextSort = SortOrder.SORT_OLD

            try {

                nextSort = SortOrder.valueOf(value)



                when (nextSort) {

                    SortOrder.SORT_OLD -> {

                        setSortUi(

                            remoteResources,

                            if (RewardSDKAdModule.isSpsEnabled) "sps_mission_sort_old" else "portal_unclaimed_sort_old",

                            R.drawable.rakutenreward_ic_sort_old

                        )

                        nextSort = SortOrder.SORT_NEW

                    }



                    SortOrder.SORT_NEW -> {

                        setSortUi(

                            remoteResources,

                            if (RewardSDKAdModule.isSpsEnabled) "sps_mission_sort_new" else "portal_unclaimed_sort_new",

                            R.drawable.rakutenreward_ic_sort_new

                        )

                        nextSort = SortOrder.SORT_OLD

                    }

                }

            } catch (e: IllegalArgumentException) {

                // An unknown value leaves the label and icon as they were and keeps nextSort at
                // SORT_OLD, so a tap requests SORT_OLD.
                RewardDebugLog.d("UnclaimList", "Unknown sort order [$value]")

            } finally {

                // Runs in both the valid and the unknown case, so the row always has a click
                // listener.
                binding.root.setOnClickListener { listener.sortList(nextSort) }

            }

        }



        private fun setSortUi(

            remoteResources: HashMap<String, String>,

            textValue: String,

            iconResId: Int

        ) {

            with(binding.rakutenrewardUnclaimSort) {

                text = getString(remoteResources, textValue)

                // Only the end drawable is set; passing 0 for the other three positions clears
                // them.
                setCompoundDrawablesRelativeWithIntrinsicBounds(

                    0,

                    0,

                    iconResId, // value is drawable righticon

                    0

                )

            }

        }

    }



    inner class UnclaimViewHolder(private val binding: RakutenrewardUiUnclaimRowBinding) : CommonViewHolder(binding.root) {

        fun bind(

            adapter: RakutenRewardUnclaimRecyclerAdapter,

            property: MissionAchievementData

        ) {



            val context = binding.root.context



            // Icon

            if (!(property.iconurl.isNullOrEmpty())) {

                val imageView = binding.rakutenrewardUnclaimimage

                // The drawable is set from the ImageRepo callback once loading finishes, not
                // during this call.
                ImageRepo.load(context, property.iconurl!!) { drawable ->

                    imageView.setImageDrawable(drawable)

                }

            } else {

                // Cleared so that a recycled row does not keep the icon of the item it showed
                // before.
                binding.rakutenrewardUnclaimimage.setImageDrawable(null)

            }



            with(binding) {

                rakutenrewardUnclaimTitle.setNullableText(property.name)

                rakutenrewardUnclaimInstruction.setNullableText(property.instruction)



                // Reset first so a recycled row shows no date when achievedDate is null.
                rakutenrewardUnclaimDate.text = ""

                property.achievedDate?.let {

                    rakutenrewardUnclaimDate.text = DateHelper.createYYYYMMDDSlash(it)

                }



                // An English locale gives comma grouping, for example 12345 is shown as "12,345".
                rakutenrewardClaimpoint.text = String.format(locale = Locale.ENGLISH, format = "%,d", property.point)

                // Enabled again on every bind, and the click sends the item bound here to
                // claimPoint.
                rakutenrewardClaimbutton.isEnabled = true

                rakutenrewardClaimbutton.setOnClickListener { adapter.listener.claimPoint(property) }



                rakutenrewardClaimbutton.text = getString(

                    adapter.remoteResources,

                    key = "portal_unclaimed_claim_button"

                )



                //Claim labels

                rakutenrewardUnclaimDateLabel.text =

                    getString(

                        adapter.remoteResources,

                        key = "portal_unclaimed_achieved_date"

                    )



                // A null point is passed as 0 for choosing the label.
                rakutenrewardClaimpointLabel.setPointLabel(

                    adapter.remoteResources,

                    property.point ?: 0

                )

            }

        }

    }



    open inner class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)



    /**
     * Builds a placeholder row where only action and name are set; every other field is null or
     * false.
     */
    private fun createAchievementData(action: String, name: String): MissionAchievementData {

        return MissionAchievementData(

            action = action,

            name = name,

            point = null,

            instruction = null,

            isAchieved = false,

            achievedDate = null,

            managementId = null,

            type = null,

            iconurl = null

        )

    }



    class AchievementDataDiffCallback : DiffUtil.ItemCallback<MissionAchievementData>() {

        /**
         * The first branch is taken when the old action is neither header nor sort and the new
         * action is not info. Two achievement rows with the same action but different achievedDate
         * values count as different items, while two "header" rows always count as the same item.
         */
        override fun areItemsTheSame(

            oldItem: MissionAchievementData,

            newItem: MissionAchievementData

        ): Boolean {

            val oldAction = oldItem.action ?: ""

            val newAction = newItem.action ?: ""

            // Unclaimed rows are matched by action and achieved date, the other rows by action only
            return if (oldAction != "header" && oldAction != "sort" && newAction != "info") {

                oldAction == newAction && oldItem.achievedDate == newItem.achievedDate

            } else {

                oldAction == newAction

            }

        }



        override fun areContentsTheSame(

            oldItem: MissionAchievementData,

            newItem: MissionAchievementData

        ): Boolean {

            // Relies on the equals of MissionAchievementData; when it returns false, the row is
            // bound again.
            return oldItem == newItem

        }

    }



    companion object {

        /**
         * The four type values are returned by getItemViewType and used in both onCreateViewHolder
         * and onBindViewHolder.
         */
        const val TYPE_HEADER = 1



        const val TYPE_INFO = 2



        const val TYPE_SORT = 3



        const val TYPE_UNCLAIM = 4

    }



    /**
     * claimPoint is called from the claim button of an achievement row, and sortList from the sort
     * row with the order to switch to.
     */
    interface OnItemClickListener {

        fun claimPoint(property: MissionAchievementData)

        fun sortList(nextSort: SortOrder)

    }

}
