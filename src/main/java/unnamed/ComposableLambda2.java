/*
 * Keeps the arguments of an earlier composable call so that the call can be replayed later with a
 * new composer. Each constructor fixes kind and stores its arguments in shared generic fields, and
 * invoke casts those fields back to the types that constructor stored.
 */
package unnamed;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Map;

import jp.co.valvilio.slide.common.ads.model.SlideAdModel;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.onboarding.terms.TermsWebViewScreenKt;
import jp.co.valvilio.slide.feature.search.uiComponent.results.SearchResultBottomBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts one of three composables with the arguments captured at construction.
public final class ComposableLambda2 implements Function2 {
    /**
     * Set only by the choice of constructor: 0 for the ad item, 1 for the search bottom bar and 2
     * for the terms web view, and invoke relies on it to cast the generic fields correctly.
     */
    public final int kind;
    public final Object target;
    /**
     * Data and extra hold the headers and WebView for kind 2, the second and third callbacks for
     * kind 1, and the ad model and theme for kind 0.
     */
    public final Object data;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Function0 onAction;
    public final Object extra;
    /**
     * The changed mask from the original call; invoke sets its lowest bit before passing it on.
     */
    public final int changed;

    public ComposableLambda2(String url, Map headers, Function0 onAction, WebView webView, boolean primaryFlag, boolean secondaryFlag, int changed) {
        this.kind = 2;
        this.target = url;
        this.data = headers;
        this.onAction = onAction;
        this.extra = webView;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.changed = changed;
    }

    public ComposableLambda2(Modifier modifier, Function0 onAction, Function0 secondAction, Function0 thirdAction, boolean primaryFlag, boolean secondaryFlag, int changed) {
        this.kind = 1;
        this.target = modifier;
        this.onAction = onAction;
        this.data = secondAction;
        this.extra = thirdAction;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.changed = changed;
    }

    public ComposableLambda2(Modifier modifier, SlideAdModel adModel, boolean primaryFlag, boolean secondaryFlag, Function0 onAction, ThemeType themeType, int changed) {
        this.kind = 0;
        this.target = modifier;
        this.data = adModel;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.onAction = onAction;
        this.extra = themeType;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.target;
                SlideAdModel adModel = (SlideAdModel) this.data;
                ThemeType themeType = (ThemeType) this.extra;
                Composer composer = (Composer) composerArg;
                // Each replay passes the stored mask with bit 0 set, run through
                // updateChangedFlags; the changedArg given to invoke is not used in any branch.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeAdScreenKt.SlideAdItem(modifier, adModel, this.primaryFlag, this.secondaryFlag, this.onAction, themeType, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.target;
                Function0 secondAction = (Function0) this.data;
                Function0 thirdAction = (Function0) this.extra;
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SearchResultBottomBarKt.SearchResultBottomBar(modifier, this.onAction, secondAction, thirdAction, this.primaryFlag, this.secondaryFlag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here, and only the URL constructor sets such a
            // kind, so these casts match its fields.
            default: {
                String url = (String) this.target;
                Map headers = (Map) this.data;
                WebView webView = (WebView) this.extra;
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TermsWebViewScreenKt.TermsWebViewScreen(url, headers, this.onAction, webView, this.primaryFlag, this.secondaryFlag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
