/*
 * Captures every argument of a HomeAdScreen call so Compose can restart that composable later as a
 * Function2 of Composer and Integer. The constructor stores each value in a final field, and
 * invoke passes them back in the same order, with the supplied composer placed after the remote
 * parameters. The instance holds no mutable state. A restart replays exactly the captured lists,
 * sets, callbacks and flags; it does not re-read newer values.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import jp.co.valvilio.slide.common.ads.presentation.AdViewModel;
import jp.co.valvilio.slide.common.prefs.AppPref;
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HomeAdScreenContent2 implements Function2 {
    public final Modifier modifier;
    public final Function1 onAdEvent;
    public final LazyListState listState;
    public final Set expandedKeys;
    public final boolean isLoading;
    public final Set selectedIds;
    public final Set hiddenIds;
    public final Function1 onItemClick;
    public final Function2 onHeaderClick;
    public final List items;
    /**
     * First of three packed changed-flag words. Only this word gets bit 0 set before it is
     * re-encoded in invoke.
     */
    public final int changedFlags;
    public final float offset;
    public final AppPref prefs;
    /**
     * Second changed-flag word. invoke passes it through updateChangedFlags without ORing in 1.
     */
    public final int changedFlags1;
    public final AdViewModel.HeaderAdViewData headerAdData;
    public final Function1 onDismiss;
    public final Function1 onScroll;
    public final RemoteParameters remoteParams;
    public final Function2 onRefresh;
    public final Function3 onSectionContent;
    public final ThemeType theme;
    /**
     * Third changed-flag word, handled like the second one.
     */
    public final int changedFlags2;
    public final List sections;
    /**
     * Passed to HomeAdScreen exactly as stored, without updateChangedFlags.
     */
    public final int extraFlags;
    public final boolean showHeader;
    public final boolean showFooter;

    /**
     * The parameter order here must match the argument order in invoke, because the fields are
     * forwarded position by position. Swapping two values of the same type, such as two Sets or
     * two Function1s, would compile but pass them to the wrong parameters.
     */
    public HomeAdScreenContent2(Modifier modifier, float offset, LazyListState listState, ThemeType theme, List items, List sections,
            Set expandedKeys, Set selectedIds, Set hiddenIds, boolean showHeader, boolean showFooter, AppPref prefs,
            boolean isLoading, Function1 onItemClick, Function2 onHeaderClick, Function3 onSectionContent,
            Function1 onScroll, Function2 onRefresh, Function1 onDismiss, AdViewModel.HeaderAdViewData headerAdData,
            Function1 onAdEvent, RemoteParameters remoteParams, int changedFlags, int changedFlags1,
            int changedFlags2, int extraFlags) {
        this.modifier = modifier;
        this.offset = offset;
        this.listState = listState;
        this.theme = theme;
        this.items = items;
        this.sections = sections;
        this.expandedKeys = expandedKeys;
        this.selectedIds = selectedIds;
        this.hiddenIds = hiddenIds;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.prefs = prefs;
        this.isLoading = isLoading;
        this.onItemClick = onItemClick;
        this.onHeaderClick = onHeaderClick;
        this.onSectionContent = onSectionContent;
        this.onScroll = onScroll;
        this.onRefresh = onRefresh;
        this.onDismiss = onDismiss;
        this.headerAdData = headerAdData;
        this.onAdEvent = onAdEvent;
        this.remoteParams = remoteParams;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object obj2) {
        Composer composer = (Composer) composerObj;
        ((Integer) obj2).getClass();
        // With changedFlags of 4, the first word goes in as updateChangedFlags(5). The other two
        // words go through updateChangedFlags as stored, and extraFlags is passed raw.
        HomeAdScreenKt.HomeAdScreen(this.modifier, this.offset, this.listState, this.theme, this.items, this.sections, this.expandedKeys, this.selectedIds, this.hiddenIds, this.showHeader, this.showFooter, this.prefs, this.isLoading, this.onItemClick, this.onHeaderClick, this.onSectionContent, this.onScroll, this.onRefresh, this.onDismiss, this.headerAdData, this.onAdEvent, this.remoteParams, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.extraFlags);
        return Unit.INSTANCE;
    }
}
