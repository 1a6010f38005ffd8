/*
 * Single function object whose four constructor slots and argument are reinterpreted by kind: each
 * branch casts them to the types it expects and returns Unit. The carousel branch notifies the
 * carousel listener only while the view's h flag is false and then sets it. The navigation branch
 * marks a shared boolean before forwarding the entry to the controller. The landing-page branch
 * acts only on a model whose adId matches the expected one, then either builds the RPP page or
 * opens the original landing page and closes the activity.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.debug.TemplateScrollingActivity
import jp.co.valvilio.slide.debug.TemplateScrollingAdapter
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunCarousel
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunCarouselView
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Kind 0 handles a carousel item load error, kind 1 adds a back stack entry,
 * other kinds show the RPP landing page once the ad model is loaded.
 */
class AdUiCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {

    /**
     * Each cast uses as, so pairing a kind with the wrong slot types throws ClassCastException at
     * the first cast.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val carouselview = first as AdfurikunCarouselView
                val error = second as AdfurikunMovieError?
                val refIndex = third as Ref.IntRef
                val appId = fourth as String?
                val hasAdSpace = arg as Boolean
                // When arg is false, the listener gets the error. When it is true, the error is
                // only logged, with the item index and the size of l, or null when l is null.
                if (!hasAdSpace) {
                    if (carouselview.h == false) {
                        LogUtil.d("adfurikun/" + AdfurikunCarousel.CAR_TAG, "onCarouselLoadError")
                        val carouselListener = carouselview.e
                        if (carouselListener != null) {
                            carouselListener.onCarouselLoadError(error)
                        }
                        // While h stays true, later false results on this view are not reported to
                        // the listener again.
                        carouselview.h = true
                    }
                } else {
                    LogUtil.d("adfurikun/" + AdfurikunCarousel.CAR_TAG, "Item[" + refIndex.element + "]_LoadError appId = " + appId + ", item[" + refIndex.element + "] new ad load")
                    LogUtil.d("adfurikun/" + AdfurikunCarousel.CAR_TAG, "Item[" + refIndex.element + "]_LoadError WaitAdSize = ${carouselview.l?.size}")
                }
                return Unit
            }
            1 -> {
                val entryAdded = first as Ref.BooleanRef
                val navController = second as NavControllerImpl
                val destination = third as NavDestination
                val args = fourth as Bundle?
                val entry = arg as NavBackStackEntry
                // The caller's BooleanRef records that this callback ran and received an entry.
                entryAdded.element = true
                navController.a(destination, args, entry, emptyList())
                return Unit
            }
            else -> {
                val expectedAdId = first as Long?
                val activity = second as TemplateScrollingActivity
                val position = third as Int?
                val adapter = fourth as TemplateScrollingAdapter
                val model = arg as SlideAdModel
                val adId = model.adId
                // A null expected id never matches, so the model is ignored and nothing changes.
                if (expectedAdId != null && adId == expectedAdId) {
                    // Status becomes DB_DONE for any matching model, including one whose RPP data
                    // turns out invalid.
                    activity.status = TemplateScrollingActivity.TemplateScrollingActivityStatus.DB_DONE
                    val rppShopId = model.adRppData.rppShopId
                    // Both RPP ids must be non-zero, so for example shopId 12 with itemId 0 takes
                    // the fallback branch.
                    if (rppShopId != 0L && model.adRppData.rppItemId != 0L) {
                        adapter.setSlideAdModel(model)
                        val trackingKey = TemplateScrollingActivity.getRppLpFirebaseTrackingKey("open")
                        val shopId = model.adRppData.rppShopId
                        val itemId = model.adRppData.rppItemId
                        // The event bundle labels the pair as shop-item:<shopId>-<itemId>, for
                        // example shop-item:12-34.
                        activity.trackFirebaseEvent(
                            TemplateScrollingActivity.getRppLpFirebaseTrackingBundle("shop-item:$shopId-$itemId", "event"),
                            trackingKey,
                        )
                        // A null position is tracked as 0.
                        activity.adTrackingService
                            .trackAd("LOCKSCREEN", position ?: 0, model, ScreenType.RPP_LANDING_PAGE, true)
                        // The adapter already holds the model when it is attached, so the list
                        // binds with that model.
                        activity.binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                        activity.binding.recyclerView.adapter = adapter
                    } else {
                        Timber.Forest.tag(TemplateScrollingActivity.TAG)
                        Timber.Forest.c("Failed to create RPP LP because RPP Data is invalid. Redirecting to Original LP.")
                        // Opens the original landing page with the same model and position, then
                        // finishes this activity.
                        activity.openOriginalLandingPage(model, position)
                        activity.finish()
                    }
                }
                return Unit
            }
        }
    }
}
