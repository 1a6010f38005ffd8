/*
 * Shows the unclaimed-items sheet on the portal home screen. When the sheet is tapped, it records
 * which tab the user came from in the event tracker and then switches the portal to the UNCLAIM
 * tab.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.components.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valvilio.gap.ads.mission_ui.api.activity.AbstractPortalActivity
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiUnclaimitemFragmentBinding
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.PortalTab

internal class UnclaimItemFragment : Fragment() {

  private lateinit var binding: RakutenrewardUiUnclaimitemFragmentBinding
  private val eventTrackingViewModel by lazy { (requireContext() as AbstractPortalActivity).eventTrackingViewModel }

  /**
   * click event binding
   * the unclaim sheet tracks the current tab and moves to the UNCLAIM tab
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = RakutenrewardUiUnclaimitemFragmentBinding.inflate(inflater)
    binding.portalViewModel = (context as AbstractPortalActivity).viewModel
    binding.rakutenrewardUnclaimsheet.setOnClickListener {
      // This cast throws if the context is not an Activity. The is-check then makes the tap do
      // nothing in any activity that is not a portal.
      val activity = requireContext() as Activity
      if(activity is AbstractPortalActivity){
        // The tab lookup is guarded: any exception is itself cached as an error event and the
        // source is reported as "unknown", so navigation still goes ahead.
        val fromPage = try {
          val currentTab =
            (requireContext() as AbstractPortalActivity).currentTab.index
          eventTrackingViewModel.getTabFromValue(currentTab)
        } catch (e: Exception) {
          eventTrackingViewModel.cacheEvent(
            "error-unclaim-from",
            mapOf("description" to "Error [${e.message}]")
          )
          "unknown"
        }
        // The event is cached before moveTab runs, so "from" names the tab being left.
        eventTrackingViewModel.cacheEvent("goToUnclaimPage", mapOf("from" to fromPage))
        activity.moveTab(PortalTab.UNCLAIM)
      }
    }
    return binding.root
  }
}
