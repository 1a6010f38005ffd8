/*
 * Reloads banners, user data and ads, and fetches account info and details only when logged in. It
 * clears adCache and force-reloads Runa ads, then sets contentRequested and refreshing, which
 * refreshAdList later resets.
 */
package jp.co.valvilio.slide.debug.ui.home

internal class HomeFragmentRefreshAction(
  private val fragment: HomeFragment,
) : () -> Unit {

  override fun invoke() {
    fragment.bannerViewModelOf().loadBanners()
    fragment.userViewModelOf().loadUser()
    val userViewModel = fragment.userViewModelOf()
    if (userViewModel.loginMonitor.isLoggedIn()) {
      userViewModel.userRepository.fetchUserInfo()
      userViewModel.userRepository.fetchUserDetails()
    }
    fragment.adViewModelOf().setFilterType(fragment.adFilterType)
    fragment.adViewModelOf().loadAds()
    fragment.adCache.clear()
    fragment.loadAllRunaAds(force = true)
    fragment.contentRequested = true
    fragment.homeViewModelOf().setRefreshing(true)
  }
}
