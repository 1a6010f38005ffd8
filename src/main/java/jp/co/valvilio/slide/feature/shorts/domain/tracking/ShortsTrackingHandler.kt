/*
 * Contract for reporting Shorts feed events: clicks and impressions take the item's feed index and
 * its content, while behavior actions are passed through whole.
 */
package jp.co.valvilio.slide.feature.shorts.domain.tracking

import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent

interface ShortsTrackingHandler {
    fun trackClick(index: Int, shortsContent: ShortsContent)
    fun trackImpression(index: Int, shortsContent: ShortsContent)
    fun trackBehavior(action: GenericBehaviorAction)
}
