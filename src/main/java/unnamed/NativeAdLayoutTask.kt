/*
 * Runnable that adjusts the on-screen layout of an AdfurikunNativeAd, with mode choosing the
 * action and the two Int arguments used as margins or as a size. Mode 0 sets the left and top
 * margins of a container already found under the tag from ad.d(). Mode 1 applies the values as
 * width and height to ad.e, ad.k's params and ad.f. Other modes build or update ad.k and attach it
 * to the view from Companion.a. Each branch catches any Exception and stops silently.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk

class NativeAdLayoutTask(
    val ad: AdfurikunNativeAd,
    val marginLeft: Int,
    val marginTop: Int,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val companion = AdfurikunNativeAd.Companion
                val activity = AdfurikunSdk.getCurrentActivity()
                // Without a current activity this mode does nothing, because the target view is
                // obtained from that activity.
                if (activity != null) {
                    try {
                        val view = AdfurikunNativeAd.Companion.a(activity)
                        // The view is brought to the front only when the platform type is unity.
                        if ("unity" == AdfurikunSdk.getPlatformType()) {
                            view.bringToFront()
                        }
                        val container: FrameLayout? = view.findViewWithTag(ad.d())
                        if (container != null) {
                            // The hard cast assumes RelativeLayout params; other params throw, and
                            // the catch ends the step.
                            val params = container.getLayoutParams() as RelativeLayout.LayoutParams
                            params.leftMargin = marginLeft
                            params.topMargin = marginTop
                            container.setLayoutParams(params)
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
            1 -> {
                val companion = AdfurikunNativeAd.Companion
                try {
                    val viewHolder = ad.e
                    if (viewHolder != null) {
                        // In this mode marginLeft and marginTop act as width and height. For
                        // example, 300 and 250 set a 300 by 250 size on each part that is present.
                        viewHolder.setWidth(marginLeft)
                        viewHolder.setHeight(marginTop)
                    }
                    val adLayout = ad.k
                    if (adLayout != null) {
                        // as? makes other param types skip this resize instead of throwing, unlike
                        // mode 0.
                        val params = adLayout.getLayoutParams() as? RelativeLayout.LayoutParams
                        if (params != null) {
                            params.width = marginLeft
                            params.height = marginTop
                            adLayout.setLayoutParams(params)
                        }
                    }
                    val playerView = ad.f
                    if (playerView != null) {
                        playerView.changeAdSize(marginLeft, marginTop)
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
            else -> {
                val companion = AdfurikunNativeAd.Companion
                val activity = AdfurikunSdk.getCurrentActivity()
                if (activity != null) {
                    try {
                        val playerView = ad.f
                        if (playerView != null) {
                            // The new params carry the margins, and when ad.e is present its width
                            // and height replace the constructor's size values.
                            val params = RelativeLayout.LayoutParams(-2, -2)
                            params.leftMargin = marginLeft
                            params.topMargin = marginTop
                            
                            val viewHolder = ad.e
                            if (viewHolder != null) {
                                params.width = viewHolder.getWidth()
                                params.height = viewHolder.getHeight()
                            }
                            
                            val adLayout = ad.k
                            // An existing ad.k only receives the new params. Otherwise the player
                            // is wrapped in a new FrameLayout, tagged with ad.d() and stored in
                            // ad.k, but only when the player has no parent, since addView throws
                            // for a child that already has one.
                            if (adLayout != null) {
                                adLayout.setLayoutParams(params)
                            } else if (playerView.getParent() == null) {
                                val container = FrameLayout(activity)
                                container.addView(playerView)
                                container.setTag(ad.d())
                                container.setLayoutParams(params)
                                ad.k = container
                            }
                            
                            val targetView = AdfurikunNativeAd.Companion.a(activity)
                            if ("unity" == AdfurikunSdk.getPlatformType()) {
                                targetView.bringToFront()
                            }
                            
                            // ad.k is attached only when no view with the tag is present yet and
                            // ad.k has no parent, so running again does not add it twice.
                            if (targetView.findViewWithTag<View>(ad.d()) == null && 
                                ad.k != null && 
                                ad.k?.getParent() == null) {
                                targetView.addView(ad.k)
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
        }
    }
}
