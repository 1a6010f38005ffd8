/*
 * Implements one Function1 bound to a HomeFragment, with kind choosing what the incoming value
 * means. Kind 2 handles a login change, kind 0 shows a favourites toast, kind 1 advances the
 * banner carousel, kind 3 passes a measured height to the view model, and any other kind stores
 * the BannerAdView. Kind 1 works only after an instance with the storing kind has set
 * fragment.bannerAdView. The value's type must match the kind, or the cast throws.
 */
package unnamed

import androidx.compose.ui.unit.IntSize
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.feature.home.HomeFragment
import jp.co.valvilio.slide.feature.home.ui.BannerAdView

class HomeFragmentCallback(
  val fragment: HomeFragment,
  val kind: Int,
): Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    when (this.kind) {
      2 -> {
        // This is the only branch that returns something other than Unit: it returns whatever
        // onLoginChanged returns.
        return HomeFragment.onLoginChanged(this.fragment, value as Boolean)
      }
      0 -> {
        val isAdded = value as Boolean
        val toast = ToastCompat.makeToast(this.fragment.requireContext(), 0, (if (isAdded) {
          this.fragment.resources.getString(R.string.lockscreen_favorites_added)
        } else {
          this.fragment.resources.getString(R.string.lockscreen_favorites_removed)
        }))
        // Gravity 48 is Gravity.TOP, and the y offset of -60 moves the toast further up.
        toast.setGravity(48, 0, -(60))
        ToastCompat.showForDuration(toast)
      }

      1 -> {
        // Does nothing when the flag is false, when no banner view has been stored yet, or when
        // the adapter is missing or empty.
        if (value as Boolean) {
          val bannerAdView: BannerAdView? = this.fragment.bannerAdView
          if (bannerAdView != null) {
            val activity = this.fragment.requireActivity()
            val recyclerView = bannerAdView.binding.recyclerView
            val adapter = recyclerView.adapter
            val itemCount: Int = if (adapter != null) {
              adapter.itemCount
            } else {
              0
            }

            if (itemCount != 0) {
              var position: Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
              // Falls back to the first partly visible item when no item is fully visible. If that
              // also returns -1, next becomes 0.
              if (position == -1) {
                position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
              }

              // Advance to the next banner, wrapping back to the first one
              val next: Int = position + 1
              // Wraps to the start. For example, with 3 items and position 2, next is 3, so banner
              // 0 is posted. The scroll is posted to the UI thread through DeferredActionRunnable
              // with kind 0.
              activity.runOnUiThread(DeferredActionRunnable(bannerAdView, if (next >= itemCount) 0 else next, 0))
            }
          }
        }
      }

      3 -> {
        this.fragment.homeViewModel.setContainerHeight((value as IntSize).height)
      }

      else -> {
        // Stores the banner view that kind 1 later reads.
        this.fragment.bannerAdView = value as BannerAdView
      }

    }
    return Unit
  }
}
