/*
 * Re-invokes one of thirteen composable functions with two arguments captured at construction, as
 * a Function2 whose first argument must be a Composer and whose second must be an Integer. The
 * kind field picks the target. arg1 and arg2 are cast to that target's parameter types and passed
 * on with the Composer and a flags value derived from changedFlags. Every branch returns
 * Unit.INSTANCE, so the object works wherever a Kotlin Unit-returning two-argument lambda is
 * expected.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import java.util.Collection;
import java.util.List;

import jp.co.valvilio.slide.common.ads.model.SlideAdAffiliateItemModel;
import jp.co.valvilio.slide.common.ads.model.SlideAdModel;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement;
import jp.co.valvilio.slide.feature.announcements.screen.AnnouncementDetailScreenKt;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryCardKt;
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryScreenKt;
import jp.co.valvilio.slide.feature.luckycoin.history.domain.model.LuckyCoinHistoryModel;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryScreenKt;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryViewModel;
import jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeScreenKt;
import jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeViewModel;
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchTopBarComponentKt;
import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchHistoryListKt;
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoOverlayKt;
import jp.co.valvilio.slide.webview.components.WebViewComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    /**
     * Values 0 to 11 map to the explicit cases, and any other value, including a negative one,
     * reaches the LoadingProgressView branch.
     */
    public final int kind;
    /**
     * arg1 and arg2 are stored untyped and cast only inside invoke, so a pairing that does not
     * match the kind fails with ClassCastException when invoked, not at construction.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Each branch ORs in 0x1 before passing the value to updateChangedFlags: a saved 6 becomes 7,
     * while an odd value such as 7 stays 7.
     */
    public final int changedFlags;

    /**
     * The parameter order differs from the field order, with kind last after changedFlags.
     */
    public ComposeScreenLambda(final Object o, final Object o2, final int changedFlags, final int kind) {
        this.kind = kind;
        this.arg1 = o;
        this.arg2 = o2;
        this.changedFlags = changedFlags;
    }

    /**
     * The Integer argument is only dereferenced through getClass or intValue, which throws
     * NullPointerException on null and ClassCastException on a non-Integer. Its value is never
     * forwarded, because every call uses the saved changedFlags instead.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;

        final int changedFlags = this.changedFlags;

        final Object arg2 = this.arg2;
        final Object arg1 = this.arg1;

        switch (kind) {
            case 0:
                // Kind 0 renders the announcement detail screen from an Announcement and a
                // SwitchRunnable.
                final Announcement announcement = (Announcement) arg1;

                final SwitchRunnable switchRunnable = (SwitchRunnable) arg2;

                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();

                AnnouncementDetailScreenKt.AnnouncementDetailsScreen(announcement, switchRunnable, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 1:
                // Kind 1 passes a List and a Collection to DialogHostKt.b from navigation-compose.
                final List list = (List) arg1;

                final Collection collection = (Collection) arg2;

                final Composer composer1 = (Composer) o;

                ((Integer) o2).intValue();
                DialogHostKt.b(list, collection, composer1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 2:
                // Kind 2 draws the flyer card store component for a SlideAdModel within the given
                // Modifier.
                final Modifier modifier = (Modifier) arg1;
                final SlideAdModel slideAdModel = (SlideAdModel) arg2;

                final Composer composer2 = (Composer) o;
                ((Integer) o2).getClass();

                HomeAdScreenKt.FlyerCardStoreComponent(modifier, slideAdModel, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 3:
                // Kind 3 draws the link share component for one affiliate item.
                final Modifier modifier2 = (Modifier) arg1;

                final SlideAdAffiliateItemModel slideAdAffiliateItemModel = (SlideAdAffiliateItemModel) arg2;

                final Composer composer3 = (Composer) o;
                ((Integer) o2).intValue();

                HomeAdScreenKt.LinkShareComponent(modifier2, slideAdAffiliateItemModel, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 4:
                // Kind 4 draws a single lucky coin history card for one history model.
                final Modifier modifier3 = (Modifier) arg1;

                final LuckyCoinHistoryModel luckyCoinHistoryModel = (LuckyCoinHistoryModel) arg2;

                final Composer composer4 = (Composer) o;
                ((Integer) o2).intValue();

                LuckyCoinHistoryCardKt.LuckyCoinHistoryCard(modifier3, luckyCoinHistoryModel, composer4, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 5:
                // Kind 5 shows the lucky coin history screen for a List, with the Function0
                // forwarded as its second argument.
                final List list2 = (List) arg1;

                final Function0 function0 = (Function0) arg2;

                final Composer composer5 = (Composer) o;
                ((Integer) o2).intValue();

                LuckyCoinHistoryScreenKt.LuckyCoinHistory(list2, function0, composer5, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 6:
                // Kind 6 hands a SaveableStateHolder and a Function2 to
                // NavBackStackEntryProviderKt.b.
                final SaveableStateHolder saveableStateHolder = (SaveableStateHolder) arg1;

                final Function2 function2 = (Function2) arg2;

                final Composer composer6 = (Composer) o;
                ((Integer) o2).intValue();

                NavBackStackEntryProviderKt.b(saveableStateHolder, function2, composer6, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 7:
                // Kind 7 shows the omikuji history screen backed by its view model, with a
                // Function0 as its second argument.
                final OmikujiHistoryViewModel omikujiHistoryViewModel = (OmikujiHistoryViewModel) arg1;

                final Function0 function3 = (Function0) arg2;

                final Composer composer7 = (Composer) o;
                ((Integer) o2).getClass();

                OmikujiHistoryScreenKt.OmikujiHistoryScreen(omikujiHistoryViewModel, function3, composer7, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 8:
                // Kind 8 does the same for the omikuji home screen and its view model.
                final OmikujiHomeViewModel omikujiHomeViewModel = (OmikujiHomeViewModel) arg1;

                final Function0 function4 = (Function0) arg2;

                final Composer composer8 = (Composer) o;
                ((Integer) o2).getClass();

                OmikujiHomeScreenKt.OmikujiHomeScreen(omikujiHomeViewModel, function4, composer8, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 9:
                // Kind 9 draws the search engine entry of the search history list.
                final Modifier modifier4 = (Modifier) arg1;

                final SearchEngine searchEngine = (SearchEngine) arg2;

                final Composer composer9 = (Composer) o;
                ((Integer) o2).getClass();

                SearchHistoryListKt.HistorySearchEngineComponent(modifier4, searchEngine, composer9, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 10:
                // Kind 10 draws the search top bar and forwards a Function2 as its second
                // argument.
                final Modifier modifier5 = (Modifier) arg1;

                final Function2 function5 = (Function2) arg2;

                final Composer composer10 = (Composer) o;
                ((Integer) o2).intValue();

                SearchTopBarComponentKt.SearchTopBarComponent(modifier5, function5, composer10, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            case 11:
                // Kind 11 draws the tags component of the video overlay from a List.
                final Modifier modifier6 = (Modifier) arg1;

                final List list3 = (List) arg2;

                final Composer composer11 = (Composer) o;
                ((Integer) o2).intValue();
                final ShortsContent.Video mockVideo = VideoOverlayKt.mockVideo;

                VideoOverlayKt.TagsComponent(modifier6, list3, composer11, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 11 draws the web view loading progress view for the given
                // ThemeType.
                final Modifier modifier7 = (Modifier) arg1;

                final ThemeType themeType = (ThemeType) arg2;

                final Composer composer12 = (Composer) o;
                ((Integer) o2).intValue();

                WebViewComponentsKt.LoadingProgressView(modifier7, themeType, composer12, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
        }
    }
}
