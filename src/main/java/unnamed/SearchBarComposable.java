/*
 * Captures the arguments of one of two search bar composables so the call can be replayed later
 * with a fresh composer. The first constructor records a text entry top bar and the second an
 * animated search bar. Each constructor sets type itself, and two Object fields hold the argument
 * types that its bar needs. invoke casts them back and forwards every stored value, forcing the
 * change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchTopAnimatedSearchBarKt;
import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchTextEntryScreenTopBarV2Kt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchBarComposable implements Function2 {
    // 0: text entry top bar, otherwise: animated search bar
    public final int type;
    /**
     * The int is passed unchanged to whichever bar is called: second in the animated bar, after
     * the callbacks in the text entry bar.
     */
    public final int number;
    public final int changed;
    public final Modifier modifier;
    // TextFieldValue for type 0, List for the other type
    public final Object valueOrItems;
    // FocusRequester for type 0, String for the other type
    public final Object focusOrText;
    public final Function1 onChange;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final SearchEngine searchEngine;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (type) {
            case 0:
                // These casts hold because only the first constructor sets type 0 and stores a
                // TextFieldValue and a FocusRequester. changed | 1 sets the force bit, so a
                // changed of 2 becomes 3 before conversion.
                SearchTextEntryScreenTopBarV2Kt.SearchTextEntryScreenTopBar(modifier, (TextFieldValue) valueOrItems, (FocusRequester) focusOrText, onChange, primaryAction, secondaryAction, number, searchEngine, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                // Arguments reach the animated bar in its own order; for example, primaryAction is
                // third here but fifth in the text entry bar.
                SearchTopAnimatedSearchBarKt.SearchTopAnimatedSearchBar(modifier, number, primaryAction, searchEngine, (List) valueOrItems, onChange, secondaryAction, (String) focusOrText, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }

    public SearchBarComposable(Modifier modifier, TextFieldValue textFieldValue, FocusRequester focusRequester, Function1 onChange, Function0 primaryAction, Function0 secondaryAction, int number, SearchEngine searchEngine, int changed) {
        // Fixing type here keeps the Object fields consistent with the casts in invoke.
        this.type = 0;
        this.modifier = modifier;
        this.valueOrItems = textFieldValue;
        this.focusOrText = focusRequester;
        this.onChange = onChange;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.number = number;
        this.searchEngine = searchEngine;
        this.changed = changed;
    }

    public SearchBarComposable(Modifier modifier, int number, Function0 primaryAction, SearchEngine searchEngine, List list, Function1 onChange, Function0 secondaryAction, String str, int changed) {
        this.type = 1;
        this.modifier = modifier;
        this.number = number;
        this.primaryAction = primaryAction;
        this.searchEngine = searchEngine;
        // The list and the string go into the same Object fields that the other constructor fills
        // with its text field value and focus requester.
        this.valueOrItems = list;
        this.onChange = onChange;
        this.secondaryAction = secondaryAction;
        this.focusOrText = str;
        this.changed = changed;
    }
}
