/*
 * Replays one of eight composable calls with a new Composer when Compose restarts a scope. The
 * call's arguments are packed into three untyped slots, a flag and the saved change flags. Each
 * constructor puts its values into arg1, arg2 and arg3 in its own order, and invoke casts them
 * back according to kind. A constructor and a kind must therefore agree, or the cast throws
 * ClassCastException during recomposition. Every branch forces the restart by setting the lowest
 * bit of the saved flags and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import jp.co.valvilio.slide.common.ads.model.SlideAdCouponModel;
import jp.co.valvilio.slide.common.ads.model.SlideAdModel;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.announcements.navigation.AnnouncementNavHostKt;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.lockscreen.ui.LockScreenCouponAdKt;
import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameScreenKt;
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchEngineDropDownKt;
import jp.co.valvilio.slide.feature.setting.privacymanagement.PrivacyManagementScreenKt;
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.component.PlayPauseToggle;
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoPlayerKt;
import jp.co.valvilio.slide.feature.shorts.ui.content.ShortsCouponAdUiKt;
import jp.co.valvilio.slide.webview.components.SharedWebViewComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose callbacks for several composables; kind selects which one is invoked again
public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Values 0 to 7 select a branch in invoke. Any other value falls to the default branch, which
     * rebuilds the video player view.
     */
    public final int kind;

    /**
     * The three slots hold different types for each kind. The cast in each invoke branch is the
     * only record of what each slot must hold.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final boolean flag;
    /**
     * These are the change flags captured from the original call. Invoke ORs in 1 before handing
     * them to updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Stores the first object in arg2 and the second in arg3. The shapes read by kinds 1, 2 and 3
     * and by the default branch all fit this order, with a Modifier first.
     */
    public ComposeLambdaWrapper(Modifier modifier, Object obj, Object obj2, boolean z, int i, int kind) {
        this.kind = kind;
        this.arg1 = modifier;
        this.arg2 = obj;
        this.arg3 = obj2;
        this.flag = z;
        this.changedFlags = i;
    }

    /**
     * Unlike the previous constructor, this one puts the Function0 in arg2 and the trailing object
     * in arg3, and leaves arg1 untyped. A kind whose first slot is not a Modifier, such as kind 4
     * with its ThemeType, has to be built through this one.
     */
    public ComposeLambdaWrapper(Object obj, boolean z, Function0 function0, Object obj2, int i, int kind) {
        this.kind = kind;
        this.arg1 = obj;
        this.flag = z;
        this.arg2 = function0;
        this.arg3 = obj2;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 5 and swaps the callback slots: the Function1 goes to arg3 and the Function0 to
     * arg2, which is how case 5 reads them back.
     */
    public ComposeLambdaWrapper(boolean z, List list, Function1 function1, Function0 function0, int i) {
        this.kind = 5;
        this.flag = z;
        this.arg1 = list;
        this.arg3 = function1;
        this.arg2 = function0;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 6. The parameter order here differs from the call in case 6, which passes the
     * flag, the string, the theme and then the modifier.
     */
    public ComposeLambdaWrapper(boolean z, String str, ThemeType themeType, Modifier modifier, int i) {
        this.kind = 6;
        this.flag = z;
        this.arg2 = str;
        this.arg3 = themeType;
        this.arg1 = modifier;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 7, with the coupon ad in arg3 and the callback in arg2, matching the casts in
     * case 7.
     */
    public ComposeLambdaWrapper(Modifier modifier, ShortsContent.CouponAd couponAd, boolean z, Function0 function0, int i) {
        this.kind = 7;
        this.arg1 = modifier;
        this.arg3 = couponAd;
        this.flag = z;
        this.arg2 = function0;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 0. The two callbacks keep their order, the first in arg2 and the second in arg3.
     */
    public ComposeLambdaWrapper(Modifier modifier, Function0 function0, boolean z, Function0 function02, int i) {
        this.kind = 0;
        this.arg1 = modifier;
        this.arg2 = function0;
        this.flag = z;
        this.arg3 = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.arg1;
                Function0 function0 = (Function0) this.arg2;
                Function0 function02 = (Function0) this.arg3;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                // Example: saved flags 0b0110 become 0b0111. The set lowest bit marks the restart
                // as forced before updateChangedFlags processes the word.
                int change = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AnnouncementNavHostKt.AnnouncementNavHost(modifier, function0, this.flag, function02, c, change);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) this.arg1;
                Function0 function03 = (Function0) this.arg2;
                ThemeType themeType = (ThemeType) this.arg3;
                Composer c2 = (Composer) composer;
                ((Number) changed).intValue();
                int change2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeAdScreenKt.HomeAdThemedCard(modifier2, this.flag, function03, themeType, c2, change2);
                return Unit.INSTANCE;
            case 2:
                Modifier modifier3 = (Modifier) this.arg1;
                SlideAdModel slideAdModel = (SlideAdModel) this.arg2;
                SlideAdCouponModel slideAdCouponModel = (SlideAdCouponModel) this.arg3;
                Composer c3 = (Composer) composer;
                ((Number) changed).intValue();
                int change3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LockScreenCouponAdKt.LockScreenCouponAd(modifier3, slideAdModel, slideAdCouponModel, this.flag, c3, change3);
                return Unit.INSTANCE;
            case 3:
                Modifier modifier4 = (Modifier) this.arg1;
                String str = (String) this.arg2;
                Function1 function1 = (Function1) this.arg3;
                Composer c4 = (Composer) composer;
                ((Number) changed).intValue();
                int change4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OmikujiGameScreenKt.FuriFuriWebView(modifier4, str, function1, this.flag, c4, change4);
                return Unit.INSTANCE;
            case 4:
                ThemeType themeType3 = (ThemeType) this.arg1;
                Function0 function04 = (Function0) this.arg2;
                Function0 function05 = (Function0) this.arg3;
                Composer c5 = (Composer) composer;
                ((Number) changed).intValue();
                int change5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PrivacyManagementScreenKt.PrivacyManagementScreen(themeType3, this.flag, function04, function05, c5, change5);
                return Unit.INSTANCE;
            case 5:
                List list = (List) this.arg1;
                Function1 function12 = (Function1) this.arg3;
                Function0 function06 = (Function0) this.arg2;
                Composer c6 = (Composer) composer;
                ((Number) changed).intValue();
                int change6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Here and in case 6 the flag is the first argument, while the other branches pass
                // it after the first two or three values.
                SearchEngineDropDownKt.SearchEngineDropDownMenu(this.flag, list, function12, function06, c6, change6);
                return Unit.INSTANCE;
            case 6:
                Modifier modifier6 = (Modifier) this.arg1;
                String str2 = (String) this.arg2;
                ThemeType themeType2 = (ThemeType) this.arg3;
                Composer c7 = (Composer) composer;
                ((Number) changed).intValue();
                int change7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SharedWebViewComponentsKt.engageLoadingComponent(this.flag, str2, themeType2, modifier6, c7, change7);
                return Unit.INSTANCE;
            case 7:
                Modifier modifier7 = (Modifier) this.arg1;
                ShortsContent.CouponAd couponAd = (ShortsContent.CouponAd) this.arg3;
                Function0 function07 = (Function0) this.arg2;
                Composer c8 = (Composer) composer;
                ((Number) changed).intValue();
                int change8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShortsCouponAdUiKt.ShortsCouponCard(modifier7, couponAd, this.flag, function07, c8, change8);
                return Unit.INSTANCE;
            // Expects arg2 to hold the ExoPlayer and arg3 the toggle. A wrapper built for another
            // composable with an unlisted kind would fail on these casts.
            default:
                Modifier modifier8 = (Modifier) this.arg1;
                ExoPlayer exoPlayer = (ExoPlayer) this.arg2;
                PlayPauseToggle playPauseToggle = (PlayPauseToggle) this.arg3;
                Composer c9 = (Composer) composer;
                ((Number) changed).intValue();
                int change9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VideoPlayerKt.PlayerView(modifier8, exoPlayer, playPauseToggle, this.flag, c9, change9);
                return Unit.INSTANCE;
        }
    }
}
