/*
 * Shows a list of missions. The view model loads the missions, each list emitted by missionItems
 * goes to a recycler adapter, and tapping an item opens a details dialog with its title,
 * description and conditions. Labels come from the remoteResources map of the host
 * AbstractPortalActivity, so the cast fails if the fragment sits in any other activity. The view
 * is built in onCreateView. onViewCreated attaches the observer and runs the load at once when the
 * load_page argument is true.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_ui.R
import com.valvilio.gap.ads.mission_ui.api.activity.AbstractPortalActivity
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiMissionDetailsBinding
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentMissionlistBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.DividerItemDecoration
import com.valvilio.gap.ads.mission_ui.ui.adapter.RakutenRewardMissionListRecyclerAdapter
import com.valvilio.gap.ads.mission_ui.viewmodel.MissionViewModel

class RakutenRewardMissionFragment : AbstractRewardTabFragment() {
    companion object {
        /**
         * The arguments carry only the load_page flag. onViewCreated reads it back and uses false
         * when it is missing.
         */
        fun newInstance(loadPage: Boolean): RakutenRewardMissionFragment {
            val bundle = bundleOf("load_page" to loadPage)
            return RakutenRewardMissionFragment().apply {
                arguments = bundle
            }
        }
    }

    internal lateinit var binding: RakutenrewardUiTabfragmentMissionlistBinding

    private val missionViewModel: MissionViewModel by viewModels()

    //To load mission list on start of the fragment
    private var loadPageOnStart: Boolean = false

    lateinit var missionAdapter: RakutenRewardMissionListRecyclerAdapter

    /**
     * The map is resolved on first use, which happens in onCreateView through the adapter setup
     * and setupView. From then on the same map reference is reused.
     */
    private val remoteResources: HashMap<String, String> by lazy {
        (requireContext() as AbstractPortalActivity).remoteResources
    }

    /**
     * This listener is passed to the adapter. Each call inflates a new dialog view, so every tap
     * builds its own dialog.
     */
    private val itemClickListener: RakutenRewardMissionListRecyclerAdapter.OnItemClickListener =
        object : RakutenRewardMissionListRecyclerAdapter.OnItemClickListener {
            override fun showMissionDetails(
                title: String,
                description: String,
                conditions: String,
            ) {
                RakutenrewardUiMissionDetailsBinding
                    .inflate(LayoutInflater.from(context)).let { dialogBinding ->
                        dialogBinding.rakutenrewardDetailsTitle.text = title
                        dialogBinding.rakutenrewardDetailsDesc.text = description
                        dialogBinding.rakutenrewardDetailsConditions.text = conditions

                        val conditionsLabel =
                            remoteResources.getString("portal_mission_other_conditions")
                        val clickableConditionsLabel = SpannableString(conditionsLabel)
                        // The underline covers the whole label, from index 0 to its length. An
                        // empty label gives a zero-length span.
                        clickableConditionsLabel.setSpan(
                            UnderlineSpan(),
                            0,
                            conditionsLabel.length,
                            0
                        )

                        dialogBinding.rakutenrewardDetailsConditionsLabel.text =
                            clickableConditionsLabel

                        val alertDialog =
                            AlertDialog.Builder(requireContext()).setView(dialogBinding.root)
                                .create()
                        // The listener captures this exact dialog instance, so it can only be set
                        // after create.
                        dialogBinding.rakutenrewardDetailsClose.setOnClickListener { alertDialog.dismiss() }

                        alertDialog.show()

                        //sending event
                        (requireContext() as AbstractPortalActivity).eventTrackingViewModel.cacheEvent(
                            "displayMissionDetails"
                        )
                    }
            }
        }

    /**
     * Extract data from RemoteResources to populate labels and text on the view
     */
    private fun setupView() {
        // The flag is read only when the view is built. If it changes later, the text does not
        // update until the view is recreated.
        val missionDescription = if (RewardSDKAdModule.isSpsEnabled) {
            remoteResources.getString("sps_mission_description")
        } else {
            remoteResources.getString("portal_mission_description")
        }
        binding.rakutenrewardMissionDescription.text = missionDescription

        //Custom overrides
        binding.infoText = remoteResources.getString("portal_mission_no_missions")
        // These values go to layout binding variables, not straight onto views.
        binding.errorText = remoteResources.getString("portal_mission_connection_error")
    }

    /**
     * Only exceptions that loadMissions throws synchronously are caught here. Each one becomes an
     * error-load-mission event instead of propagating. A null message produces the description
     * "Error [null]".
     */
    override fun loadPageTask() {
        RewardDebugLog.d("SDK_PORTAL_MISSION", "get missions")
        try {
            missionViewModel.loadMissions()
        } catch (e: Exception) {
            val event =
                EventItem.createItem("error-load-mission")
            event.addExtra("description", "Error [${e.message}]")
            SdkModuleApi.sendEvent(event)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated against the container without being attached, because the fragment
        // manager attaches the returned root.
        binding = RakutenrewardUiTabfragmentMissionlistBinding.inflate(inflater, container, false)

        // This gives the layout binding access to the view model.
        binding.viewModel = missionViewModel
        // A new adapter is created for each view, and it receives the remote labels before it is
        // set on the list.
        missionAdapter =RakutenRewardMissionListRecyclerAdapter(itemClickListener)

        missionAdapter.setRemoteResources(remoteResources)

        binding.rakutenrewardMissionList.adapter = missionAdapter

        //Divider for mission list
        binding.rakutenrewardMissionList.addItemDecoration(
            DividerItemDecoration(
                context = requireContext(),
                dividerColor = ContextCompat.getColor(requireContext(), R.color.rakutenreward_line),
            )
        )
        binding.rakutenrewardMissionList
            .setNestedScrollingEnabled(false)
        setupView()

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read on every view creation. A missing argument counts as false.
        loadPageOnStart = arguments?.getBoolean("load_page") ?: false

        // Each list that is emitted is passed to the adapter's submitList while the view lifecycle
        // is active.
        missionViewModel.missionItems.observe(viewLifecycleOwner) {
            missionAdapter.submitList(it)
        }
        // The observer is already registered at this point, so the missions that the load produces
        // reach the adapter.
        if (loadPageOnStart) {
            //Load call made on load of the fragment
            loadPageTask()
        }
    }
}
