/*
 * On each visible tick, finds the banner item after the first fully visible one, or after the
 * first partly visible one if none is fully visible. It wraps to zero at the end and posts a
 * scroll runnable to the UI thread. Invisible ticks and empty adapters do nothing.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ScrollBannerRunnable

private class HorizontalBannerTimerCallback(private val fragment: HomeFragment) : (Boolean) -> Unit {
  override fun invoke(isVisible: Boolean) {
    if (isVisible) {
      fragment.bannerAdView?.run {
        val activity: Activity = fragment.requireActivity()
        val itemsCount = binding.recyclerView.adapter?.itemCount ?: 0
        if (itemsCount == 0) {
          return@run
        }
        val idx = (binding.recyclerView.layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition().let {
              if (it == RecyclerView.NO_POSITION) {
                // no item is completely visible,
                // fall back to the first partially visible one
                (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
              } else {
                it
              }
            }
            .let {
              // If no item is visible at all, NO_POSITION (-1) plus one gives index 0.
              it + 1 // go to next item
            }
            .let {
              // Example: with 5 items and item 4 first visible, 4 + 1 = 5 is not below 5, so the
              // banner wraps to 0.
              if (it < itemsCount) it else 0 // wrap
            }

        activity.runOnUiThread(ScrollBannerRunnable(idx, 2, this))
      }
    }
  }
}
