/*
 * Supplies twenty-one unrelated orderings behind one Comparator type, for elements such as
 * formats, files, cache spans, cues, layout nodes and report attributes. Most kinds delegate to a
 * static comparison on another class. The rest compute the result inline from a field, a boxed
 * value or a file's modification time. compare casts both arguments to the kind's type, so a given
 * instance must only sort collections of that type, or sorting throws ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.android.LayoutIntrinsics;

import com.applovin.impl.b8;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.common.collect.Ordering;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import java.io.File;
import java.util.Comparator;

import jp.tjkapp.adfurikunsdk.moviereward.AdInfoDetail;
import jp.tjkapp.adfurikunsdk.moviereward.Util;

import kotlin.Pair;

/**
 * Comparator whose ordering is chosen by {@code kind}.
 */
public final class SwitchComparator implements Comparator {
    /**
     * Any value outside 0 through 19, negatives included, selects the default comparison.
     */
    public final int kind;

    public SwitchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        int kind = this.kind;
        // Starts at 1 so that kinds 6 and 13 return 1 whenever no branch below changes it.
        int result = 1;
        switch (kind) {
            case 0:
                return BaseTrackSelection.a((Format) first, (Format) second);
            case 1:
                androidx.media3.common.Format format = (androidx.media3.common.Format) first;
                // Subtracting first from second gives descending order by field i. E.g. values 3
                // and 5 return 2, so the format with 5 sorts first.
                return ((androidx.media3.common.Format) second).i - format.i;
            case 2:
                File file = (File) first;
                // The arguments are swapped so files sort newest first. E.g. first modified at 100
                // and second at 200 gives Long.compare(200, 100) = 1, placing the older first file
                // after the newer one.
                return Long.compare(((File) second).lastModified(), file.lastModified());
            case 3:
                return CrashlyticsReportPersistence.d((File) first, (File) second);
            case 4:
                return CrashlyticsReportPersistence.c((File) first, (File) second);
            case 5:
                return DefaultTrackSelector.d((Integer) first, (Integer) second);
            case 6:
                Integer num = (Integer) first;
                Integer num2 = (Integer) second;
                Ordering<Integer> ordering = androidx.media3.exoplayer.trackselection.DefaultTrackSelector.k;
                // -1 sorts before every other value
                if (num.intValue() == -1) {
                    if (num2.intValue() != -1) {
                        result = -1;
                    } else {
                        result = 0;
                    }
                } else if (num2.intValue() != -1) {
                    // When neither is -1, the difference sorts ascending, e.g. 2 and 7 give -5.
                    // When only num2 is -1, result keeps its initial 1, so num sorts after it.
                    result = num.intValue() - num2.intValue();
                }
                return result;
            case 7:
                Integer num3 = (Integer) second;
                return DefaultTrackSelector.c((Integer) first, num3);
            case 8:
                return InAppMessageStreamManager.u((CampaignProto.ThickContent) first, (CampaignProto.ThickContent) second);
            case 9:
                return LayoutIntrinsics.a((Pair) first, (Pair) second);
            case 10:
                return LayoutNode.a((LayoutNode) first, (LayoutNode) second);
            case 11:
                return LazyLayoutMeasuredItemKt.a((LazyLayoutMeasuredItem) first, (LazyLayoutMeasuredItem) second);
            case 12:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) first, (CacheSpan) second);
            case 13:
                androidx.media3.datasource.cache.CacheSpan cacheSpan = (androidx.media3.datasource.cache.CacheSpan) first;
                androidx.media3.datasource.cache.CacheSpan otherCacheSpan = (androidx.media3.datasource.cache.CacheSpan) second;
                // Spans sort ascending by field f.
                long value = cacheSpan.f;
                long otherValue = otherCacheSpan.f;
                // equal values fall back to the spans' natural order
                if (value - otherValue == 0) {
                    result = cacheSpan.compareTo(otherCacheSpan);
                } else if (value < otherValue) {
                    result = -1;
                }
                return result;
            case 14:
                return SessionReportingCoordinator.c((CrashlyticsReport.CustomAttribute) first, (CrashlyticsReport.CustomAttribute) second);
            case 15:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) first, (SlowMotionData.Segment) second);
            case 16:
                // Double.compareTo puts NaN after every other value and -0.0 before 0.0, unlike
                // the < operator.
                return ((Double) first).compareTo((Double) second);
            case 17:
                return Util.Companion.b((AdInfoDetail) first, (AdInfoDetail) second);
            case 18:
                WebvttCueInfo webvttCueInfo = (WebvttCueInfo) first;
                // Cues sort by start time in microseconds, earliest first. Ties return 0 and keep
                // their input order in a stable sort.
                return Long.compare(webvttCueInfo.startTimeUs, ((WebvttCueInfo) second).startTimeUs);
            case 19:
                // The media3 cue type is sorted ascending the same way, by its field b.
                return Long.compare(((androidx.media3.extractor.text.webvtt.WebvttCueInfo) first).b, ((androidx.media3.extractor.text.webvtt.WebvttCueInfo) second).b);
            default:
                return b8.b((com.applovin.impl.c8) first, (com.applovin.impl.c8) second);
        }
    }
}
