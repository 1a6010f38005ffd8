/*
 * Shows the current month's points on the portal home screen. Its label texts come from the host
 * portal activity's remote resources, and the point data comes from the activity's view model,
 * which is bound into the layout. When the SPS flag is on, the standard monthly-points label is
 * hidden and a separate SPS label group is filled in and shown instead.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.components.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_ui.api.activity.AbstractPortalActivity
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiCurrentpointFragmentBinding

internal class CurrentPointFragment : Fragment() {

  lateinit var binding: RakutenrewardUiCurrentpointFragmentBinding

  /**
   * This is lazy, so the activity is only read once the fragment is attached. The cast throws if
   * the host is not an AbstractPortalActivity.
   */
  private val remoteResources by lazy { (requireContext() as AbstractPortalActivity).remoteResources }

  private fun setupView() {
    binding.currentMonthPointsLabel.text = remoteResources.getString("portal_monthly_points")
    binding.rakutenrewardsdkTabRakutenPoint.text = remoteResources.getString("common_rakuten_point")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = RakutenrewardUiCurrentpointFragmentBinding.inflate(inflater)
    binding.portalViewModel = (context as AbstractPortalActivity).viewModel
    setupView()
    // setupView has already run at this point, so in SPS mode the standard label still gets its
    // text before it is hidden.
    if (RewardSDKAdModule.isSpsEnabled) {
      binding.currentMonthPointsLabel.visibility = View.GONE
      binding.currentMonthPointsLabelSpsMission.text = remoteResources.getString("sps_mission")
      binding.currentMonthPointsLabelSpsPoint.text = remoteResources.getString("sps_monthly_points")
      binding.currentMonthPointsLabelSps.visibility = View.VISIBLE
    }
    return binding.root
  }
}
