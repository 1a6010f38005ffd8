/*
 * Applies one of three layout operations to an AdfurikunRectangle, picked by code: code 0 resizes
 * it, code 1 wraps it and attaches it to the activity's root, and any other code moves the
 * wrapper. Code 1 builds the FrameLayout wrapper, stores it in ar.k and tags it with ar.d(). The
 * move branch finds the wrapper by that tag, so it does nothing until code 1 has run. Every branch
 * swallows exceptions.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangle
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk

class RectangleLayoutTask(
    private val ar: AdfurikunRectangle,
    private val xValue: Int,
    private val yValue: Int,
    private val code: Int
) : Runnable {
    override fun run() {
        when (code) {
            0 -> {
                AdfurikunRectangle.run {
                    try {
                        // In code 0, xValue and yValue are a width and height. ar.e keeps the size
                        // so that code 1 copies it into fresh params.
                        ar.e?.let {
                            it.width = xValue
                            it.height = yValue
                        }

                        ar.k?.let {
                            // The as? cast leaves a wrapper with non-Relative params unsized
                            // instead of throwing.
                            val params = it.layoutParams as? RelativeLayout.LayoutParams
                            params?.let { rlp ->
                                rlp.width = xValue
                                rlp.height = yValue
                                it.layoutParams = rlp
                            }
                        }

                        // The ad view is resized to the same numbers if it exists.
                        ar.f?.changeAdSize(xValue, yValue)

                    } catch (e: Exception) {
                    }
                }
            }
            1 -> {
                AdfurikunRectangle.run {
                    AdfurikunSdk.getCurrentActivity()?.let {
                        try {
                            // Without ar.f there is no view to attach, so this branch does
                            // nothing.
                            ar.f?.let { adView ->
                                val params = RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                                )
                                // The new params wrap content unless ar.e supplies a size. For
                                // example, code 0 with (300, 250) and then code 1 with (10, 20)
                                // gives a 300×250 wrapper at left 10, top 20.
                                params.leftMargin = xValue
                                params.topMargin = yValue

                                ar.e?.let { dlp ->
                                    params.width = dlp.width
                                    params.height = dlp.height
                                }

                                // An existing wrapper only gets the new params. A new wrapper is
                                // built only when adView has no parent, because a view can have
                                // just one parent and addView would throw.
                                ar.k?.let { fl ->
                                    fl.layoutParams = params
                                } ?: run {
                                    if (adView.parent == null) {
                                        val frameLayout = FrameLayout(it)
                                        frameLayout.addView(adView)
                                        // This tag is the key for the move branch's lookup and for
                                        // the attach check below.
                                        frameLayout.tag = ar.d()
                                        frameLayout.layoutParams = params
                                        ar.k = frameLayout
                                    }
                                }

                                val root = it.a()
                                // Only when the platform type equals "unity" is the root brought
                                // to the front.
                                if("unity" == AdfurikunSdk.getPlatformType()) {
                                    root.bringToFront()
                                }
                                // Attach the wrapper only if the root does not hold it yet
                                root.findViewWithTag<View>(ar.d()) ?: run {
                                    // ar.k is still null if adView already had a parent, and then
                                    // nothing is added.
                                    ar.k?.let { fl ->
                                        if (fl.parent == null) {
                                            root.addView(ar.k)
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
                AdfurikunRectangle.run {
                    AdfurikunSdk.getCurrentActivity()?.let {
                        try {
                            val root = it.a()
                            if("unity" == AdfurikunSdk.getPlatformType()) {
                                root.bringToFront()
                            }
                            // If no view with this tag exists, nothing moves.
                            val view = root.findViewWithTag<FrameLayout>(ar.d())
                            view?.let { frameLayout ->
                                val params = frameLayout.layoutParams as RelativeLayout.LayoutParams
                                params.leftMargin = xValue
                                params.topMargin = yValue

                                // Assigning the params back requests a new layout. For example,
                                // x=0 and y=600 put the wrapper at the root's left edge, 600 px
                                // down.
                                frameLayout.layoutParams = params
                            }

                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }
}
