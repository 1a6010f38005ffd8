package jp.lorlevik.fluctsdk.shared.vast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.lorlevik.fluctsdk.shared.vast.models.VastHasOffsetTracking;

/**
 * One VAST ad as the player reads it: its linear creative (duration and skip offset in seconds), the error URLs and
 * the offset tracking events by event name ("progress", "timeSpentViewing").
 */
public class VastAd {

    public static class Linear {
        public final Double duration;

        /**
         * null for an ad that cannot be skipped.
         */
        public final Double skipoffset;

        public Linear(Double duration, Double skipoffset) {
            this.duration = duration;
            this.skipoffset = skipoffset;
        }
    }

    public static class Creative {
        public final Linear linear;

        public Creative(Linear linear) {
            this.linear = linear;
        }
    }

    public final Creative creative;

    public final List<String> errors;

    private final Map<String, List<VastHasOffsetTracking>> offsetTrackingEvents;

    public VastAd(Creative creative, List<String> errors, Map<String, List<VastHasOffsetTracking>> offsetTrackingEvents) {
        this.creative = creative;
        this.errors = errors;
        this.offsetTrackingEvents = offsetTrackingEvents;
    }

    public List<VastHasOffsetTracking> getOffsetTrackingEventUris(String event) {
        List<VastHasOffsetTracking> list = offsetTrackingEvents.get(event);
        return list != null ? list : Collections.<VastHasOffsetTracking>emptyList();
    }
}
