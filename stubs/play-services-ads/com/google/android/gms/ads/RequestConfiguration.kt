// Stand-in for com.google.android.gms.ads.RequestConfiguration (play-services-ads, not served by Maven Central):
// the child-directed treatment (-1: unspecified, 0: no, 1: yes) and the maximum content rating of ad requests.
package com.google.android.gms.ads

class RequestConfiguration private constructor(val tagForChildDirectedTreatment: Int, val maxAdContentRating: String) {
    fun toBuilder() = Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment).setMaxAdContentRating(maxAdContentRating)

    class Builder {
        private var tagForChildDirectedTreatment = -1
        private var maxAdContentRating = ""

        fun setTagForChildDirectedTreatment(tag: Int) = apply { tagForChildDirectedTreatment = tag }
        fun setMaxAdContentRating(rating: String?) = apply { maxAdContentRating = rating.orEmpty() }
        fun build() = RequestConfiguration(tagForChildDirectedTreatment, maxAdContentRating)
    }
}
