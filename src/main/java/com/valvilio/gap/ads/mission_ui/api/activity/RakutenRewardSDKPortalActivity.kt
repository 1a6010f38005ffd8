/*
 * Shows a tabbed reward portal. onCreate builds one tab and one pager page per PortalTab, links
 * the TabLayout and ViewPager in both directions, seeds member info and observes the view model's
 * loading flag. Selecting a tab updates the header title and icon and loads that page. Unselecting
 * a tab restores its icon and caches an open-page event. Back caches a close event, and onDestroy
 * syncs cookies.
 */
package com.valvilio.gap.ads.mission_ui.api.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.helpers.CookieHelper
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiPortalActivityBinding
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.AbstractRewardTabFragment
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.PortalTab
import com.valvilio.gap.ads.mission_ui.ui.pageadapter.TabPageAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This activity provides the portal UI in which the user can view reward information in tabs.
 */
class RakutenRewardSDKPortalActivity : AbstractPortalActivity() {
  /**
   * Set in onCreate. currentTab, moveTab and onNewIntent read binding.pager, so they need onCreate
   * to have run first.
   */
  private lateinit var binding: RakutenrewardUiPortalActivityBinding

  private lateinit var adapter: TabPageAdapter

  /**
   * Falls back to HOME when the pager index matches no PortalTab.
   */
  override val currentTab: PortalTab
    get() = PortalTab.getTab(binding.pager.currentItem) ?: PortalTab.HOME

  private fun cacheCloseEvent() {
    // Uses the page that is showing when the portal is closed.
    val currentPageName = eventTrackingViewModel.getTabFromValue(binding.pager.currentItem)
    eventTrackingViewModel.cacheEvent("closeSDKPortal", mapOf("from" to currentPageName))
  }

  private fun cacheOpenPageEvent(tab: TabLayout.Tab) {
    lifecycleScope.launch {
      // The 200 ms pause gives the pager time to move to the new page before currentItem is read.
      // The event name then comes from the page being opened, and "from" comes from the tab that
      // was just left.
      delay(200)
      val eventName = eventTrackingViewModel.getOpenPageEventName(binding.pager.currentItem)
      val tabName = eventTrackingViewModel.getTabFromValue(tab.position)
      eventTrackingViewModel.cacheEvent(eventName, mapOf("from" to tabName))
    }
  }

  override fun <Y : PortalTab> moveTab(portalTab: Y) {
    // The page-change listener then selects the matching tab, which runs onTabSelected.
    binding.pager.setCurrentItem(portalTab.index)
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A result code of 100 from any launched activity also closes the portal.
    if (resultCode == 100) { finish() }
  }

  @Deprecated("Deprecated in Java", ReplaceWith("super.onBackPressed()"))
  override fun onBackPressed() {
    super.onBackPressed()
    // Records the close after the default back handling; binding is still usable here.
    cacheCloseEvent()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = RakutenrewardUiPortalActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Pads the root by the system-bar insets so content stays clear of the status and navigation
    // bars.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
      val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
      insets
    }

    binding.rakutenrewardToobar.rakutenrewardPortalclose.setOnClickListener { removeAndCleanUp() }

    CookieHelper.jpCookieSupport()
    adapter = TabPageAdapter(supportFragmentManager)

    // The header shows the HOME title until a tab is selected.
    binding.headerTitle = getString(remoteResources, PortalTab.HOME.titleKey)

    // Tabs and fragments are added in one pass in the same order, so tab position i and adapter
    // page i always refer to the same PortalTab.
    PortalTab.values().forEach { portal ->
      binding.tabLayout.also { layout ->
        layout.addTab(layout.newTab().apply {
          text = getString(remoteResources, portal.titleKey)
          setIcon(portal.defaultIcon)
        })

        adapter.addFragment(portal.getFragment(), getString(remoteResources, portal.titleKey))
      }
    }

    // Keep every tab page alive once created
    binding.pager.offscreenPageLimit = PortalTab.values().size

    binding.pager.apply {
      adapter = this@RakutenRewardSDKPortalActivity.adapter
      addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
    }

    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(binding.pager) {
      override fun onTabSelected(tab: TabLayout.Tab) {
        super.onTabSelected(tab)

        // A null or empty tab title leaves the header text unchanged.
        tab.text.takeUnless { it.isNullOrEmpty() }?.apply {
          binding.rakutenrewardToobar.rakutenrewardportalHeaderTitle.text = this
        }

        PortalTab.getTab(tab.position)?.also {
          tab.setIcon(it.selectedIcon)
        }

        // Pages load on tab selection only on a fresh start. After a restore with a non-empty
        // state bundle, loadPage is not called here.
        if (savedInstanceState == null || savedInstanceState.isEmpty) {
          when (val item = adapter.getRealItem(tab.position)) {
            is AbstractRewardTabFragment -> item.loadPage()
          }
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
        super.onTabUnselected(tab)
        tab?.also { tabItem ->
          PortalTab.getTab(tabItem.position)?.also {
            tabItem.setIcon(it.normalIcon)
          }

          cacheOpenPageEvent(tabItem)
        }
      }
    })

    // Lets data-bound expressions such as headerTitle observe LiveData with this activity's
    // lifecycle.
    binding.lifecycleOwner = this

    with(RakutenReward) {
      // Seeds the shared view model with the user's current point and unclaimed values.
      viewModel.updateMemberOnlyInfo(
        user.point,
        user.unclaimed
      )
    }

    // Shows or hides the full-screen loading overlay whenever the view model's flag changes.
    viewModel.fullscreenLoadIndicator.observe(this) { show ->
      binding.fullscreenLoading.visibility = if(show) View.VISIBLE else View.GONE
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // A new intent delivered to the running portal returns it to HOME, unless HOME is already
    // showing.
    if (binding.pager.currentItem != PortalTab.HOME.index) {
      moveTab(PortalTab.HOME)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cookies are synced after the activity is destroyed, matching the cookie support that
    // onCreate set up.
    CookieHelper.syncCookie()
  }

  companion object
}
