/*
 * Defines the portal's four tabs as fixed singletons. Each one has its position, a title key,
 * selected and normal icon drawables, and a factory for its fragment. The companion object gives
 * enum-like lookups: values in index order, getTab by index and valueOf by name.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import androidx.fragment.app.Fragment
import com.valvilio.gap.ads.mission_ui.R

sealed class PortalTab(
  val index: Int,
  val titleKey: String,
  val selectedIcon: Int,
  val normalIcon: Int
){
  /**
   * Each override builds a new fragment on every call, so callers get a fresh instance each time.
   */
  abstract fun getFragment(): Fragment

  object HOME : PortalTab(
    index = 0,
    titleKey = "portal_tab_home",
    selectedIcon = R.drawable.rakutenreward_missiontab_home_selected,
    normalIcon = R.drawable.rakutenreward_missiontab_home
  ){
    override fun getFragment(): RakutenRewardHomeFragment = RakutenRewardHomeFragment()
  }
  object MISSIONS : PortalTab(
    index = 1,
    titleKey = "portal_tab_mission",
    selectedIcon = R.drawable.rakutenreward_missiontab_missionlist_selected,
    normalIcon = R.drawable.rakutenreward_missiontab_missionlist
  ){
    override fun getFragment(): RakutenRewardMissionFragment = RakutenRewardMissionFragment()
  }

  object UNCLAIM : PortalTab(
    index = 2,
    titleKey = "portal_tab_unclaimed",
    selectedIcon = R.drawable.rakutenreward_missiontab_unclaimed_selected,
    normalIcon = R.drawable.rakutenreward_missiontab_unclaimed
  ){
    override fun getFragment(): RakutenRewardUnclaimFragment = RakutenRewardUnclaimFragment()
  }

  object MORE : PortalTab(
    index = 3,
    titleKey = "portal_tab_others",
    selectedIcon = R.drawable.rakutenreward_missiontab_more_selected,
    normalIcon = R.drawable.rakutenreward_missiontab_more
  ){
    override fun getFragment(): RakutenRewardMoreFragment = RakutenRewardMoreFragment()
  }

  /**
   * Only index 0 (HOME) starts with its selected icon. For example, MISSIONS (index 1) returns
   * normalIcon.
   */
  val defaultIcon: Int
    get() = when(index){
      0-> selectedIcon
      else -> normalIcon
    }

  companion object{
    /**
     * This array is built on first use, and its order matches the index values 0 to 3.
     */
    private val portalTabs by lazy {
      arrayOf(
        HOME,
        MISSIONS,
        UNCLAIM,
        MORE
      )
    }

    fun values() = portalTabs
    /**
     * Returns null for an index that matches no tab, such as 4 or -1.
     */
    fun getTab(index: Int) = values().firstOrNull { it.index == index }
    /**
     * Throws IllegalArgumentException for any name other than the four object names, just as an
     * enum's valueOf would.
     */
    fun valueOf(value: String): PortalTab = when(value) {
      "HOME" -> HOME
      "MISSIONS" -> MISSIONS
      "UNCLAIM" -> UNCLAIM
      "MORE" -> MORE
      else -> throw IllegalArgumentException("No object com.valvilio.gap.ads.mission_ui.ui.fragment.tab.PortalTab.$value")
    }
  }
}
