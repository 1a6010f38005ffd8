/*
 * Restarts one of two dozen functions when Compose recomposes: an instance stores up to three
 * arguments and a changed-flags value. invoke(composer, changed) casts those arguments to the
 * types the selected function takes and calls it with the composer supplied by the runtime. Most
 * branches pass updateChangedFlags(changedFlagsBase | 1) rather than the incoming int, so the
 * stored flags drive the restarted call. Cases 4 and 5 instead forward the stored flags and the
 * incoming int unchanged to LifecycleEffectKt helpers and return whatever those helpers return.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import java.util.List;

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.core.ui.webview.SpsWebView;
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement;
import jp.co.valvilio.slide.feature.announcements.presentation.AnnouncementState;
import jp.co.valvilio.slide.feature.announcements.screen.AnnouncementScreenKt;
import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementsListKt;
import jp.co.valvilio.slide.feature.flyer.ui.FlyerTabKt;
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiUiComponentsKt;
import jp.co.valvilio.slide.feature.omikuji.screen.home.OmikujiHomeScreenKt;
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoScreenKt;
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoViewModel;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialWebviewActivity$onCreate$1$1;
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingWebviewScreenKt;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationOnClickListeners;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationScreenKt;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationState;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel;
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointOffersKt;
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeEventHandler;
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeScreenState;
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultScreenState;
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsEventHandler;
import jp.co.valvilio.slide.feature.search.screen.home.SearchHomeScreenKt;
import jp.co.valvilio.slide.feature.search.screen.result.SearchResultScreenKt;
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchWebViewCache;
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchEngineSelectTabKt;
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingUiState;
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingsScreenKt;
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.content.ShortsCouponAdUiKt;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder;
import jp.co.valvilio.slide.webview.components.SharedWebViewComponentsKt;
import jp.co.valvilio.slide.webview.components.WebViewComponentsKt;
import jp.co.valvilio.slide.webview.presentation.WebViewUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recomposition callback that re-invokes one of several composables, chosen by {@code caseIndex}.
 */
public final class ComposeContentLambda implements Function2 {
   /**
    * Values 0 to 22 select specific branches; any other value, negative ones included, reaches the
    * default branch.
    */
   public final int caseIndex;
   /**
    * The three stored arguments have per-case types, and Java casts let null through, so a null
    * argument is caught, if at all, only inside the called function; arguments are not always
    * passed in first, second, third order (cases 7 and 22 pass third before second).
    */
   public final Object first;
   public final Object second;
   public final Object third;
   /**
    * Holds the changed value from the original call; the composable branches set its lowest bit
    * before calling updateChangedFlags, so a base of 6 is passed on as 7.
    */
   public final int changedFlagsBase;

   /**
    * General form: caseIndex and all three arguments are stored exactly as given, with no check
    * that they fit the chosen branch.
    */
   public ComposeContentLambda(int changedFlagsBase, int caseIndex, Object first, Object second, Object third) {
      this.caseIndex = caseIndex;
      this.first = first;
      this.second = second;
      this.third = third;
      this.changedFlagsBase = changedFlagsBase;
   }

   /**
    * Stores the Function1 in third and the Function0 in second, the layout that cases 7 and 22
    * read, since they pass third ahead of second.
    */
   public ComposeContentLambda(Object first, Function1 third, Function0 second, int changedFlagsBase, int caseIndex) {
      this.caseIndex = caseIndex;
      this.first = first;
      this.third = third;
      this.second = second;
      this.changedFlagsBase = changedFlagsBase;
   }

   /**
    * Fixes caseIndex at 20, so this signature can only reach the SharedWebViewComponent branch.
    */
   public ComposeContentLambda(Modifier first, String second, Function1 third, int changedFlagsBase) {
      this.caseIndex = 20;
      this.second = second;
      this.third = third;
      this.first = first;
      this.changedFlagsBase = changedFlagsBase;
   }

