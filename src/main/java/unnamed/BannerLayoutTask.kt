/*
 * Applies one of four layout operations to an ad view, picked by code: code 0 moves the banner's
 * wrapper, code 1 resizes the banner, code 2 wraps the banner and attaches it to the activity's
 * root, and any other code resizes a light ad. Codes 0 to 2 cast target to AdfurikunBanner, and
 * the other branch casts it to AdfurikunLightAdBase. A mismatched target throws ClassCastException
 * before any try block. Code 2 builds the FrameLayout wrapper, stores it in ab.k and tags it with
 * ab.d(). Code 0 finds that wrapper by its tag, so code 0 changes nothing until code 2 has
 * attached it.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunBanner
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunLightAdBase
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk

class BannerLayoutTask(
    private val xValue: Int,
    private val yValue: Int,
    private val code: Int,
    private val target: Any
) : Runnable {
    override fun run() {
        when (code) {
            0 -> {
                val ab = target as AdfurikunBanner
                AdfurikunBanner.run {
                    // With no current activity the task does nothing.
                    AdfurikunSdk.getCurrentActivity()?.let {
                        try {
                            val root = it.a()
                            // Only when the platform type equals "unity" is the root brought to
                            // the front before the lookup.
                            if("unity" == AdfurikunSdk.getPlatformType()) {
                                root.bringToFront()
                            }
                            // The lookup uses the tag that code 2 gave the wrapper, so a wrapper
                            // that was never attached is not found and nothing moves.
                            val view = root.findViewWithTag<FrameLayout>(ab.d())
                            view?.let { frameLayout ->
                                val params = frameLayout.layoutParams as RelativeLayout.LayoutParams
                                // Margins position the wrapper: x=40, y=100 puts it 40 px from the
                                // root's left edge and 100 px from its top.
                                params.leftMargin = xValue
                                params.topMargin = yValue

                                // Assigning the params back requests a new layout; only mutating
                                // the object would not.
                                frameLayout.layoutParams = params
                            }

                        } catch (e: Exception) {
                        }
                    }
                }
            }
            1 -> {
                val ab = target as AdfurikunBanner
                AdfurikunBanner.run {
                    try {
                        // Here xValue and yValue are a width and height, not a position. Code 2
                        // later copies ab.e's size into fresh params, so a size set here survives
                        // a re-attach.
                        ab.e?.let {
                            it.width = xValue
                            it.height = yValue
                        }

                        ab.k?.let {
                            // The as? cast leaves a wrapper with non-Relative params unsized
                            // instead of throwing.
                            val params = it.layoutParams as? RelativeLayout.LayoutParams
                            params?.let { rlp ->
                                rlp.width = xValue
                                rlp.height = yValue
                                it.layoutParams = rlp
                            }
                        }

                        ab.f?.changeAdSize(xValue, yValue)

                    } catch (e: Exception) {
                    }
                }
            }
            2 -> {
                val ab = target as AdfurikunBanner
                AdfurikunBanner.run {
                    AdfurikunSdk.getCurrentActivity()?.let {
                        try {
                            // Without a banner view, no wrapper is built or attached.
                            ab.getBannerView()?.let { adView ->
                                val params = RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                                )
                                // The new params wrap content unless ab.e supplies a size. For
                                // example, code 1 with (320, 50) and then code 2 with (0, 600)
                                // gives a 320×50 wrapper at left 0, top 600.
                                params.leftMargin = xValue
                                params.topMargin = yValue

                                ab.e?.let {
                                    params.width = it.width
                                    params.height = it.height
                                }

                                // An existing wrapper only gets the new params. A new wrapper is
                                // built only when adView has no parent, because a view can have
                                // just one parent and addView would throw.
                                ab.k?.let {
                                    it.layoutParams = params
                                } ?: run {
                                    if (adView.parent == null) {
                                        val frameLayout = FrameLayout(it)
                                        frameLayout.addView(adView)
                                        // This tag is the key for code 0's lookup and for the
                                        // attach check below.
                                        frameLayout.tag = ab.d()
                                        frameLayout.layoutParams = params
                                        ab.k = frameLayout
                                    }
                                }

                                val root = it.a()
                                if("unity" == AdfurikunSdk.getPlatformType()) {
                                    root.bringToFront()
                                }
                                // Attach the wrapper only if the root does not hold it yet
                                root.findViewWithTag<View>(ab.d()) ?: run {
                                    // ab.k is still null if adView already had a parent, and then
                                    // nothing is added.
                                    ab.k?.let { fl ->
                                        if (fl.parent == null) {
                                            root.addView(ab.k)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            else -> {
                // This branch has no try, so a bad cast or any failure reaches the code that runs
                // the task.
                val ab = target as AdfurikunLightAdBase
                AdfurikunLightAdBase.run {
                    // The width goes into c and the height into d before setLayoutParams() is
                    // called. After that, j is resized to the same numbers if it exists.
                    ab.c = xValue
                    ab.d = yValue
                    ab.setLayoutParams()

                    ab.j?.changeAdSize(xValue, yValue)
                }
            }
        }
    }
}
