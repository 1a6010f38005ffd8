/*
 * Runs one of many deferred actions, chosen by kind, against target. Each branch casts target to
 * the type it needs, so a kind paired with the wrong target throws ClassCastException. Most kinds
 * forward straight to a static or instance method. Kinds 0 and 16 poll: each run checks deadlines
 * and, while work remains, posts a fresh DeferredAction of the same kind on the target's handler.
 * Kind 4 refreshes a reward button's unclaimed-count badge.
 */
package unnamed

import android.view.animation.BounceInterpolator
import android.view.animation.TranslateAnimation
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.ui.achieved.AbstractAdBanner
import com.valvilio.gap.ads.mission_core.ui.reward.RewardButtonManager
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiRewardButtonBinding
import com.valvilio.gap.ads.mission_ui.ui.reward.RewardButton

class DeferredAction(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val timer = target as com.elvovia.ad.internal.time.c
                // timer.c is a wall-clock deadline in milliseconds, and the check is strict, so a
                // run at exactly the deadline still re-posts instead of firing.
                val deadline = timer.c
                if (deadline < System.currentTimeMillis()) {
                    // Deadline passed: take the pending callback once and fire it outside the lock
                    val callback = synchronized(timer.e) {
                        // If f was already taken, run returns without firing anything. g is set
                        // inside the same lock that clears f.
                        val pending = timer.f ?: return
                        timer.f = null
                        timer.g = true
                        pending
                    }
                    callback.a()
                } else {
                    synchronized(timer.e) {
                        // A null f means the callback was already taken or cleared, so polling
                        // ends here without posting again.
                        if (timer.f == null) {
                            return
                        }
                    }
                    // Re-polls on timer.a after timer.d ms. For example, with d = 100 and 250 ms
                    // left, the runs at about 100 and 200 ms re-post, and the run at about 300 ms
                    // fires.
                    timer.a.postDelayed(DeferredAction(timer, 0), timer.d)
                }
            }
            1 -> com.applovin.impl.c6.e(target as com.applovin.impl.c6?)
            2 -> com.inmobi.media.ci.a(target as com.inmobi.media.ci?)
            3 -> {
                val banner = target as AbstractAdBanner
                AbstractAdBanner.b(banner)
            }
            4 -> {
                val button = target as RewardButton
                val binding: RakutenrewardUiRewardButtonBinding = button.a
                val labelState = RewardButtonManager.labelState
                // The badge shows only when the button and btnReward both have parents and flags e
                // and f are both true. Every other path hides it with a().
                if (button.parent != null && binding.btnReward.parent != null && button.e && button.f) {
                    val unclaimed = RakutenReward.user.unclaimed
                    if (labelState == RewardButtonManager.LabelState.LABEL_STATE_NORMAL) {
                        // A count of zero or less hides the badge, even in the normal label state.
                        if (unclaimed > 0) {
                            binding.badgeView.setCount(unclaimed)
                            binding.badgeView.setBadgePosition(button.g)
                            binding.badgeView.setBadgeMargin(0, 0)
                            // Moves the badge from its place to 8 pixels lower over 400 ms with a
                            // bounce. fillAfter keeps it at the end position.
                            val animation = TranslateAnimation(0.0f, 0.0f, 0.0f, 8.0f)
                            animation.setRepeatMode(2)
                            animation.setInterpolator(BounceInterpolator())
                            animation.setFillAfter(true)
                            animation.setDuration(400L)
                            binding.badgeView.b(animation)
                        } else {
                            binding.badgeView.a()
                        }
                    } else {
                        binding.badgeView.a()
                    }
                } else {
                    binding.badgeView.a()
                }
            }
            5 -> (target as com.applovin.impl.d1).notifyDataSetChanged()
            6 -> com.ironsource.dc.P(target as com.ironsource.dc?)
            7 -> com.applovin.impl.e5.b(target as com.applovin.impl.e5?)
            8 -> com.applovin.impl.sdk.f.a(target as com.applovin.impl.sdk.f?)
            9 -> com.applovin.impl.f6.g(target as com.applovin.impl.f6?)
            10 -> com.applovin.impl.mediation.h.k(target as com.applovin.impl.mediation.h?)
            11 -> com.inmobi.media.hi.a(target as com.inmobi.media.hi?)
            12 -> com.applovin.impl.l5.e(target as com.applovin.impl.l5?)
            13 -> com.applovin.impl.l8.c(target as com.applovin.impl.l8?)
            14 -> com.inmobi.media.mo.a(target as com.inmobi.media.mo?)
            15 -> (target as com.applovin.impl.o3).notifyDataSetChanged()
            16 -> {
                val collector = target as com.elvovia.ad.internal.context.r
                // Fail the entries whose deadline has passed, keep polling for the rest
                val remaining = ArrayList<com.elvovia.ad.internal.context.o>()
                // Each entry's b is compared strictly against the wall clock, and the timeout
                // error goes to that entry's own d. Kept entries stay in their original order.
                for (entry in collector.f as List<com.elvovia.ad.internal.context.o>) {
                    if (entry.b < System.currentTimeMillis()) {
                        entry.d.a(
                            com.elvovia.ad.internal.l(
                                com.elvovia.ad.internal.m.LOAD_AD_ERROR_SIGNAL_COLLECT_TIMEOUT,
                                null,
                                null
                            )
                        )
                        continue
                    }
                    remaining.add(entry)
                }
                collector.f = remaining
                // For example, three entries with one expired leave two in f, so the check runs
                // again after collector.d ms. An empty list ends the polling.
                if (!remaining.isEmpty()) {
                    collector.e.postDelayed(DeferredAction(collector, 16), collector.d)
                }
            }
            17 -> (target as com.applovin.impl.s2).notifyDataSetChanged()
            18 -> com.inmobi.media.z2.a(target as com.inmobi.media.z2?)
            else -> com.ironsource.ze.h(target as com.ironsource.ue?)
        }
    }
}