   /**
    * Every branch unboxes changed, so a non-Integer value throws before any composable runs; the
    * composable branches discard the unboxed value, and only cases 4 and 5 use it.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      // Every branch except 4 and 5 returns Unit.INSTANCE.
      switch (this.caseIndex) {
         case 0:
            ((Integer) changed).intValue();
            // reading the static field makes sure the file class is initialised
            List<Announcement> announcementList = AnnouncementScreenKt.announcementList;
            AnnouncementScreenKt.AnnouncementScreen((Modifier) this.first, (AnnouncementState) this.second, (Function1) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 1:
            ((Integer) changed).intValue();
            // The second argument is cast to a raw List, so element types are not checked here; a
            // wrong element only fails where AnnouncementsList uses it.
            AnnouncementsListKt.AnnouncementsList((Modifier) this.first, (List) this.second, (Function1) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 2:
            ((Integer) changed).intValue();
            // Has the same Modifier, value, Function1 shape as cases 0 and 1, but carries a single
            // Announcement instead of a list.
            AnnouncementsListKt.AnnouncementItem((Modifier) this.first, (Announcement) this.second, (Function1) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 3:
            ((Integer) changed).intValue();
            // Here first is a String and second a PaddingValues, unlike the Modifier-first layout
            // of the neighbouring cases.
            FlyerTabKt.FlyerTab((String) this.first, (PaddingValues) this.second, (Function1) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 4:
            LifecycleOwner startStopOwner = (LifecycleOwner) this.first;
            LifecycleStartStopEffectScope startStopScope = (LifecycleStartStopEffectScope) this.second;
            Function1 startStopEffects = (Function1) this.third;
            Composer startStopComposer = (Composer) composer;
            int startStopFlags = this.changedFlagsBase;
            int startStopChanged = (Integer) changed;
            // Unlike the composable branches, the stored flags go to m untouched (no | 1 and no
            // updateChangedFlags), and m's return value is passed back as is.
            return LifecycleEffectKt.m(startStopOwner, startStopScope, startStopEffects, startStopFlags, startStopComposer, startStopChanged);
         case 5:
            LifecycleOwner resumePauseOwner = (LifecycleOwner) this.first;
            LifecycleResumePauseEffectScope resumePauseScope = (LifecycleResumePauseEffectScope) this.second;
            Function1 resumePauseEffects = (Function1) this.third;
            Composer resumePauseComposer = (Composer) composer;
            int resumePauseChanged = (Integer) changed;
            // As in case 4, the stored flags come before the composer and the runtime's value
            // comes last; both are ints, so swapping them would still compile and run.
            return LifecycleEffectKt.f(resumePauseOwner, resumePauseScope, resumePauseEffects, this.changedFlagsBase, resumePauseComposer, resumePauseChanged);
         case 6:
            ((Integer) changed).intValue();
            // This is the only case here whose third argument is cast to Function2, with a
            // SaveableStateHolder in second.
            NavBackStackEntryProviderKt.a((NavBackStackEntry) this.first, (SaveableStateHolder) this.second, (Function2) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 7:
            ((Integer) changed).intValue();
            // Arguments are passed as first, third, second, because the Function1 sits in third
            // and the Function0 in second, the layout the five-argument constructor produces.
            OmikujiHomeScreenKt.OmikujiHomeScreen((Function0) this.first, (Function1) this.third, (Function0) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 8:
            ((Integer) changed).intValue();
            // Cases 8 and 10 both carry a Function3 in third; this one pairs it with a Modifier
            // and a Function0.
            OmikujiUiComponentsKt.OmikujiClickableBox((Modifier) this.first, (Function0) this.second, (Function3) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 9:
            ((Integer) changed).intValue();
            OmikujiUiComponentsKt.OmikujiPrizeContent((Modifier) this.first, (OmikujiPrize) this.second, (Function1) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 10:
            ((Integer) changed).intValue();
            // Here first is a Function0 and second a String, while case 8 holds a Modifier and a
            // Function0.
            OmikujiUiComponentsKt.OmikujiTitledContent((Function0) this.first, (String) this.second, (Function3) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 11:
            ((Integer) changed).intValue();
            OmikujiVideoScreenKt.OmikujiVideoScreen((RewardedAdNetworkComponentBuilder) this.first, (OmikujiVideoViewModel) this.second, (Function1) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 12:
            ((Integer) changed).intValue();
            // Third must be exactly the OnboardingTutorialWebviewActivity$onCreate$1$1 class, not
            // just any function, or the cast throws.
            OnboardingWebviewScreenKt.OnboardingWebviewScreen((ThemeType) this.first, (WebViewUiState) this.second, (OnboardingTutorialWebviewActivity$onCreate$1$1) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 13:
            ((Integer) changed).intValue();
            PinVerificationScreenKt.PinVerificationScreen((PinVerificationViewModel) this.first, (PinVerificationOnClickListeners) this.second, (Function0) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 14:
            ((Integer) changed).intValue();
            // Cases 13 and 14 share the click-listener and Function0 arguments; case 13 takes the
            // view model and this case takes a PinVerificationState.
            PinVerificationScreenKt.PinVerificationContent((PinVerificationState) this.first, (PinVerificationOnClickListeners) this.second, (Function0) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 15:
            ((Integer) changed).intValue();
            // Both first and second are Strings, so an instance built with them swapped would
            // compile and run without any error.
            PointOffersKt.PointOffersSection((String) this.first, (String) this.second, (Function2) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 16:
            ((Integer) changed).intValue();
            // Casts second to a raw List as case 1 does, so its elements go unchecked here.
            SearchEngineSelectTabKt.SearchEngineSelectTab((SearchEngine) this.first, (List) this.second, (Function1) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 17:
            ((Integer) changed).intValue();
            // reading the static field makes sure the file class is initialised
            int homeScreenConstant = SearchHomeScreenKt.searchHomeConstant;
            // Cases 17 and 18 perform the same static read and differ in third, which is a
            // SearchWebViewCache here and an SpsWebView in case 18.
            SearchHomeScreenKt.SearchHomeScreen((SearchHomeScreenState) this.first, (SearchHomeEventHandler) this.second, (SearchWebViewCache) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 18:
            ((Integer) changed).intValue();
            // reading the static field makes sure the file class is initialised
            int homeContentConstant = SearchHomeScreenKt.searchHomeConstant;
            SearchHomeScreenKt.SearchHomeContent((SearchHomeScreenState) this.first, (SearchHomeEventHandler) this.second, (SpsWebView) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 19:
            ((Integer) changed).intValue();
            // reading the static field makes sure the file class is initialised
            int resultScreenConstant = SearchResultScreenKt.searchResultConstant;
            // Follows the same read-then-call pattern as cases 17 and 18, but against
            // SearchResultScreenKt.
            SearchResultScreenKt.SearchResultScreen((SearchResultScreenState) this.first, (SearchResultsEventHandler) this.second, (SpsWebView) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 20:
            ((Integer) changed).intValue();
            SharedWebViewComponentsKt.SharedWebViewComponent((Modifier) this.first, (String) this.second, (Function1) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 21:
            ((Integer) changed).intValue();
            // Second must be a ShortsContent.CouponAd; any other value fails the cast.
            ShortsCouponAdUiKt.ShortsCouponAdUi((Modifier) this.first, (ShortsContent.CouponAd) this.second, (Function0) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         case 22:
            ((Integer) changed).intValue();
            // Like case 7, this passes third (Function1) before second (Function0).
            ThemeSettingsScreenKt.ThemeSettingsScreen((ThemeSettingUiState) this.first, (Function1) this.third, (Function0) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
         // Catch-all for any index other than 0 to 22, so a wrong index surfaces only as a
         // ClassCastException if the stored values do not fit WebViewScreenContent.
         default:
            ((Integer) changed).intValue();
            WebViewComponentsKt.WebViewScreenContent((WebViewUiState) this.first, (String) this.second, (Function2) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsBase | 1));
            return Unit.INSTANCE;
      }
   }
}
