/*
 * Runs one deferred action on target, chosen by kind, with argument as its only integer input.
 * Kinds 0 through 10 each have a branch, and any other kind falls to the last one. Each branch
 * casts target to the type it needs, so a kind paired with the wrong target throws
 * ClassCastException when run. Most branches forward to a static helper; kinds 0, 1, 3 and 6 do
 * their work here.
 */
package unnamed

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.sidesheet.SideSheetBehavior
import com.valvilio.tech.mobile.analytics.RealRatBackend
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.home.ui.BannerAdView
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity

/**
 * All three fields are fixed at construction, so one instance repeats the same action each time it
 * runs.
 */
public class DeferredActionRunnable(
    public val target: Any,
    public val argument: Int,
    public val kind: Int,
) : Runnable {
    public override fun run() {
        when (kind) {
            // Smooth-scrolls the banner list to adapter position argument, handing the layout
            // manager a new empty RecyclerView.State.
            0 -> {
                (
                    (target as BannerAdView).binding.recyclerView.layoutManager as LinearLayoutManager
                ).smoothScrollToPosition(
                    (target as BannerAdView).binding.recyclerView,
                    RecyclerView.State(),
                    argument,
                )
            }

            // Sets the motion layout's transition from R.id.edit_mode to the id at index argument
            // of quickLaunchEditAppId, then calls x() on the layout.
            1 -> {
                (target as LockScreenKotlinActivity).binding.motionLayout.setTransition(
                    R.id.edit_mode,
                    (target as LockScreenKotlinActivity).quickLaunchEditAppId[argument],
                )
                (target as LockScreenKotlinActivity).binding.motionLayout.x()
            }

            2 -> MaxAdPlacer.a(target as MaxAdPlacer, argument)
            // Finishes a delivery of argument events. If the drop succeeds, the pending count
            // shrinks by argument: 10 pending and argument 4 leave 6. If it fails, the count is
            // set to -1. requestExecuting is cleared on both paths.
            3 -> {
                (target as RealRatBackend).apply {
                    logger.debug("Successfully delivered %d events to RAT", argument)
                    if (eventQueue.drop(argument)) {
                        pendingEventCount.addAndGet(-argument)
                        logger.debug("Deleted %d events from event db, %d events remaining ", argument, pendingEventCount.get())
                    } else {
                        logger.warn("Failed to delete %d events from event db", argument)
                        pendingEventCount.set(-1)
                    }
                    requestExecuting.set(false)
                }
            }

            4 -> {
                ResourcesCompat.FontCallback.b(target as ResourcesCompat.FontCallback, argument)
            }

            5 -> {
                SideSheetBehavior.b(target as SideSheetBehavior, argument)
            }

            6 -> {
                val task = target as com.elvovia.ad.internal.http.client.a
                // Requests the remainder of the resource when an offset is given
                val rangeStartPosition: String? = if (argument > 0) String.format("bytes=%d-", argument) else null
                var requestResult: com.elvovia.ad.internal.util.b = com.elvovia.ad.internal.http.connection.b.a(
                    task.a.a,
                    "GET",
                    null,
                    rangeStartPosition,
                    60000,
                    60000,
                    null,
                    null,
                )
                // The connection is stored in task.f as soon as the first result's a flag is set,
                // before connection.b() is checked. Only when both results pass is a
                // HttpDownloadTask with kind 1 posted through task.d. Otherwise task.a receives
                // the b field of whichever result failed last.
                if (requestResult.a) {
                    val connection = requestResult.c as com.elvovia.ad.internal.http.connection.a
                    task.f = connection
                    requestResult = connection.b()
                    if (requestResult.a) {
                        task.d.post(HttpDownloadTask(task, 1))
                        return
                    }
                }
                task.a(requestResult.b)
            }

            7 -> {
                com.applovin.impl.adview.a.r(target as com.applovin.impl.adview.a, argument)
            }

            8 -> {
                com.inmobi.media.e2.a(target as com.inmobi.media.e2, argument)
            }

            9 -> {
                com.applovin.impl.sdk.i.b(target as com.applovin.impl.sdk.i.a, argument)
            }

            10 -> {
                com.applovin.impl.n2.b(target as com.applovin.impl.n2, argument)
            }

            else -> {
                com.inmobi.media.va.a(target as com.inmobi.media.va, argument)
            }
        }
    }
}
