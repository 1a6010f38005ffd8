/*
 * Stores the arguments of one of two composable calls, so that the call can be replayed later as a
 * Function2 of a Composer and an Integer. The first constructor sets kind 0 and replays
 * NavHostKt.b. The second sets kind 1 and replays KeywordSearchComponentV2. The two kinds share
 * one set of Object fields, so each field holds a different value depending on the kind. Invoke
 * casts each field back to the type its kind expects, then adjusts the changed-flags words before
 * making the call.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import java.util.List;
import java.util.Map;

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchTextEntryScreenTopBarV2Kt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavHostContentLambda implements Function2 {
    /**
     * Only the constructors set this: 0 from the first, 1 from the second. Invoke treats any value
     * other than 0 like 1.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * The field names fit kind 0 only. For kind 1, navController holds the search query
     * TextFieldValue, startDestination the back callback, alignment the submit callback, arguments
     * the Animatable, onBack the FocusRequester, onDeepLink the engine list, onSearch the second
     * TextFieldValue and onSelect the SearchEngine.
     */
    public final Object navController;
    public final Object startDestination;
    public final Object alignment;
    public final Object arguments;
    public final Function1 onNavigate;
    public final Object onBack;
    public final Object onDeepLink;
    public final Object onSearch;
    public final int changedFlags;
    public final Object onSelect;
    public final int changedFlagsTwo;
    public final int scrollFlags;

    /**
     * The Object parameter named modifier goes into startDestination, and the Modifier parameter
     * goes into modifier. Kind 0 reads them back in that arrangement.
     */
    public NavHostContentLambda(
            NavHostController navHostController,
            Object modifier,
            Modifier modifier2,
            Alignment alignment,
            Map map,
            Function1 function1,
            Function1 function12,
            Function1 function13,
            Function1 function14,
            Function1 function15,
            int changedFlags,
            int changedFlagsTwo,
            int scrollFlags) {
        this.kind = 0;
        this.navController = navHostController;
        this.startDestination = modifier;
        this.modifier = modifier2;
        this.alignment = alignment;
        this.arguments = map;
        this.onNavigate = function1;
        this.onBack = function12;
        this.onDeepLink = function13;
        this.onSearch = function14;
        this.onSelect = function15;
        this.changedFlags = changedFlags;
        this.changedFlagsTwo = changedFlagsTwo;
        this.scrollFlags = scrollFlags;
    }

    /**
     * The three int parameters move one slot along. The one named keyboardOptions lands in
     * changedFlags, keyboardActions in changedFlagsTwo, and the parameter named changedFlagsTwo in
     * scrollFlags.
     */
    public NavHostContentLambda(
            Modifier modifier,
            TextFieldValue textFieldValue,
            Function1 function1,
            Function0 function0,
            Function0 function02,
            Animatable animatable,
            FocusRequester focusRequester,
            List list,
            TextFieldValue textFieldValue2,
            int keyboardOptions,
            SearchEngine searchEngine,
            int keyboardActions,
            int changedFlagsTwo) {
        this.kind = 1;
        this.modifier = modifier;
        this.navController = textFieldValue;
        this.onNavigate = function1;
        this.startDestination = function0;
        this.alignment = function02;
        this.arguments = animatable;
        this.onBack = focusRequester;
        this.onDeepLink = list;
        this.onSearch = textFieldValue2;
        this.changedFlags = keyboardOptions;
        this.onSelect = searchEngine;
        this.changedFlagsTwo = keyboardActions;
        this.scrollFlags = changedFlagsTwo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                NavHostController navController = (NavHostController) this.navController;
                Object startDestination = this.startDestination;
                Modifier modifier = this.modifier;
                Alignment alignment = (Alignment) this.alignment;
                Map arguments = (Map) this.arguments;
                Function1 onNavigate = this.onNavigate;
                Function1 onBack = (Function1) this.onBack;
                Function1 onDeepLink = (Function1) this.onDeepLink;
                Function1 onSearch = (Function1) this.onSearch;
                Function1 onSelect = (Function1) this.onSelect;
                // The Integer argument is only checked by the cast and the getClass call. A
                // non-Integer throws ClassCastException, and null throws NullPointerException. Its
                // value is not used.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set before the flags are converted. Example: a stored 6 becomes 7, then
                // goes through updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The second flags word is converted without bit 0.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsTwo);
                // ScrollFlags is passed through raw, as the last argument, with no conversion.
                NavHostKt.b(
                        navController,
                        startDestination,
                        modifier,
                        alignment,
                        arguments,
                        onNavigate,
                        onBack,
                        onDeepLink,
                        onSearch,
                        onSelect,
                        composer,
                        updateChangedFlags,
                        updateChangedFlags2,
                        this.scrollFlags);
                return Unit.INSTANCE;
            // The fields are cast back using the kind-1 layout described on the constructor. A
            // field holding the wrong type fails here with ClassCastException.
            default:
                TextFieldValue searchQuery = (TextFieldValue) this.navController;
                Function0 onNavigateBack = (Function0) this.startDestination;
                Function0 onSubmit = (Function0) this.alignment;
                Animatable morphPercent = (Animatable) this.arguments;
                FocusRequester focusRequester = (FocusRequester) this.onBack;
                List searchEngines = (List) this.onDeepLink;
                TextFieldValue currentEngineQuery = (TextFieldValue) this.onSearch;
                SearchEngine selectedEngine = (SearchEngine) this.onSelect;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // For kind 1, changedFlagsTwo holds the first changed-flags word, so this is the
                // word that receives bit 0.
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsTwo | 1);
                // For kind 1, scrollFlags holds the second changed-flags word; it is converted
                // without bit 0.
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.scrollFlags);
                TextFieldValue searchQuery2 = searchQuery;
                Function1 onSearchQueryChange = this.onNavigate;
                Modifier modifier2 = this.modifier;
                // ChangedFlags is passed raw, as the tenth argument, between the second
                // TextFieldValue and the SearchEngine. It is not a flags word here.
                SearchTextEntryScreenTopBarV2Kt.KeywordSearchComponentV2(
                        modifier2,
                        searchQuery2,
                        onSearchQueryChange,
                        onNavigateBack,
                        onSubmit,
                        morphPercent,
                        focusRequester,
                        searchEngines,
                        currentEngineQuery,
                        this.changedFlags,
                        selectedEngine,
                        composer2,
                        updateChangedFlags3,
                        updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
