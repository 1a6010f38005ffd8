/*
 * One zero-argument function whose kind selects among five unrelated tasks, each reading the
 * shared count, first and second fields. The tasks are building enum entry descriptors, tracking
 * an ad click, a Regex call, tripling the shorts list once its last page has loaded, and pausing a
 * player on the settled page. The three constructors differ only in argument order, and the third
 * always sets kind 3.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import jp.co.valvilio.slide.common.ads.model.SlideAdModel;
import jp.co.valvilio.slide.feature.home.HomeFragment;
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

import timber.log.Timber;

public final class SwitchCallable implements Function0 {

    public final int kind;

    /**
     * This is the entry count for kind 0, the UI item count for kind 3 and a page index for the
     * default kind; kinds 1 and 2 pass it on as given.
     */
    public final int count;
    public final Object first;
    public final Object second;

    public SwitchCallable(int count, Object first, Object second, int kind) {
        this.kind = kind;

        this.count = count;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object adUrl;
        switch (this.kind) {
            case 0:
                final String str = (String) this.first;
                EnumDescriptor enumDescriptor = (EnumDescriptor) this.second;
                // The array length is count, so count must not exceed the length of
                // enumDescriptor.e; a count of zero gives an empty array.
                SerialDescriptor[] descriptors = new SerialDescriptor[this.count];
                // one object descriptor per enum entry, named "<serialName>.<entryName>"
                for (int i = 0; i < this.count; i++) {
                    descriptors[i] = SerialDescriptorsKt.d(StringBuilderHelper.newBuilder(str, '.').append(enumDescriptor.e[i]).toString(),
                            StructureKind.OBJECT.a, new SerialDescriptor[0]);
                }
                return descriptors;
            case 1:
                adUrl = HomeFragment.trackAdClick((HomeFragment) this.first, (SlideAdModel) this.second, this.count);
                return adUrl;
            case 2:
                adUrl = Regex.a((Regex) this.first, (CharSequence) this.second, this.count);
                return adUrl;
            case 3:
                ShortsState state = (ShortsState) this.first;
                List list = (List) this.second;
                // When the last page has loaded, the list is repeated three times, so a 4-item
                // list becomes 12 entries in the order list, list, list; otherwise the same list
                // is returned unchanged.
                if (state.getShortsFeed().getHasLoadedLastPage()) {
                    Timber.Forest forest = Timber.Forest;
                    forest.k("Shorts-UI-Compose");
                    int listSize = CollectionsKt.plus(CollectionsKt.plus(list, list), list).size();
                    // The message is built from count and the tripled size; for example, a count
                    // of 10 and a 4-item list give 10 and 12.
                    forest.f(UtilityAdapter.concatIntsWithStrings(this.count, listSize, "loaded last page now, tripling list. Actual = ", " | UI has "));
                    list = CollectionsKt.plus(CollectionsKt.plus(list, list), list);
                }

                return list;
            default:
                PagerState pagerState = (PagerState) this.first;
                Player exoPlayer = (ExoPlayer) this.second;
                final int settledPage = pagerState.getSettledPage();
                // Pauses only when this page index equals the pager's settled page; for any other
                // page the player keeps its state.
                if (this.count == settledPage) {
                    exoPlayer.pause();
                }

                return Unit.INSTANCE;
        }
    }

    public SwitchCallable(Object first, Object second, int count, int kind) {
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.count = count;
    }

    public SwitchCallable(ShortsState state, int count, List list) {
        this.kind = 3;

        this.first = state;
        this.count = count;
        this.second = list;
    }

}
