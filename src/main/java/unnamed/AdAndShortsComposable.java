/*
 * Packages the arguments of one composable call so Compose can replay that call when its recompose
 * scope restarts. The constructor sets the mode, and the mode decides which call invoke makes.
 * Mode 0 re-invokes HomeAdScreenKt.CardAdView with an ad model. Mode 1 re-invokes
 * ShortsVideoUiKt.ShortsVideoUi with a pager state and a video. Several fields hold a different
 * value in each mode, so each branch of invoke casts them back to the types its constructor
 * stored.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

import jp.co.valvilio.slide.common.ads.model.SlideAdModel;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.content.ShortsVideoUiKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda shared by the card ad (mode 0) and the shorts video (mode 1) composables.
public final class AdAndShortsComposable implements Function2 {
    /**
     * Fixed by the constructor chosen: 0 for the card ad and 1 for the shorts video. invoke sends
     * every value other than 0 to the video branch.
     */
    public final int mode;
    public final Modifier modifier;
    /**
     * Holds a SlideAdModel in mode 0 and a PagerState in mode 1.
     */
    public final Object adOrPagerState;
    /**
     * Holds the String key in mode 0 and the ShortsContent.Video in mode 1.
     */
    public final Object keyOrVideo;
    /**
     * Holds CardAdView's first changed mask in mode 0, but the video's page index in mode 1.
     */
    public final int flagsOrIndex;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final Function0 onPageChange;
    /**
     * Holds the Set of formats in mode 0 and the Function1 select callback in mode 1.
     */
    public final Object formatsOrOnSelect;
    /**
     * Holds the ThemeType in mode 0 and the Function1 click callback in mode 1.
     */
    public final Object themeOrOnClick;
    public final Function0 onAction;
    /**
     * Holds the Function3 content in mode 0 and the Function0 retry callback in mode 1.
     */
    public final Function contentOrOnRetry;
    /**
     * Is CardAdView's second mask in mode 0, but ShortsVideoUi's first mask in mode 1.
     */
    public final int changedFlags;
    /**
     * Is passed unchanged as CardAdView's last argument, but goes through updateChangedFlags to
     * become ShortsVideoUi's second mask.
     */
    public final int extraFlags;

    public AdAndShortsComposable(Modifier modifier, SlideAdModel adModel, boolean isVisible, String key, Set formats, Function0 onPageChange, Function0 onAction, boolean isEnabled, ThemeType theme, Function3 content, int flagsOrIndex, int changedFlags, int extraFlags) {
        this.mode = 0;
        this.modifier = modifier;
        this.adOrPagerState = adModel;
        this.isVisible = isVisible;
        this.keyOrVideo = key;
        this.formatsOrOnSelect = formats;
        this.onPageChange = onPageChange;
        this.onAction = onAction;
        this.isEnabled = isEnabled;
        this.themeOrOnClick = theme;
        this.contentOrOnRetry = content;
        this.flagsOrIndex = flagsOrIndex;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    public AdAndShortsComposable(Modifier modifier, PagerState pagerState, ShortsContent.Video video, int index, boolean isVisible, boolean isEnabled, Function0 onPageChange, Function1 onSelect, Function1 onClick, Function0 onAction, Function0 onRetry, int changedFlags, int extraFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.adOrPagerState = pagerState;
        this.keyOrVideo = video;
        this.flagsOrIndex = index;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.onPageChange = onPageChange;
        this.formatsOrOnSelect = onSelect;
        this.themeOrOnClick = onClick;
        this.onAction = onAction;
        this.contentOrOnRetry = onRetry;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                // ORing in 1 sets the lowest bit of the first changed mask, which Compose reads as
                // a forced recomposition. For example, a flagsOrIndex of 6 reaches
                // updateChangedFlags as 7. Only this first mask gets the bit.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.flagsOrIndex | 1);
                int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
                HomeAdScreenKt.CardAdView(this.modifier, (SlideAdModel) this.adOrPagerState, this.isVisible, (String) this.keyOrVideo, (Set) this.formatsOrOnSelect, this.onPageChange, this.onAction, this.isEnabled, (ThemeType) this.themeOrOnClick, (Function3) this.contentOrOnRetry, composer, flags, flags1, this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer videoComposer = (Composer) composerObject;
                ((Number) changed).intValue();
                // In this branch the first mask is changedFlags, because flagsOrIndex carries the
                // page index here.
                int videoFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShortsVideoUiKt.ShortsVideoUi(this.modifier, (PagerState) this.adOrPagerState, (ShortsContent.Video) this.keyOrVideo, this.flagsOrIndex, this.isVisible, this.isEnabled, this.onPageChange, (Function1) this.formatsOrOnSelect, (Function1) this.themeOrOnClick, this.onAction, (Function0) this.contentOrOnRetry, videoComposer, videoFlags, RecomposeScopeImplKt.updateChangedFlags(this.extraFlags));
                return Unit.INSTANCE;
        }
    }
}
