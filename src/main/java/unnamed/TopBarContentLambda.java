/*
 * Stores the arguments of one of three composable calls, so the call can be replayed later as a
 * Function2 of a Composer and an Integer. Six Object fields and two int fields are shared, so each
 * field means something different per kind. Invoke casts the fields back to the types its kind
 * expects and sets bit 0 on one changed-flags word before the call. The casts happen only at
 * invoke, so a field of the wrong type fails there and not at construction.
 */
package unnamed;

import androidx.compose.material.Colors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.ui.PopupDialog;
import jp.co.valvilio.slide.common.ui.view.PopupDialogViewKt;
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.uiComponent.results.SearchResultScreenTopBarV2Kt;
import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchTextEntryScreenTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopBarContentLambda implements Function2 {
    /**
     * Kind 0 replays MessageOnlyPopup, kind 1 SearchResultScreenTopBarV2, and any other value
     * FocusableTextField.
     */
    public final int kind;
    public final Object themeOrModifier;
    public final Object colorsOrEngine;
    public final Object titleOrFocus;
    public final Object onAction;
    public final Function0 onDismiss;
    public final Object onClose;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * General constructor; the caller picks the kind and must supply fields whose types match it.
     */
    public TopBarContentLambda(
            Object themeOrModifier,
            Object colorsOrEngine,
            Object titleOrFocus,
            Object onAction,
            Function0 onDismiss,
            Object onClose,
            int changedFlags,
            int changedFlags2,
            int i) {
        this.kind = i;
        this.themeOrModifier = themeOrModifier;
        this.colorsOrEngine = colorsOrEngine;
        this.titleOrFocus = titleOrFocus;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Fixes kind 1. The parameters arrive in the callee's own order, and this constructor spreads
     * them over the shared fields: the first Function0 goes to onDismiss, the String to
     * titleOrFocus and the remaining callbacks to onAction and onClose.
     */
    public TopBarContentLambda(
            Modifier modifier,
            SearchEngine searchEngine,
            Function0 function0,
            String str,
            int i,
            Function0 function02,
            Function0 function03,
            int i2) {
        this.kind = 1;
        this.themeOrModifier = modifier;
        this.colorsOrEngine = searchEngine;
        this.onDismiss = function0;
        this.titleOrFocus = str;
        this.changedFlags = i;
        this.onAction = function02;
        this.onClose = function03;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch checks that the second argument is an Integer and ignores its value. A
        // non-Integer throws ClassCastException, and null throws NullPointerException.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // Kind 0 reads the theme, the Colors, two Strings, the dismiss callback and the
                // body alignment from the six Object slots, in field order.
                ThemeType themeType = (ThemeType) this.themeOrModifier;
                Colors colors = (Colors) this.colorsOrEngine;
                String str = (String) this.titleOrFocus;
                String str2 = (String) this.onAction;
                Function0 function0 = this.onDismiss;
                PopupDialog.BodyTextAlignment bodyTextAlignment =
                        (PopupDialog.BodyTextAlignment) this.onClose;
                // Bit 0 is set before conversion. Example: a stored 4 becomes 5.
                int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The second int is passed through raw as the last argument, not converted.
                int okButtonTextId = this.changedFlags2;
                PopupDialogViewKt.MessageOnlyPopup(
                        themeType,
                        colors,
                        str,
                        str2,
                        function0,
                        bodyTextAlignment,
                        (Composer) obj,
                        $dirty1,
                        okButtonTextId);
                return Unit.INSTANCE;
            // Here changedFlags is a plain int argument, passed fifth, and changedFlags2 is the
            // word that receives bit 0.
            case 1:
                ((Integer) obj2).getClass();
                Modifier modifier = (Modifier) this.themeOrModifier;
                SearchEngine searchEngine = (SearchEngine) this.colorsOrEngine;
                Function0 function02 = this.onDismiss;
                String str3 = (String) this.titleOrFocus;
                int i = this.changedFlags;
                Function0 function03 = (Function0) this.onAction;
                Function0 function04 = (Function0) this.onClose;
                int $dirty12 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2 | 1);
                SearchResultScreenTopBarV2Kt.SearchResultScreenTopBarV2(
                        modifier,
                        searchEngine,
                        function02,
                        str3,
                        i,
                        function03,
                        function04,
                        (Composer) obj,
                        $dirty12);
                return Unit.INSTANCE;
            // This branch reads onAction as a Function1, not a String or Function0, and reads
            // onClose as the clear callback.
            default:
                Modifier modifier2 = (Modifier) this.themeOrModifier;
                TextFieldValue searchQuery = (TextFieldValue) this.colorsOrEngine;
                FocusRequester focusRequester = (FocusRequester) this.titleOrFocus;
                Function1 focusChanged = (Function1) this.onAction;
                Function0 onClear = (Function0) this.onClose;
                // As in kind 1, changedFlags2 is the flags word that gets bit 0, while
                // changedFlags is passed raw as the seventh argument.
                int i2 = this.changedFlags2;
                Function0 function05 = this.onDismiss;
                int i3 = this.changedFlags;
                ((Integer) obj2).getClass();
                int $dirty13 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // OnDismiss goes fifth, between the focus-change callback and the clear callback.
                SearchTextEntryScreenTopBarKt.FocusableTextField(
                        modifier2,
                        searchQuery,
                        focusRequester,
                        focusChanged,
                        function05,
                        onClear,
                        i3,
                        (Composer) obj,
                        $dirty13);
                return Unit.INSTANCE;
        }
    }
}
