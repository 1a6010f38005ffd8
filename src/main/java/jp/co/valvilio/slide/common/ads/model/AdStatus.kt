/*
 * Holds a snapshot of an ad's counters: impressions, clicks, engagements and favorites each have a
 * status flag and a count, plus a budget consumption figure. It is Parcelable so it can be passed
 * in a Bundle or Intent. Callers build it through create, which returns an AdStatusData.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AdStatus : Parcelable {
    companion object {
        /**
         * JvmStatic lets Java callers write AdStatus.create(...) without going through Companion.
         */
        @JvmStatic
        public fun create(
            impressionStatus: Boolean,
            impressionCount: Int,
            clickStatus: Boolean,
            clickCount: Int,
            engagementStatus: Boolean,
            engagementCount: Int,
            favoriteStatus: Boolean,
            favoriteCount: Int,
            budgetConsumption: Float
        ): AdStatus = AdStatusData(
            impressionStatus,
            impressionCount,
            clickStatus,
            clickCount,
            engagementStatus,
            engagementCount,
            favoriteStatus,
            favoriteCount,
            budgetConsumption
        )
    }

    public abstract val impressionStatus: Boolean
    public abstract val impressionCount: Int
    public abstract val clickStatus: Boolean
    public abstract val clickCount: Int
    public abstract val engagementStatus: Boolean
    public abstract val engagementCount: Int
    public abstract val favoriteStatus: Boolean
    public abstract val favoriteCount: Int
    public abstract val budgetConsumption: Float

    @Parcelize
    data class AdStatusData(
        override val impressionStatus: Boolean,
        override val impressionCount: Int,
        override val clickStatus: Boolean,
        override val clickCount: Int,
        override val engagementStatus: Boolean,
        override val engagementCount: Int,
        override val favoriteStatus: Boolean,
        override val favoriteCount: Int,
        override val budgetConsumption: Float
    ) : AdStatus()
}
