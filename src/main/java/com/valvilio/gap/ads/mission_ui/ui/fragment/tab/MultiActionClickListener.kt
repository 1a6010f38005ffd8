/*
 * Routes a click to one of several actions chosen by the integer kind fixed at construction,
 * casting the stored target to the type that action expects. Kind 0 dismisses a dialog, kind 1
 * sends a portal-button event and opens the SDK portal, and the other kinds pass the target and
 * clicked view to static helpers on other types. Any kind that is negative or above 6 falls to the
 * last branch. A target whose type doesn't match its kind fails the cast with ClassCastException
 * only when the view is clicked.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.applovin.impl.e1
import com.applovin.impl.o1
import com.applovin.impl.w1
import com.elvovia.ad.internal.layouter.g
import com.inmobi.media.nm
import com.inmobi.media.om
import com.inmobi.media.y3
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortalWithoutResult
import java.util.concurrent.CopyOnWriteArrayList

// Click listener shared by several views; kind selects the action run for target
internal class MultiActionClickListener(private val target: Any, val kind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AlertDialog).dismiss()
            1 -> {
                SdkModuleApi.sendEvent(EventItem.createItem("clickSDKPortalButton"))
                RakutenReward.openSDKPortalWithoutResult()
            }

            2 -> {
                e1.g(target as e1, view)
            }

            3 -> {
                val adInstance = (target as g).j
                // Any Throwable, Errors included, is caught here and reported rather than rethrown
                // out of onClick.
                try {
                    adInstance.a()
                } catch (t: Throwable) {
                    // Pass the failure with its stack trace to every registered entry
                    val stackTrace = Log.getStackTraceString(t)
                    // The element type is not checked at runtime; iterating a CopyOnWriteArrayList
                    // walks a snapshot, so entries added while reporting are not visited.
                    for (entry in adInstance.k as CopyOnWriteArrayList<com.elvovia.ad.internal.a>) {
                        com.elvovia.ad.a.a(6, entry.c, stackTrace, entry.b)
                    }
                }
            }
            4 -> {
                nm.a(target as om, view)
            }
            5 -> {
                o1.a(target as o1, view)
            }
            6 -> {
                w1.k(target as w1, view)
            }
            else -> {
                y3.a(target as y3, view)
            }
        }
    }
}
