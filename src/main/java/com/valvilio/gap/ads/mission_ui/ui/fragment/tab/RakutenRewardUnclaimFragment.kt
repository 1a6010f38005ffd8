package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_ui.api.activity.AbstractPortalActivity
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentUnclaimBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.DividerItemDecoration
import com.valvilio.gap.ads.mission_ui.ui.adapter.RakutenRewardUnclaimRecyclerAdapter

/**
 * The portal's unclaimed tab: the header, then either the sort row and the unclaimed missions, or
 * the info row (nothing to claim, or the list could not be loaded). Claiming a row claims its points.
 */
class RakutenRewardUnclaimFragment : AbstractRewardTabFragment(), RakutenRewardUnclaimRecyclerAdapter.OnItemClickListener {
    enum class SortOrder { SORT_OLD, SORT_NEW }

    internal lateinit var binding: RakutenrewardUiTabfragmentUnclaimBinding

    internal lateinit var adapter: RakutenRewardUnclaimRecyclerAdapter

    private val portal get() = requireContext() as AbstractPortalActivity

    override fun loadPageTask() {
        portal.viewModel.updateUnclaimlist()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RakutenrewardUiTabfragmentUnclaimBinding.inflate(inflater, container, false)
        adapter = RakutenRewardUnclaimRecyclerAdapter(this)
        adapter.setRemoteResources(portal.remoteResources)
        binding.rakutenrewardUnclaimlist.adapter = adapter
        binding.rakutenrewardUnclaimlist.addItemDecoration(DividerItemDecoration(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = portal.viewModel
        viewModel.unclaimItems.observe(viewLifecycleOwner) { result ->
            adapter.showError = result == null
            adapter.submitList(rows(result?.first, result?.second))
        }
        viewModel.unclaimSuccess.observe(viewLifecycleOwner) { success ->
            if (!success) {
                adapter.showError = true
                adapter.submitList(rows(null, null))
            }
        }
        loadPageTask()
    }

    /** The rows the adapter shows: placeholder rows carry their kind in action and their state in name. */
    private fun rows(items: List<MissionAchievementData>?, order: SortOrder?): List<MissionAchievementData> {
        val header = placeholder("header", "")
        return when {
            items == null -> listOf(header, placeholder("info", "isError"))
            items.isEmpty() -> listOf(header, placeholder("info", "isEmpty"))
            else -> listOf(header, placeholder("sort", (order ?: SortOrder.SORT_NEW).name)) + items
        }
    }

    private fun placeholder(action: String, name: String) = MissionAchievementData(
        action = action, name = name, point = null, instruction = null, isAchieved = false,
        achievedDate = null, managementId = null, type = null, iconurl = null
    )

    override fun claimPoint(property: MissionAchievementData) {
        val onFailure = ClaimPointFailureCallback(this)
        property.claim({ ClaimPointSuccessCallback(property) }, { error -> onFailure(error ?: RakutenRewardAPIError.UNKNOWN) })
    }

    override fun sortList(nextSort: SortOrder) {
        portal.viewModel.sortUnclaim(nextSort)
    }
}
