/*
 * Holds four untyped argument slots and a Compose changed mask. When invoked with a Composer, it
 * calls one of twenty-one composable functions chosen by caseId, passing the slots in whatever
 * order that function's parameters need. Each constructor stores its parameters into the slots in
 * a different order, and each case casts the slots back to the types it expects. A caseId
 * therefore needs a constructor whose slot order matches that case's reads, or the casts throw or
 * values reach the wrong parameters. Every case ends the same way: the stored mask, with its
 * lowest bit set, goes through RecomposeScopeImplKt.updateChangedFlags, and the call returns Unit.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import java.util.List;
import java.util.Map;

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize;
import jp.co.valvilio.slide.common.ads.model.SlideAdModel;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.core.ui.webview.SpsWebView;
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement;
import jp.co.valvilio.slide.debug.debugapp.client.ClientDataDebugFragment;
import jp.co.valvilio.slide.debug.seepointget.SeePointGetScreenKt;
import jp.co.valvilio.slide.debug.seepointget.SeePointOnClickListeners;
import jp.co.valvilio.slide.debug.seepointget.SeePointScreenState;
import jp.co.valvilio.slide.debug.seepointget.SeePointViewModel;
import jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementState;
import jp.co.valvilio.slide.feature.announcements.screen.AnnouncementScreenKt;
import jp.co.valvilio.slide.feature.flyer.ui.FlyerTabKt;
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation;
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiUiComponentsKt;
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginScreenComponentsKt;
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginScreenItem;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationOnClickListeners;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationScreenKt;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationState;
import jp.co.valvilio.slide.feature.pointhistory.ui.component.HistoryAdUiKt;
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent;
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeEventHandler;
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeScreenState;
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryEventHandler;
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryScreenState;
import jp.co.valvilio.slide.feature.search.screen.home.SearchHomeScreenKt;
import jp.co.valvilio.slide.feature.search.uiComponent.home.BackgroundImageKt;
import jp.co.valvilio.slide.feature.search.uiComponent.home.NativeCardTileGridKt;
import jp.co.valvilio.slide.feature.search.uiComponent.home.OgpHeroCardKt;
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchAdContentMapperKt;
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchWebViewCache;
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchEngineDropDownKt;
import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchHistoryListKt;
import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchTextEntryDialogKt;
import jp.co.valvilio.slide.webview.components.WebViewComponentsKt;
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel;
import jp.co.valvilio.slide.webview.presentation.WebViewUiState;
import jp.co.valvilio.slide.webview.view.SlideWebViewOnClickListeners;
import jp.co.valvilio.slide.webview.view.SlideWebViewScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeScreenLambda2 implements Function2 {
    /**
     * Selects the composable in invoke(); only the constructor taking a WebViewUiState fixes it,
     * the others take it from the caller.
     */
    public final int caseId;
    /**
     * The four slots are typed Object, so which slot holds which argument is decided only by the
     * constructor used and the case's casts.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Compose changed mask captured at construction and reused on every invocation; invoke() never
     * reads the Integer passed to it.
     */
    public final int changed;

    /**
     * Stores parameters straight into the same-named slots, so a caller passes values in the order
     * first, second, third, fourth.
     */
    public ComposeScreenLambda2(Object first, Object second, Object third, Object fourth, int changed, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    // The boolean only tells this overload apart from the others
    public ComposeScreenLambda2(Object first, Object third, Object fourth, Object second, int changed, int caseId, boolean marker) {
        // Parameters arrive in the order first, third, fourth, second. For example, arguments (a,
        // b, c, d) store b in third, c in fourth and d in second.
        this.caseId = caseId;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Parameter order is first, fourth, second, third, and third is typed Function0, matching
     * cases that read a no-argument callback from that slot.
     */
    public ComposeScreenLambda2(Object first, Object fourth, Object second, Function0 third, int changed, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Parameter order is first, third, second, fourth, with second typed Function1 for cases that
     * read a one-argument callback there.
     */
    public ComposeScreenLambda2(Object first, Object third, Function1 second, Object fourth, int changed, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Builds the FlyerTab case directly with caseId 3, typing each parameter and storing uiState
     * in first, themeType in fourth, onLoadComplete in third and onAdClick in second.
     */
    public ComposeScreenLambda2(WebViewUiState uiState, ThemeType themeType, Function0 onLoadComplete, Function1 onAdClick, int changed) {
        this.caseId = 3;
        this.first = uiState;
        this.fourth = themeType;
        this.third = onLoadComplete;
        this.second = onAdClick;
        this.changed = changed;
    }

    /**
     * Takes a Composer as the first argument and an Integer as the second; the Integer is only
     * unboxed, so a non-Integer throws ClassCastException and its value is otherwise ignored.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseId = this.caseId;
        Object first = this.first;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        int changed = this.changed;
        Composer composer = (Composer) composerArg;
        switch (caseId) {
            // Passes the slots in the order first, third, second, fourth: the refresh and
            // announcement-click callbacks are both Function0, so storing them in swapped slots
            // would still run but exchange the actions.
            case 0:
                AnnouncementState uiState = (AnnouncementState) first;
                Function0 onRefresh = (Function0) third;
                Function1 onEvent = (Function1) second;
                Function0 onAnnouncementClick = (Function0) fourth;
                ((Integer) changedArg).intValue();
                List<Announcement> announcements = AnnouncementScreenKt.announcements;
                // The changed | 1 expression sets bit 0 of the mask before updateChangedFlags
                // adjusts it, and every case below builds its flags the same way.
                AnnouncementScreenKt.AnnouncementScreen(uiState, onRefresh, onEvent, onAnnouncementClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, fourth, second, third, so the version name must
            // sit in fourth and the blur transformation in second.
            case 1:
                Modifier modifier = (Modifier) first;
                String versionName = (String) fourth;
                BlurTransformation transformation = (BlurTransformation) second;
                Function0 onDismiss = (Function0) third;
                ((Integer) changedArg).intValue();
                BackgroundImageKt.BackgroundImage(modifier, versionName, transformation, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Calls an instance method on the fragment held in first rather than a top-level
            // function; second, third and fourth fill the modal's three arguments in that order.
            case 2:
                ClientDataDebugFragment fragment = (ClientDataDebugFragment) first;
                Function1 onDateSelected = (Function1) second;
                Function0 onDismiss2 = (Function0) third;
                DatePickerState datePickerState = (DatePickerState) fourth;
                ((Integer) changedArg).intValue();
                fragment.DatePickerModal(onDateSelected, onDismiss2, datePickerState, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Reads the slots back in the order the dedicated constructor wrote them, rebuilding
            // FlyerTab's argument list as uiState, themeType, onLoadComplete, onAdClick.
            case 3:
                WebViewUiState uiState2 = (WebViewUiState) first;
                ThemeType themeType = (ThemeType) fourth;
                Function0 onLoadComplete = (Function0) third;
                Function1 onAdClick = (Function1) second;
                ((Integer) changedArg).intValue();
                FlyerTabKt.FlyerTab(uiState2, themeType, onLoadComplete, onAdClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Uses the plain slot order first to fourth; both callbacks are Function0, so third
            // must be the ad click and fourth the retry.
            case 4:
                ThemeType themeType2 = (ThemeType) first;
                SlideAdModel ad = (SlideAdModel) second;
                Function0 onAdClick2 = (Function0) third;
                Function0 onRetryClick = (Function0) fourth;
                ((Integer) changedArg).intValue();
                HistoryAdUiKt.HistoryAdUi(themeType2, ad, onAdClick2, onRetryClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, third, fourth, second; third and fourth are
            // both Strings, so text and placeholder are told apart only by slot.
            case 5:
                LoginScreenItem item = (LoginScreenItem) first;
                String text = (String) third;
                String placeholder = (String) fourth;
                Function1 onValueChange = (Function1) second;
                ((Integer) changedArg).intValue();
                LoginScreenComponentsKt.TextFieldComponent(item, text, placeholder, onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Uses the plain slot order; fourth is cast to Integer, and a null stored there passes
            // the cast unchanged.
            case 6:
                Modifier modifier2 = (Modifier) first;
                Function1 onAdView = (Function1) second;
                String pickupId = (String) third;
                Integer number = (Integer) fourth;
                ((Integer) changedArg).intValue();
                NativeCardTileGridKt.adTile(modifier2, onAdView, pickupId, number, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, third, second, fourth, taking content from
            // third and the ad-view callback from second.
            case 7:
                Modifier modifier3 = (Modifier) first;
                SearchContent.OgpHero content = (SearchContent.OgpHero) third;
                Function1 onAdView2 = (Function1) second;
                RoundedCornerShape shape = (RoundedCornerShape) fourth;
                ((Integer) changedArg).intValue();
                OgpHeroCardKt.OgpHeroCard(modifier3, content, onAdView2, shape, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, third, fourth, second, with the prize from
            // third and its text from fourth.
            case 8:
                Modifier modifier4 = (Modifier) first;
                OmikujiPrize prize = (OmikujiPrize) third;
                String prizeText = (String) fourth;
                Function1 onDone = (Function1) second;
                ((Integer) changedArg).intValue();
                OmikujiUiComponentsKt.resultTextDebugComponent(modifier4, prize, prizeText, onDone, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, third, fourth, second; the content lambda
            // stored in second must be a Function3.
            case 9:
                Modifier modifier5 = (Modifier) first;
                Function0 onCloseClick = (Function0) third;
                Function0 onPrizeRevealed = (Function0) fourth;
                Function3 content2 = (Function3) second;
                ((Integer) changedArg).intValue();
                OmikujiUiComponentsKt.screenBase(modifier5, onCloseClick, onPrizeRevealed, content2, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Uses the plain slot order; the two Function0 callbacks in third and fourth differ
            // only by position.
            case 10:
                PinVerificationState pinVerificationState = (PinVerificationState) first;
                PinVerificationOnClickListeners pinVerificationOnClickListeners = (PinVerificationOnClickListeners) second;
                Function0 firstCallback = (Function0) third;
                Function0 secondCallback = (Function0) fourth;
                ((Integer) changedArg).intValue();
                PinVerificationScreenKt.pinScreen(pinVerificationState, pinVerificationOnClickListeners, firstCallback, secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Uses the plain slot order, with the map in third and a two-argument Function2 in
            // fourth.
            case 11:
                SearchContent content3 = (SearchContent) first;
                Function1 unaryAction = (Function1) second;
                Map map = (Map) third;
                Function2 binaryAction = (Function2) fourth;
                ((Integer) changedArg).intValue();
                SearchAdContentMapperKt.SearchAdContentMapper(content3, unaryAction, map, binaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, third, fourth, second: current engine, engine
            // list, then the selection callback.
            case 12:
                Modifier modifier6 = (Modifier) first;
                SearchEngine currentEngine = (SearchEngine) third;
                List engines = (List) fourth;
                Function1 onEngineSelected = (Function1) second;
                ((Integer) changedArg).intValue();
                SearchEngineDropDownKt.SearchEngineDropDown(modifier6, currentEngine, engines, onEngineSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, third, second, fourth; both callbacks are
            // Function1, so the history-click and clear-all actions depend only on slot.
            case 13:
                Modifier modifier7 = (Modifier) first;
                List history = (List) third;
                Function1 onHistoryClick = (Function1) second;
                Function1 onClearAllClick = (Function1) fourth;
                ((Integer) changedArg).intValue();
                SearchHistoryListKt.SearchHistoryList(modifier7, history, onHistoryClick, onClearAllClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, third, fourth, second: state, event handler,
            // WebView cache, then the SpsWebView.
            case 14:
                SearchHomeScreenState uiState3 = (SearchHomeScreenState) first;
                SearchHomeEventHandler eventHandler = (SearchHomeEventHandler) third;
                SearchWebViewCache cache = (SearchWebViewCache) fourth;
                SpsWebView spsWebView = (SpsWebView) second;
                ((Integer) changedArg).intValue();
                int initialIndex = SearchHomeScreenKt.initialIndex;
                SearchHomeScreenKt.SearchHomeScreen(uiState3, eventHandler, cache, spsWebView, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, fourth, second, third, taking the event handler
            // from fourth and the dismiss callback from third.
            case 15:
                SearchTextEntryScreenState uiState4 = (SearchTextEntryScreenState) first;
                SearchTextEntryEventHandler eventHandler2 = (SearchTextEntryEventHandler) fourth;
                FocusRequester focusRequester = (FocusRequester) second;
                Function0 onDismiss3 = (Function0) third;
                ((Integer) changedArg).intValue();
                SearchTextEntryDialogKt.SearchTextEntryDialog(uiState4, eventHandler2, focusRequester, onDismiss3, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Uses the plain slot order: view model, callback, click listeners, then the info
            // toggle.
            case 16:
                SeePointViewModel seePointViewModel = (SeePointViewModel) first;
                Function1 callback = (Function1) second;
                SeePointOnClickListeners clickListeners = (SeePointOnClickListeners) third;
                Function1 onToggleInfo = (Function1) fourth;
                ((Integer) changedArg).intValue();
                SeePointGetScreenKt.SeePointGetScreen(seePointViewModel, callback, clickListeners, onToggleInfo, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Uses the plain slot order; second and third are both Function1, so dismiss and
            // show-info are told apart by slot alone.
            case 17:
                SeePointScreenState uiState5 = (SeePointScreenState) first;
                Function1 onDismiss4 = (Function1) second;
                Function1 onShowInfo = (Function1) third;
                SeePointOnClickListeners clickListeners2 = (SeePointOnClickListeners) fourth;
                ((Integer) changedArg).intValue();
                SeePointGetScreenKt.SeePointGetScreenUI(uiState5, onDismiss4, onShowInfo, clickListeners2, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, third, fourth, second, the same layout the two
            // web view cases below use.
            case 18:
                SlideWebViewModel webViewModel = (SlideWebViewModel) first;
                SlideWebViewOnClickListeners clickListeners3 = (SlideWebViewOnClickListeners) third;
                ThemeType themeType3 = (ThemeType) fourth;
                Function1 onAdClick3 = (Function1) second;
                ((Integer) changedArg).intValue();
                SlideWebViewScreenKt.SlideWebViewScreen(webViewModel, clickListeners3, themeType3, onAdClick3, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Passes the slots in the order first, third, fourth, second: modifier, ui state,
            // theme, then click listeners.
            case 19:
                Modifier modifier8 = (Modifier) first;
                WebViewUiState uiState6 = (WebViewUiState) third;
                ThemeType themeType4 = (ThemeType) fourth;
                SlideWebViewOnClickListeners clickListeners4 = (SlideWebViewOnClickListeners) second;
                ((Integer) changedArg).intValue();
                WebViewComponentsKt.SlideWebViewTopBar(modifier8, uiState6, themeType4, clickListeners4, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Every caseId not matched above, including values over 19 and negative ones, renders
            // the web view content with the slots in the order first, third, fourth, second.
            default:
                WebViewUiState uiState7 = (WebViewUiState) first;
                SlideWebViewOnClickListeners clickListeners5 = (SlideWebViewOnClickListeners) third;
                ThemeType themeType5 = (ThemeType) fourth;
                Function1 onAdClick4 = (Function1) second;
                ((Integer) changedArg).intValue();
                WebViewComponentsKt.SlideWebViewScreenContent(uiState7, clickListeners5, themeType5, onAdClick4, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
