/*
 * Builds a callback that shows a toast near the top of the screen, with the added or removed
 * favorites message depending on the flag it receives.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.view.Gravity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ToastCompat

internal fun favoriteAdToast(fragment: HomeFragment): (Boolean) -> Unit {
    return { isFavorite: Boolean ->
        val context = fragment.requireContext()
        val toastText = if (isFavorite) {
            fragment.resources.getString(R.string.lockscreen_favorites_added)
        } else {
            fragment.resources.getString(R.string.lockscreen_favorites_removed)
        }
        val toast = ToastCompat.makeText(
            context,
            0,
            toastText
        )
        toast.setGravity(Gravity.TOP, 0, -60)
        ToastCompat.show(toast)
        Unit
    }
}
